/*
 * Checks decryption of realtime message payloads laid out as a 16-byte IV followed by
 * AES/CBC/PKCS5 ciphertext, made here with javax.crypto. A decryptor built from cipher settings
 * and a key is expected to take the first block as the IV, decrypt the rest, and return null for
 * null input. Key and padding errors come out as AblyException, with the cipher's exception as the
 * cause.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.ably.lib.types.AblyException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class CipherDecryptorTest {
    /**
     * Sixteen ASCII bytes make a 128-bit AES key. The IV is also sixteen bytes, one AES block.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);
    /**
     * Longer than one 16-byte block, so the ciphertext spans several blocks and padding fills out
     * the last one.
     */
    private static final byte[] TEXT = "a realtime message, over one block".getBytes(StandardCharsets.UTF_8);

    /** The IV, then the text encrypted with javax.crypto directly, as a sender puts them on the wire. */
    private static byte[] encrypted() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return ByteArrayUtils.concat(IV, cipher.doFinal(TEXT));
    }

    @Test
    public void decryptsTheRestWithTheFirstBlockAsIv() throws Exception {
        CipherDecryptor decryptor = new CipherDecryptor(new CipherSettings("AES", "CBC", KEY));
        assertArrayEquals(TEXT, decryptor.decrypt(encrypted()));
        assertNull(decryptor.decrypt(null));
    }

    @Test
    public void badKeyOrPaddingIsAnAblyException() throws Exception {
        byte[] data = encrypted();
        AblyException badKey = assertThrows(AblyException.class,
                () -> new CipherDecryptor(new CipherSettings("AES", "CBC", new byte[5])).decrypt(data));
        assertTrue(badKey.getCause() instanceof InvalidKeyException);
        // Another key decrypts the last block to bytes that don't end in valid padding.
        AblyException badPadding = assertThrows(AblyException.class,
                () -> new CipherDecryptor(new CipherSettings("AES", "CBC", IV)).decrypt(data));
        assertTrue(badPadding.getCause() instanceof BadPaddingException);
    }
}
