/*
 * Runs a local mock HTTP server that answers the messenger's API paths with canned JSON and
 * records every request it gets. The constructor starts the server and publishes its base URL
 * through a system property, so build it before the app reads that URL. The dispatcher first
 * records the request, then returns any per-path override a test has put in the map, then the
 * canned body, and otherwise a 404. close clears the property and stops the server. The
 * companion's restartApp rebuilds the app against the current URL, and await polls for a result
 * while draining the main looper.
 */
package unnamed

import finance.clapp.app.MainApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap

/** A MockWebServer that answers the messenger API by path; tests may override single paths. */
class MessengerTestServer : AutoCloseable {
    val server = MockWebServer()
    /**
     * Keys carry no leading slash, for example "tickets/t1", to match the path that dispatch
     * computes; any query string stays part of that key.
     */
    val overrides = ConcurrentHashMap<String, MockResponse>()
    /**
     * MockWebServer dispatches on its own threads while the test thread reads, so iterating this
     * list needs its lock, as paths() takes it.
     */
    val received: MutableList<RecordedRequest> = java.util.Collections.synchronizedList(ArrayList())

    init {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The request is recorded before any other step, so overridden and 404 requests
                // also appear in paths(). It also means the first upload already counts itself and
                // answers id "u1".
                received.add(request)
                // The recorded path keeps any query string, so "messenger/open?x=1" reaches no
                // canned body and gets a 404 unless an override uses that exact key.
                val path = request.path!!.removePrefix("/")
                // An override always wins over the canned body for its path and is returned
                // unchanged, without the JSON header added below.
                overrides[path]?.let { return it }
                val body = when (path) {
                    "messenger/open" -> """{"config":{"name":"Clapp support","primaryColor":"#336699"}}"""
                    "conversations/inbox" -> """{"conversations":[
                        {"id":"c1","parts":[{"id":"p1","createdAt":100}]},
                        {"id":"c2","parts":[{"id":"p2","createdAt":200}]}]}"""
                    "conversations" -> """{"conversation":{"id":"c9","parts":[{"id":"p9","createdAt":300}]},"config":{}}"""
                    "conversations/c9/reply" -> """{"id":"c9"}"""
                    "conversations/c9" -> """{"id":"c9","parts":[{"id":"p9","createdAt":300},{"id":"p10","createdAt":310,"clientAssignedUuid":"m2"}]}"""
                    "tickets/t1" -> """{"id":"t1","title":"Card refund","currentStatus":{"type":"in_progress","title":"In progress"}}"""
                    "tickets/t1/read" -> "{}"
                    "uploads" -> """{"id":"u${received.count { it.path == "/uploads" }}"}"""
                    // The GIFs whose URL holds the query; a blank query answers them all.
                    "gifs/search" -> Regex("\"query\":\"([^\"]*)\"").find(request.body.clone().readUtf8())?.groupValues?.get(1).orEmpty().let { query ->
                        listOf("https://media.example/cat.gif", "https://media.example/dog.gif").filter { query in it }
                            .joinToString(",", """{"results":[""", "]}") { """{"type":"image","url":"$it","width":200,"height":150}""" }
                    }
                    "team_presence" -> """{"activeAdmins":[{"name":"Ann","imageUrl":"https://example.invalid/a.png","isAvailable":true}]}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                // Only canned bodies get the JSON content type.
                return MockResponse().setBody(body).setHeader("Content-Type", "application/json")
            }
        }
        // The server is started first so that url() reports the bound port.
        server.start()
        System.setProperty(AppContainer.API_URL_PROPERTY, server.url("/").toString())
    }

    /**
     * Returns a snapshot copy taken under the list's lock, with entries such as "POST /uploads",
     * so callers may iterate it while requests keep arriving.
     */
    fun paths(): List<String> = synchronized(received) { received.map { it.method + " " + it.path } }

    override fun close() {
        // The property is cleared before shutdown, so a later app start does not pick up this
        // server's URL.
        System.clearProperty(AppContainer.API_URL_PROPERTY)
        server.shutdown()
    }

    companion object {
        /**
         * Robolectric builds a new application for each test while the messenger's singletons stay, so the
         * start runs again for this test's application.
         */
        fun restartApp(): AppContainer {
            // All three singletons are cleared before onCreate runs, so it builds fresh instances
            // bound to the URL this server has published.
            IntercomClient.instance = null
            SessionTracker.instance = null
            SessionCache.cachedInstance = null
            (RuntimeEnvironment.getApplication() as MainApplication).onCreate()
            // Returns the container that the onCreate call above has just built.
            return AppContainer.instance
        }

        /**
         * Calls read until it gives a non-null value, treating null as not ready yet. With the
         * defaults it polls every 20 ms for 5000 ms, about 250 tries, and then fails the test.
         */
        fun <T> await(timeoutMs: Long = 5000, read: () -> T?): T {
            val end = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < end) {
                // The app's main-thread work (view model scopes, the visit collection) runs as the test waits.
                shadowOf(Looper.getMainLooper()).idle()
                // The first non-null value ends the wait at once, even if time remains.
                read()?.let { return it }
                Thread.sleep(20)
            }
            // An AssertionError makes the timeout show up as a test failure rather than as an
            // error.
            throw AssertionError("timed out")
        }
    }
}
