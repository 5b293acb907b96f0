// Stand-in for expo-webview's scrollTo parameters record; its generated accessor
// (unnamed.ScrollToParamAccessor) reads and writes the fields.
package expo.modules.webview

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import unnamed.ScrollToParamAccessor

class ScrollToParam : Record {
  @Field @JvmField var x: Double = 0.0
  @Field @JvmField var y: Double = 0.0
  @Field @JvmField var animated: Boolean = true

  fun getX() = x
  fun getY() = y
  fun getAnimated() = animated

  companion object {
    @JvmStatic fun introspectionData() = ScrollToParamAccessor.descriptor
  }
}
