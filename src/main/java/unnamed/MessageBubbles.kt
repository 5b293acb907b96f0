package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.models.Metadata
import io.intercom.android.sdk.models.Part

/** Where a bubble sits in a run of messages from one sender. */
enum class BubblePosition { STANDALONE, TOP, BOTTOM }

/** The conversation's message bubbles, and the sample parts the preview shows. */
object MessageBubbles {
    @JvmField val FIRST_BLOCK = Block.Builder("paragraph", "Hi there! How can we help with your account today?")
    @JvmField val SECOND_BLOCK = Block.Builder("paragraph", "Thanks, that sorted it.")
    @JvmField val BOT_METADATA = Metadata("AI Agent", null, null, null)
    @JvmField val USER_METADATA = Metadata("Bob", null, null, null)

    /**
     * One part as a bubble: its sender's label ([sender]), its blocks' text, a form's fields and
     * [time]. [fromOthers] puts it on the side of the team rather than the user's.
     */
    @JvmStatic fun conversationItem(
        part: Part, position: BubblePosition, fromOthers: Boolean, modifier: Modifier?, time: String, sender: SenderMetadata?,
        a6: Any?, a7: Any?, a8: Any?, a9: Any?, a10: Any?, a11: Any?, a12: Any?, composer: UiComposer, changed: Int, defaults: Int,
    ) = Column((modifier ?: Modifier).testTag(if (fromOthers) "bubble_others" else "bubble_own")) {
        if (sender != null && position != BubblePosition.BOTTOM) Text(sender.label)
        for (block in part.blocks) Text(block["text"]?.toString().orEmpty())
        part.form?.attributes?.forEach { Text(it.name) }
        if (position != BubblePosition.TOP) Text(time)
    }
}
