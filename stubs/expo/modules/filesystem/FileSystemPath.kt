// Stand-in for expo-file-system's paths and files (new API): real operations on java.io.File.
package expo.modules.filesystem

import android.net.Uri
import android.os.ParcelFileDescriptor
import expo.modules.kotlin.exception.CodedException
import java.io.File
import unnamed.FileDeleteException
import unnamed.FileDescriptorResult
import unnamed.FileSuccessResult
import unnamed.MoveFileException

open class FileSystemPath(var uri: Uri) {
  val file: File get() = File(requireNotNull(uri.path) { "Not a file URI: $uri" })

  fun pathInfo() = PathInfo(file.exists(), file.isDirectory)

  fun directoryInfo() = DirectoryInfo(
    exists = file.isDirectory,
    uri = uri.toString(),
    files = file.list()?.sorted(),
    size = file.walkBottomUp().filter { it.isFile }.sumOf { it.length() },
    modificationTime = file.lastModified()
  )

  fun delete() {
    if (!file.exists() || !file.deleteRecursively()) throw FileDeleteException(file.path)
  }

  /** A directory destination receives the path under its own name. */
  protected fun destination(to: FileSystemPath, options: RelocationOptions): File {
    val target = if (to.file.isDirectory) File(to.file, file.name) else to.file
    if (target.exists() && !options.overwrite) throw CodedException("Destination '$target' already exists")
    return target
  }
}

class FileSystemFile(uri: Uri) : FileSystemPath(uri) {
  /** Kotlin's default-argument constructor as Java calls it; the mask names no defaulted argument here. */
  constructor(uri: Uri, defaults: Int) : this(uri)

  fun write(content: String) = file.writeText(content)

  fun copy(to: FileSystemPath, options: RelocationOptions) {
    file.copyTo(destination(to, options), options.overwrite)
  }

  fun move(to: FileSystemPath, options: RelocationOptions) {
    val target = destination(to, options)
    if (!file.renameTo(target)) throw MoveFileException(file.path)
    uri = Uri.fromFile(target)
  }

  fun openDescriptor(): FileDescriptorResult =
    FileSuccessResult(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), null)
}

/** An open file: writes go on from where the last one ended. */
class FileSystemFileHandle(file: FileSystemFile) : AutoCloseable {
  private val channel = java.io.RandomAccessFile(file.file, "rw").channel

  fun write(data: ByteArray) {
    channel.write(java.nio.ByteBuffer.wrap(data))
  }

  override fun close() = channel.close()
}

class FileSystemDirectory(uri: Uri) : FileSystemPath(uri) {
  constructor(uri: Uri, defaults: Int) : this(uri)
}
