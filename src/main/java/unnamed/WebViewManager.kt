/*
 * Finds every web view under the tracked root views, gives each one a JS bridge and the recorder
 * script once, and turns the rrweb events its page posts back into replay events. Each web view
 * keeps its own converter in a weak map. resetSession restarts every known converter and injects
 * the script again, so pages that are already open start recording anew.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.amplitude.android.sessionreplay.Diagnostics
import com.amplitude.android.sessionreplay.internal.embedded.EmbeddedEvent
import com.google.gson.JsonParser
import java.util.UUID
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope

/**
 * Records web views: each one gets the recorder script (asset amp-rrweb.js, with a handshake
 * token) and a JS bridge; the rrweb events the page posts back are attached under the web view's
 * iframe node by an RrwebEventConverter and handed to onEvents, one at a time (SwitchingFunction1
 * kind 18).
 */
class WebViewManager(
    onEvents: (List<RREvent>) -> Unit,
    scope: CoroutineScope,
    private val context: Context,
    private val logger: SessionReplayLogger,
) : BaseViewManager(onEvents, scope) {
    /**
     * One random token per manager is passed to the script builder, and postMessage drops any call
     * that does not send this same token back.
     */
    internal val handshake = HandshakeConfig(UUID.randomUUID().toString())
    /**
     * Weak keys let a web view that is no longer referenced elsewhere be collected along with its
     * converter.
     */
    private val converters = WeakHashMap<WebView, RrwebEventConverter>()
    private val onEvent = SwitchingFunction1(1, this, WebViewManager::class.java, "onEvent", "onEvent(Lunnamed/ReplayEvent;)V", 0, 18)

    override fun refresh() {
        RootViews.tracker.rootViews.forEach { findWebViews(it) }
    }

    override fun resetSession() {
        // Copies the pairs while holding the lock, so the restarts and script injection below run
        // without holding the map.
        val webViews = synchronized(converters) { converters.entries.map { (webView, converter) -> webView to converter } }
        for ((webView, converter) in webViews) {
            // Restarts under the same lock that postMessage converts under, so a restart never
            // interleaves with a conversion.
            synchronized(converter) { RrwebEventConverter.restartSession(converter) }
            injectRecorder(webView)
        }
    }

    private fun findWebViews(view: View) {
        if (view is WebView) {
            // putIfAbsent returns null only for a web view not seen before, so a view found again
            // on a later refresh gets no second bridge or script.
            val isNew = synchronized(converters) { converters.putIfAbsent(view, RrwebEventConverter(IdGenerator.idOf(view))) == null }
            if (isNew) {
                view.addJavascriptInterface(Bridge(converters[view]!!), BRIDGE_NAME)
                injectRecorder(view)
            }
        } else if (view is ViewGroup) {
            // Recurses through every child, so web views nested at any depth are found.
            for (i in 0 until view.childCount) findWebViews(view.getChildAt(i))
        }
    }

    private fun injectRecorder(webView: WebView) {
        // An empty script is logged as a missing asset, and nothing is injected.
        val script = LogMessageProvider(1, context, handshake).invoke() as String
        if (script.isEmpty()) {
            logger.debug("No web view recorder script (amp-rrweb.js) in the app's assets")
            return
        }
        webView.evaluateJavascript(script, null)
    }

    /** What the page's recorder calls, from the web view's JS thread. */
    inner class Bridge(private val converter: RrwebEventConverter) {
        @JavascriptInterface
        fun postMessage(token: String, json: String) {
            if (token != handshake.handshakeToken) {
                logger.warn("Web view event with a wrong handshake token ignored")
                return
            }
            try {
                // Expects an int type, a long timestamp and an object data; a missing or mistyped
                // field throws and ends in the catch below.
                val event = JsonParser.parseString(json).asJsonObject
                val embedded = EmbeddedEvent(event["type"].asInt, event["timestamp"].asLong, event.getAsJsonObject("data"))
                // A ReplayEvent goes on to onEvents. An ExceptionWrapper is a conversion failure
                // and is only logged at debug level. Any other result is dropped.
                when (val result = synchronized(converter) { converter.convert(embedded) }) {
                    is ReplayEvent -> onEvent(result)
                    is ExceptionWrapper -> logger.debug("Web view event not recorded: ${result.exception.message}")
                }
            } catch (e: Exception) {
                Diagnostics.trackError(e, "WebViewManager")
                logger.logException(e) { "Failed to convert a web view event: ${e.message}" }
            }
        }
    }

    companion object {
        /**
         * The page's script reaches the bridge as window.AmplitudeSessionReplay.
         */
        const val BRIDGE_NAME = "AmplitudeSessionReplay"
    }
}
