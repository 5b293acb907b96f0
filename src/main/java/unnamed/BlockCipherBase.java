package unnamed;

import io.ably.lib.types.AblyException;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/** A block cipher made from {@link CipherSettings}: the algorithm in its mode with PKCS#5 padding, and the key. */
public abstract class BlockCipherBase {
    public final Cipher cipher;
    public final int blockLength;
    public final SecretKeySpec keySpec;

    public BlockCipherBase(CipherSettings settings) throws AblyException {
        try {
            cipher = Cipher.getInstance(settings.algorithm + "/" + settings.mode + "/PKCS5Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw AblyException.fromThrowable(e);
        }
        blockLength = cipher.getBlockSize();
        keySpec = new SecretKeySpec(settings.key, settings.algorithm);
    }
}
