package unnamed

import io.intercom.android.sdk.models.Attribute
import io.intercom.android.sdk.models.Part
import io.intercom.android.sdk.models.ReplyOption
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The conversation screen's events as EventDispatcher2 hands them to its view model, and the
// footer states it sets. The screen's work runs in coroutine lambdas through the view model.

/** Something typed or picked in the composer. */
interface InputAction

/** An item of the composer's menu. */
interface ComposerItem

/** An action of the composer (send, attach ...). */
interface ComposerAction

/** A form field's value as the user entered it. */
class AttributeInput(@JvmField val attribute: Attribute, @JvmField val value: String)

/** Text the screen scrolls to or searches for. */
class StringEvent(val text: String)

/** A click in the conversation's header or its more menu. */
sealed class HeaderMenuEvent
data object MoreMenuClicked : HeaderMenuEvent()
class MessagesClicked(@JvmField val fromMoreMenu: Boolean) : HeaderMenuEvent()
class NewConversationClicked(@JvmField val fromMoreMenu: Boolean) : HeaderMenuEvent()
class TicketsClicked(@JvmField val fromMoreMenu: Boolean) : HeaderMenuEvent()
object GifInputClicked : HeaderMenuEvent()

object StaticMenuEvents {
    private class Named(val name: String) : HeaderMenuEvent() {
        override fun toString() = name
    }

    @JvmField val help: HeaderMenuEvent = Named("help")
    @JvmField val poweredBy: HeaderMenuEvent = Named("powered_by")
}

/** The list's end came into or out of view: [offset] is where the spacer starts. */
class FooterUpdate(@JvmField val visible: Boolean, @JvmField val blocksNotice: Boolean, @JvmField val suppressesNotice: Boolean, @JvmField val offset: Int)

class FooterNoticeData(val title: String, val body: String, val avatars: List<AvatarItem>)
class NoticeFooter(val notice: FooterNoticeData)
class Offsets(val x: Int, val y: Int)
class SpacerFooter(val offsets: Offsets)

class HiddenFooter private constructor() {
    companion object {
        @JvmField val INSTANCE = HiddenFooter()
    }
}

/** Sends what was typed in the composer (kind 6). */
class InputActionTask(val model: ConversationViewModel, val action: InputAction, completion: Continuation<Any?>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (action is TextInput) model.sendMessage(action.text, action.items)
    }
}
/** Sends a part that failed to send again. */
class ModelSendTask(val model: ConversationViewModel, val part: Part, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.resend(part)
}

/**
 * Kind 9 sends a reply option as the user's reply; kind 8 copies a part's text. A ComposerItem (10)
 * or ComposerAction (11) says nothing more: nothing in this repository implements them, so those do nothing.
 */
class ConversationTask(val model: ConversationViewModel, val argument: Any?, completion: Continuation<Any?>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (argument) {
            is ReplyOption -> model.sendReply(argument)
            is Part -> model.copyText(argument)
        }
    }
}

/** Sends a form field's value to the server. */
class AttributeUpdateTask(val model: ConversationViewModel, val attribute: Attribute, val value: String, completion: Continuation<Any?>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.submitAttribute(attribute, value)
    }
}
