// Stand-ins for Expo UI's date and time picker dialog props, as the merged lambdas read them.
package expo.modules.ui

class DatePickerDialogProps

class TimePickerDialogProps

class DateRangePickerDialogProps(val showVariantToggle: Boolean = true, val showTitle: Boolean = true, val showHeadline: Boolean = true)
