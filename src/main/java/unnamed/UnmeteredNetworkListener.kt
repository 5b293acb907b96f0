package unnamed

import android.content.Context
import android.net.ConnectivityManager

/** Reports whether an unmetered network is available, through callback. */
class UnmeteredNetworkListener(val context: Context, val logger: SessionReplayLogger) {
    var callback: ((Boolean) -> Unit)? = null
    var networkCallback: ConnectivityManager.NetworkCallback? = null
}
