// Stand-ins for the messenger SDK's table and ticket block models, with the constructors their
// creators call. The creators are the app's ParcelCreatorDispatch kinds, as the app's build joined them.
package io.intercom.android.sdk.blocks.lib.models

import android.os.Parcelable
import unnamed.ParcelCreatorDispatch

class TableCell(val content: List<Any?>) {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = ParcelCreatorDispatch(22)
    }
}

class TableRow(val cells: List<Any?>)

class TicketAttribute(
    val id: Long,
    val name: String?,
    val type: String?,
    val required: Boolean,
    val description: String?,
    val options: List<String>?,
) {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = ParcelCreatorDispatch(24)
    }
}

class TicketType(val id: Long, val name: String?, val emoji: String?, val attributes: List<Any?>, val archived: Boolean)
