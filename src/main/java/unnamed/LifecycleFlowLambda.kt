/*
 * Collects a flow for a lifecycle owner in one of two ways, chosen by mode. A nonzero mode wraps
 * the owner's dispatcher holder in a flow, passes it through DestroyedFlow with the lifecycle
 * source, and collects it through a guard inside two adapters. Zero instead runs the view model's
 * state, wrapped the same way, through repeatOnLifecycle.
 */
package unnamed
import androidx.lifecycle.Lifecycle

internal class LifecycleFlowLambda(
    val owner: LifecycleOwner,
    val source: Lifecycle,
    val mode: Int
) {
    suspend fun invoke() {
        if (mode != 0) {
            // The holder's value is cast, so it must be a DispatcherHolder.
            val holder = owner.holder.value as DispatcherHolder
            val holderFlow = buildFlow(HolderFlowProducer(holder, 1))
            val flowWithLifecycle = buildFlow(DestroyedFlow(source, holderFlow))
            val flowCollector = FlowGuard(owner, 0)
            flowWithLifecycle.collect(CollectorAdapter(CollectorAdapter(flowCollector, 18), 19))
        } else {
            val destroyedFlow = buildFlow(
                DestroyedFlow(
                    source,
                    owner.viewModel.state,
                )
            )
            val stateAction = StateAction(owner, 26)
            repeatOnLifecycle(destroyedFlow, stateAction)
        }
    }
}
