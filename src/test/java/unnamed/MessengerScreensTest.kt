/*
 * Robolectric tests that open the messenger from the host app's launcher and drive its Compose
 * screens by reading the composition tree and firing the modifier elements found on its layout
 * nodes. Each test starts a MessengerTestServer with a custom messenger/open body and then
 * restarts the app, and per-path overrides set before or during a test decide what each later
 * request returns. The private helpers find a node by the text of its toString, click or type
 * through its ClickableElement or TextFieldElement, and idle the main looper so recomposition and
 * navigation settle before the assertions. The last tests render single composables in a bare
 * ComposeView instead of going through navigation.
 */
package unnamed

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ClickableElement
import androidx.compose.foundation.text.TextFieldElement
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.ComposeView
import finance.clapp.app.MainActivity
import io.intercom.android.sdk.blocks.lib.models.TicketType
import io.intercom.android.sdk.m5.IntercomRootActivity
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.models.TeamPresence
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

/** The messenger's screens: the launcher, the home screen and its navigation, the preview, the composer and the message list. */
@RunWith(RobolectricTestRunner::class)
class MessengerScreensTest {
    private lateinit var api: MessengerTestServer
    private lateinit var container: AppContainer

    @Before fun setUp() {
        api = MessengerTestServer()
        // The home header's greeting, intro, social account and footer come from this body, and
        // the home-screen test looks for each of them in the rendered tree.
        api.overrides["messenger/open"] = MockResponse().setBody(
            """{"config":{"name":"Clapp support","modules":{"home":{"header":{"expanded":{
                "content":[{"text":"Hi there","style":"GREETING"},{"text":"How can we help?","style":"INTRO","color":"#336699"}],
                "socialAccounts":[{"profileUrl":"https://twitter.example/clapp","provider":"twitter"}],
                "footers":[{"text":"We reply in a few minutes","style":"PARAGRAPH"}]}}}}}}""",
        )
        container = MessengerTestServer.restartApp()
    }

    @After fun tearDown() = api.close()

    /**
     * Flattens a modifier chain by splitting every CombinedModifier into outer then inner,
     * recursively, so a.then(b).then(c) yields [a, b, c] in declaration order.
     */
    private fun elements(modifier: Modifier): List<Modifier> =
        if (modifier is CombinedModifier) elements(modifier.outer) + elements(modifier.inner) else listOf(modifier)

    /**
     * Takes the first layout node whose toString contains the text, so needles are quoted where
     * needed, e.g. "\"c1\"" rather than c1; throws when no node matches.
     */
    private fun ComposeView.node(text: String): LayoutNode = composer!!.nodes.first { it.toString().contains(text) }

    private fun ComposeView.click(text: String) {
        // single() requires exactly one clickable element on the node, and click() must report
        // that it handled the click, so a disabled control fails here; idling afterwards lets
        // navigation and recomposition run.
        assertTrue(elements(node(text).modifier).filterIsInstance<ClickableElement>().single().click())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds MainActivity, attaches a 56x56 launcher view, clicks it and advances the looper 200
     * ms; the intent MainActivity then started is used to build the messenger's root activity.
     */
    private fun openMessenger(): IntercomRootActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val launcher = View(main)
        main.addContentView(launcher, ViewGroup.LayoutParams(56, 56))
        // The instance is discarded; a plain View does nothing on performClick, so the click below
        // opens the messenger only through what this constructor attached to the view.
        LauncherAnimation(launcher)
        launcher.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val intent: Intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(IntercomRootActivity::class.java, intent).setup().get()
    }

