package unnamed

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import io.intercom.android.sdk.blocks.lib.models.TicketType
import io.intercom.android.sdk.m5.navigation.transitions.TransitionArgs

// The messenger's navigation between its screens (home, messages, help centre, a conversation,
// ticket creation), as a back stack of routes.

/** A navigation's options, made by the options lambda of [kind] (its body is not in this repository). */
class NavigationTransition(val kind: Int)

/** An options lambda by kind; it only holds its kind. */
class IntArgBuilder(val kind: Int)

object NavigationTransitions {
    @JvmStatic fun build(builder: IntArgBuilder) = NavigationTransition(builder.kind)
}

/** The screens a route can name. */
class NavigatorRegistry

/** A new navigation of the messenger's screens. */
class NavigationSession

/** The back stack of the messenger's screens (each entry's id is its route), starting at the home screen. */
class NavHost {
    @JvmField val navigatorRegistry = NavigatorRegistry()
    val backStack = mutableStateOf(listOf(BackStackEntry(HOME)))

    val currentRoute: String get() = backStack.value.last().id

    /** Opens [route]; screens come in without animation here, so the transition is not kept. */
    fun navigate(route: String, transition: NavigationTransition?) {
        backStack.value = backStack.value + BackStackEntry(route)
    }

    /** Goes back one screen; false at the first. */
    fun popBackStack(): Boolean {
        if (backStack.value.size < 2) return false
        backStack.value = backStack.value.dropLast(1)
        return true
    }

    companion object {
        const val HOME = "HOME"
    }
}

/** The messenger's navigation, in the context of its screens. */
class NavigationController(@JvmField val context: Context, @JvmField val navHost: NavHost) {
    /** Whether going back leaves a screen of the messenger (not the messenger itself). */
    @JvmField var backEnabled = true
    @JvmField val canGoBackState = mutableStateOf(false)

    fun backStackSize() = navHost.backStack.value.size

    companion object {
        /** Opens [route]; Kotlin's default-argument form, so [defaults] leaves out the transition. */
        @JvmStatic fun navigate(nav: NavigationController, route: String, transition: NavigationTransition?, defaults: Int) =
            nav.navHost.navigate(route, transition)
    }
}

/** Opens the messenger's screens by their routes. */
object ScreenNavigator {
    @JvmStatic fun openMessages(nav: NavigationController, transitionArgs: TransitionArgs, fromHome: Boolean) =
        open(nav, "MESSAGES", transitionArgs)

    @JvmStatic fun openHelpCenter(nav: NavigationController, transitionArgs: TransitionArgs, fromHome: Boolean) =
        open(nav, "HELP_CENTER", transitionArgs)

    /** The tickets list. */
    @JvmStatic fun navigateWithTransition(nav: NavigationController, transitionArgs: TransitionArgs, fromHome: Boolean) =
        open(nav, "TICKETS", transitionArgs)

    /** A new conversation (no id yet). */
    @JvmStatic fun openNewConversation(nav: NavigationController, fromHome: Boolean, initialMessage: String?, transitionArgs: TransitionArgs?, defaults: Int) =
        open(nav, "CONVERSATION", transitionArgs)

    /** The conversation [conversationId], or a new one when it is null. */
    @JvmStatic fun openConversation(nav: NavigationController, conversationId: String?, fromHome: Boolean, transition: NavigationTransition?,
        transitionArgs: TransitionArgs, defaults: Int) =
        nav.navHost.navigate(if (conversationId == null) "CONVERSATION" else "CONVERSATION/$conversationId", transition)

    @JvmStatic fun openCreateTicket(nav: NavigationController, ticketType: TicketType, conversationId: String?, from: String) =
        open(nav, "CREATE_TICKET/${ticketType.id}" + (conversationId?.let { "?conversationId=$it" } ?: ""), null)

    /** A ticket's details. */
    @JvmStatic fun openScreen(nav: NavigationController, ticketId: String, from: String, transitionArgs: TransitionArgs, fromHome: Boolean) =
        open(nav, "TICKET_DETAIL/$ticketId", transitionArgs)

    private fun open(nav: NavigationController, route: String, transitionArgs: TransitionArgs?) =
        nav.navHost.navigate(route, null)
}
