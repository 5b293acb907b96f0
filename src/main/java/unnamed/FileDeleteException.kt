/*
 * Expo coded exception whose message names the path that could not be deleted.
 */
package unnamed

import expo.modules.kotlin.exception.CodedException

class FileDeleteException(path: String) : CodedException("Unable to delete file or directory: $path", null)
