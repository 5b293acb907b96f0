package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The app's base OkHttp client setup: no timeouts (JS sets its own) and a cookie jar. */
public final class OkHttpBuilders {
    public final ReactApplicationContext context;

    private OkHttpBuilders(ReactApplicationContext context) {
        this.context = context;
    }

    public static OkHttpBuilders create(ReactApplicationContext context) {
        return new OkHttpBuilders(context);
    }

    public OkHttpClient.Builder build() {
        return new OkHttpClient.Builder()
                .connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS)
                .cookieJar(new RawCookieJar());
    }
}
