// Stand-in for Expo UI's Material colours options record: an optional scheme and seed colour.
package expo.modules.ui.colors

import android.graphics.Color
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.ui.ExpoColorScheme

class MaterialColorsOptions : Record {
  @Field var scheme: ExpoColorScheme? = null
  @Field var seedColor: Color? = null
}
