// Stand-in for expo-camera's PictureFormat: the file type a picture is saved as.
package expo.modules.camera

enum class PictureFormat(val value: String) {
    JPG("jpg"),
    PNG("png");

    fun toExtension() = ".$value"
}
