package unnamed

import android.os.Bundle
import android.os.Parcel
import android.view.View

// The values that ParcelCreatorDispatch's creators build, one per kind, with the fields it sets.

class IntPair(@JvmField val first: Int, @JvmField val second: Int) {
    companion object {
        @JvmStatic fun of(first: Int, second: Int) = IntPair(first, second)
    }
}

/** A parcelable value kept under an index (kind 2). */
interface ParcelValue

class ParcelableHolder {
    @JvmField var index = 0
    @JvmField var value: ParcelValue? = null
}

/** Saved states: the view's own state first, then what the creator reads after it (kinds 3, 10, 21). */
class ParcelIntHolder(source: Parcel) : View.BaseSavedState(source) {
    @JvmField var value = 0
}

class ParcelBuilder(source: Parcel) : View.BaseSavedState(source)

class ParcelState(source: Parcel) : View.BaseSavedState(source)

class FloatValue(@JvmField val value: Float)

class IntValue(@JvmField val value: Int)

class LongValue(@JvmField val value: Long)

/** A value written with writeValue (kind 9). */
interface FieldValue

class ParcelFields(
    @JvmField val first: String?,
    @JvmField val second: String?,
    @JvmField val third: String?,
    @JvmField val fourth: String?,
    @JvmField val value: FieldValue?,
    @JvmField val flag: Boolean?,
)

class BundleHolder2(@JvmField val bundle: Bundle?)

class ParcelableListHolder(
    @JvmField val first: String?,
    @JvmField val second: String?,
    @JvmField val third: String?,
    @JvmField val fourth: String?,
    @JvmField val fifth: String?,
    @JvmField val sixth: String?,
    @JvmField val items: List<Any?>,
)

class LongHolder {
    @JvmField var value: Long? = null
}

/** A span item (kind 19): two positions, a flag and the gap of each span. */
class IntArrayHolder {
    @JvmField var first = 0
    @JvmField var second = 0
    @JvmField var enabled = false
    @JvmField var values: IntArray? = null
}

/** A grid's saved state (kind 20): positions, two counted arrays, three flags and the span items. */
class IntArrayListHolder {
    @JvmField var first = 0
    @JvmField var second = 0
    @JvmField var firstCount = 0
    @JvmField var firstValues: IntArray? = null
    @JvmField var secondCount = 0
    @JvmField var secondValues: IntArray? = null
    @JvmField var firstFlag = false
    @JvmField var secondFlag = false
    @JvmField var thirdFlag = false
    @JvmField var items: List<Any?>? = null
}

class FourIntHolder(@JvmField val first: Int, @JvmField val second: Int, @JvmField val third: Int, @JvmField val fourth: Int)

/** Two clock readings in microseconds: wall clock and elapsed time. */
class TwoLongHolder(@JvmField val wallClockMicros: Long, @JvmField val elapsedMicros: Long) {
    /** Now. */
    constructor() : this(System.currentTimeMillis() * 1000, android.os.SystemClock.elapsedRealtimeNanos() / 1000)
}
