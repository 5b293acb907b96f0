package unnamed

/** Reads the data, then returns its content if the time check with [tolerance] passes. */
fun timestampWait(tolerance: Float): suspend CoroutineScope2.() -> ClipboardContent? = {
    val clipboardData = ClipboardReader.read(this)
    if (ClipboardTimeChecker.check(this, clipboardData.timestamp, tolerance)) {
        // Content is returned only when the time check passes; otherwise the result is null.
        ClipboardContent(clipboardData.content)
    } else {
        null
    }
}
