/*
 * Holds the X.500 subject name used by Android debug signing certificates and the default
 * coroutine dispatcher as shared constants.
 */
package unnamed;

import javax.security.auth.x500.X500Principal;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class SigningConstants {
    public static final X500Principal ANDROID_DEBUG_PRINCIPAL = new X500Principal("CN=Android Debug,O=Android,C=US");
    public static final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
}
