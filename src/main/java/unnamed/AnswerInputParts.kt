package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.ClickableElement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import finance.clapp.app.R

// What the messenger's composer input bar (AnswerInputSection.kt) is given and draws with.

/** What the input bar shows: the draft, its buttons, the picked media and whether a send is running. */
interface AnswerItem {
    val content: String
    val inputButtons: List<InputButton>
    val pendingMedia: List<Any?>
    val items: List<TransferItem>
    val hint: TextSource
    val isSending: Boolean
}

enum class InputButton { Attachment, Gif, Voice }

/** Where a voice message stands, from recording to its transcript. */
sealed class TranscriptionStatus {
    object Idle : TranscriptionStatus()
    object Recording : TranscriptionStatus()
    object Transcribing : TranscriptionStatus()
    class Transcribed(val text: String) : TranscriptionStatus()
    class Error(val error: CodedErrorMessage) : TranscriptionStatus()
}

/** A string resource whose {key} placeholders are filled in by [put]. */
class StringTemplate private constructor(private val pattern: String) {
    private val values = HashMap<String, CharSequence>()

    fun put(value: CharSequence, key: String) = apply { values[key] = value }

    fun format(): CharSequence = values.entries.fold(pattern) { text, (key, value) -> text.replace("{$key}", value.toString()) }

    companion object {
        @JvmStatic fun from(context: Context, resId: Int) = StringTemplate(context.getString(resId))
    }
}

/** The messenger theme's colours for the composer. */
class AppColors(
    val action: Color,
    val onAction: Color,
    val accent: Color,
    val shadow: Color,
    val disabled: Disabled,
    val icon: Icon,
    val border: Border,
    val background: Background,
    val text: Text,
    val button: Button,
) {
    /** The messenger's theme colour, which its actions are drawn in. */
    val themeColor: Color get() = action

    class Disabled(val container: Color)
    class Icon(val disabled: Color, val secondary: Color, val error: Color)
    class Border(val primary: Color)
    class Background(val secondary: Color, val color: Color = Color.White)
    class Text(val muted: Color, val primary: Color, val error: Color)
    class Button(val secondary: Color)
}

class AppTypography(val body: TextStyle)

/** The messenger's theme as its composables read it (the composition's values, or the light defaults). */
object AppTheme {
    @JvmField val LocalColors = ProvidableCompositionLocal {
        AppColors(
            action = Color(0xff0f8bf0), onAction = Color.White, accent = Color(0xff0f8bf0), shadow = Color.Black,
            disabled = AppColors.Disabled(Color(0xffe0e0e0)),
            icon = AppColors.Icon(Color(0xff9e9e9e), Color(0xff616161), Color(0xffd32f2f)),
            border = AppColors.Border(Color(0xffdedede)),
            background = AppColors.Background(Color(0xfff5f5f5)),
            text = AppColors.Text(Color(0xff757575), Color(0xff1a1a1a), Color(0xffd32f2f)),
            button = AppColors.Button(Color(0xffeeeeee)),
        )
    }
    @JvmField val LocalTypography = ProvidableCompositionLocal { AppTypography(TextStyle(Color(0xff1a1a1a), 16.sp)) }

    val colors: AppColors get() = LocalColors.current
    val typography: AppTypography get() = LocalTypography.current
}

/** A round button's clip; kept on the node. */
val CircleButtonModifier: Modifier = Modifier then object : Modifier.Element {
    override fun toString() = "clip(CircleShape)"
}

fun Color.isDarkColor() = !ColorUtils.isLightColor(toArgb())

fun Color.darken() = Color(ColorUtils.darken(toArgb()))

class KeyboardState(val isVisible: Boolean)

/** Whether the soft keyboard shows; no keyboard opens here, so it stays hidden. */
fun rememberKeyboardState(): State<KeyboardState> = remember { mutableStateOf(KeyboardState(false)) }

private fun Modifier.clickable(enabled: Boolean, onClick: () -> Unit) = this then ClickableElement(enabled, onClick)

/** Asks for a permission after saying why: [message], a [confirm] button (onConfirm) and a [dismiss] one (onDismiss). */
fun PermissionRationaleDialog(title: String?, message: String, confirm: String, dismiss: String, iconRes: Int, onDismiss: () -> Unit, onConfirm: () -> Unit) =
    Layout("Dialog", Modifier) {
        Column {
            Icon(painterResource(iconRes), null)
            if (title != null) Text(title)
            Text(message)
            Text(dismiss, Modifier.clickable(true, onDismiss))
            Text(confirm, Modifier.clickable(true, onConfirm))
        }
    }

/** The picked files, each with its name and a remove action, and one to add more. */
fun AttachmentPreviews(items: List<TransferItem>, onAddMore: (TransferItem) -> Unit, onMediaSelected: (List<Uri>) -> Unit, onRemove: (TransferItem) -> Unit, modifier: Modifier?) =
    Row(modifier ?: Modifier) {
        for (item in items) {
            Text(item.uri.lastPathSegment ?: item.uri.toString(), Modifier.clickable(true) { onRemove(item) })
            // A failed upload says why.
            (item.currentStatus() as? UploadFailedStatus)?.let { failed -> Text(failed.error.messages.joinToString("\n") { it.format(LocalContext.current) }) }
        }
        Icon(painterResource(R.drawable.intercom_ic_attachment), "add", Modifier.clickable(true) { onAddMore(items.last()) })
    }

/** The attachment, GIF and voice buttons that [buttons] lists. */
fun InputButtonsBar(modifier: Modifier, buttons: List<InputButton>, enabled: Boolean, onAttachment: () -> Unit, onGif: () -> Unit, onVoice: () -> Unit) =
    Row(modifier) {
        for (button in buttons) {
            val (icon, onClick) = when (button) {
                InputButton.Attachment -> R.drawable.intercom_ic_attachment to onAttachment
                InputButton.Gif -> R.drawable.intercom_ic_gif to onGif
                InputButton.Voice -> R.drawable.intercom_ic_microphone to onVoice
            }
            Icon(painterResource(icon), button.name, Modifier.clickable(enabled, onClick))
        }
    }

/** The recording's loudness as it comes in. */
fun RecordingWaveform(amplitude: MutableFloatState, modifier: Modifier?, color: Color) =
    Layout("RecordingWaveform(${amplitude.floatValue})", modifier ?: Modifier)
