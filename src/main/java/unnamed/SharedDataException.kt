package unnamed

import expo.modules.kotlin.exception.CodedException

/** Shared data couldn't be read or resolved. */
class SharedDataException(message: String, cause: Throwable?) : CodedException(message, cause)
