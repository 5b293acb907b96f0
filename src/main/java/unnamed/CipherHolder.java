package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

/**
 * The suspend AES-GCM encrypt/decrypt that CipherContinuation is the frame of. Its implementation is
 * not in this repository; a resumed call passes null arguments and reads them from the frame.
 */
public interface CipherHolder {
    Object crypt(Object first, Object second, Object third, Object fourth, Continuation<?> continuation)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidParameterSpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException, AuthenticationException;
}
