/*
 * Saved state for resuming a suspended CipherHolder.crypt call: the owning holder, a GCM parameter
 * spec, a step label, the last result and a serial name. On resume it calls crypt again with this
 * object as its continuation. The throws clause lists what crypt can raise on that re-entry, from
 * key, padding and parameter errors to JSON and authentication failures.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

public final class CipherContinuation extends ResumableContinuation {
    public final CipherHolder cipher;
    public GCMParameterSpec gcmSpec;
    public int label;
    public Object result;
    public String serialName;

    public CipherContinuation(CipherHolder cipherHolder, Continuation continuation) {
        super(continuation);
        this.cipher = cipherHolder;
    }

    // Stores the result, marks the call as resumed and re-enters the suspending operation.
    @Override
    public final Object invokeSuspend(Object obj) throws InvalidKeyException, NoSuchAlgorithmException, InvalidParameterSpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException, AuthenticationException {
        this.result = obj;
        // ORing in the sign bit keeps the low bits, so a label of 1 becomes Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return this.cipher.crypt(null, null, null, null, this);
    }
}
