/*
 * Defers registering an auth listener: it holds a FirebaseAuth instance, a handler and a kind
 * code, and execute() passes them to the matching NativeRNFBTurboAuth method.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import io.invertase.firebase.auth.NativeRNFBTurboAuth;

public final class AuthCallTask{
    public final Object target;
    public final FirebaseAuth auth;
    public final int kind;

    public AuthCallTask(FirebaseAuth auth, Object target, int kind) {
        this.kind = kind;
        this.auth = auth;
        this.target = target;
    }

    public final void execute() {
        // Only kind 0 registers an auth-state handler; every other value registers an ID-token
        // handler, so target must match the kind or the cast throws.
        switch (kind) {
            case 0: {
                NativeRNFBTurboAuth
                        .onAuthStateChanged(auth, (AuthStateHandler) target);
                return;
            }
            default: {
                NativeRNFBTurboAuth
                        .onIdTokenChanged(auth, (IdTokenHandler) target);
                return;
            }
        }
    }
}
