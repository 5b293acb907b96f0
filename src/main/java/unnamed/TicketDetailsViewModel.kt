/*
 * Holds the state of a ticket details screen, which starts as Loading. Construction either shows a
 * ticket passed in or fetches one by id, and it also starts loading team presence. Every ticket
 * shown goes through show, which records a view metric, marks an unread ticket as read, remembers
 * the id and builds the UI state with the team's avatars.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import finance.clapp.app.R
import io.intercom.android.sdk.models.Ticket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal class TicketDetailsViewModel(private val args: TicketDetailsArgs) : SurveyBaseViewModel() {
    private val ticketRepository = AppContainer.instance.services().preferences
    private val metricsTracker = AppContainer.instance.services().metrics
    private val valueProvider = ValueProvider(15)
    private val ioDispatcher = Dispatchers.IO
    private val teamPresenceManager = AppContainer.instance.services().teamPresence
    private val sessionStoreProvider = { AppContainer.instance.sessionStore() }

    /**
     * Replaced by init for a ticket at hand, by loadTicket with a fetched ticket's state, or by an
     * error state.
     */
    private val _uiState = MutableStateFlow<TicketDetailsUiState>(Loading)
    val uiState: StateFlow<TicketDetailsUiState> = _uiState

    /**
     * Set by show to the id of the last ticket shown, and null until then.
     */
    private var ticketId: String? = null

    init {
        when (this.args) {
            is TicketIdArgs -> loadTicket(this.args.ticketId)
            is TicketArgs -> _uiState.value = show(this.args.ticket)
        }
        // Passes the first team presence state emitted, or null if the flow ends without one.
        viewModelScope.launch {
            loadTeamPresence(teamPresenceManager.store.teamPresenceState.firstOrNull())
        }
    }

    fun loadTicket(ticketId: String) {
        if (ticketId.isBlank()) {
            // A blank id skips the fetch and shows the loading-ticket error at once.
            _uiState.value = Error(ErrorMessage(0, R.string.intercom_error_loading_ticket, 3))
            return
        }
        viewModelScope.launch(ioDispatcher) {
            // show is handed to fetchTicket as the mapper for a fetched ticket, and the state it
            // returns replaces the current one.
            _uiState.value = fetchTicket(ticketId, ::show)
        }
    }

    /** A ticket at hand or fetched: tracked as viewed, marked read if unread, shown with the team's avatars. */
    private fun show(ticket: Ticket): TicketDetailsUiState {
        logTicketViewed(ticket)
        markAsReadIfNeeded(ticket)
        ticketId = ticket.id
        return createUiState(
            ticket, ticketRepository, getTeamAvatars(),
            args, sessionStoreProvider().config
        )
    }

    private fun logTicketViewed(ticket: Ticket) {
        val type: Long? = ticket.ticketTypeId
        // A missing conversation id is reported as an empty string, while a null ticket type id is
        // passed on as is.
        val conversationId: String = ticket.conversationId ?: ""
        val status: String = ticket.currentStatus.type

        val metricObject = metricsTracker.startMetric(
            "viewed",
            "ticket_details",
            "messenger",
            args.source()
        )

        metricObject.a(type, "ticket_type_id")
        metricObject.a(status, "ticket_status")
        metricObject.a(conversationId, "conversation_id")
        metricsTracker.track(metricObject)
    }

    private fun getTeamAvatars(): ArrayList<TeamAvatar> {
        val teamPresenceState = teamPresenceManager.store.teamPresenceState.value
        // Assumes each active admin has an image URL, because the value is forced non-null.
        return ArrayList(teamPresenceState.activeAdmins.map { TeamAvatar(it.imageUrl!!, it.isAvailable) })
    }

    private fun markAsReadIfNeeded(ticket: Ticket) {
        // Only an explicit false starts marking the ticket read, so a null read flag leaves it
        // alone.
        if (ticket.isRead == false) {
            viewModelScope.launch(ioDispatcher) {
                markRead(ticket)
            }
        }
    }
}
