/*
 * Exercises the fetch module against a local MockWebServer, whose three queued responses are used
 * in order. The recorded requests show two things: the cookie set by the first response is sent
 * with the next request, and a POST without a body sends zero bytes. Afterwards the test opens the
 * module's lazily built OkHttp client and checks the order of its interceptors, its cookie jar,
 * and the first log line under the ExpoFetch tag.
 */
package finance.clapp.app;

import static finance.clapp.app.ExpoCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.ContextInterceptor;
import unnamed.LoggingInterceptor;
import unnamed.ModuleHost;

/** The fetch module's client: context and logging interceptors, and a cookie jar kept between fetches. */
@RunWith(RobolectricTestRunner.class)
public class FetchModuleTest {
    @Test
    public void fetchesWithTheModulesClientAndKeepsCookies() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setHeader("Set-Cookie", "session=abc; Path=/").setBody("first"));
            server.enqueue(new MockResponse().setBody("second"));
            server.enqueue(new MockResponse().setBody("third"));
            Map<String, Object> first = (Map<String, Object>) call("ExpoFetchModule", "fetch", server.url("/login").toString(), null);
            assertEquals("first", first.get("body"));
            call("ExpoFetchModule", "fetch", server.url("/me").toString(), Map.of("method", "POST", "body", "x"));
            // takeRequest returns requests in arrival order. The login request carried no cookie,
            // and the second one sends back the session=abc that the jar stored.
            assertNull(server.takeRequest().getHeader("Cookie"));
            assertEquals("session=abc", server.takeRequest().getHeader("Cookie"));
            // A POST with no body sends an empty one.
            call("ExpoFetchModule", "fetch", server.url("/logout").toString(), Map.of("method", "POST"));
            assertEquals(0, server.takeRequest().getBodySize());
        }
        ModuleHost module = (ModuleHost) ExpoCalls.module("ExpoFetchModule").getModule();
        OkHttpClient client = module.clientLazy.getValue();
        assertTrue(client.interceptors().get(0) instanceof ContextInterceptor);
        // The context interceptor sits first and the shared logging instance second, so the order
        // of the interceptor list is part of what is checked.
        assertSame(LoggingInterceptor.instance, client.interceptors().get(1));
        assertSame(client.cookieJar(), module.getCookieJar());
        // The first logged line belongs to the first fetch, a GET made with null options.
        assertTrue(ShadowLog.getLogsForTag("ExpoFetch").get(0).msg.startsWith("--> GET http://"));
    }
}
