package unnamed

/** The token a web view's recorder script must send back with each event. */
class HandshakeConfig(@JvmField val handshakeToken: String)
