package unnamed

import kotlin.Lazy

// The safe area's insets (WindowInsetsUtils; its frames are ViewBounds), and the lazy source specs its other helpers rebuild.

/** Insets in pixels, edge by edge. */
data class EdgeInsets(@JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float, @JvmField val left: Float)

interface SourceKey
interface SourceProvider
interface SourceRequest
interface SourceLoader
interface KeySet { fun isEmpty(): Boolean }
class SourceSpec(@JvmField val key: SourceKey, @JvmField val provider: SourceProvider, @JvmField val lazy: Lazy<*>)

/** A spec's provider that loads through [loader]; its body is not in this repository. */
class SourceCache(val spec: SourceSpec, val request: SourceRequest, val loader: SourceLoader, val kind: Int) : SourceProvider

/** The lazy value of a rebuilt spec; its body is not in this repository, so it holds its arguments. */
class SourceSpecLambda(val kind: Int, val spec: SourceSpec, val argument: Any) : () -> Any? {
    override fun invoke(): Any? = null
}
