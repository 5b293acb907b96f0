/*
 * Resolve left and right text alignments by enum constant name, falling back to ALIGN_NORMAL when
 * that constant is absent.
 */
package unnamed

import android.text.Layout

public val leftAlignment: Layout.Alignment = (
    Layout.Alignment.values()
        .firstOrNull { it.name == "ALIGN_LEFT" }
        ?: Layout.Alignment.ALIGN_NORMAL
)

public val rightAlignment: Layout.Alignment = (
    Layout.Alignment.values()
        .firstOrNull { it.name == "ALIGN_RIGHT" }
        ?: Layout.Alignment.ALIGN_NORMAL
)
