package finance.clapp.app

import android.app.Application
import android.content.Context
import com.amplitude.android.sessionreplay.SessionReplayInternal
import com.amplitude.android.sessionreplay.config.MaskLevel
import com.amplitude.android.sessionreplay.config.PrivacyConfig
import com.amplitude.android.sessionreplay.config.RemoteConfigServer
import java.util.UUID

/**
 * Creates the session replay recorder from the settings in strings_replay.xml, for a new session
 * of this install's device id; it starts recording the resumed activity's windows by itself.
 */
internal fun startSessionReplay(app: Application): SessionReplayInternal {
    RemoteConfigServer.serverUrl = app.getString(R.string.replay_config_url)
    val prefs = app.getSharedPreferences("clapp-session-replay", Context.MODE_PRIVATE)
    val deviceId =
        prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
    return SessionReplayInternal(
        apiKey = app.getString(R.string.replay_api_key),
        context = app,
        deviceId = deviceId,
        sessionId = System.currentTimeMillis(),
        sampleRate = app.getString(R.string.replay_sample_rate).toDouble(),
        serverUrl = app.getString(R.string.replay_server_url),
        privacyConfig = PrivacyConfig(MaskLevel.valueOf(app.getString(R.string.replay_mask_level).uppercase())),
        library = "clapp-android",
    )
}
