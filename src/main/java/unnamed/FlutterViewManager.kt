package unnamed

import com.amplitude.android.sessionreplay.config.MaskLevel
import kotlinx.coroutines.CoroutineScope

/**
 * Flutter views record themselves through the Flutter plugin, which sends its events to onEvents
 * at the mask level set here; the plugin's engines are [clients], and a new mask level is pushed
 * to them (SwitchedSuspendLambda case 0). This app runs no Flutter engine, so there are no Flutter
 * views to refresh or reset.
 */
class FlutterViewManager(
    onEvents: (List<RREvent>) -> Unit,
    scope: CoroutineScope,
    private val logger: SessionReplayLogger,
    @Volatile var maskLevel: MaskLevel?,
    private val qualityProfile: QualityProfile,
) : BaseViewManager(onEvents, scope), ReplayClientRegistry {
    override val clients = LinkedHashMap<Any, ReplayClient>()

    override fun refresh() {}

    override fun resetSession() {}
}
