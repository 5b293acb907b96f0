/*
 * Builds one authenticated POST per call on a shared OkHttp client and reports the outcome as an
 * integer instead of throwing from the call.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Sends stored replay events to the track endpoint. */
class SessionReplayServer(private val logger: SessionReplayLogger) {
    /**
     * callTimeout bounds the whole call, from connecting to reading the body, at 30 seconds.
     */
    private val client = OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build()

    /** Posts one block of events; returns the HTTP status, or -1 when the server can't be reached. */
    fun upload(
        url: String,
        apiKey: String,
        deviceId: String,
        sessionId: String,
        sequence: Int,
        body: String,
    ): Int {
        // addQueryParameter encodes each value, so ids containing reserved characters still form a
        // valid URL.
        val target =
            url.toHttpUrl().newBuilder()
                .addQueryParameter("device_id", deviceId)
                .addQueryParameter("session_id", sessionId)
                .addQueryParameter("seq_number", sequence.toString())
                .addQueryParameter("type", "replay")
                .build()
        val request =
            Request.Builder().url(target)
                .header("Authorization", "Bearer $apiKey")
                .post(body.toRequestBody("application/json".toMediaType()))
                .build()
        return try {
            // use closes the response so its connection can be released; every status, including
            // error codes, is returned as is.
            client.newCall(request).execute().use { it.code }
        } catch (e: Exception) {
            // Exceptions during the call, such as timeouts or unreachable hosts, are logged at
            // warn and become −1.
            logger.warn("Upload to $url failed: ${e.message}")
            -1
        }
    }
}
