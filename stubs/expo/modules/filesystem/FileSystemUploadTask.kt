// Stand-in for expo-file-system's upload task: posts a file with OkHttp and reports progress to
// the module as "uploadProgress" events.
package expo.modules.filesystem

import expo.modules.kotlin.modules.Module
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import unnamed.FileSuccessResult
import unnamed.UploadProgressCallback

class FileSystemUploadTask(private val module: Module, private val url: String, private val file: FileSystemFile) {
  companion object {
    @JvmField val client = OkHttpClient()
  }

  fun onProgress(bytesSent: Long, totalBytes: Long) =
    module.sendEvent("uploadProgress", mapOf("bytesSent" to bytesSent, "totalBytes" to totalBytes))

  fun start(): Map<String, Any?> {
    val descriptor = file.openDescriptor() as FileSuccessResult
    val total = file.file.length()
    val progress = UploadProgressCallback(this, 0)
    val body = object : RequestBody() {
      override fun contentType(): MediaType? = null
      override fun contentLength() = total
      override fun writeTo(sink: BufferedSink) {
        FileInputStream(descriptor.fileDescriptor.fileDescriptor).use { input ->
          val buffer = ByteArray(8192)
          var sent = 0L
          while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            sink.write(buffer, 0, read)
            sent += read
            progress.invoke(sent, total)
          }
        }
      }
    }
    // Expo's upload result also carries the response headers, but this one holds only the status
    // and the body.
    client.newCall(Request.Builder().url(url).post(body).build()).execute().use {
      return mapOf("status" to it.code, "body" to it.body?.string())
    }
  }
}
