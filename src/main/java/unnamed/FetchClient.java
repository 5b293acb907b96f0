/*
 * Turns a JS-style init map into an OkHttp request, runs it synchronously on the calling thread,
 * and copies the status, URL, headers and body text into an insertion-ordered map.
 */
package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

/** Runs one fetch (url, method, headers, body) and returns the response as a JS object. */
public final class FetchClient {
    public Map<String, Object> fetch(OkHttpClient client, String url, Map<String, Object> init) throws IOException {
        // A null init acts as an empty one, giving a GET with no body and no headers.
        Map<String, Object> options = init == null ? new LinkedHashMap<>() : init;
        String method = (String) options.getOrDefault("method", "GET");
        Object body = options.get("body");
        // Any body is sent as its toString text with no media type; OkHttp's method() throws when
        // GET or HEAD is given a body.
        Request.Builder request = new Request.Builder().url(url)
                // POST, PUT and PATCH must carry a body, so a missing one is sent empty.
                .method(method, body == null
                        ? (HttpMethod.requiresRequestBody(method) ? RequestBody.create("", (MediaType) null) : null)
                        : RequestBody.create(body.toString(), (MediaType) null));
        Object headers = options.get("headers");
        if (headers instanceof Map) {
            for (Map.Entry<?, ?> header : ((Map<?, ?>) headers).entrySet()) {
                // Keys and values are stringified, and header() replaces an earlier value of the
                // same name.
                request.header(header.getKey().toString(), header.getValue().toString());
            }
        }
        try (Response response = client.newCall(request.build()).execute()) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("status", response.code());
            result.put("url", response.request().url().toString());
            Map<String, String> responseHeaders = new LinkedHashMap<>();
            for (String name : response.headers().names()) {
                // header(name) gives the last value, so a repeated response header keeps only its
                // last.
                responseHeaders.put(name, response.header(name));
            }
            result.put("headers", responseHeaders);
            result.put("body", response.body().string());
            return result;
        }
    }
}
