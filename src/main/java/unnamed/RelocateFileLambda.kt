/*
 * Copies or moves a file to a destination path. Any nonzero operation moves the file and zero
 * copies it.
 */
package unnamed

import expo.modules.filesystem.FileSystemFile
import expo.modules.filesystem.FileSystemPath
import expo.modules.filesystem.RelocationOptions

internal class RelocateFileLambda(
    val file: FileSystemFile,
    val destination: FileSystemPath,
    val options: RelocationOptions?,
    val operation: Int
) {
    suspend fun invoke() {
        // Null options fall back to a default RelocationOptions, so both calls always get options.
        val relocationOptions = options ?: RelocationOptions()
        if (operation != 0) {
            file.move(destination, relocationOptions)
        } else {
            file.copy(destination, relocationOptions)
        }
    }
}
