/*
 * Sends real calls through an OkHttpClient that carries LoggingInterceptor, against a
 * MockWebServer, and compares the lines the interceptor hands to its sink. interceptor() builds
 * one at BODY level from four filter lists (ignored URLs, ignored headers, body-omit URLs, omitted
 * media types) and collects its lines. post() queues one answer, posts a JSON body with an
 * Authorization header and returns what the caller read. Tests cover levels, redaction, masking
 * and skipping rules, and failed calls.
 */
package com.ixrevan.sns.internal.core.data.network.interceptor

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class LoggingInterceptorTest {
    /**
     * The server starts when the test instance is built and is shut down after every test.
     */
    private val server = MockWebServer().apply { start() }
    private val lines = mutableListOf<String>()
    private val json = "application/json".toMediaType()

    @After
    fun stop() = server.shutdown()

    private fun interceptor(
        ignoredUrls: List<Regex> = emptyList(),
        ignoredHeaders: List<Regex> = emptyList(),
        bodyOmitUrls: List<Regex> = emptyList(),
        omittedTypes: List<okhttp3.MediaType> = emptyList(),
    ) = LoggingInterceptor(ignoredUrls, ignoredHeaders, bodyOmitUrls, omittedTypes) { lines += it }
        .apply { level = `HttpLoggingInterceptor$Level`.BODY }

    /** Posts [body] to [path] through [interceptor]; returns the body the caller reads. */
    private fun post(interceptor: LoggingInterceptor, path: String, body: String, answer: MockResponse = MockResponse().setBody("""{"ok":true}""").setHeader("Content-Type", "application/json")): String {
        server.enqueue(answer)
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        val request = Request.Builder().url(server.url(path)).header("Authorization", "secret").post(body.toRequestBody(json)).build()
        // The interceptor runs inside execute(), so its lines are already collected when post
        // returns.
        return client.newCall(request).execute().use { it.body!!.string() }
    }

    @Test
    fun levelDecidesWhatIsLogged() {
        val interceptor = interceptor()
        // One post per level through the same interceptor, with the lines cleared before each
        // round, maps every level to exactly what it logged.
        val logged = `HttpLoggingInterceptor$Level`.values().associateWith { level ->
            lines.clear()
            interceptor.level = level
            post(interceptor, "/a", """{"n":1}""")
            lines.toList()
        }
        assertEquals(emptyList<String>(), logged.getValue(`HttpLoggingInterceptor$Level`.NONE))

        val basic = logged.getValue(`HttpLoggingInterceptor$Level`.BASIC)
        assertEquals(2, basic.size)
        // {"n":1} is 7 bytes and {"ok":true} is 11; the response line holds a varying duration, so
        // it is matched by pattern.
        assertEquals("--> POST ${server.url("/a")} (7-byte body)", basic[0])
        assertTrue(basic[1], basic[1].matches(Regex("""<-- 200 OK \S+/a \(\d+ms, 11-byte body\)""")))

        val headers = logged.getValue(`HttpLoggingInterceptor$Level`.HEADERS)
        // The request's Content-Type gains "; charset=utf-8" because toRequestBody adds it to a
        // media type without a charset.
        assertTrue(headers.containsAll(listOf("Content-Type: application/json; charset=utf-8", "Authorization: secret", "--> END POST", "<-- END HTTP")))
        assertFalse(headers.contains("""{"n":1}"""))

        val body = logged.getValue(`HttpLoggingInterceptor$Level`.BODY)
        assertTrue(body.containsAll(listOf("""{"n":1}""", "--> END POST (7-byte body)", """{"ok":true}""", "<-- END HTTP (11-byte body)")))
    }

    @Test
    fun redactsHeadersQueriesAndJsonKeys() {
        val interceptor = interceptor().apply {
            redactedHeaderNames += "authorization"
            redactedQueryNames += "token"
            redactedJsonKeys += listOf("user.phone", "items.id", "ok")
        }
        // Key paths are dotted: user.phone masks only the nested phone and leaves the top-level
        // one, items.id reaches into array elements, and ok applies to the response body.
        val read = post(interceptor, "/b?token=t1&page=2", """{"user":{"phone":"+4915","name":"A"},"items":[{"id":7}],"phone":"top"}""")

        assertEquals("the caller still reads the whole body", """{"ok":true}""", read)
        // A redacted query parameter is removed from the logged URL rather than masked.
        assertEquals("--> POST ${server.url("/b?page=2")}", lines[0])
        assertTrue(lines.contains("Authorization: ██"))
        assertTrue(lines.contains("""{"user":{"phone":"██","name":"A"},"items":[{"id":"██"}],"phone":"top"}"""))
        assertTrue(lines.contains("""{"ok":"██"}"""))

        lines.clear()
        post(interceptor, "/c", "not json {")
        assertTrue("text that isn't JSON is logged as is", lines.contains("not json {"))
    }

    @Test
    fun masksSkipsAndLeavesOutConfiguredUrlsHeadersAndTypes() {
        val interceptor = interceptor(
            ignoredUrls = listOf(Regex("/health")),
            ignoredHeaders = listOf(Regex("^Authorization$")),
            bodyOmitUrls = listOf(Regex("/upload")),
            omittedTypes = listOf("image/*".toMediaType()),
        ).apply { loggedUrlPatterns += Regex("/secret") }

        // An ignored URL produces no lines at all.
        post(interceptor, "/health", "{}")
        assertEquals(emptyList<String>(), lines)

        // On a logged-URL pattern the ignored Authorization header is left out, and the request
        // and response bodies become the only two ██ lines.
        post(interceptor, "/secret", """{"pin":"1234"}""")
        assertFalse(lines.any { "Authorization" in it || "1234" in it || "ok" in it })
        assertEquals(2, lines.count { it == "██" })

        lines.clear()
        post(interceptor, "/upload", "{}")
        assertTrue(lines.containsAll(listOf("--> END POST (body skipped)", "<-- END HTTP (body skipped)")))

        lines.clear()
        // For an omitted media type only the type and size are logged: "PNG" is 3 bytes.
        post(interceptor, "/img", "{}", MockResponse().setBody("PNG").setHeader("Content-Type", "image/png"))
        assertTrue(lines.toString(), lines.contains("<-- END HTTP (image/png 3-byte body omitted)"))
    }

    @Test
    fun failedCallIsLoggedAndRethrown() {
        val interceptor = interceptor()
        // With the server down the connection is refused; the interceptor logs the failure as its
        // last line and the IOException still reaches the caller.
        server.shutdown()
        val failure = runCatching { post(interceptor, "/d", "{}") }.exceptionOrNull()
        assertTrue(failure is IOException)
        assertTrue(lines.last(), lines.last().startsWith("<-- HTTP FAILED: java.net.ConnectException"))
    }
}
