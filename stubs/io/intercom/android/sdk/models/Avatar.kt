// Stand-in for the messenger SDK's avatar models: a teammate's picture or initials, built from its
// builder, and a group of them as a notice or header row carries it.
package io.intercom.android.sdk.models

class Avatar(val imageUrl: String, val initials: String) {
    override fun toString() = imageUrl.ifEmpty { initials }

    class Builder(val imageUrl: String = "", val initials: String = "") {
        fun build() = Avatar(imageUrl, initials)
    }
}

class AvatarDetails(val avatars: List<Avatar.Builder> = emptyList())

/** A conversation's footer notice: a title and body with the team's avatars. */
class FooterNotice(val title: String, val body: String?, val avatarDetails: AvatarDetails?)
