package unnamed

/** The return type in a MethodSignatureData. */
interface SignatureType
