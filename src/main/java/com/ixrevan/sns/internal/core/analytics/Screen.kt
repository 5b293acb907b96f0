package com.ixrevan.sns.internal.core.analytics

/** The SDK's screens, as its analytics name them. */
enum class Screen {
    ConfirmationContactScreen,
}
