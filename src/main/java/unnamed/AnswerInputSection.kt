/*
 * Builds the Compose input bar for writing an answer: a text field with a hint, optional
 * attachment previews, a row of input buttons and a send button, plus a voice recording mode.
 * ReportAnswerContent keeps the draft text locally and works out its layout from the answer's
 * buttons, pending media and the transcription status. When that status is not idle,
 * VoiceRecordingRow replaces the whole input. The text can also be overwritten from outside, by a
 * report request flow or a finished transcription. Sending checks ReportAnswerContent_isRetryOnly,
 * then calls onSend and onMessageSent and clears the local text, in that order.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import finance.clapp.app.R

import kotlinx.coroutines.flow.Flow

/**
 * Evaluates to 24 dp, and the getter is exposed to Java under the fixed name getSendButtonSize.
 */
@get:JvmName("getSendButtonSize")
val SendButtonSize: Dp = 48.dp / 2

/**
 * Round 32 dp filled icon button with the test tag "send_button". At most one instance is composed
 * at a time: VoiceRecordingRow shows only when not idle, and the two idle branches below are
 * mutually exclusive.
 */
@Composable
fun SendButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    iconRes: Int = R.drawable.intercom_ic_arrow_up,
) {
    // The four colors fill, by position, the enabled container and content colors and then the
    // disabled container and content colors.
    FilledIconButton(
        onClick = onClick,
        modifier = modifier
            .testTag("send_button")
            .then(CircleButtonModifier)
            .size(32.dp),
        enabled = enabled,
        colors = IconButtonDefaults.filledIconButtonColors(
            AppTheme.colors.action,
            AppTheme.colors.onAction,
            AppTheme.colors.disabled.container,
            AppTheme.colors.icon.disabled,
        ),
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
        )
    }
}

