// Stand-in for Expo UI's colour scheme choice and its Material scheme: Material You's scheme is
// built from the system's accent colour on Android 12+ (where the system's dynamic colours come
// from), Material's baseline seed below that.
package expo.modules.ui

import android.content.Context
import unnamed.Material3ColorScheme
import unnamed.ColorSchemeFactory

enum class ExpoColorScheme(val value: String) {
  LIGHT("light"),
  DARK("dark");

  fun toColorScheme(context: Context): Material3ColorScheme {
    val seed = if (ColorSchemeFactory.dynamicColorSupported) context.getColor(android.R.color.system_accent1_500) else BASELINE_SEED
    return ColorSchemeFactory.createColorScheme(seed, this == DARK)
  }

  private companion object {
    const val BASELINE_SEED = 0xFF6750A4.toInt()
  }
}
