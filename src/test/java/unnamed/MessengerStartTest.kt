/*
 * Robolectric tests of how the messenger starts: which API keys and app ids the client accepts,
 * how the session store fills from the server and numbers its visits, and how it filters, merges
 * and persists conversations and config. Each test starts a MessengerTestServer, restarts the app
 * against it and closes the server afterwards; the store is always read through the container's
 * sessionStore.
 */
package unnamed

import finance.clapp.app.MainActivity
import io.intercom.android.sdk.models.Config
import io.intercom.android.sdk.models.ConfigModules
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.models.DeliveryOption
import io.intercom.android.sdk.models.Part
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Start-up, id validation, and the conversations store as the started app fills it. */
@RunWith(RobolectricTestRunner::class)
class MessengerStartTest {
    private lateinit var api: MessengerTestServer
    private lateinit var container: AppContainer

    @Before fun setUp() {
        api = MessengerTestServer()
        container = MessengerTestServer.restartApp()
    }

    @After fun tearDown() = api.close()

    @Test fun theAppStartsTheMessengerWithTheIdsFromItsSettings() {
        // The app's own start-up sets IntercomClient.instance, and its store is the same object as
        // the container's session store.
        val client = IntercomClient.instance!!
        assertEquals("clapp001", container.appId)
        assertSame(container.sessionStore(), client.store)
        // A second start keeps the first client.
        Dispatcher.KIND_1.initialize(RuntimeEnvironment.getApplication(), "", "")
        assertSame(client, IntercomClient.instance)
    }

    @Test fun blankOrMalformedIdsAreRefused() {
        val key = "android_sdk-0123456789abcdef0123456789abcdef01234567"
        val app = RuntimeEnvironment.getApplication()
        // The instance is cleared before each pair, so a null afterwards can only mean that pair
        // was refused: a null or blank key, an empty app id, the key sk_test_123 and the app id
        // Clapp-01.
        for ((apiKey, appId) in listOf(null to "clapp001", " " to "clapp001", key to "", "sk_test_123" to "clapp001", key to "Clapp-01")) {
            IntercomClient.instance = null
            Dispatcher.KIND_1.initialize(app, apiKey, appId)
            assertNull("$apiKey / $appId", IntercomClient.instance)
        }
    }

    @Test fun theStartedAppLoadsConfigAndConversationsFromTheServer() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val store = container.sessionStore()
        // Waits until both conversations from the inbox are in the UI; they are ordered newest
        // first, c2 before c1.
        val ui = MessengerTestServer.await { store.ui.value.takeIf { it.conversations.size == 2 } }
        assertEquals(listOf("c2", "c1"), ui.conversations.map { it.id })
        assertEquals("Clapp support", store.config.value.name)
        // The config's colour string becomes an opaque ARGB int.
        assertEquals(0xFF336699.toInt(), store.config.value.primaryColor)
        // Start-up has already begun the first visit, with id 1.
        assertEquals(1L, store.visit.value.visitId)
        // A new visit reloads through collectFlow.
        api.overrides["conversations/inbox"] = MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"conversations":[{"id":"c3","parts":[{"id":"p3","createdAt":300}]}]}""")
        // A new visit takes the next id, 2, and the reloaded c3 is placed ahead of c2 and c1.
        assertEquals(2L, store.startVisit(VisitReason.NEW_VISIT))
        val reloaded = MessengerTestServer.await { store.ui.value.conversations.takeIf { it.size == 3 } }
        assertEquals(listOf("c3", "c2", "c1"), reloaded.map { it.id })
    }

    @Test fun everyStartOpensTheMessengerWithTheVisitsSessionId() {
        // Five starts: the first uses the container from setUp and each later one restarts the
        // app, and each open request must carry the session id of the store from its own start.
        repeat(5) { start ->
            val store = (if (start == 0) container else MessengerTestServer.restartApp()).sessionStore()
            Robolectric.buildActivity(MainActivity::class.java).setup()
            // The list is read under its lock because the server thread can append to it
            // meanwhile; getOrNull(start) stays null until that start's open request arrives.
            val open = MessengerTestServer.await { synchronized(api.received) { api.received.filter { it.path == "/messenger/open" } }.getOrNull(start) }
            assertTrue(open.body.readUtf8().contains(""""session_id":"${store.getSessionId()!!}""""))
        }
    }

    @Test fun visitsStartByReasonAndOnlyANewVisitStartsANewSession() {
        val store = container.sessionStore()
        // APP_OPEN gives visit 1, and repeating it or asking for RESUME while a visit is active
        // gives null; once visitId is cleared and the visit is marked resumed, RESUME starts visit
        // 2 in the same session, while NEW_VISIT starts visit 3 with a new session id.
        assertEquals(1L, store.startVisit(VisitReason.APP_OPEN))
        val session = store.getSessionId()
        assertNull(store.startVisit(VisitReason.APP_OPEN))
        assertNull(store.startVisit(VisitReason.RESUME))
        store.visitState.value = store.visit.value.copy(visitId = null, isResumed = true)
        assertEquals(2L, store.startVisit(VisitReason.RESUME))
        assertEquals(session, store.getSessionId())
        assertEquals(3L, store.startVisit(VisitReason.NEW_VISIT))
        assertNotEquals(session, store.getSessionId())
    }

    @Test fun hiddenAndBadgeConversationsStayOutOfTheUiAndMergesKeepTheIncoming() {
        val store = container.sessionStore()
        // The hidden set holds p1, the last part of c1, so c1 is dropped; c2 is dropped because
        // its part is delivered as a badge.
        store.uiState.value = store.ui.value.copy(hiddenConversationIds = setOf("p1"))
        store.removeHiddenConversations(arrayListOf(
            Conversation("c1", listOf(Part("p1"))),
            Conversation("c2", listOf(Part("p2", deliveryOption = DeliveryOption.BADGE))),
            Conversation("c3", listOf(Part("p3")))))
        assertEquals(listOf("c3"), store.ui.value.conversations.map { it.id })

        // Both merges bring c3 with parts at the same createdAt, and the second, incoming one
        // wins, so its last part is p4.
        store.mergeConversations(listOf(Conversation("c3", listOf(Part("p3", createdAt = 5)))))
        store.mergeConversations(listOf(Conversation("c3", listOf(Part("p4", createdAt = 5)))))
        assertEquals(listOf("p4"), store.conversations.value.map { it.lastPart.id })
    }

    @Test fun aServerConfigIsPersistedAndRestoredWithItsTheme() {
        val store = container.sessionStore()
        // The dark customization switches the global theme mode.
        store.updateFromConfig(Config(name = "Clapp", primaryColor = "#112233", modules = ConfigModules(ConfigModules.Customization("dark"))))
        assertEquals(ThemeMode.DARK, ThemeHolder.themeMode)
        // Waits until the config has been written to preferences, so the new view model reads the
        // saved values back.
        MessengerTestServer.await { container.configProvider.currentPreferences() }
        val restored = ConversationsViewModel(container.configProvider, ApplicationScope()).config.value
        assertEquals("Clapp", restored.name)
        assertEquals(0xFF112233.toInt(), restored.primaryColor)
        // With no secondary colour the darker shade follows the primary one.
        assertEquals(ColorUtils.darken(0xFF112233.toInt()), restored.darkerSecondaryColor)
    }
}
