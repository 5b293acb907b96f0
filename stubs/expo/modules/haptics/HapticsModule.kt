// Stand-in for expo-haptics' module: the vibrator it drives.
package expo.modules.haptics

import android.content.Context
import android.os.Vibrator
import expo.modules.kotlin.AppContext

class HapticsModule(val appContext: AppContext, context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}
