// Stand-in for expo-clipboard's SetImageOptions record: options of setImageAsync.
package expo.modules.clipboard

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class SetImageOptions(@Field var isSensitive: Boolean = false) : Record
