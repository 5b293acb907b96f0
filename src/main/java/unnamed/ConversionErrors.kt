package unnamed

/** Why a web view event gave no replay event. */
class NoRrwebEventError(message: String) : Exception(message)

class IncrementalBeforeFullError(message: String) : Exception(message)

class UnsupportedEventTypeError(message: String) : Exception(message)
