package unnamed

import finance.clapp.app.MainActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** collectFlow, as the started messenger runs it: each new visit reloads config and conversations. */
@RunWith(RobolectricTestRunner::class)
class FlowCollectTest {
    private lateinit var api: MessengerTestServer
    private lateinit var container: AppContainer

    @Before fun setUp() {
        api = MessengerTestServer()
        container = MessengerTestServer.restartApp()
    }

    @After fun tearDown() = api.close()

    @Test fun aNewVisitLoadsTheConversationsAgain() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val store = container.sessionStore()
        MessengerTestServer.await { store.ui.value.conversations.takeIf { it.size == 2 } }
        api.overrides["conversations/inbox"] = MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"conversations":[{"id":"c3","parts":[{"id":"p3","createdAt":300}]}]}""")
        assertEquals(2L, store.startVisit(VisitReason.NEW_VISIT))
        val ui = MessengerTestServer.await { store.ui.value.conversations.takeIf { it.size == 3 } }
        assertEquals(listOf("c3", "c2", "c1"), ui.map { it.id })
    }
}