@Composable
fun ReportAnswerContent(
    modifier: Modifier = Modifier,
    onSend: (String, List<TransferItem>) -> Unit,
    answer: AnswerItem,
    onAttachmentClick: () -> Unit = {},
    onGifClick: () -> Unit = {},
    onDraftChanged: (String) -> Unit = {},
    onAttachmentMenuToggle: (Boolean) -> Unit = {},
    onTyping: () -> Unit = {},
    reportRequests: Flow<Unit>? = null,
    transcriptionStatus: TranscriptionStatus = TranscriptionStatus.Idle,
    amplitude: MutableFloatState = mutableFloatStateOf(0f),
    onStartRecording: () -> Unit = {},
    onStopRecording: () -> Unit = {},
    onCancelRecording: () -> Unit = {},
    onTranscriptionConsumed: () -> Unit = {},
    onMediaSelected: (List<Uri>) -> Unit = {},
    onRemoveAttachment: (TransferItem) -> Unit = {},
    onMessageSent: () -> Unit = {},
) {
    // The text and cursor are saved with TextFieldValue.Saver, so they survive recreation.
    // answer.content is read only when the state is first created, so later changes to it do not
    // reach the field.
    val textState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(answer.content))
    }
    val isIdle = transcriptionStatus is TranscriptionStatus.Idle

    // Gif and voice buttons are hidden once the user has typed text or picked media
    var inputButtons = answer.inputButtons
    // Whitespace-only text counts as empty here. If the answer offers only Gif and Voice, for
    // example, typing "a" empties the list, noInputButtons becomes true and the send button moves
    // inline next to the field.
    if (textState.value.text.isNotBlank() || answer.pendingMedia.isNotEmpty()) {
        inputButtons = inputButtons.filter { it != InputButton.Gif && it != InputButton.Voice }
    }
    val noInputButtons = inputButtons.isEmpty()
    // A 20 dp corner is used only while idle and when there is pending media or a buttons row.
    // Otherwise, for example during recording, the corner is 24 dp.
    val shape = RoundedCornerShape(
        if (isIdle && (answer.pendingMedia.isNotEmpty() || !noInputButtons)) 20.dp else 24.dp
    )

    val unfocusedBorderColor = AppTheme.colors.border.primary
    // The accent is darkened for the focused border only when it is a light color, so the border
    // keeps contrast.
    val focusedBorderColor = if (!AppTheme.colors.accent.isDarkColor()) {
        AppTheme.colors.accent.darken()
    } else {
        AppTheme.colors.accent
    }
    // This starts as the unfocused color and changes only from onFocusChanged on the text field
    // below.
    val borderColor = remember { mutableStateOf(unfocusedBorderColor) }

    val keyboardState = rememberKeyboardState()
    val focusManager = LocalFocusManager.current
    // When the keyboard is dismissed, clearing focus makes onFocusChanged fire, which puts the
    // border back to its unfocused color.
    LaunchedEffect(keyboardState.value.isVisible) {
        if (keyboardState.value.isVisible == false) {
            focusManager.clearFocus()
        }
    }

    // Fewer visible lines in landscape or with a large font scale
    val maxLines = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // Landscape is checked first, so a phone in landscape gets 2 lines even at a large font
        // scale. In portrait, a scale of 1.6 gives 4 lines and 1.3 gives 5.
        2
    } else if (LocalDensity.current.fontScale > 1.5) {
        4
    } else {
        5
    }

    val reportMessage = stringResource(R.string.intercom_report_ai_answer_message)
    // Keyed on null, this starts once and keeps collecting the first reportRequests flow for as
    // long as the content stays composed. Each emission replaces the draft with the report message
    // and puts the cursor at its end. A null flow does nothing.
    LaunchedEffect(null) {
        reportRequests?.collect {
            textState.value = TextFieldValue(reportMessage, TextRange(reportMessage.length))
        }
    }

    LaunchedEffect(transcriptionStatus) {
        // The transcript replaces the draft rather than being appended to it.
        // onTranscriptionConsumed is then called so the caller can move the status on, because
        // this effect runs again only when the status value changes.
        if (transcriptionStatus is TranscriptionStatus.Transcribed) {
            val transcript = transcriptionStatus.text
            textState.value = TextFieldValue(transcript, TextRange(transcript.length))
            onTranscriptionConsumed()
        }
    }

    val onPermissionGranted: () -> Unit = { onStartRecording() }
    // A denial is silently ignored, and the user can tap the voice button again.
    val onPermissionDenied: () -> Unit = {}

    val context = LocalContext.current
    val activity = LocalContext.current as? Activity
    val showMicrophoneRationale = remember { mutableStateOf(false) }
    // The system permission dialog reports its result here, and only a grant starts recording.
    val microphonePermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) onPermissionGranted() else onPermissionDenied()
    }
    // The lambda is remembered without keys, so it keeps the context, activity and launcher from
    // the first composition. An existing grant starts recording at once. If the platform asks for
    // an explanation, the custom rationale is shown instead of the system dialog. Otherwise the
    // system request is launched.
    val requestMicrophonePermission: () -> Unit = remember {
        {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                onPermissionGranted()
            } else if (activity != null &&
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)
            ) {
                showMicrophoneRationale.value = true
            } else {
                microphonePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
    }
    // The label of the installed app is put into the "app_name" placeholder of the microphone
    // access message.
    if (showMicrophoneRationale.value) {
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        val message = StringTemplate.from(context, R.string.intercom_need_microphone_access)
            .put(appName, "app_name")
            .format()
            .toString()
        PermissionRationaleDialog(
            null,
            message,
            stringResource(R.string.intercom_settings),
            stringResource(R.string.intercom_not_now),
            R.drawable.intercom_ic_microphone,
            {
                // Not now hides the dialog and follows the same path as a denial.
                showMicrophoneRationale.value = false
                onPermissionDenied()
            },
            {
                // Settings hides the dialog and opens this app's detail page in system settings.
                // Recording does not start automatically when the user comes back.
                showMicrophoneRationale.value = false
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null),
                    )
                )
            },
        )
    }

    // The picker returns a list of URIs, which is empty if the user backs out. The list is passed
    // on to onMediaSelected as is.
    val mediaPickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        onMediaSelected(uris)
    }

    // Shadow, background and border all use the same shape, so the elevation and the outline
    // follow the 20 or 24 dp corners chosen above.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .shadow(
                elevation = 28.dp,
                shape = shape,
                ambientColor = AppTheme.colors.shadow.copy(alpha = 0.54f),
                spotColor = AppTheme.colors.shadow.copy(alpha = 0.54f),
            )
            .background(AppTheme.colors.background.secondary, shape)
            .border(BorderStroke(1.5.dp, borderColor.value), shape),
    ) {
        if (!isIdle) {
            // Cancelling also reports the current draft text through onDraftChanged, so the caller
            // gets the text that stayed in place during recording.
            VoiceRecordingRow(
                transcriptionStatus,
                amplitude,
                onCancel = {
                    onCancelRecording()
                    onDraftChanged(textState.value.text)
                },
                onStop = { onStopRecording() },
            )
        } else {
            if (answer.items.isNotEmpty()) {
                // The first callback ignores its argument and opens the multi-select picker for
                // images and videos. The picked URIs arrive through mediaPickerLauncher.
                AttachmentPreviews(
                    answer.items,
                    { _ ->
                        mediaPickerLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                        )
                    },
                    onMediaSelected,
                    onRemoveAttachment,
                    null,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(16.dp))
                // The top padding is there only when a buttons row sits below the field, which
                // gives the taller two-row layout its spacing.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = if (!noInputButtons) 16.dp else 0.dp),
                ) {
                    // The hint overlays the field in the same Box and shows only for truly empty
                    // text, so a single space hides it.
                    if (textState.value.text.isEmpty()) {
                        Text(
                            answer.hint.getText(),
                            color = AppTheme.colors.text.muted,
                            style = AppTheme.typography.body,
                        )
                    }
                    // onTyping fires on every value the field reports. For a TextFieldValue that
                    // includes cursor or selection moves, not only edits. Editing is disabled
                    // while answer.isSending is true.
                    BasicTextField(
                        value = textState.value,
                        onValueChange = {
                            textState.value = it
                            onTyping()
                        },
                        modifier = Modifier
                            .testTag("text_input")
                            .fillMaxWidth()
                            .onFocusChanged {
                                borderColor.value = if (it.isFocused) focusedBorderColor else unfocusedBorderColor
                            },
                        enabled = !answer.isSending,
                        textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.text.primary),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        maxLines = maxLines,
                        cursorBrush = SolidColor(AppTheme.colors.text.primary),
                        decorationBox = { innerTextField -> innerTextField() },
                    )
                }
                // With input buttons, the send button lives in the bottom row and only a spacer is
                // placed here. Without them, the send button sits inline to the right of the text.
                if (!noInputButtons) {
                    Spacer(Modifier.width(16.dp))
                } else {
                    val canSend = ReportAnswerContent_isRetryOnly(
                        textState.value.text,
                        answer.items,
                        answer.isSending,
                    )
                    // Clearing the local text does not remove answer.items. Those are passed to
                    // onSend and stay until the caller updates the answer.
                    SendButton(
                        onClick = {
                            onSend(textState.value.text, answer.items)
                            onMessageSent()
                            textState.value = TextFieldValue()
                        },
                        enabled = canSend,
                    )
                }
            }
            if (!noInputButtons) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The arguments are the modifier, the filtered buttons and an enabled flag
                    // that is false while sending. The attachment action reports the menu as open
                    // before calling onAttachmentClick. The voice action goes through the
                    // permission check above.
                    InputButtonsBar(
                        Modifier.padding(4.dp),
                        inputButtons,
                        !answer.isSending,
                        {
                            onAttachmentMenuToggle(true)
                            onAttachmentClick()
                        },
                        { onGifClick() },
                        { requestMicrophonePermission() },
                    )
                    val canSend = ReportAnswerContent_isRetryOnly(
                        textState.value.text,
                        answer.items,
                        answer.isSending,
                    )
                    SendButton(
                        onClick = {
                            onSend(textState.value.text, answer.items)
                            onMessageSent()
                            textState.value = TextFieldValue()
                        },
                        enabled = canSend,
                    )
                }
            }
        }
    }
}

