/*
 * Lazy factory whose kind, fixed at construction, picks what invoke builds from the shared
 * ModuleHost: an OkHttp client with two interceptors, a FetchClient, the cookie jar of the host's
 * lazily built client, or a named coroutine scope tied to the app's background scope.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScopeKt;

import okhttp3.OkHttpClient;

public final class ClientFactory implements Function0 {
    public final int kind;
    public final ModuleHost host;

    public ClientFactory(ModuleHost moduleHost, int i) {
        this.kind = i;
        this.host = moduleHost;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                OkHttpClient.Builder builder = OkHttpBuilders.create(this.host.getContext()).build();
                ReactApplicationContext context = this.host.getContext();
                // Application interceptors run in the order added, so the context interceptor sees
                // each request before the logging one.
                builder.addInterceptor(new ContextInterceptor(context));
                builder.addInterceptor(LoggingInterceptor.instance);
                return new OkHttpClient(builder);
            case 1:
                this.host.getContext();
                return new FetchClient();
            case 2:
                // Reading clientLazy builds the shared client on first use; the cast throws
                // ClassCastException if its cookie jar is not a RawCookieJar.
                return (RawCookieJar)((OkHttpClient)this.host.clientLazy.getValue()).cookieJar();
            default:
                // Every kind other than 0 to 2 lands here; the new scope inherits the background
                // scope's context, including its Job, so cancelling that scope cancels this one
                // too.
                return CoroutineScopeKt.CoroutineScope(this.host.getAppContext().backgroundCoroutineScope.getCoroutineContext().plus(new CoroutineName("expo.modules.fetch.CoroutineScope")));
        }
    }
}
