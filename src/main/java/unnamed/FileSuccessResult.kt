/*
 * Success result holding an open file descriptor and an optional temporary file, printed as
 * Success(...).
 */
package unnamed

import android.os.ParcelFileDescriptor
import java.io.File

data class FileSuccessResult(
  val fileDescriptor: ParcelFileDescriptor,
  val tempFile: File?
) : FileDescriptorResult() {
  override fun toString(): String = "Success(fileDescriptor=$fileDescriptor, tempFile=$tempFile)"
}
