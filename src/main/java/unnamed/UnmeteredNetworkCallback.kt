package unnamed

import android.net.Network

/**
 * Network callback for a NOT_METERED request: available means unmetered, lost means metered.
 * kind 2 is this callback among the SDK's network callbacks.
 */
class UnmeteredNetworkCallback(
    private val listener: UnmeteredNetworkListener,
    val kind: Int,
) : android.net.ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        listener.callback?.invoke(true)
    }

    override fun onLost(network: Network) {
        listener.callback?.invoke(false)
    }
}
