// Stand-in for expo-file-system's module: the functions JS calls on files, run on real files, and
// the file picker.
package expo.modules.filesystem

import android.net.Uri
import android.util.Base64
import expo.modules.filesystem.legacy.EncodingType
import expo.modules.filesystem.legacy.WritingOptions
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import unnamed.FilePickerFacade
import unnamed.MultiStepSuspendTask
import unnamed.PickResult
import unnamed.PickerResultHandler
import unnamed.RelocateFileLambda

class FileSystemModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("FileSystem")
    Events("uploadProgress")

    AsyncFunction("copy") { from: String, to: String, options: RelocationOptions? -> relocate(from, to, options, 0) }
    AsyncFunction("move") { from: String, to: String, options: RelocationOptions? -> relocate(from, to, options, 1) }
    AsyncFunction("delete") { uri: String -> FileSystemPath(Uri.parse(uri)).delete() }
    Function("pathInfo") { uri: String -> FileSystemPath(Uri.parse(uri)).pathInfo() }
    Function("directoryInfo") { uri: String -> FileSystemPath(Uri.parse(uri)).directoryInfo() }

    AsyncFunction("writeAsStringAsync") { uri: String, contents: String, options: WritingOptions ->
      val bytes = if (options.encoding == EncodingType.BASE64) Base64.decode(contents, Base64.DEFAULT) else contents.toByteArray()
      FileOutputStream(FileSystemPath(Uri.parse(uri)).file, options.append).use { it.write(bytes) }
    }

    // Expo's uploadAsync also takes an options object (HTTP method, headers, upload type), while
    // this stub takes only the URL and the file URI.
    AsyncFunction("uploadAsync") { url: String, uri: String ->
      FileSystemUploadTask(this@FileSystemModule, url, FileSystemFile(Uri.parse(uri))).start()
    }

    // The system's document picker; the app's picker contract (PickerResultHandler) makes its
    // intent and reads its result.
    AsyncFunction("pickFileAsync") Coroutine { options: PickFileOptions? ->
      MultiStepSuspendTask(null, this@FileSystemModule, 0).pickFiles(filePicker, arrayOf(options))
    }
  }

  private val filePicker = FilePickerFacade { request, callback ->
    appContext.launchForResult(PickerResultHandler(this), request) { callback(it as PickResult) }
  }

  private fun relocate(from: String, to: String, options: RelocationOptions?, operation: Int) = runBlocking {
    RelocateFileLambda(FileSystemFile(Uri.parse(from)), FileSystemPath(Uri.parse(to)), options, operation).invoke()
  }
}
