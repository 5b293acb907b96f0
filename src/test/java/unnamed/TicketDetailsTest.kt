/*
 * Robolectric tests for TicketDetailsViewModel against MessengerTestServer, whose overrides map
 * sets the response served for a path. Each test starts a server and a fresh AppContainer, then
 * closes the server afterwards. A view model given a ticket id fetches the ticket and ends in
 * TicketContent, and a blank or unknown id ends in a loading error. In the content case it tracks
 * a metric carrying the ticket's status and sends a POST that marks the ticket read. A view model
 * given a whole Ticket shows content at once, and fetched attributes are parsed by their type
 * label.
 */
package unnamed

import finance.clapp.app.R
import io.intercom.android.sdk.models.Participant
import io.intercom.android.sdk.models.TeamPresence
import io.intercom.android.sdk.models.Ticket
import io.intercom.android.sdk.models.Ticket.TicketAttribute.FilesAttribute
import io.intercom.android.sdk.models.Ticket.TicketAttribute.PrimitiveAttribute
import io.intercom.android.sdk.models.Ticket.TicketAttribute.UnSupported
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketDetailsTest {
    private lateinit var api: MessengerTestServer
    private lateinit var container: AppContainer

    @Before fun setUp() {
        api = MessengerTestServer()
        // restartApp returns the container that the tests read tracked metrics and the session
        // store from.
        container = MessengerTestServer.restartApp()
    }

    @After fun tearDown() = api.close()

    @Test fun aTicketIdIsLoadedFromTheServerTrackedAndMarkedRead() {
        // The ticket comes after the team presence, which the store didn't have and so fetched.
        api.overrides["tickets/t1"] = MockResponse().setBodyDelay(300, TimeUnit.MILLISECONDS).setHeader("Content-Type", "application/json")
            .setBody("""{"id":"t1","title":"Card refund","ticketTypeId":7,"isRead":false,"currentStatus":{"type":"in_progress","title":"In progress"}}""")
        val viewModel = TicketDetailsViewModel(TicketIdArgs("t1", "home"))
        // await waits until the block gives a non-null value and returns it; the as? cast stays
        // null until content is shown.
        val state = MessengerTestServer.await { viewModel.uiState.value as? TicketContent }
        assertEquals("Card refund", state.title)
        assertEquals("In progress", state.status)
        // The source given in TicketIdArgs, "home", is carried into the state.
        assertEquals("home", state.source)
        assertEquals(listOf(TeamAvatar("https://example.invalid/a.png", true)), state.teamAvatars)
        // The metric's ticket_status holds the status type, "in_progress", not its title.
        assertEquals("in_progress", container.metrics.tracked.last().metadata["ticket_status"])
        // The read call is checked on the paths the server has received, waiting until the POST
        // shows up.
        MessengerTestServer.await { api.paths().takeIf { "POST /tickets/t1/read" in it } }
    }

    @Test fun aBlankOrMissingTicketShowsTheLoadingError() {
        // Both cases must produce this same Error value.
        val error = Error(ErrorMessage(0, R.string.intercom_error_loading_ticket, 3))
        // A blank id gives the error on the first state, with no wait or request.
        assertEquals(error, TicketDetailsViewModel(TicketIdArgs(" ", "home")).uiState.value)
        val missing = TicketDetailsViewModel(TicketIdArgs("t404", "home"))
        // "t404" has no override and ends in the same error once the state leaves Loading.
        assertEquals(error, MessengerTestServer.await { missing.uiState.value.takeIf { it !is Loading } })
    }

    @Test fun aGivenUnreadTicketIsShownAtOnceTrackedAndMarkedRead() {
        // The store already holds the team presence here, and its participant's avatar and flag
        // become the TeamAvatar below.
        container.sessionStore().teamPresenceState.value = TeamPresence(listOf(Participant("Ann", "https://example.invalid/a.png", true)))
        val ticket = Ticket("t1", "Card refund", 7L, null, Ticket.Status("submitted", "Submitted"), isRead = false)
        // A ticket passed whole is content right away, so the state is cast without waiting.
        val state = TicketDetailsViewModel(TicketArgs(ticket, "push")).uiState.value as TicketContent
        assertEquals(listOf(TeamAvatar("https://example.invalid/a.png", true)), state.teamAvatars)
        val metric = container.metrics.tracked.last()
        // The metadata holds the type id 7, the status type and an empty conversation_id.
        assertEquals(mapOf("ticket_type_id" to 7L, "ticket_status" to "submitted", "conversation_id" to ""), metric.metadata)
        // An unread ticket passed whole still gets the read POST.
        MessengerTestServer.await { api.paths().takeIf { "POST /tickets/t1/read" in it } }
    }

    @Test fun aTicketsAttributesAreReadByTheirType() {
        // "integer" is one of four labels of the primitive type; a label the app doesn't know reads as UnSupported.
        api.overrides["tickets/t2"] = MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"id":"t2","title":"Dispute","ticketAttributes":[{"type":"integer"},""" +
                """{"type":"files","files":[{"url":"https://example.invalid/r.pdf"}]},{"type":"relation"}]}""",
        )
        val viewModel = TicketDetailsViewModel(TicketIdArgs("t2", "home"))
        val attributes = MessengerTestServer.await { viewModel.uiState.value as? TicketContent }.ticket.ticketAttributes
        // The three entries come back in order as PrimitiveAttribute, FilesAttribute and
        // UnSupported.
        assertEquals(listOf(PrimitiveAttribute::class, FilesAttribute::class, UnSupported::class), attributes.map { it::class })
        // The files attribute keeps each file's url.
        assertEquals("https://example.invalid/r.pdf", (attributes[1] as FilesAttribute).files.single().url)
    }
}
