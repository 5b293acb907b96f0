/*
 * Maps an integer selector to a value built on each call to invoke. The possible results are
 * reflective Method lookups on SQLiteDatabase, camera surface combination lists, typography and
 * theme objects, services from AppContainer.instance.graph(), fixed booleans, Unit, or a thrown
 * IllegalStateException. The class keeps no state beyond the selector, so constructing branches
 * return a fresh object every time. Singleton-backed branches return whatever their instance
 * fields hold.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import com.google.gson.Gson
import java.lang.reflect.Method
import okhttp3.OkHttpClient

/** Supplies a default value picked by [selector]. */
class DefaultValueProvider(val selector: Int) : Function0<Any?> {

    /**
     * The owner argument is dropped and only selector is kept, so providers built through either
     * constructor behave the same.
     */
    constructor(owner: Any?, selector: Int) : this(selector)

    /**
     * Every branch label is a distinct constant and every value from 0 to 28 has a branch. So only
     * selectors below 0 or above 28, such as -1 or 29, reach else.
     */
    override fun invoke(): Any? {
        return when (selector) {
            1 -> {

                // Hidden API; null when it can't be reached.
                try {

                    val method =
                        SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")

                    // The Method object itself is returned, not the result of calling it.
                    method.isAccessible = true

                    return method

                } catch (ignore: Throwable) {}
                // Reached only when the lookup or setAccessible threw. Every Throwable is
                // swallowed, Errors included.
                null
            }
            2 -> {

                try {

                    // If the value is not a Method or is null, clazz is null and the safe calls
                    // make this branch return null without throwing.
                    val method = Database.sessionMethod.value as? Method
                    val clazz = method?.returnType

                    // javaPrimitiveType is nullable, so the array holds Class<*>?. requireNoNulls
                    // turns it into non-null types before the spread passes the four parameter
                    // types as varargs. Any throw here is caught and yields null.
                    return clazz?.getDeclaredMethod(
                        "beginTransaction",
                        *arrayOf(
                            Int::class.javaPrimitiveType,
                            SQLiteTransactionListener::class.java,
                            Int::class.javaPrimitiveType,
                            CancellationSignal::class.java,
                        ).requireNoNulls(),
                    )

                } catch (ignore: Throwable) {}
                null
            }
            // This branch has no catch, so a ClassCastException propagates if the store provider
            // yields any other type.
            7 -> AppContainer.instance.graph().storeProvider.get() as ConversationsViewModel
            // Selectors 8 and 25 throw instead of returning, so callers of invoke receive the
            // IllegalStateException.
            8 -> throw IllegalStateException(
                "CompositionLocal LocalHostDefaultProvider not present",
            )
            11 -> true
            13 -> Gson()
            17 -> Dimension(48f)
            19 -> ThemeFactory.create()
            20 -> AppContainer.instance.graph()
            22 -> ViewModelFactory()
            25 -> throw IllegalStateException(
                "CT type can't be obtain as KType",
            )
            28 -> DefaultFontFamily.instance
            10 -> OkHttpClient()
            // Font sizes step down from 32 sp for h1 to 12 sp for captionSecondary. For example,
            // h1 pairs 32 with a 48 line height, and captionSecondary pairs 12 with 18.
            24 -> TypeScale(
                h1 = TextStyle(
                    fontSize = FontSizes.sp(32),
                    lineHeight = FontSizes.sp(48),
                    fontFamily = FontStyle.heavy,
                ),
                h2 = TextStyle(
                    fontSize = FontSizes.sp(28),
                    lineHeight = FontSizes.sp(32),
                    fontFamily = FontStyle.strong,
                ),
                paragraphPrimary = TextStyle(
                    fontSize = FontSizes.sp(20),
                    lineHeight = FontSizes.sp(24),
                    fontFamily = FontStyle.strong,
                ),
                paragraphSecondary = TextStyle(
                    fontSize = FontSizes.sp(16),
                    lineHeight = FontSizes.sp(20),
                    fontFamily = FontStyle.regular,
                ),
                paragraphAccent = TextStyle(
                    fontSize = FontSizes.sp(16),
                    lineHeight = FontSizes.sp(20),
                    fontFamily = FontStyle.strong,
                ),
                captionPrimary = TextStyle(
                    fontSize = FontSizes.sp(14),
                    lineHeight = FontSizes.sp(18),
                    fontFamily = FontStyle.regular,
                ),
                captionSecondary = TextStyle(
                    fontSize = FontSizes.sp(12),
                    lineHeight = FontSizes.sp(18),
                    fontFamily = FontStyle.regular,
                ),
            )
            9 -> SniffHeaderConfig()
            12 -> DefaultColors.defaults
            3 -> {
                // A fresh list and combination are built per call, so callers never share the
                // returned list.
                val list = ArrayList<SurfaceCombination>()
                val combination = SurfaceCombination()
                val type = SurfaceConfig.ConfigType.PRIV
                val size = SurfaceConfig.ConfigSize.S1080P_16_9
                // The combination returned by appendAndNext gets a 720p PRIV surface before it is
                // added to the list.
                val combination1 = SurfaceCombinationUtils.appendAndNext(
                    combination,
                    SurfaceConfig.create(type, size),
                    list,
                    combination,
                )
                val size1 = SurfaceConfig.ConfigSize.S720P_16_9
                combination1.addSurfaceConfig(SurfaceConfig.create(type, size1))
                list.add(combination1)
                val size2 = SurfaceConfig.ConfigSize.MAXIMUM_16_9
                // Each forSizes result is appended in call order. The 1080p 16:9 size pairs with
                // MAXIMUM_16_9, UHD, 1440p and itself. The 720p size pairs with three sizes, and
                // then come the two 4:3 pairs.
                list.addAll(SurfaceCombinationPresets.forSizes(size, size2))
                val size3 = SurfaceConfig.ConfigSize.UHD
                list.addAll(SurfaceCombinationPresets.forSizes(size, size3))
                list.addAll(SurfaceCombinationPresets.forSizes(size, SurfaceConfig.ConfigSize.S1440P_16_9))
                list.addAll(SurfaceCombinationPresets.forSizes(size, size))
                list.addAll(SurfaceCombinationPresets.forSizes(size1, size2))
                list.addAll(SurfaceCombinationPresets.forSizes(size1, size3))
                list.addAll(SurfaceCombinationPresets.forSizes(size1, size))
                val size4 = SurfaceConfig.ConfigSize.X_VGA
                val size5 = SurfaceConfig.ConfigSize.MAXIMUM_4_3
                list.addAll(SurfaceCombinationPresets.forSizes(size4, size5))
                list.addAll(SurfaceCombinationPresets.forSizes(SurfaceConfig.ConfigSize.S1080P_4_3, size5))
                list
            }
            4 -> {
                // Each combination returned by appendAndNext gets a 1080p PRIV surface before the
                // next call. The last one gets PRIV, YUV and PRIV surfaces at 1080p and is then
                // added.
                val list = ArrayList<SurfaceCombination>()
                val combination = SurfaceCombination()
                val type = SurfaceConfig.ConfigType.PRIV
                val size = SurfaceConfig.ConfigSize.S1080P_16_9
                combination.addSurfaceConfig(SurfaceConfig.create(type, size))
                val combination1 = SurfaceCombinationUtils.appendAndNext(
                    combination,
                    SurfaceConfig.create(type, size),
                    list,
                    combination,
                )
                combination1.addSurfaceConfig(SurfaceConfig.create(type, size))
                val combination2 = SurfaceCombinationUtils.appendAndNext(
                    combination1,
                    SurfaceConfig.create(type, SurfaceConfig.ConfigSize.S1440P_16_9),
                    list,
                    combination1,
                )
                combination2.addSurfaceConfig(SurfaceConfig.create(type, size))
                val combination3 = SurfaceCombinationUtils.appendAndNext(
                    combination2,
                    SurfaceConfig.create(type, SurfaceConfig.ConfigSize.UHD),
                    list,
                    combination2,
                )
                combination3.addSurfaceConfig(SurfaceConfig.create(type, size))
                combination3.addSurfaceConfig(SurfaceConfig.create(SurfaceConfig.ConfigType.YUV, size))
                combination3.addSurfaceConfig(SurfaceConfig.create(type, size))
                list.add(combination3)
                list
            }
            // Selectors 5, 6, 18, 21, 23, 26 and 27 all return Unit rather than null.
            6 -> Unit
            5 -> Unit
            27 -> Unit
            26 -> Unit
            18 -> Unit
            21 -> Unit
            23 -> Unit
            // Selectors 0 and 14 give false, while 11 and 16 give true. Selector 15 is the only
            // branch that returns null directly.
            0, 14 -> false
            15 -> null
            16 -> true
            else -> FallbackFontFamily.instance
        }
    }
}
