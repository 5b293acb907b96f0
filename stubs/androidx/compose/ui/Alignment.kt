// Stand-in for Compose UI's Alignment (Kotlin API): named places that layouts record.
package androidx.compose.ui

/**
 * Compose's alignments compute offsets with align, but these only carry names.
 */
interface Alignment {
    interface Horizontal

    interface Vertical

    private class Named(val name: String) : Alignment, Horizontal, Vertical {
        override fun toString() = name
    }

    companion object {
        val CenterStart: Alignment = Named("CenterStart")
        val Center: Alignment = Named("Center")
        val TopStart: Alignment = Named("TopStart")
        val Start: Horizontal = Named("Start")
        val CenterHorizontally: Horizontal = Named("CenterHorizontally")
        val Top: Vertical = Named("Top")
        val CenterVertically: Vertical = Named("CenterVertically")
    }
}
