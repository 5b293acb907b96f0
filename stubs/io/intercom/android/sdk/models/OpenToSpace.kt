// Stand-in for the messenger SDK's OpenToSpace: the space the messenger opens on.
package io.intercom.android.sdk.models

enum class OpenToSpace { HOME, MESSAGES, CONVERSATION, HELP_CENTER }
