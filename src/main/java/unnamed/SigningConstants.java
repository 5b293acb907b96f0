package unnamed;

import javax.security.auth.x500.X500Principal;

public abstract class SigningConstants {
    public static final X500Principal ANDROID_DEBUG_PRINCIPAL = new X500Principal("CN=Android Debug,O=Android,C=US");
    public static final DispatcherRef dispatcher = BackgroundDispatchers.DEFAULT;
}
