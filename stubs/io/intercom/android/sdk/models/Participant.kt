// Stand-in for the messenger SDK's Participant model (a teammate with an avatar), and its builder.
package io.intercom.android.sdk.models

data class Participant(val name: String = "", val imageUrl: String? = null, val isAvailable: Boolean = false, val isAdmin: Boolean = false) {
    class Builder {
        private var name = ""
        private var isAdmin = false

        fun withName(name: String) = apply { this.name = name }
        fun withIsAdmin() = apply { isAdmin = true }
        fun build() = Participant(name, isAdmin = isAdmin)
    }
}
