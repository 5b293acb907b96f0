// Stand-in for the messenger SDK's Participant model (a teammate with an avatar).
package io.intercom.android.sdk.models

data class Participant(val name: String = "", val imageUrl: String? = null, val isAvailable: Boolean = false)
