// Stand-in for expo-webview's scrollTo parameters record.
package expo.modules.webview

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class ScrollToParam : Record {
  @Field @JvmField var x: Double = 0.0
  @Field @JvmField var y: Double = 0.0
  @Field @JvmField var animated: Boolean = true
}
