package unnamed

/** rrweb console plugin payload. */
class ConsoleLog(val level: String, val payload: List<String>) {
    val trace: List<String> = emptyList()
}

/** rrweb plugin event data (event type 6) for a console log. */
class ConsolePluginEvent(val payload: ConsoleLog) {
    val plugin = "rrweb/console@1"
}

/** rrweb custom event data (event type 5) carrying the diagnostics snapshot. */
class DiagnosticsPayload(val payload: Any) {
    val tag = "diagnostics"
}
