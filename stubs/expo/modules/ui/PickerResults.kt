// Stand-ins for Expo UI's date picker results, sent to JS as records.
package expo.modules.ui

class DatePickerResult(val date: Long?)

class DateRangePickerResult(val startDate: Long?, val endDate: Long?)