// True when there is something to send and every attachment has finished uploading
fun ReportAnswerContent_isRetryOnly(
    content: String,
    items: List<TransferItem>,
    isSending: Boolean
): Boolean {
    // Worked cases: "hi" with no items gives true; "  " with no items gives false; "" with two
    // items where one is not yet Uploaded gives false; anything while isSending gives false.
    if (isSending) return false
    if (content.isBlank() && items.isEmpty()) return false
    if (items.isEmpty()) return true
    return items.all { it.currentStatus() is UploadStatus.Uploaded }
}

/**
 * Shows a cancel button, a status area and a stop button in one row. The middle area shows a
 * waveform fed by amplitude while recording, a spinner while transcribing, or the error text. The
 * Idle and Transcribed statuses leave it empty.
 */
@Composable
fun VoiceRecordingRow(
    status: TranscriptionStatus,
    amplitude: MutableFloatState,
    onCancel: () -> Unit,
    onStop: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FilledIconButton(
            onClick = onCancel,
            modifier = CircleButtonModifier.size(32.dp),
            colors = IconButtonDefaults.filledIconButtonColors(
                AppTheme.colors.button.secondary,
                AppTheme.colors.icon.secondary,
                AppTheme.colors.disabled.container,
                AppTheme.colors.icon.disabled,
            ),
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
        val isRecording = status is TranscriptionStatus.Recording
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            when (status) {
                is TranscriptionStatus.Recording -> RecordingWaveform(amplitude, null, AppTheme.colors.text.muted)
                is TranscriptionStatus.Transcribing -> Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = AppTheme.colors.text.muted,
                        strokeWidth = 2.dp,
                    )
                    Text(
                        stringResource(R.string.intercom_transcribing),
                        color = AppTheme.colors.text.muted,
                        style = AppTheme.typography.body,
                    )
                }
                is TranscriptionStatus.Error -> Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.intercom_ic_error),
                        contentDescription = null,
                        tint = AppTheme.colors.icon.error,
                    )
                    // The error message is read as ResourceText to resolve its display string.
                    Text(
                        (status.error.message as ResourceText).getText(),
                        color = AppTheme.colors.text.error,
                        style = AppTheme.typography.body,
                    )
                }
                else -> {}
            }
        }
        // The button stops recording only while the status is Recording. While transcribing or in
        // error it shows the arrow-up icon and is disabled.
        SendButton(
            onClick = onStop,
            enabled = isRecording,
            iconRes = if (isRecording) R.drawable.intercom_ic_stop else R.drawable.intercom_ic_arrow_up,
        )
    }
}
