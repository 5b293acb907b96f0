package unnamed

/** A view's content that is encoded later, on the background thread. */
class PendingContent(@JvmField var processor: ContentProcessor?)

fun interface ContentProcessor {
    fun process(viewCache: ViewCache, logger: SessionReplayLogger): String?
}
