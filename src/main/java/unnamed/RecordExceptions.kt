package unnamed

import expo.modules.kotlin.exception.CodedException

/** A coded exception that tells what failed around the coded exception that caused it. */
open class ChainedCodedException(message: String, cause: CodedException?) : CodedException(message, cause)

class RecordCreationException(message: String, cause: CodedException) : ChainedCodedException(message, cause)

/** A required record field got null. */
class RecordFieldException(field: String) : CodedException("Value for field '$field' can't be null", null)

/** A record field's value couldn't be converted to the field's type. */
class RecordValueException(field: String, cause: Throwable) :
  CodedException("Cannot cast the value of field '$field': ${cause.message}", cause)

/** The record class can't be created by the converter. */
class RecordMappingException(type: String, cause: Throwable) :
  CodedException("Cannot create an instance of the record '$type'", cause)
