// Stand-in for Expo UI's text field keyboard options record; its generated accessor
// (unnamed.TextFieldKeyboardOptionsAccessor) reads and writes the fields.
package expo.modules.ui.textfield

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import unnamed.TextFieldKeyboardOptionsAccessor

class TextFieldKeyboardOptionsRecord : Record {
  @Field @JvmField var capitalization: String = "none"
  @Field @JvmField var autoCorrectEnabled: Boolean = true
  @Field @JvmField var keyboardType: String = "text"
  @Field @JvmField var imeAction: String = "default"

  fun getCapitalization() = capitalization
  fun getAutoCorrectEnabled() = autoCorrectEnabled
  fun getKeyboardType() = keyboardType
  fun getImeAction() = imeAction

  companion object {
    @JvmStatic fun introspectionData() = TextFieldKeyboardOptionsAccessor.DESCRIPTOR
  }
}
