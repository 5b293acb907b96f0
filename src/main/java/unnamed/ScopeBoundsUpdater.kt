package unnamed
import kotlinx.coroutines.CoroutineScope

// Runs the view's accessibility (kind 0) or content capture bounds update loop.
internal suspend fun CoroutineScope.updateScopeBounds(
    kind: Int,
    owner: BoundsUpdateCoroutine,
) {
    // Any kind other than 0 runs the content capture loop.
    if (kind == 0) {
        owner.a.boundsUpdatesAccessibilityEventLoop()
    } else {
        owner.a.boundsUpdatesContentCaptureEventLoop()
    }
}
