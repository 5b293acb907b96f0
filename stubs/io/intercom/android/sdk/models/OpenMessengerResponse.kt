// Stand-in for the messenger SDK's OpenMessengerResponse model (context sent when the messenger opens).
package io.intercom.android.sdk.models

data class OpenMessengerResponse(
    val botIntro: Map<String, Any?>? = null,
    val resolutionBotBehaviorVersionId: String? = null,
    val composerSuggestions: ComposerSuggestions? = null,
    val messengerOpenRequestId: String? = null,
    val config: Config? = null,
) {
    data class ComposerSuggestions(val snapshotId: String? = null, val suggestions: List<Map<String, Any?>>? = null)
}
