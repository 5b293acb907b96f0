/*
 * Checks the network-state permission a single time, when the checker is built, and keeps the
 * answer in a read-only flag.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/** Network state can only be read with the ACCESS_NETWORK_STATE permission. */
class UnmeteredConnectivityChecker(context: Context, private val logger: SessionReplayLogger) {
    val canCheckConnectivity: Boolean =
        (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED).also {
            // The note is logged only on denial; also returns the flag unchanged.
            if (!it) logger.debug("No ACCESS_NETWORK_STATE permission: the network counts as metered")
        }
}
