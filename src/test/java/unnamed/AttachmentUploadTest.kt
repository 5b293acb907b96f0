/*
 * Drives attachment uploads against a local mock server under Robolectric. setUp starts the
 * server, restarts the app's container and sets a 1 MB upload limit in its session store, then
 * takes the upload view model from that container. Each test writes real files to filesDir and
 * uploads their URIs. It then waits until the items have settled and checks three things: their
 * statuses, the request bodies the server received, and the allUploaded flag.
 */
package unnamed

import android.net.Uri
import finance.clapp.app.R
import io.intercom.android.sdk.models.AttachmentSettings
import io.intercom.android.sdk.models.Config
import java.io.File
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Attachments picked for a message, uploaded through the app's messenger API within the config's size limit. */
@RunWith(RobolectricTestRunner::class)
class AttachmentUploadTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var api: MessengerTestServer
    private lateinit var uploads: TransferViewModel

    @Before fun setUp() {
        api = MessengerTestServer()
        val container = MessengerTestServer.restartApp()
        // This limit sets the boundary the first test checks: 1024 × 1024 bytes passes, and one
        // byte more is refused.
        container.sessionStore().updateFromConfig(Config(attachmentSettings = AttachmentSettings(maxUploadSizeInMb = 1)))
        uploads = container.attachmentUploads()
    }

    @After fun tearDown() = api.close()

    /**
     * Writes size zero bytes to a file of that name in filesDir and returns its file URI. Using
     * the same name again overwrites the file.
     */
    private fun file(name: String, size: Int) = Uri.fromFile(File(app.filesDir, name).apply { writeBytes(ByteArray(size)) })

    /** The items' statuses once none is waiting or being uploaded. */
    private fun settled() = MessengerTestServer.await {
        // While any item is still active or stopped, takeIf gives null. Only once all have left
        // those states does the list of statuses come back.
        uploads.items.getValue().map { it.currentStatus() }.takeIf { all -> all.none { it is ActiveStatus || it is StoppedStatus } }
    }

    @Test fun aFileOfTheLimitIsUploadedAndALargerOneRefused() {
        uploads.upload(listOf(file("photo.png", 1024 * 1024), file("video.mp4", 1024 * 1024 + 1)))
        val (photo, video) = settled()
        assertEquals("u1", (photo as UploadStatus.Uploaded).id)
        // Exactly one request reaches /uploads, carrying the photo's 1,048,576 body bytes. So the
        // oversized video is refused without being sent.
        assertEquals(1024 * 1024L, api.received.single { it.path == "/uploads" }.bodySize)
        // No copy of the photo is left in the cache's upload folder after it is sent.
        assertFalse(File(app.cacheDir, "intercom_uploads/photo.png").exists())
        val refused = (video as UploadFailedStatus).error
        assertTrue(refused is FileTooLargeError)
        assertEquals(listOf("Upload failed", "Files must be smaller than 1MB"), refused.messages.map { it.format(app) })
        assertFalse(uploads.allUploaded.getValue())
    }

    @Test fun aFailedUploadIsMarkedAndNotSentAgainWithTheNextFiles() {
        // A 500 response on the uploads route makes the first send fail with a send error.
        api.overrides["uploads"] = MockResponse().setResponseCode(500)
        uploads.upload(listOf(file("photo.png", 10)))
        val failed = settled().single() as UploadFailedStatus
        assertTrue(failed.error is UploadSendError)
        assertEquals(listOf(R.string.intercom_upload_failed), failed.error.messages.map { it.resId })

        api.overrides.remove("uploads")
        uploads.upload(listOf(file("note.txt", 5)))
        assertTrue(settled()[1] is UploadStatus.Uploaded)
        // Bodies of 10 and then 5 bytes arrive. The failed photo is not sent again with note.txt,
        // and the failed item keeps allUploaded false.
        assertEquals(listOf(10L, 5L), api.received.filter { it.path == "/uploads" }.map { it.bodySize })
        assertFalse(uploads.allUploaded.getValue())
    }
}
