/*
 * Error raised when the current activity is no longer available.
 */
package unnamed

import expo.modules.kotlin.exception.CodedException

class ActivityUnavailableException : CodedException("The current activity is no longer available", null)
