/*
 * Passes each request on unchanged and returns the response as is, writing debug lines under the
 * ExpoFetch tag around the call.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** The fetch module's request log: one line per request and one per response, to Logcat. */
public final class LoggingInterceptor implements Interceptor {
    public static final LoggingInterceptor instance = new LoggingInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("ExpoFetch", "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The nanoTime difference divided by 1,000,000 truncates, so 2,999,999 ns logs 2ms. If
        // proceed throws, no response line is written.
        Log.d("ExpoFetch", "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
