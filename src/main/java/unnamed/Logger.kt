package unnamed

/** Logger the host app can hand to session replay. */
interface Logger {
    fun debug(message: String)
    fun info(message: String)
    fun warn(message: String)
    fun error(message: String)
}
