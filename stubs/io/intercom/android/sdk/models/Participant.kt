// Stand-in for the messenger SDK's Participant model (a teammate with an avatar, or the user), and its builder.
package io.intercom.android.sdk.models

data class Participant(
    val name: String = "",
    val imageUrl: String? = null,
    val isAvailable: Boolean = false,
    val id: String = "",
    val isAdmin: Boolean = false,
) {
    fun matchesId(otherId: String?) = id.isNotEmpty() && id == otherId

    class Builder {
        private var id = ""
        private var name = ""
        private var isAdmin = false

        fun withId(id: String) = apply { this.id = id }
        fun withName(name: String) = apply { this.name = name }
        fun withIsAdmin() = apply { isAdmin = true }
        fun build() = Participant(name, id = id, isAdmin = isAdmin)
    }
}
