/*
 * Consumes a queue of upload commands inside its own supervisor job until the queue ends or
 * isRunning turns false. A flush closes the current storage file, then uploads closed files in
 * order. Each file is deleted only after a 2xx reply, which also updates the atomic counters and
 * timestamp.
 */
package unnamed

import com.amplitude.android.sessionreplay.Diagnostics
import com.amplitude.android.sessionreplay.SessionReplayInternal
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * Takes upload commands in order: WRITE stores an event, FLUSH sends every closed file to the track
 * server (within the bandwidth limit) and deletes what was accepted, DISCARD drops all stored events.
 */
internal class UploadPipeline(
    private val sessionReplay: SessionReplayInternal,
    private val storage: SessionReplayStorage,
    val dispatchers: SessionReplayDispatchers,
    private val logger: SessionReplayLogger,
    private val throttler: BandwidthThrottler,
) {
    /**
     * Checked after each command is taken from the queue, so clearing it ends the loop and that
     * command is not run.
     */
    @Volatile var isRunning = false
    val commandQueue = CommandQueue()
    val uploadJob: Job = SupervisorJob()
    val lastUploadTime = AtomicLong()
    val uploadCount = AtomicInteger()
    val uploadFailureCount = AtomicInteger()

    /** Events left from an earlier run are sent with the next commands. */
    fun restorePendingEvents() {
        // A flush with no event makes upload() send files left closed in storage.
        if (storage.closedFiles().isNotEmpty()) commandQueue.offer(UploadCommand(UploadCommandType.FLUSH, null))
    }

    /**
     * withContext(uploadJob) makes the loop a child of the supervisor job, so cancelling uploadJob
     * stops it.
     */
    suspend fun processCommands() =
        withContext(uploadJob) {
            for (command in commandQueue) {
                if (!isRunning) break
                // A failing command is reported and logged, then the loop goes on, so one bad
                // write or upload doesn't stop later commands.
                try {
                    when (command.type) {
                        UploadCommandType.WRITE -> command.event?.let { storage.write(it) }
                        UploadCommandType.FLUSH -> upload()
                        UploadCommandType.DISCARD -> storage.discardAll()
                    }
                } catch (e: Exception) {
                    Diagnostics.trackError(e, "UploadPipeline")
                    logger.logException(e) { "Upload command ${command.type} failed: ${e.message}" }
                }
            }
        }

    private fun upload() {
        // Without a device id nothing is sent and files stay for a later flush.
        val deviceId = sessionReplay.deviceId ?: return
        // Closing the current file first puts its events in this flush.
        storage.closeCurrentFile()
        val pending = storage.closedFiles()
        logger.debug(LogMessageProvider(4, ArrayList(pending), null))
        for (fileName in pending) {
            val events = storage.read(fileName)
            val sessionId = SessionReplayStorage.sessionOf(fileName)
            // Files with no events, or whose name yields no session, are deleted unsent.
            if (events.isEmpty() || sessionId == null) {
                storage.delete(fileName)
                continue
            }
            val body = sessionReplay.gson.toJson(mapOf("version" to 1, "events" to events))
            val size = body.toByteArray(Charsets.UTF_8).size.toLong()
            // If the throttler refuses the body's byte count, the flush stops, keeping this file
            // and later ones for the next flush.
            if (!throttler.tryConsume(size)) return
            val status =
                sessionReplay.sessionReplayServer.upload(
                    sessionReplay.getServerUrl(sessionReplay.serverZone),
                    sessionReplay.apiKey,
                    deviceId,
                    sessionId,
                    SessionReplayStorage.sequenceOf(fileName),
                    body,
                )
            // On any other status, such as 500, the failure is counted and the flush ends, keeping
            // this file and the rest.
            if (status !in 200..299) {
                uploadFailureCount.incrementAndGet()
                return
            }
            storage.delete(fileName)
            uploadCount.incrementAndGet()
            lastUploadTime.set(System.currentTimeMillis())
            logger.debug(LogMessageProvider(0, ArrayList(events), UploadStats(size)))
        }
    }
}