    @Test fun theLauncherOpensTheMessengerOnItsHomeScreen() {
        val root = openMessenger()
        // single() also proves the launcher click was tracked exactly once.
        val launched = container.metrics.tracked.single { it.obj == "launcher" }
        assertEquals("clicked" to "no_context", launched.action to launched.context)
        // Home content arrives from the server asynchronously, so the tree is polled with the
        // longer 20000 limit until both the avatar and the greeting are in it; the tree is printed
        // for debugging a failed match.
        val tree = MessengerTestServer.await(20000) { root.composeView.composer!!.printTree("").takeIf { "Avatar(" in it && "Hi there" in it } }
        println(tree)
        for (text in listOf("\"Hi there\"", "\"How can we help?\"", "Icon(intercom_twitter)", "\"We reply in a few minutes\"", "\"Send us a message\"", "Avatar(https://example.invalid/a.png, active)")) {
            assertTrue(text, text in tree)
        }
    }

    @Test fun homeClicksNavigateWithTheirRoutesAndMetrics() {
        val root = openMessenger()
        val view = root.composeView
        // Waits until conversation c1 is listed on the home screen before anything is clicked.
        MessengerTestServer.await(20000) { view.composer!!.nodes.firstOrNull { "\"c1\"" in it.toString() } }
        view.click("\"Messages\"")
        assertEquals("MESSAGES", root.navigation.navHost.currentRoute)
        assertTrue(view.composer!!.printTree("").contains("\"MESSAGES\""))
        // Back returns to home, so c1 is opened from there and the viewed metric carries the home
        // context.
        root.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        view.click("\"c1\"")
        assertEquals("CONVERSATION/c1", root.navigation.navHost.currentRoute)
        val viewed = container.metrics.tracked.last()
        assertEquals(listOf("viewed", "conversation", "home"), listOf(viewed.action, viewed.obj, viewed.context))
        assertEquals("c1", viewed.metadata["conversation_id"])
        // Home and the conversation are both on the stack, so back is still handled inside the
        // messenger.
        assertTrue(root.navigation.canGoBackState.value)
    }

    @Test fun theHomeCallbacksOpenCollectionsTicketsAndConversations() {
        val root = openMessenger()
        val nav = root.navigation
        // The second constructor argument picks the destination; the back-stack assertion below
        // records the route each one produced, e.g. 1 opens the same collection with
        // startDestination=true.
        HomeNavigationCallback(nav, 0).invoke("abc")
        HomeNavigationCallback(nav, 1).invoke("abc")
        HomeNavigationCallback(nav, 4).invoke(TicketType(7L, "Refund", null, emptyList(), false))
        HomeNavigationCallback(nav, 6).invoke("c2")
        HomeNavigationAction(nav, 7).invoke()
        assertEquals(listOf("HOME", "COLLECTION_DETAILS/abc", "COLLECTION_DETAILS/abc?startDestination=true", "CREATE_TICKET/7", "CONVERSATION/c2", "HELP_CENTER"),
            nav.navHost.backStack.value.map { it.id })
        // Back stays in the messenger only while it is enabled and more than one screen is open.
        nav.backEnabled = false
        // With back disabled, canGoBackState reads false even though several screens remain on the
        // stack.
        HomeNavigationAction(nav, 8).invoke()
        assertFalse(nav.canGoBackState.value)
        // Index 9's action returns a NavigationSession.
        assertTrue(HomeNavigationAction(nav, 9).invoke() is NavigationSession)
    }

    /**
     * Wraps a raw JSON string as the parts array of a conversation with the given id, so callers
     * pass one or more part objects as text.
     */
    private fun conversation(id: String, parts: String) = MockResponse().setBody("""{"id":"$id","parts":[$parts]}""")

    @Test fun aConversationFromHomeLoadsItsMessages() {
        // The 300 ms body delay keeps the load pending long enough for the LoadingPlaceholder to
        // be seen right after the click.
        api.overrides["conversations/c1"] = conversation("c1", """{"id":"p1","createdAt":100,"blocks":[{"type":"paragraph","text":"Your card is on its way"}]}""")
            .setBodyDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        val root = openMessenger()
        val view = root.composeView
        MessengerTestServer.await(20000) { view.composer!!.nodes.firstOrNull { "\"c1\"" in it.toString() } }
        view.click("\"c1\"")
        assertTrue(view.composer!!.printTree("").contains("LoadingPlaceholder"))
        val tree = MessengerTestServer.await { view.composer!!.printTree("").takeIf { "Your card is on its way" in it } }
        // A loaded conversation shows both the tagged message list and an empty composer field.
        assertTrue(tree, "testTag(message list)" in tree && "textField(\"\")" in tree)
        assertTrue("GET /conversations/c1" in api.paths())
    }

