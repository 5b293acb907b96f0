package unnamed

/** One of the service's endpoints: its base address and the listener of its errors. */
class ApiConfig(private val baseUrl: String, @JvmField val responseListener: Any?) {
    fun buildUrl(path: String, settings: Any?) = baseUrl + path + (if (settings != null) "?key=$settings" else "")
}
