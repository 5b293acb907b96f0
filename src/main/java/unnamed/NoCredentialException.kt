package unnamed

/**
 * An exception for a credential request that found no credential.
 */
class NoCredentialException(message: String?) : CredentialBaseException(message, "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL")
