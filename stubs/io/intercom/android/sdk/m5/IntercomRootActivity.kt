// Stand-in for the messenger SDK's root screen (its host activity): it shows the screen of the
// current route in a ComposeView through the app's own pieces. At home: the header
// (HeaderView.renderHeader, from the config's home module and the team's presence), the "send us
// a message" row (SendMessageRow), links to messages and help, and the recent conversations; the
// clicks navigate through HomeNavigationAction and HomeNavigationCallback. A conversation's route
// shows the conversation screen (ConversationScreen), whose top bar navigates among these routes;
// other routes show their name, as their screens are the SDK's.
package io.intercom.android.sdk.m5

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import finance.clapp.app.R
import io.intercom.android.sdk.models.Avatar
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.models.TeamPresence
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AppConfigData
import unnamed.AppContainer
import unnamed.AvatarItem
import unnamed.ConversationScreen
import unnamed.ConversationViewModel
import unnamed.HeaderAvatarType
import unnamed.HomeNavigationAction
import unnamed.HomeNavigationCallback
import unnamed.LinkOpener
import unnamed.MessagesClicked
import unnamed.NavHost
import unnamed.NavigationController
import unnamed.NewConversationClicked
import unnamed.SendMessageRow
import unnamed.StaticMenuEvents
import unnamed.SuccessResult
import unnamed.TicketsClicked
import unnamed.HomeHeaderState
import unnamed.renderHeader
import unnamed.AvatarGroupRow

open class IntercomRootActivity : Activity() {
    lateinit var navigation: NavigationController
        private set
    lateinit var composeView: ComposeView
        private set
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigation = NavigationController(this, NavHost())
        val store = AppContainer.get().sessionStore()
        val config = store.configState.asState()
        val conversations = store.conversations.asState()
        val team = store.teamPresence.asState()
        scope.launch {
            val presence = AppContainer.get().surveyRepository.fetchTeamPresence()
            if (presence is SuccessResult) store.teamPresenceState.value = presence.body as TeamPresence
        }
        composeView = ComposeView(this)
        setContentView(composeView)
        composeView.setContent {
            // Whether back stays in the messenger follows the back stack (HomeNavigationAction kind 8).
            HomeNavigationAction(navigation, 8).invoke()
            when (val route = navigation.navHost.currentRoute) {
                NavHost.HOME -> Home(config.value, team.value, conversations.value)
                else -> if (route.startsWith("CONVERSATION")) {
                    // Each conversation's back-stack entry (its route and place) is its own group: one opened from
                    // another starts with its own draft, launchers and uploads.
                    currentComposer.startReplaceGroup((route to navigation.backStackSize()).hashCode())
                    Conversation(route.substringAfter("CONVERSATION/", "").ifEmpty { null })
                    currentComposer.end(false)
                } else Text(route)
            }
        }
    }

    private fun Home(config: AppConfigData, team: TeamPresence, conversations: List<Conversation>) = Column {
        header(config, team).renderHeader(Modifier)
        val row = SendMessageRow(team)
        Row(Modifier.clickable(null, null) { HomeNavigationAction(navigation, 6).invoke() }) {
            Text(getString(R.string.intercom_send_us_a_message))
            AvatarGroupRow.a(row.teamPresenceState.activeAdmins.map { AvatarItem(Avatar(it.imageUrl.orEmpty(), it.name.take(1)), false) }, Modifier, 20.dp)
        }
        Text(getString(R.string.intercom_messages), Modifier.clickable(null, null) { HomeNavigationAction(navigation, 1).invoke() })
        Text(getString(R.string.intercom_help), Modifier.clickable(null, null) { HomeNavigationAction(navigation, 2).invoke() })
        val open = HomeNavigationCallback(navigation, 7)
        for (conversation in conversations) {
            val text = conversation.lastPart.blocks.firstOrNull()?.get("text")?.toString() ?: conversation.id
            Text(text, Modifier.clickable(null, null) { open.invoke(conversation) })
        }
    }

    /**
     * The conversation screen over its view model, made once for the route; its links open through LinkOpener and
     * its top bar's entries go to [onTitleEvent]. The SDK's other screens it could open are not here.
     */
    private fun Conversation(conversationId: String?) {
        val viewModel = remember(conversationId) { ConversationViewModel(conversationId, "home") }
        ConversationScreen(viewModel, Modifier, { onBackPressed() }, {}, {}, {}, {}, ::onTitleEvent, { url: Any? -> LinkOpener.open(url.toString(), this, null, false) })
    }

    /** The top bar's entries open the messages, help or a new conversation; tickets and the others show their route's name. */
    private fun onTitleEvent(event: Any?) {
        when (event) {
            is MessagesClicked -> HomeNavigationAction(navigation, 4).invoke()
            is NewConversationClicked -> HomeNavigationAction(navigation, 0).invoke()
            is TicketsClicked -> HomeNavigationAction(navigation, 3).invoke()
            StaticMenuEvents.help -> HomeNavigationAction(navigation, 7).invoke()
            else -> navigation.navHost.navigate(event.toString(), null)
        }
    }

    /** The header of the config's home module, with the active teammates' avatars. */
    private fun header(config: AppConfigData, team: TeamPresence): HomeHeaderState {
        val expanded = config.modules?.home?.header?.expanded
        val avatars = team.activeAdmins.map { AvatarItem(Avatar(it.imageUrl.orEmpty(), it.name.take(1)), false) }
        val type = when (avatars.size) {
            0 -> HeaderAvatarType.NONE
            1 -> HeaderAvatarType.SINGLE
            2 -> HeaderAvatarType.GROUP
            else -> HeaderAvatarType.TRIANGLE
        }
        return HomeHeaderState(expanded?.content.orEmpty(), type, avatars, expanded?.footers.orEmpty(), expanded?.socialAccounts.orEmpty(),
            team.activeAdmins.firstOrNull()?.isAvailable == true)
    }

    /** The flow's value as composition state, kept current while the screen lives. */
    private fun <T> StateFlow<T>.asState(): State<T> {
        val state = mutableStateOf(value)
        scope.launch { collect { state.value = it } }
        return state
    }

    override fun onBackPressed() {
        if (!navigation.navHost.popBackStack()) super.onBackPressed()
    }

    /** Results of what the screens launched (pickers, permissions) go back to their launchers. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!ActivityResultRegistry.dispatchResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
