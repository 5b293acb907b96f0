package unnamed

/** A credential request failure, with the platform's type string for it. */
open class CredentialBaseException(message: String?, val type: String) : Exception(message)
