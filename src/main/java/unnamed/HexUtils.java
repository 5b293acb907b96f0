/*
 * Static helpers for lowercase hex encoding and decoding, a check that a short prefix of a string
 * is ASCII letters and digits, and a shared zero-length stack-trace array.
 */
package unnamed;

public abstract class HexUtils {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    /**
     * True only when i is a valid index into text, the prefix text[0..i] is 3 to 8 characters
     * long, and every character in it is an ASCII letter or digit. Example: i = 2 with "ab1x"
     * checks "ab1" and returns true; i = 1 fails the length test.
     */
    public static boolean isAlphanumericPrefix(int i, String text) {
        if (i < text.length() && i + 1 >= 3 && i + 1 <= 8) {
            for (int i2 = 0; i2 <= i; i2++) {
                char charAt = text.charAt(i2);
                if ((charAt < 'a' || charAt > 'z') && ((charAt < 'A' || charAt > 'Z') && (charAt < '0' || charAt > '9'))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static String toHex(byte[] bytes) {
        // Each byte yields exactly two characters, so the capacity is exact.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking turns a signed byte such as -1 into 255, which encodes as "ff" instead of a
            // negative index.
            int i = b & 255;
            sb.append("0123456789abcdef".charAt(i / 16));
            sb.append("0123456789abcdef".charAt(i % 16));
        }
        return sb.toString();
    }

    public static byte[] fromHex(String str) {
        if (str.length() % 2 == 0) {
            byte[] result = new byte[str.length() / 2];
            for (int i = 0; i < result.length; i++) {
                int i2 = i * 2;
                int digit = Character.digit(str.charAt(i2), 16);
                int digit2 = Character.digit(str.charAt(i2 + 1), 16);
                // Character.digit gives -1 for a non-hex character and accepts both cases.
                // Example: "A0" gives (10 << 4) + 0 = 160, stored as byte -96.
                if (digit != -1 && digit2 != -1) {
                    result[i] = (byte) ((digit << 4) + digit2);
                } else {
                    ArgumentErrors.illegal("input is not hexadecimal");
                    // Returns null only if ArgumentErrors.illegal returns instead of throwing.
                    return null;
                }
            }
            return result;
        }
        ArgumentErrors.illegal("Expected a string of even length");
        return null;
    }
}
