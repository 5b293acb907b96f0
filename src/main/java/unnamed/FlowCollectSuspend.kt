/*
 * Transforms the owner's state flow with a suspend task, then collects it through handlers tied to
 * that owner.
 */
package unnamed

suspend fun collectFlow(owner: ConversationsHost) {
    val finiteTypesFlow = FontSizes.transform(
        owner.stateFlow,
        MultiStepSuspendTask(null, owner, 1)
    )

    val callback = HostCallback(owner, 0)
    finiteTypesFlow.collect(HostCollector(0, HostEmitHandler(callback, owner), owner))
}
