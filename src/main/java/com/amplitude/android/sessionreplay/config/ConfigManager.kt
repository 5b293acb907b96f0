package com.amplitude.android.sessionreplay.config

import android.content.Context
import unnamed.LogMessageProvider
import unnamed.SessionReplayDispatchers
import unnamed.SessionReplayLogger
import unnamed.SessionReplayStorage

/**
 * Holds the session replay config: the local one until a remote one is fetched, then the remote
 * one, which the change handler receives together with the previous one.
 */
internal class ConfigManager(
    @JvmField val apiKey: String,
    @JvmField val optOut: Boolean,
    @JvmField val enableRemoteConfig: Boolean,
    @JvmField @Volatile var sessionReplayConfig: SessionReplayConfig,
    private val remoteConfigServer: RemoteConfigServer,
    private val storage: SessionReplayStorage,
    private val dispatchers: SessionReplayDispatchers,
    private val logger: SessionReplayLogger,
) {
    @JvmField
    @Volatile
    var configSource: String = "local"

    fun fetchRemoteConfig(
        context: Context,
        library: String,
        onConfigChanged: (SessionReplayConfig, SessionReplayConfig) -> Unit,
    ) {
        if (!enableRemoteConfig) return
        dispatchers.dispatch {
            val fetched = remoteConfigServer.fetch(apiKey, library) ?: return@dispatch
            val old = sessionReplayConfig
            sessionReplayConfig = fetched
            configSource = "remote"
            logger.debug(LogMessageProvider(this@ConfigManager, "Session replay config updated"))
            onConfigChanged(old, fetched)
        }
    }
}
