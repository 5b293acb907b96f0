// Stand-ins for Expo UI's date picker results, sent to JS as records.
package expo.modules.ui

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import unnamed.DateRangePickerResultAccessor

class DatePickerResult(val date: Long?)

/** The picked range; its generated accessor reads and writes the fields. */
class DateRangePickerResult(@Field @JvmField var start: Long? = null, @Field @JvmField var end: Long? = null) : Record {
  fun getStart() = start

  fun getEnd() = end

  companion object {
    @JvmStatic fun introspectionData() = DateRangePickerResultAccessor.descriptor
  }
}
