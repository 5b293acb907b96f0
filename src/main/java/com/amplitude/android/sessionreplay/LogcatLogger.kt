/*
 * Sends each Logger level to the matching android.util.Log call, all under one tag so the lines
 * can be filtered together.
 */
package com.amplitude.android.sessionreplay

import android.util.Log
import unnamed.Logger

/** Default logger: writes to logcat. */
class LogcatLogger : Logger {
    override fun debug(message: String) { Log.d(TAG, message) }
    override fun info(message: String) { Log.i(TAG, message) }
    override fun warn(message: String) { Log.w(TAG, message) }
    override fun error(message: String) { Log.e(TAG, message) }

    private companion object {
        const val TAG = "SessionReplay"
    }
}
