// Stand-in for the messenger SDK's error report: what its error reporter sends (its fields are not
// read in this repository).
package io.intercom.android.sdk.errorreporting

class ErrorReport
