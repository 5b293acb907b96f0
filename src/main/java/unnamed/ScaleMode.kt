package unnamed

/** How an image meets its target size: FILL covers it, FIT stays inside it. */
enum class ScaleMode { FILL, FIT }
