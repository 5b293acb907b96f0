// Stand-in for expo-camera's PictureRef: a taken picture kept in memory and handed to JS by
// reference.
package expo.modules.camera

import android.graphics.Bitmap
import expo.modules.kotlin.AppContext

class PictureRef(val ref: Bitmap, val runtime: AppContext)
