package unnamed;

import io.invertase.firebase.auth.NativeRNFBTurboAuth;

/** React Native Firebase's auth-state listener of one Firebase app. */
public final class AuthStateHandler {
    public final NativeRNFBTurboAuth module;
    public final String appName;

    public AuthStateHandler(NativeRNFBTurboAuth module, String appName) {
        this.module = module;
        this.appName = appName;
    }
}
