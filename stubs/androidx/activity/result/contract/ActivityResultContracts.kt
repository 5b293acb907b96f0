// Stand-in for AndroidX Activity's result contracts: the intent each one starts and how it reads
// the answer.
package androidx.activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}

object ActivityResultContracts {
    /** Asks for one runtime permission; the answer is whether it was granted. */
    class RequestPermission : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String) =
            Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, arrayOf(input))

        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK &&
            intent?.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)?.firstOrNull() == PackageManager.PERMISSION_GRANTED

        companion object {
            const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
            const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
            const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
        }
    }

    /** Picks images or videos; the answer is the picked items' URIs, none when cancelled. */
    class PickMultipleVisualMedia : ActivityResultContract<PickVisualMediaRequest, List<Uri>>() {
        /**
         * This stub always opens the document picker, while AndroidX uses the system photo picker
         * whenever the device has one.
         */
        override fun createIntent(context: Context, input: PickVisualMediaRequest) =
            Intent(Intent.ACTION_OPEN_DOCUMENT).setType(input.mediaType.mimeType)
                .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
            // When clip data is present, this stub ignores intent.data and keeps duplicates;
            // AndroidX merges both into one ordered set.
            val clip = intent.clipData ?: return listOfNotNull(intent.data)
            return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        }
    }

    object PickVisualMedia {
        sealed class VisualMediaType(val mimeType: String)

        object ImageAndVideo : VisualMediaType("*/*")
    }
}
