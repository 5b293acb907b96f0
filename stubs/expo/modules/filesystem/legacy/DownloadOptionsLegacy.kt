// Stand-in for expo-file-system's legacy download options record.
package expo.modules.filesystem.legacy

class DownloadOptionsLegacy(val md5: Boolean = false)
