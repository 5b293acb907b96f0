// Stand-in for the messenger SDK's home header model, as the API server sends it in the home
// module: its text lines with their styles, social accounts and footer rows.
package io.intercom.android.sdk.models

class Header(val expanded: Expanded? = null) {
    class Expanded(
        val content: List<Text> = emptyList(),
        val socialAccounts: List<SocialAccount> = emptyList(),
        val footers: List<Footer> = emptyList(),
    ) {
        enum class Style { INTRO, GREETING, PARAGRAPH, H1, H2 }

        class SocialAccount(val profileUrl: String, val provider: String = "")

        /** A line of the header; [color] is a hex colour that replaces the theme's. */
        class Text(val text: String, val style: Style = Style.PARAGRAPH, val color: String? = null)

        /** A row under the lines: text, optionally after a group of avatars. */
        class Footer(val text: String, val style: Style = Style.PARAGRAPH, val color: String? = null, val avatarDetails: AvatarDetails? = null)
    }
}
