/*
 * Converts SVG lengths, given either as parsed unit values or as raw strings, into numbers using
 * unit-specific factors. It also tests rationals for degenerate values and copies a six-number
 * transform from a React Native array into a float matrix. In both length methods, percentages are
 * taken relative to the mm argument.
 */
package unnamed

import android.util.Rational

import com.facebook.react.bridge.ReadableArray
import com.horcrux.svg.SVGLength.UnitType

object SvgUnits {

    @JvmStatic
    fun convertLength(length: LengthValue?, mm: Double, emPx: Double, exPx: Double): Double {
        // A null length converts to 0.
        if (length == null) return 0.0
        var destPer100 = exPx
        val unit = length.unit
        val value = length.value
        when (unit) {
            UnitType.PERCENTAGE -> return 0.0 + value / 100.0 * mm
            UnitType.NUMBER, UnitType.PX -> destPer100 = 1.0
            // EMS keeps exPx as its factor while EXS halves it; unlisted units skip multiplyAdd
            // and return value times emPx.
            UnitType.EMS -> {
            }
            UnitType.EXS -> destPer100 = exPx / 2
            UnitType.CM -> destPer100 = 35.43307
            UnitType.MM -> destPer100 = 3.543307
            UnitType.IN -> destPer100 = 90.0
            UnitType.PT -> destPer100 = 1.25
            UnitType.PC -> destPer100 = 15.0
            else -> return 0.0 + value * emPx
        }
        return StringFormatter.multiplyAdd(value, destPer100, emPx, 0.0)
    }

    @JvmStatic
    fun parseLength(
        length: String,
        mm: Double,
        emPx: Double,
        exPx: Double
    ): Double {
        var len = length.trim { it <= ' ' }.length
        var scale: Double
        val num = length.trim { it <= ' ' }
        val n = len - 1
        // Empty or normal input gives 0; a trailing percent sign makes the rest a fraction of mm,
        // so 50% of 200 is 100.
        if (len == 0 || num == "normal") return 0.0
        if (num.codePointAt(n) == 37)
            return java.lang.Double.parseDouble(num.substring(0, n)) / 100 * mm
        val parsed: Double
        // Only strings longer than two chars are checked for a two-letter unit; an unknown suffix
        // keeps the whole string with factor 1, and em keeps exPx. Example: 2in with emPx 1 gives
        // 2 times 90, which is 180.
        if (len > 2) {
            scale = exPx
            val unit = num.substring(len - 2)
            when (unit) {
                "cm" -> {
                    scale = 35.43307
                    len -= 2
                }
                "em" -> len -= 2
                "in" -> {
                    scale = 90.0
                    len -= 2
                }
                "mm" -> {
                    scale = 3.543307
                    len -= 2
                }
                "pc" -> {
                    scale = 15.0
                    len -= 2
                }
                "pt" -> {
                    scale = 1.25
                    len -= 2
                }
                "px" -> {
                    scale = 1.0
                    len -= 2
                }
                else -> scale = 1.0
            }
            // parseDouble throws NumberFormatException when the remaining text is not a number.
            parsed = java.lang.Double.parseDouble(num.substring(0, len)) * scale
        } else {
            parsed = java.lang.Double.parseDouble(num)
        }
        return parsed * emPx
    }

    @JvmStatic
    fun isDegenerate(rational: Rational?): Boolean {
        // A null rational matches none of the constants, so it returns false.
        return rational == Rational.NaN
            || rational == Rational.ZERO
            || rational == Rational.NEGATIVE_INFINITY
            || rational == Rational.POSITIVE_INFINITY
    }

    @JvmStatic
    fun readMatrix(array: ReadableArray, matrix: FloatArray, em: Float): Int {
        val size = array.size()
        if (size != 6) {
            return size
        }
        matrix[0] = array.getDouble(0).toFloat()
        // Input order a, b, c, d, e, f is stored as rows a c e and b d f, with the translations e
        // and f scaled by em.
        matrix[1] = array.getDouble(2).toFloat()
        matrix[2] = array.getDouble(4).toFloat() * em
        matrix[3] = array.getDouble(1).toFloat()
        matrix[4] = array.getDouble(3).toFloat()
        matrix[5] = array.getDouble(5).toFloat() * em
        return 6
    }

}
