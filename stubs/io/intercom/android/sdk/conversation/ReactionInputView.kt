// Stand-in for the messenger SDK's reaction picker view: it keeps the reactions it shows and the
// listener told of a pick; no emoji images are loaded here.
package io.intercom.android.sdk.conversation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Told when a reaction is picked. */
interface ReactionListener

class ReactionInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var reactions: Any? = null
        private set
    var listener: ReactionListener? = null
        private set

    fun setUpReactions(reactions: Any?, listener: ReactionListener) {
        this.reactions = reactions
        this.listener = listener
    }
}
