/*
 * Error naming the path of a file or directory that could not be moved.
 */
package unnamed

import expo.modules.kotlin.exception.CodedException

class MoveFileException(path: String) : CodedException("Unable to move file or directory: $path", null)
