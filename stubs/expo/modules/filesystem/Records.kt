// Stand-in for expo-file-system's records (path and directory info, relocation options). Their
// introspection data is the generated descriptors of this build.
package expo.modules.filesystem

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import unnamed.DirectoryInfoDescriptor
import unnamed.ObjectDescriptor
import unnamed.PathInfoDescriptor

class PathInfo(@Field var exists: Boolean = false, @Field var isDirectory: Boolean = false) : Record {
  companion object {
    @JvmStatic fun introspectionData(): ObjectDescriptor = PathInfoDescriptor.DESCRIPTOR
  }
}

class DirectoryInfo(
  @Field var exists: Boolean = false,
  @Field var uri: String? = null,
  @Field var files: List<String>? = null,
  @Field var md5: String? = null,
  @Field var size: Long? = null,
  @Field var modificationTime: Long? = null,
  @Field var creationTime: Long? = null
) : Record {
  companion object {
    @JvmStatic fun introspectionData(): ObjectDescriptor = DirectoryInfoDescriptor.definition
  }
}

class RelocationOptions(@Field var overwrite: Boolean = false) : Record

/** Options of the file picker: where it opens, which types it offers, and whether several files may be picked. */
class PickFileOptions(
  @Field var initialUri: android.net.Uri? = null,
  @Field var mimeTypes: List<String>? = null,
  @Field var multipleFiles: Boolean = false
) : Record
