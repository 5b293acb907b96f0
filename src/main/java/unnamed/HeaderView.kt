/*
 * Builds a centered header column from a HomeHeaderState. The avatar area is chosen by c's ordinal
 * and is followed by a 12dp gap. Then come each entry of b as centered text, an optional row of
 * clickable twitter icons taken from f, and each entry of e as a row of an optional avatar group
 * beside text. All text styling goes through resolveTextStyle, which starts from a theme
 * typography and, for some styles, swaps in a color derived from the entry's colorHex.
 */
package unnamed

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import finance.clapp.app.R

import io.intercom.android.sdk.models.Header

@Composable
internal fun HomeHeaderState.renderHeader(
    modifier: Modifier,
) {
    // The Context is read once during composition, and the click lambdas below capture it so they
    // can start activities when tapped.
    val content = LocalContext.current

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val avatarType = c
        val vals = f
        val resolvedAvatarUrls = d

        // The avatar layout is picked by the position of the avatar type.
        when (avatarType.ordinal) {
            // first() throws if d is empty. The second and third avatars become a pair that
            // depends on size: size 3 or more gives (d[1], d[2]) and ignores any extras, size 2
            // gives (d[1], null), and size 1 gives (null, null).
            1 -> {
                AvatarTriangleLayout.a(
                    Modifier,
                    resolvedAvatarUrls.first().avatar,
                    if (resolvedAvatarUrls.size >= 3) resolvedAvatarUrls[1].avatar to resolvedAvatarUrls[2].avatar
                    else if (resolvedAvatarUrls.size == 2) resolvedAvatarUrls[1].avatar to null
                    else null to null,
                    56.dp,
                )
            }
            2 -> {
                // A single avatar shows the active flag g. Two or more go to AvatarGroupRow.a as a group.
                if (resolvedAvatarUrls.size == 1) {
                    AvatarIcon.b(
                        modifier = Modifier.size(56.dp),
                        avatar = resolvedAvatarUrls[0],
                        isActive = g,
                        placeholderTextSize = 24.sp,
                    )
                } else {
                    AvatarGroupRow.a(
                        resolvedAvatarUrls,
                        Modifier,
                        56.dp,
                        24.sp,
                    )
                }
            }
            // Indexing d[0] needs at least one element. Unlike the single-avatar case in branch 2,
            // the background color is set to transparent here.
            3 -> {
                AvatarIcon.b(
                    modifier = Modifier.size(56.dp),
                    avatar = resolvedAvatarUrls[0],
                    isActive = g,
                    placeholderTextSize = 24.sp,
                    customBackgroundColor = Color.Transparent,
                )
            }
            0 -> {
                // we do nothing
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // This gap is drawn whatever branch ran, including ordinal 0, where no avatar is shown.
        Spacer(
            modifier = Modifier.height(12.dp),
        )

        // Each b entry is preceded by a 4dp spacer, so a list of n entries adds 4n dp of spacing.
        // Its text is clipped to two lines with an ellipsis.
        b.forEach { body ->
            Spacer(
                modifier = Modifier.height(4.dp),
            )

            Text(
                text = body.text,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = resolveTextStyle(
                    style = body.style,
                    colorHex = body.color,
                ),
            )
        }

        // The 12dp gap and the row depend only on f being non-empty. If no entry has the provider
        // "twitter", the gap still appears above an empty row.
        if (vals.isNotEmpty()) {
            Spacer(
                modifier = Modifier.height(12.dp),
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                vals.forEach { social ->
                    if (social.provider == "twitter") {
                        Icon(
                            painter = painterResource(id = R.drawable.intercom_twitter),
                            contentDescription = social.provider,
                            tint = MessengerThemeColors.a.current.c,
                            modifier = Modifier.size(16.dp).clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    content.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(social.profileUrl)),
                                    )
                                },
                            ),
                        )
                    }
                }
            }
        }

        // Each e entry gets a 4dp spacer and its own centered row, with 8dp between the avatar
        // group and the text.
        e.forEach { footer ->
            Spacer(
                modifier = Modifier.height(4.dp),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // An avatar group is drawn only when avatarDetails is non-null. Each avatar becomes
                // an AvatarItem with false and is shown at 20dp.
                footer.avatarDetails?.let { avatar ->
                    AvatarGroupRow.a(
                        avatar.avatars.map {
                            AvatarItem(
                                it.build(),
                                false,
                            )
                        },
                        Modifier,
                        20.dp,
                    )
                }

                Text(
                    text = footer.text,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = resolveTextStyle(
                        style = footer.style,
                        colorHex = footer.color,
                    ),
                )
            }
        }
    }
}

/**
 * INTRO and GREETING both start from typography a but fall back to different theme colors, h.a and
 * h.b. PARAGRAPH starts from typography d and falls back to h.b. For these three styles, a
 * non-null colorHex is passed with alpha 1.0f to ServerColors.g, and only a null colorHex uses the
 * fallback.
 */
@Composable
fun resolveTextStyle(
    style: Header.Expanded.Style,
    colorHex: String?,
): TextStyle = when (style) {
    Header.Expanded.Style.INTRO -> {
        MessengerThemeTypography.a.current.a.copy(
            color = colorHex?.let { ServerColors.g(1.0f, it) }
                ?: MessengerThemeColors.a.current.h.a,
        )
    }

    Header.Expanded.Style.GREETING -> {
        MessengerThemeTypography.a.current.a.copy(
            color = colorHex?.let { ServerColors.g(1.0f, it) }
                ?: MessengerThemeColors.a.current.h.b,
        )
    }

    Header.Expanded.Style.PARAGRAPH -> {
        MessengerThemeTypography.a.current.d.copy(
            color = colorHex?.let { ServerColors.g(1.0f, it) }
                ?: MessengerThemeColors.a.current.h.b,
        )
    }

    // H1 and every style not listed above return the theme style unchanged, so colorHex has no
    // effect for them.
    Header.Expanded.Style.H1 -> MessengerThemeTypography.a.current.c

    else -> MessengerThemeTypography.a.current.d
}
