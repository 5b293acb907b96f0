/*
 * Robolectric tests that drive the container's message sender against a fresh MessengerTestServer,
 * checking both the requests the server received and the ConversationState the sender leaves in
 * its holder. The same sendMessage call either creates a conversation or replies to one, depending
 * on whether the state already holds a conversation id. The tests cover a first message followed
 * by a reply, a second send that starts while the created conversation is being announced, and the
 * failure paths for a 409 and a 400 response.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sending through the app's message sender to the API server. */
@RunWith(RobolectricTestRunner::class)
class MessageSendingTest {
    private lateinit var api: MessengerTestServer
    private lateinit var container: AppContainer
    /**
     * One paragraph block, used as the message content of every send in these tests.
     */
    private val blocks = listOf(mapOf("type" to "paragraph", "text" to "Hi"))

    @Before fun setUp() {
        api = MessengerTestServer()
        // The server is already running when the app restarts, so each test gets a new container
        // and sender built after it.
        container = MessengerTestServer.restartApp()
    }

    @After fun tearDown() = api.close()

    @Test fun theFirstMessageCreatesTheConversationAndTheNextIsAReply() = runBlocking {
        val state = MutableStateHolder(ConversationState())
        container.messageSender.sendMessage(state, blocks, "m1")
        assertEquals("c9", state.getValue().conversationId)
        assertTrue(state.getValue().parts.isEmpty())
        // The client-chosen id m1 is carried in the create request as client_assigned_uuid.
        assertTrue(api.received.first { it.path == "/conversations" }.body.readUtf8().contains("\"client_assigned_uuid\":\"m1\""))

        // Now that conversationId is set, the same call takes the reply path and posts to
        // /conversations/c9/reply instead of creating another conversation.
        container.messageSender.sendMessage(state, blocks, "m2")
        val reply = api.received.first { it.path == "/conversations/c9/reply" }.body.readUtf8()
        assertTrue(reply.contains("\"message_type\":\"comment\"") && reply.contains("\"m2\""))
        // The refreshed conversation holds the reply, so its placeholder is gone.
        assertTrue(state.getValue().parts.isEmpty())
        // Two parts, the first message and the m2 reply, both from the refreshed conversation
        // rather than from local placeholders.
        assertEquals(2, state.getValue().conversation!!.parts.size)
        assertEquals(MessageStatus.MESSAGE_SENT, container.conversationRepositoryLazy.value.lastStatus)
    }

    @Test fun aSendStartedWhileTheNewConversationIsStoredRepliesToIt() = runBlocking {
        val state = MutableStateHolder(ConversationState())
        val sender = container.messageSender
        // Starts right when the created conversation is announced, before its id is stored.
        val second = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            sender.conversationStore.eventFlowSource.first()
            sender.sendMessage(state, blocks, "m2")
        }
        sender.sendMessage(state, blocks, "m1")
        second.join()
        // Exactly one create request means the m2 send saw the new conversation and replied to it.
        assertEquals(1, api.received.count { it.path == "/conversations" })
        assertTrue(api.received.any { it.path == "/conversations/c9/reply" })
    }

    @Test fun anOpenInboundConversationResetsThePartsAndOtherErrorsMarkThePartFailed() = runBlocking {
        val state = MutableStateHolder(ConversationState())
        // Overrides are keyed by path without the leading slash; this 409 carries the
        // inbound_conversation_already_open code.
        api.overrides["conversations"] = MockResponse().setResponseCode(409).setBody("""{"errors":[{"code":"inbound_conversation_already_open"}]}""")
        container.messageSender.sendMessage(state, blocks, "m1")
        // For that code the part is kept as a plain draft, with isSending false and error null,
        // while the repository still records a failed send.
        assertEquals(PendingPart(blocks, false, null), state.getValue().parts["m1"])
        assertEquals(MessageStatus.MESSAGE_FAILED, container.conversationRepositoryLazy.value.lastStatus)

        // Any other error status, such as a bare 400, leaves the part with an error set and no
        // longer sending.
        api.overrides["conversations"] = MockResponse().setResponseCode(400)
        container.messageSender.sendMessage(state, blocks, "m3")
        val failed = state.getValue().parts["m3"]!!
        assertFalse(failed.isSending)
        assertTrue(failed.error != null)
    }
}
