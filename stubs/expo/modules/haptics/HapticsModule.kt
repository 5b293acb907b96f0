// Stand-in for expo-haptics' module: the vibrator it drives.
package expo.modules.haptics

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import expo.modules.kotlin.AppContext
import kotlin.coroutines.Continuation

class HapticsModule(val appContext: AppContext, context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

  /** selectionAsync, as its compiled suspending body is called: a short tick, done at once. */
  fun selectionAsync(continuation: Continuation<*>): Any? {
    vibrator.vibrate(VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE))
    return Unit
  }
}
