// Stand-in for expo-camera's PictureOptions record (the options of takePictureAsync).
package expo.modules.camera

class PictureOptions(
    val quality: Double = 1.0,
    val base64: Boolean = false,
    val exif: Boolean = false,
    val additionalExif: Map<String, Any?>? = null,
    val skipProcessing: Boolean = false,
    val fastMode: Boolean = false,
    val id: Double? = null,
    val maxDownsampling: Int = 1,
    val pictureRef: Boolean = false,
    val imageType: PictureFormat = PictureFormat.JPG,
)
