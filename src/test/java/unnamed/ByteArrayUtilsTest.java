/*
 * Tests the byte helpers under Robolectric: concatenation, XOR of whole arrays, of a part of two
 * arrays, and of buffers. It also covers the size and length checks that refuse bad input,
 * building a locale from a language tag, and the debug signing principal.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import javax.security.auth.x500.X500Principal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteArrayUtilsTest {
    @Test
    public void concatenatesAndXors() {
        assertArrayEquals(new byte[] {1, 2, 3}, ByteArrayUtils.concat(new byte[] {1}, new byte[0], new byte[] {2, 3}));
        assertArrayEquals(new byte[] {3, 5}, ByteArrayUtils.xor(new byte[] {1, 4}, new byte[] {2, 1}));
        // The single result byte 6 can only be 4 XOR 2. So the first array is read from index 1
        // and the second from index 0, for one byte.
        assertArrayEquals(new byte[] {6}, ByteArrayUtils.xorBytes(new byte[] {9, 4}, 1, new byte[] {2, 7}, 1));
        ByteBuffer result = ByteBuffer.allocate(2);
        // Writes 1 XOR 1 = 0 and 1 XOR 2 = 3 into result.
        ByteArrayUtils.xorBuffers(result, ByteBuffer.wrap(new byte[] {1, 1}), ByteBuffer.wrap(new byte[] {1, 2}), 2);
        assertArrayEquals(new byte[] {0, 3}, result.array());
    }

    @Test
    public void sizeAndLengthMismatchesAreRefused() {
        // Each array is 2^28 bytes, so eight of them total 2^31. That is one more than
        // Integer.MAX_VALUE, and the joined length cannot fit an array.
        byte[] quarterGigabyte = new byte[1 << 28];
        IllegalStateException tooLarge = assertThrows(IllegalStateException.class, () -> ByteArrayUtils.concat(
                quarterGigabyte, quarterGigabyte, quarterGigabyte, quarterGigabyte,
                quarterGigabyte, quarterGigabyte, quarterGigabyte, quarterGigabyte));
        assertEquals("exceeded size limit", tooLarge.getMessage());
        assertThrows(IllegalArgumentException.class, () -> ByteArrayUtils.xor(new byte[2], new byte[3]));
        // Starting at index 1 and taking 2 bytes runs past the end of the two-byte first array.
        assertThrows(IllegalArgumentException.class, () -> ByteArrayUtils.xorBytes(new byte[2], 1, new byte[2], 2));
        ByteBuffer x = ByteBuffer.wrap(new byte[4]);
        // The second buffer holds 2 bytes but 3 are asked for. The refusal comes before x is read,
        // as its 4 remaining bytes show.
        assertThrows(IllegalArgumentException.class,
                () -> ByteArrayUtils.xorBuffers(ByteBuffer.allocate(4), x, ByteBuffer.allocate(2), 3));
        assertEquals("nothing is read before the check", 4, x.remaining());
    }

    @Test
    public void languageTagsBuildLocalesOrFail() {
        LocaleBuilder locale = ByteArrayUtils.forLanguageTag("de-CH");
        assertTrue(locale.valid);
        // The built locale prints as language_COUNTRY, so the tag de-CH becomes de_CH.
        assertEquals("de_CH", locale.builder.build().toString());
        // An underscore and '!' are not allowed in a language tag, so building fails with
        // InvalidLocaleException.
        assertThrows(InvalidLocaleException.class, () -> ByteArrayUtils.forLanguageTag("de_CH!"));
    }

    @Test
    public void debugCertificatesAreRecognised() {
        // As a debug keystore's certificate gives its subject.
        assertEquals(SigningConstants.ANDROID_DEBUG_PRINCIPAL, new X500Principal("CN=Android Debug, O=Android, C=US"));
    }
}
