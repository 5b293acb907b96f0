package unnamed

/** Recorders outside the app's views (a Flutter engine's plugin) that session replay sends its config to. */
interface ReplayClientRegistry {
    val clients: LinkedHashMap<Any, ReplayClient>
}

class ReplayClient(val sender: ReplaySender)

/** A client's channel; [connection] is null while the client is not attached. */
interface ReplaySender {
    val connection: Any?

    fun send(message: ReplayMessage)
}

class ReplayMessage(val type: String, val payload: Any?, val id: String?)

object ReplayMessages {
    @JvmStatic fun create(type: String, payload: Any?, id: String?) = ReplayMessage(type, payload, id)
}
