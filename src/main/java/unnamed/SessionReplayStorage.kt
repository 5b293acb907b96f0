package unnamed

import android.content.Context
import android.util.Base64
import com.amplitude.android.sessionreplay.SessionReplayInternal
import java.io.File

/**
 * Stored events per session, on top of ReplayStorage's files ("replay-sequence.v2.<session>.<n>"):
 * a new session starts a new file, files are kept within the storage limit, and closed files
 * are handed to the upload.
 */
internal class SessionReplayStorage(
    private val sessionReplay: SessionReplayInternal,
    context: Context,
    logger: SessionReplayLogger,
) {
    private val files = ReplayStorage(sessionReplay, context, logger)

    /** Starts a new file when the current one belongs to another session. */
    fun initialize() {
        val current = currentFile()
        if (current == null || sessionOf(current) != sessionReplay.customSessionId) files.nextFileName()
    }

    /** Deletes the oldest closed files while the store is over its limit. */
    fun cleanup() {
        val closed = closedFiles().toMutableList()
        while (files.size() > sessionReplay.storageLimitBytes && closed.isNotEmpty()) {
            files.delete(closed.removeAt(0))
        }
    }

    fun onSessionChanged(sessionId: String) {
        if (currentFile()?.let { sessionOf(it) } != sessionId) files.nextFileName()
    }

    fun totalSizeBytes(): Long = files.size()

    fun listSessions(): List<String> = sortedFiles().mapNotNull { sessionOf(it) }.distinct()

    fun eventsFor(sessionId: String): List<String>? =
        sortedFiles().filter { sessionOf(it) == sessionId }.flatMap { files.read(it).orEmpty().map { line -> line as String } }
            .takeIf { it.isNotEmpty() }

    fun write(event: RREvent) = files.write(event)

    /** Closes the current file, if anything was written to it, so that it can be uploaded. */
    fun closeCurrentFile() {
        if (currentFile()?.let { File(files.dir, it).exists() } == true) files.nextFileName()
    }

    /** Files no longer written to, oldest first. */
    fun closedFiles(): List<String> = sortedFiles().filter { it != currentFile() }

    fun read(fileName: String): List<String> = files.read(fileName).orEmpty().map { it as String }

    fun delete(fileName: String) = files.delete(fileName)

    fun discardAll() = sortedFiles().forEach { files.delete(it) }

    private fun currentFile(): String? = files.prefs.getString(CURRENT_FILE_KEY, null)

    private fun sortedFiles(): List<String> =
        files.listFileNames().map { it as String }.filter { it.startsWith(PREFIX) }.sortedBy { sequenceOf(it) }

    companion object {
        private const val PREFIX = "replay-sequence.v2."
        private const val CURRENT_FILE_KEY = "persistent-storage-current-file-uri"

        /** The session id a file name was written for. */
        fun sessionOf(fileName: String): String? =
            fileName.split('.').getOrNull(2)?.let {
                String(Base64.decode(it, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), Charsets.UTF_8)
            }

        fun sequenceOf(fileName: String): Int = fileName.substringAfterLast('.').toIntOrNull() ?: 0
    }
}
