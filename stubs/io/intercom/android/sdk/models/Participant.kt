// Stand-in for the messenger SDK's Participant model (a teammate with an avatar, or the user).
package io.intercom.android.sdk.models

data class Participant(val name: String = "", val imageUrl: String? = null, val isAvailable: Boolean = false, val id: String = "") {
    fun matchesId(otherId: String?) = id.isNotEmpty() && id == otherId

    class Builder {
        private var id = ""

        fun withId(id: String) = apply { this.id = id }
        fun build() = Participant(id = id)
    }
}
