/*
 * Builds the config request URL, runs it synchronously with OkHttp and turns the JSON answer into
 * a SessionReplayConfig. Because fetch blocks the calling thread, ConfigManager runs it on its
 * dispatcher. Any failure yields null, so the caller keeps its current config: an HTTP error, a
 * network error, malformed JSON or an unknown mask level.
 */
package com.amplitude.android.sessionreplay.config

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import unnamed.ServerZone
import unnamed.SessionReplayLogger

/** Fetches the session replay part of the remote config for an API key. */
class RemoteConfigServer(
    private val serverZone: ServerZone,
    private val logger: SessionReplayLogger,
) {
    /**
     * callTimeout bounds the whole call, from connecting through reading the body, so fetch blocks
     * for at most ten seconds.
     */
    private val client = OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build()

    /** Returns the fetched config, or null when the server can't be reached or answers with an error. */
    fun fetch(apiKey: String, library: String): SessionReplayConfig? {
        // A set serverUrl wins; otherwise the EU zone gets EU_URL and every other zone gets
        // US_URL.
        val url =
            (serverUrl ?: if (serverZone == ServerZone.EU) EU_URL else US_URL).toHttpUrl().newBuilder()
                .addQueryParameter("api_key", apiKey)
                .addQueryParameter("config_keys", "sessionReplay")
                .addQueryParameter("library", library)
                .build()
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    logger.warn("Remote config request failed: HTTP ${response.code}")
                    return null
                }
                // A missing or empty body becomes "{}", which parses to a config with both parts
                // null.
                parse(JSONObject(response.body?.string().orEmpty().ifEmpty { "{}" }))
            }
        } catch (e: Exception) {
            logger.warn("Remote config request failed: ${e.message}")
            null
        }
    }

    private fun parse(json: JSONObject): SessionReplayConfig {
        val privacy = json.optJSONObject("sessionReplayPrivacyConfig")
        val sampling = json.optJSONObject("sessionReplaySamplingConfig")
        return SessionReplayConfig(
            privacy?.optString("defaultMaskLevel")?.takeIf { it.isNotEmpty() }?.let {
                // For example, "light" becomes LIGHT. A name that is not in MaskLevel throws, and
                // the catch in fetch turns that into null.
                RemotePrivacyConfig(MaskLevel.valueOf(it.uppercase()))
            },
            sampling?.let {
                SamplingConfig(
                    if (it.has("capture_enabled")) it.getBoolean("capture_enabled") else null,
                    if (it.has("sample_rate")) it.getDouble("sample_rate") else null,
                )
            },
        )
    }

    companion object {
        const val US_URL = "https://sr-client-cfg.amplitude.com/config"
        const val EU_URL = "https://sr-client-cfg.eu.amplitude.com/config"

        /** Setting: when set, config is fetched from this address instead of the zone's server. */
        @JvmStatic
        @Volatile
        var serverUrl: String? = null
    }
}
