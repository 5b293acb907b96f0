package unnamed

import androidx.lifecycle.ViewModel
import finance.clapp.app.R
import io.intercom.android.sdk.models.TeamPresence
import io.intercom.android.sdk.models.Ticket
import kotlinx.coroutines.flow.StateFlow

/** What opens the ticket screen: a ticket id to fetch, or a ticket at hand. */
sealed class TicketDetailsArgs(private val source: String) {
    fun source(): String = source
}
class TicketIdArgs(val ticketId: String, source: String) : TicketDetailsArgs(source)
class TicketArgs(val ticket: Ticket, source: String) : TicketDetailsArgs(source)

sealed interface TicketDetailsUiState
object Loading : TicketDetailsUiState
data class Error(val message: ErrorMessage) : TicketDetailsUiState
data class TicketContent(
    val ticket: Ticket,
    val title: String,
    val status: String,
    val teamAvatars: List<TeamAvatar>,
    val source: String,
    val primaryColor: Int,
) : TicketDetailsUiState

data class ErrorMessage(val iconRes: Int, val messageRes: Int, val kind: Int)
data class TeamAvatar(val imageUrl: String, val isAvailable: Boolean)

class ValueProvider(val kind: Int) {
    /** What a holder's value is computed from. */
    lateinit var provider: () -> Any?
}

/** Ticket and survey screens: fetch, show and mark tickets read through the survey repository. */
abstract class SurveyBaseViewModel : ViewModel() {
    private val container get() = AppContainer.instance

    protected fun createUiState(
        ticket: Ticket,
        preferences: MessengerPreferences,
        teamAvatars: List<TeamAvatar>,
        args: TicketDetailsArgs,
        config: StateFlow<AppConfigData>,
    ): TicketDetailsUiState = TicketContent(ticket, ticket.title, ticket.currentStatus.title, teamAvatars, args.source(), config.value.primaryColor)

    /** The screen state that [show] gives the ticket with [ticketId], or the loading error. */
    protected suspend fun fetchTicket(ticketId: String, show: (Ticket) -> TicketDetailsUiState): TicketDetailsUiState {
        val result = container.surveyRepository.fetchTicket(ticketId)
        if (result !is SuccessResult) return Error(ErrorMessage(0, R.string.intercom_error_loading_ticket, 3))
        return show(result.body as Ticket)
    }

    /** Fetches the team presence when the store has none yet. */
    protected suspend fun loadTeamPresence(teamPresence: TeamPresence?) {
        if (teamPresence != null && teamPresence != TeamPresence.NULL) return
        val result = container.surveyRepository.fetchTeamPresence()
        if (result is SuccessResult) container.sessionStore().teamPresenceState.value = result.body as TeamPresence
    }

    protected suspend fun markRead(ticket: Ticket) {
        container.surveyRepository.markRead(ticket.id)
    }
}
