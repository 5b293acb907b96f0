// Stand-in for the messenger SDK's screen transitions: how a screen enters and leaves, and how the
// screen below it leaves and comes back.
package io.intercom.android.sdk.m5.navigation.transitions

enum class EnterTransitionStyle { NONE, NULL, SLIDE_IN_LEFT, SLIDE_UP }

enum class ExitTransitionStyle { NULL, SLIDE_OUT_RIGHT, SLIDE_DOWN }

class TransitionArgs(
    val enterTransition: EnterTransitionStyle,
    val exitTransition: ExitTransitionStyle,
    val popEnterTransition: EnterTransitionStyle,
    val popExitTransition: ExitTransitionStyle,
) {
    /** Kotlin's default-argument constructor as Java calls it: bits 2 and 3 of [defaults] leave the pop transitions out. */
    constructor(enterTransition: EnterTransitionStyle, exitTransition: ExitTransitionStyle, defaults: Int) :
        this(enterTransition, exitTransition, EnterTransitionStyle.NULL, ExitTransitionStyle.NULL)
}
