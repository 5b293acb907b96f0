// Stand-in for AndroidX Activity's result API: a launcher, the pending results by request code
// (a host activity dispatches what comes back), and the visual media request.
package androidx.activity.result

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}

object ActivityResultRegistry {
    private const val FIRST_CODE = 0x10000
    private val pending = HashMap<Int, (Int, Intent?) -> Unit>()
    private var next = FIRST_CODE

    @Synchronized fun register(callback: (Int, Intent?) -> Unit): Int = next++.also { pending[it] = callback }

    /** Hands a result to the launcher that asked for it; false when the code is not one of ours. */
    @JvmStatic fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = synchronized(this) { pending.remove(requestCode) } ?: return false
        callback(resultCode, data)
        return true
    }
}

class PickVisualMediaRequest(val mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType)