    @Test fun aConversationThatCantBeLoadedShowsTheErrorAndRetries() {
        // A 500 on the conversation load drives the screen into its error state.
        api.overrides["conversations/c2"] = MockResponse().setResponseCode(500)
        val root = openMessenger()
        HomeNavigationCallback(root.navigation, 6).invoke("c2")
        shadowOf(Looper.getMainLooper()).idle()
        val view = root.composeView
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "Something went wrong" in it.toString() } }
        // The composer is not shown while the error is.
        assertFalse("textField" in view.composer!!.printTree(""))
        // The override changes before Retry is clicked, so the successful result proves Retry
        // requested the conversation again.
        api.overrides["conversations/c2"] = conversation("c2", """{"id":"p2","createdAt":200,"blocks":[{"type":"paragraph","text":"Refund sent"}]}""")
        view.click("\"Retry\"")
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "\"Refund sent\"" in it.toString() } }
    }

    @Test fun aTypedMessageIsSentToTheServerAndShowsButAnEmptyOneIsNot() {
        // One bare part and a reply endpoint that answers with the id are enough for the composer
        // to load and a reply to succeed.
        api.overrides["conversations/c1"] = conversation("c1", """{"id":"p1","createdAt":100}""")
        api.overrides["conversations/c1/reply"] = MockResponse().setBody("""{"id":"c1"}""")
        val root = openMessenger()
        HomeNavigationCallback(root.navigation, 6).invoke("c1")
        val view = root.composeView
        // The send button is looked up again on each call because recomposition can replace its
        // node and modifier once the text changes.
        val send = { MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "FilledIconButton" in it.toString() } }
            .let { elements(it.modifier).filterIsInstance<ClickableElement>().single() } }
        // With nothing typed the button is disabled, so click() reports false and nothing is
        // posted.
        assertFalse(send().click())
        elements(view.node("BasicTextField").modifier).filterIsInstance<TextFieldElement>().single().type("Where is my card?")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(send().click())
        val reply = MessengerTestServer.await { api.received.firstOrNull { it.path == "/conversations/c1/reply" } }.body.readUtf8()
        assertTrue(reply, "\"text\":\"Where is my card?\"" in reply)
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "\"Where is my card?\"" in it.toString() } }
        // lastStatus is polled because the repository updates it only after the reply response
        // comes back.
        assertEquals(MessageStatus.MESSAGE_SENT, MessengerTestServer.await { container.conversationRepositoryLazy.value.lastStatus })
    }

    @Test fun theConversationShowsWhenTheNetworkGoesAndComesBack() {
        api.overrides["conversations/c1"] = conversation("c1", """{"id":"p1","createdAt":100}""")
        val root = openMessenger()
        HomeNavigationCallback(root.navigation, 6).invoke("c1")
        val view = root.composeView
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "BasicTextField" in it.toString() } }
        // Robolectric's shadow holds the callbacks the app registered with ConnectivityManager, so
        // calling onLost and then onAvailable on each one plays the network dropping and
        // returning.
        val callbacks = shadowOf(root.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val network = ShadowNetwork.newInstance(1)
        callbacks.forEach { it.onLost(network) }
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "\"No network connection\"" in it.toString() } }
        callbacks.forEach { it.onAvailable(network) }
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "\"Connected\"" in it.toString() } }
        // Once Connected is shown, the offline message is gone from the tree.
        assertFalse("No network connection" in view.composer!!.printTree(""))
    }

    /** Opens conversation c1 from the started app, as its composer shows it. */
    private fun openConversation(): Pair<IntercomRootActivity, ComposeView> {
        api.overrides["conversations/c1"] = conversation("c1", """{"id":"p1","createdAt":100}""")
        api.overrides["conversations/c1/reply"] = MockResponse().setBody("""{"id":"c1"}""")
        val root = openMessenger()
        HomeNavigationCallback(root.navigation, 6).invoke("c1")
        val view = root.composeView
        // Returns only once the composer's text field is in the tree, so callers can type or click
        // Attachment straight away.
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "BasicTextField" in it.toString() } }
        return root to view
    }

    /** Answers the picker the screen started with [uris]. */
    private fun pick(root: IntercomRootActivity, vararg uris: android.net.Uri) {
        val data = Intent().apply {
            // The first URI seeds the ClipData and the rest are added as further items, so one
            // file or many arrive the same way; uris must hold at least one entry or uris[0]
            // throws.
            clipData = android.content.ClipData.newRawUri("", uris[0]).apply { uris.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } }
        }
        // Answers the most recent activity started for result, which is the picker the screen
        // launched; with none pending the intent lookup fails.
        shadowOf(root).receiveResult(shadowOf(root).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Writes a file of zero bytes of the given length into filesDir and returns its file URI, so a
     * size can be set exactly, e.g. 1024 * 1024 + 1 to sit one byte over a 1 MB limit.
     */
    private fun file(name: String, size: Int) =
        android.net.Uri.fromFile(java.io.File(container.application.filesDir, name).apply { writeBytes(ByteArray(size)) })

    /**
     * Waits for the first reply request to c1 and reads its body as UTF-8.
     */
    private fun reply() = MessengerTestServer.await { api.received.firstOrNull { it.path == "/conversations/c1/reply" } }.body.readUtf8()

    @Test fun twoAttachedFilesAreUploadedAndSentInOneMessage() {
        val (root, view) = openConversation()
        view.click("Attachment")
        pick(root, file("photo.png", 10), file("note.txt", 5))
        // Send is enabled once both are uploaded.
        MessengerTestServer.await { elements(view.node("FilledIconButton").modifier).filterIsInstance<ClickableElement>().single().click().takeIf { it } }
        val reply = reply()
        // Both uploads end up in a single attachmentList block, under the ids u1 and u2.
        assertTrue(reply, "\"type\":\"attachmentList\"" in reply && "\"id\":\"u1\"" in reply && "\"id\":\"u2\"" in reply)
        assertEquals(2, api.received.count { it.path == "/uploads" })
    }

    @Test fun aFileOverTheLimitShowsTheDialogWithTheLimitAndOkClosesIt() {
        val (root, view) = openConversation()
        // The limit comes from the session store's config, so lowering it to 1 MB here affects the
        // very next pick.
        container.sessionStore().updateFromConfig(io.intercom.android.sdk.models.Config(
            attachmentSettings = io.intercom.android.sdk.models.AttachmentSettings(maxUploadSizeInMb = 1)))
        view.click("Attachment")
        // The second URI names a file that is never written, so it cannot be read.
        pick(root, file("video.mp4", 1024 * 1024 + 1), android.net.Uri.fromFile(java.io.File(container.application.filesDir, "gone.txt")))
        val tree = MessengerTestServer.await { view.composer!!.printTree("").takeIf { "Dialog" in it } }
        assertTrue(tree, "1MB" in tree)
        view.click("\"OK\"")
        assertFalse("Dialog" in view.composer!!.printTree(""))
        // The file that can't be read ends failed; the composer says so. The refused file's copy is deleted.
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "\"Upload failed\"" in it.toString() } }
        // No upload is made: one file is refused for its size and the other cannot be read.
        assertEquals(0, api.received.count { it.path == "/uploads" })
        assertFalse(java.io.File(container.application.cacheDir, "intercom_uploads/video.mp4").exists())
    }

    /**
     * The composer's own field, found by its text_input tag, as opposed to other text fields such
     * as form inputs.
     */
    private fun ComposeView.field(): TextFieldElement = elements(node("text_input").modifier).filterIsInstance<TextFieldElement>().single()

    @Test fun theDraftSurvivesAttachingAndDeletingFilesAndTheStripsAddUploads() {
        val (root, view) = openConversation()
        view.field().type("Statement and receipt attached")
        shadowOf(Looper.getMainLooper()).idle()
        view.click("Attachment")
        pick(root, file("statement.pdf", 10), file("receipt.png", 5))
        // Clicking an attached file's chip must leave the typed draft untouched.
        view.click("\"statement.pdf\"")
        assertEquals("Statement and receipt attached", view.field().value.text)
        // The strip's add entry opens the picker again; this third file brings the upload count to
        // three.
        view.click("\"add\"")
        pick(root, file("card.png", 5))
        MessengerTestServer.await { api.received.count { it.path == "/uploads" }.takeIf { it == 3 } }
        assertEquals("Statement and receipt attached", view.field().value.text)
    }

    @Test fun aNewConversationOpenedFromAnotherHasItsOwnDraftAndUploads() {
        val (root, view) = openConversation()
        view.field().type("Unsent words for c1")
        view.click("Attachment")
        pick(root, file("statement.pdf", 10))
        // node() throws if the chip is missing, so this checks the file was attached before
        // leaving c1.
        view.node("\"statement.pdf\"")
        view.click("\"New conversation\"")
        assertEquals("CONVERSATION", root.navigation.navHost.currentRoute)
        // The new screen is recognised by its text_input tag, and none of c1's attachments may
        // appear in it.
        assertFalse("statement.pdf" in MessengerTestServer.await { view.composer!!.printTree("").takeIf { "text_input" in it } })
        assertEquals("", view.field().value.text)
        view.field().type("Please close my old account")
        shadowOf(Looper.getMainLooper()).idle()
        view.click("Attachment")
        pick(root, file("closure-form.pdf", 10))
        view.node("\"closure-form.pdf\"")
        MessengerTestServer.await { elements(view.node("FilledIconButton").modifier).filterIsInstance<ClickableElement>().single().click().takeIf { it } }
        // The new conversation's first message carries its own upload (the second), not the first conversation's.
        val first = MessengerTestServer.await { api.received.firstOrNull { it.path == "/conversations" } }.body.readUtf8()
        assertTrue(first, "Please close my old account" in first && "\"id\":\"u2\"" in first && "\"id\":\"u1\"" !in first)
    }

    @Test fun aDocumentWhoseReadPermissionIsGoneEndsFailed() {
        val (root, view) = openConversation()
        val document = android.net.Uri.parse("content://documents.example/statement.pdf")
        // Every attempt to open this content URI throws SecurityException, as when a granted read
        // permission has been withdrawn.
        shadowOf(container.application.contentResolver).registerInputStreamSupplier(document) { throw SecurityException("permission revoked") }
        view.click("Attachment")
        pick(root, document)
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "\"Upload failed\"" in it.toString() } }
    }

    @Test fun theGifSheetSearchesForWhatIsTyped() {
        val (_, view) = openConversation()
        val sheet = openGifSheet(view)
        // The sheet shows results as soon as it opens, before anything is typed.
        MessengerTestServer.await { sheet.view.composer!!.nodes.firstOrNull { "dog.gif" in it.toString() } }
        elements(sheet.view.node("BasicTextField").modifier).filterIsInstance<TextFieldElement>().single().type("cat")
        // Both conditions are awaited together, so the test passes only once the search results
        // have replaced the first list.
        MessengerTestServer.await { sheet.view.composer!!.printTree("").takeIf { "cat.gif" in it && "dog.gif" !in it } }
    }

    @Test fun theTopBarsMessagesEntrySendsItsMetricAndOpensTheMessages() {
        val (root, view) = openConversation()
        view.click("\"Messages\"")
        // The click from the conversation's top bar is the latest tracked event, logged with the
        // home context.
        val clicked = container.metrics.tracked.last()
        assertEquals(listOf("clicked", "messages", "home"), listOf(clicked.action, clicked.obj, clicked.context))
        assertEquals("MESSAGES", root.navigation.navHost.currentRoute)
    }

    /** The full-screen sheet the composer's GIF button opens (Material3's sheet in its dialog). */
    private fun openGifSheet(view: ComposeView): SheetDialogHost.SheetDialog {
        view.click("Gif")
        // The newest dialog Robolectric recorded must be the sheet; the cast fails if the GIF
        // button opened anything else.
        return ShadowDialog.getLatestDialog() as SheetDialogHost.SheetDialog
    }

    @Test fun aGifChosenInTheSheetIsPreviewedAndSent() {
        val (root, view) = openConversation()
        val sheet = openGifSheet(view)
        val gif = "https://media.example/cat.gif"
        MessengerTestServer.await { sheet.view.composer!!.nodes.firstOrNull { gif in it.toString() } }
        // Opening the sheet records a gif_input metric as the latest event.
        assertEquals("gif_input", container.metrics.tracked.last().obj)
        sheet.view.click(gif)
        // Choosing a GIF dismisses the sheet at once.
        assertFalse(sheet.isShowing)
        // The choice started an activity for result; answering it with the GIF URL sends the GIF
        // as an image block in the reply.
        pick(root, android.net.Uri.parse(gif))
        val reply = reply()
        assertTrue(reply, "\"type\":\"image\"" in reply && gif in reply)
    }

    @Test fun theSheetClosesThroughItsStateWhenDismissed() {
        val (_, view) = openConversation()
        val sheet = openGifSheet(view)
        assertTrue(sheet.isShowing)
        sheet.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)
        // Reopening creates a new dialog instead of showing the dismissed one again.
        assertFalse(openGifSheet(view) === sheet)
    }

    /**
     * Serves c1 with one admin part holding a question; extra is spliced in right after the blocks
     * array, so it must start with a comma.
     */
    private fun conversationWithAdminPart(extra: String) {
        api.overrides["conversations/c1"] = conversation("c1", """{"id":"p1","createdAt":100,"isAdmin":true,
            "blocks":[{"type":"paragraph","text":"Did that help?"}]$extra}""")
    }

    @Test fun aReplyOptionChipIsSentAsTheReply() {
        val root = openMessenger()
        conversationWithAdminPart(""","replyOptions":[{"text":"Yes","uuid":"o1"},{"text":"No","uuid":"o2"}]""")
        api.overrides["conversations/c1/reply"] = MockResponse().setBody("""{"id":"c1"}""")
        HomeNavigationCallback(root.navigation, 6).invoke("c1")
        val view = root.composeView
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "\"Yes\"" in it.toString() } }
        view.click("\"No\"")
        // Tapping the No chip posts a reply whose text is No.
        assertTrue(reply().contains("\"text\":\"No\""))
    }

    @Test fun aFailedPartIsSentAgainByRetryAndAPartCanBeCopied() {
        val root = openMessenger()
        conversationWithAdminPart("")
        // Replies fail with 500 at first, so the typed message ends failed and offers Retry.
        api.overrides["conversations/c1/reply"] = MockResponse().setResponseCode(500)
        HomeNavigationCallback(root.navigation, 6).invoke("c1")
        val view = root.composeView
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "Did that help?" in it.toString() } }
        view.click("\"Copy\"")
        val clipboard = root.getSystemService(android.content.ClipboardManager::class.java)!!
        // Copy puts the admin part's text on the clipboard, polled until it appears.
        assertEquals("Did that help?", MessengerTestServer.await { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })

        elements(view.node("BasicTextField").modifier).filterIsInstance<TextFieldElement>().single().type("Not really")
        shadowOf(Looper.getMainLooper()).idle()
        elements(view.node("FilledIconButton").modifier).filterIsInstance<ClickableElement>().single().click()
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "\"Retry\"" in it.toString() } }
        api.overrides["conversations/c1/reply"] = MockResponse().setBody("""{"id":"c1"}""")
        view.click("\"Retry\"")
        val replies = MessengerTestServer.await { api.received.filter { it.path == "/conversations/c1/reply" }.takeIf { it.size == 2 } }
        // Extracts client_assigned_uuid from both reply bodies; equal ids mean Retry resent the
        // same part rather than creating a new one.
        val (first, second) = replies.map { Regex("\"client_assigned_uuid\":\"([^\"]+)\"").find(it.body.readUtf8())!!.groupValues[1] }
        assertEquals(first, second)
    }

    @Test fun theArticleSheetsBrowseActionCopiesTheViewModelsState() {
        val model = ConversationViewModel(null, "home")
        DispatchingLambda(3, model, io.intercom.android.sdk.models.j(android.os.Parcel.obtain())).invoke()
        // A model built with a null first argument starts with no parts, and they are still empty
        // after this action runs.
        assertTrue(model.uiState.value.parts.isEmpty())
    }

    @Test fun aFormPartsFieldsAreFilledInAndEachValueIsSent() {
        val root = openMessenger()
        // Two string attributes, plan and company; only plan is filled in below.
        conversationWithAdminPart(""","form":{"type":"attribute_collector","submitted":false,"attributes":[
            {"identifier":"plan","name":"Plan","type":"string"},{"identifier":"company","name":"Company","type":"string"}]}""")
        HomeNavigationCallback(root.navigation, 6).invoke("c1")
        val view = root.composeView
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "\"Company\"" in it.toString() } }
        // Form inputs are the text fields without the text_input tag, which marks the composer;
        // fields[0] is the first attribute, plan.
        val fields = view.composer!!.nodes.filter { "BasicTextField" in it.toString() && "text_input" !in it.toString() }
        elements(fields[0].modifier).filterIsInstance<TextFieldElement>().single().type("Gold")
        shadowOf(Looper.getMainLooper()).idle()
        // Every Submit button found is clicked, so company is submitted too though it was left
        // empty.
        for (submit in view.composer!!.nodes.filter { "\"Submit\"" in it.toString() }) elements(submit.modifier).filterIsInstance<ClickableElement>().single().click()
        val sent = MessengerTestServer.await { api.received.filter { it.path == "/conversations/c1/attributes" }.takeIf { it.size == 2 } }
            .map { it.body.readUtf8() }.sorted()
        assertTrue(sent.toString(), "\"identifier\":\"company\"" in sent[0] && "\"value\":\"\"" in sent[0])
        assertTrue(sent.toString(), "\"identifier\":\"plan\"" in sent[1] && "\"value\":\"Gold\"" in sent[1])
    }

    @Test fun aLinkInAPartStartsTheBrowserThroughTheHost() {
        val root = openMessenger()
        api.overrides["conversations/c1"] = conversation("c1", """{"id":"p1","createdAt":100,"isAdmin":true,
            "blocks":[{"type":"paragraph","text":"See our fees","linkUrl":"https://example.com/fees"}]}""")
        HomeNavigationCallback(root.navigation, 6).invoke("c1")
        val view = root.composeView
        MessengerTestServer.await { view.composer!!.nodes.firstOrNull { "https://example.com/fees" in it.toString() } }
        view.click("https://example.com/fees")
        val started = shadowOf(root).nextStartedActivity
        // The link opens through a VIEW intent started by the host activity, carrying the URL as
        // its data.
        assertEquals(Intent.ACTION_VIEW to "https://example.com/fees", started.action to started.dataString)
    }

    /**
     * A full-screen ComposeView inside a plain MainActivity, for rendering one composable outside
     * the messenger's navigation.
     */
    private fun composeView(): ComposeView {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return ComposeView(activity).also { activity.addContentView(it, ViewGroup.LayoutParams(-1, -1)) }
    }

    @Test fun thePreviewShowsItsSampleConversation() {
        val view = composeView()
        // The lambda receives the composer and change flags and forwards them to the preview's
        // singleton.
        view.setContent { c, changed -> ConversationPreviewComposable.INSTANCE.invoke(c, changed) }
        val tree = view.composer!!.printTree("")
        for (text in listOf("Bot • AI Agent", "\"Bob\"", "What's your name?", "\"Sarah\"", "2:37 PM")) assertTrue(text, text in tree)
        // Four bubbles carry the bubble_others tag, counted by matching the tag in the printed
        // tree.
        assertEquals(4, Regex("testTag\\(bubble_others\\)").findAll(tree).count())
    }

    /**
     * A minimal AnswerItem with no transfers, not sending, empty content and a Reply… hint, which
     * the composer renders as its placeholder text.
     */
    private class Answer(override val items: List<TransferItem> = emptyList(), override val isSending: Boolean = false) : AnswerItem {
        override val content = ""
        override val inputButtons = emptyList<InputButton>()
        override val pendingMedia = emptyList<Any?>()
        override val hint: TextSource = LiteralText("Reply…")
    }

    @Test fun theComposerSendsOnlyTypedText() {
        val view = composeView()
        val sent = ArrayList<String>()
        // onSend keeps only the text argument, so the list holds exactly what was sent from the
        // field.
        view.setContent { ReportAnswerContent(onSend = { text, _ -> sent += text }, answer = Answer()) }
        val send = { elements(view.node("FilledIconButton").modifier).filterIsInstance<ClickableElement>().single() }
        assertTrue("\"Reply…\"" in view.composer!!.printTree(""))
        assertFalse(send().click())
        elements(view.node("BasicTextField").modifier).filterIsInstance<TextFieldElement>().single().type("Hello")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(send().click())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Hello"), sent)
        // After sending, the field is cleared back to empty.
        assertTrue("textField(\"\")" in view.composer!!.printTree(""))
    }

    @Test fun sendingWaitsForEveryAttachmentAndNeverRunsTwice() {
        // One transfer already marked Uploaded with id u1 and one still in its initial status.
        val uploaded = TransferItem(android.net.Uri.parse("file:///a.png")).apply { statusState.setValue(UploadStatus.Uploaded("u1")) }
        val waiting = TransferItem(android.net.Uri.parse("file:///b.png"))
        // Blank text with nothing attached gives false and a lone uploaded file gives true; a file
        // still waiting, or a send already in progress, gives false even with text.
        assertFalse(ReportAnswerContent_isRetryOnly("  ", emptyList(), false))
        assertTrue(ReportAnswerContent_isRetryOnly("", listOf(uploaded), false))
        assertFalse(ReportAnswerContent_isRetryOnly("Hi", listOf(uploaded, waiting), false))
        assertFalse(ReportAnswerContent_isRetryOnly("Hi", emptyList(), true))
    }

    @Test fun theMessageListShowsLoadingErrorAndItsFooter() {
        val view = composeView()
        val padding = FixedMetrics(0f, 0f, 0f, 80f)
        var back = 0
        // Sets the content again for each state; every optional argument is null, leaving the
        // state, the back action and the two list states.
        fun show(state: MessageListState) = view.setContent { c, changed ->
            MessageListContent(state, { back++ }, androidx.compose.foundation.lazy.LazyListState(), androidx.compose.foundation.lazy.LazyListState(),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null).invoke(padding, c, changed)
        }
        show(MessageListLoading)
        // While loading, the placeholder is the root node of the tree.
        assertTrue(view.composer!!.printTree("").startsWith("LayoutNode LoadingPlaceholder"))
        show(MessageListError(LiteralText("Couldn't load")))
        // An error with no retry handler of its own falls back to the back action, counted in
        // back.
        view.click("\"Retry\"")
        assertEquals(1, back)
        var retried = 0
        show(MessageListError(LiteralText("Couldn't load")) { retried++ })
        view.click("\"Retry\"")
        // With a retry handler the click goes to it and back stays at 1.
        assertEquals(1, retried)
        assertEquals(1, back)
        show(MessageListLoaded(MessageListDetails(InputShown, null), CounterFooter(Counter(3)), listOf("Hello")))
        val tree = view.composer!!.printTree("")
        // A loaded state shows the tagged list, its item and the footer's counter badge.
        assertTrue(tree, "testTag(message list)" in tree && "\"Hello\"" in tree && "CounterBadge(3)" in tree)
    }
}
