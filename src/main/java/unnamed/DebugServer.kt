package unnamed

/** Local server that serves live replay data to a debugging tool. */
interface DebugServer {
    val port: Int
    val enabled: Boolean
}

/** The debug server when debugging is off: serves nothing. */
class NoOpDebugServer(override val port: Int, override val enabled: Boolean) : DebugServer
