package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** collectFlow's host: the repository that loads the store's conversations (its stateFlow is the store's visits). */
typealias ConversationsHost = ConversationRepository

/** Kind 0: a collected visit refreshes the host's config and conversations from the server. */
class HostCallback(val owner: ConversationsHost, val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = owner.refresh()
}

/** Hands each collected value to [callback]. */
class HostEmitHandler(val callback: suspend (Any?) -> Unit, val owner: ConversationsHost) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = callback(value)
}

/** collectFlow's collector: kind 0 passes each value to [handler]. */
class HostCollector(val kind: Int, val handler: FlowCollector<Any?>, val owner: ConversationsHost) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = handler.emit(value)
}
