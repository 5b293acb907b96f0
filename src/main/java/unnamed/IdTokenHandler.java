package unnamed;

import io.invertase.firebase.auth.NativeRNFBTurboAuth;

/** React Native Firebase's id-token listener of one Firebase app. */
public final class IdTokenHandler {
    public final NativeRNFBTurboAuth module;
    public final String appName;

    public IdTokenHandler(NativeRNFBTurboAuth module, String appName) {
        this.module = module;
        this.appName = appName;
    }
}
