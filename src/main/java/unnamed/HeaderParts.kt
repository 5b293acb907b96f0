package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import io.intercom.android.sdk.models.Avatar
import io.intercom.android.sdk.models.Header

// The home header (HeaderView.kt): its state, avatars and the theme it reads.

/** An avatar as the messenger's screens show it; [isBot] marks the AI agent's. */
class AvatarItem(val avatar: Avatar, val isBot: Boolean)

/** How the header shows the team: nothing, a triangle of three, a group or one avatar. */
enum class HeaderAvatarType { NONE, TRIANGLE, GROUP, SINGLE }

/**
 * The home header's state: [b] its lines, [c] how the avatars show, [d] the avatars, [e] the
 * footer rows, [f] the social accounts and [g] whether the one avatar shows as active.
 */
class HomeHeaderState(
    @JvmField val b: List<Header.Expanded.Text>,
    @JvmField val c: HeaderAvatarType,
    @JvmField val d: List<AvatarItem>,
    @JvmField val e: List<Header.Expanded.Footer>,
    @JvmField val f: List<Header.Expanded.SocialAccount>,
    @JvmField val g: Boolean,
)

/** One avatar at [modifier]'s size; an active one is marked. (The class is also an encoder registry's key.) */
class AvatarIcon {
    companion object {
        fun b(modifier: Modifier, avatar: AvatarItem, isActive: Boolean, placeholderTextSize: TextUnit, customBackgroundColor: Color? = null) =
            Layout("Avatar(${avatar.avatar}${if (isActive) ", active" else ""})", modifier)
    }
}

/** Avatars side by side, each [size] wide. */
object AvatarGroupRow {
    fun a(avatars: List<AvatarItem>, modifier: Modifier, size: Dp, placeholderTextSize: TextUnit = 12.sp) =
        Layout("AvatarGroup(${avatars.joinToString { it.avatar.toString() }})", modifier.size(size))
}

/** A large avatar with up to two smaller ones beside it. (The class is also an encoder registry's key.) */
class AvatarTriangleLayout {
    companion object {
        fun a(modifier: Modifier, first: Avatar, others: Pair<Avatar?, Avatar?>, size: Dp) =
            Layout("AvatarTriangle(${listOfNotNull(first, others.first, others.second).joinToString()})", modifier.size(size))
    }
}

/** The header's colours: [c] its icons' tint, [h] its text (a intro, b greeting and paragraphs). */
class HeaderColors(@JvmField val icon: IntercomIconColors, @JvmField val h: TextColors) {
    class TextColors(val a: Color, val b: Color)

    val c: Color get() = Color(icon.defaultColor.toULong())
}

/** The messenger theme's colours as the home screen reads them. */
object MessengerThemeColors {
    @JvmField val a = ProvidableCompositionLocal {
        HeaderColors(
            IntercomIconColors(0xff1a1a1aL shl 32, 0xff757575L shl 32, 0xff9e9e9eL shl 32, 0xffbdbdbdL shl 32, 0xffffffffL shl 32,
                0xffd32f2fL shl 32, 0xff2e7d32L shl 32, 0xffef6c00L shl 32),
            HeaderColors.TextColors(Color(0xff1a1a1a), Color(0xff616161)),
        )
    }
}

/** The messenger theme's text styles: [a] the intro and greeting, [c] headings, [d] body text. */
class HeaderTypography(@JvmField val a: TextStyle, @JvmField val c: TextStyle, @JvmField val d: TextStyle)

object MessengerThemeTypography {
    @JvmField val a = ProvidableCompositionLocal { HeaderTypography(TextStyle(fontSize = 28.sp), TextStyle(fontSize = 20.sp), TextStyle(fontSize = 16.sp)) }
}

/** A row of the messenger's home screen under its header. */
abstract class SendMessageRowBase
