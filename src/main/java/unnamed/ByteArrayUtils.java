package unnamed;

import android.icu.util.ULocale;

import java.nio.ByteBuffer;

/**
 * Byte array and byte buffer helpers, plus creation of an ICU locale builder from a language tag.
 */
public abstract class ByteArrayUtils {
  public static volatile LazyInstance firstCache;
  public static volatile LazyInstance secondCache;
  public static final Object LOCK = new Object();

  /**
   * Creates a locale builder initialized with the given language tag.
   */
  public static LocaleBuilder forLanguageTag(String languageTag) {
    try {
      LocaleBuilder localeBuilder = new LocaleBuilder();
      localeBuilder.locale = null;
      localeBuilder.builder = null;
      localeBuilder.valid = false;
      ULocale.Builder builder = localeBuilder.builder = new ULocale.Builder();
      try {
        builder.setLanguageTag(languageTag);
      } catch (RuntimeException e) {
        // ICU parse errors are rethrown as InvalidLocaleException with the original message.
        throw new InvalidLocaleException(e.getMessage());
      }
      localeBuilder.valid = true;
      return localeBuilder;
    } catch (Throwable thrown) {
      // Rethrows unchanged, checked exceptions included, without wrapping.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Concatenates a list of Byte arrays
   */
  public static byte[] concat(byte[]... data) {
    // Do not call this function with data that is larger than the 2 GB memory limit.
    int size = 0;
    for (byte[] part : data) {
      // Checked before adding so the sum can't wrap; a running 2,000,000,000 plus a 200,000,000
      // part is rejected.
      if (size > Integer.MAX_VALUE - part.length) {
        ErrorHandler.fail("exceeded size limit");
        return null;
      }
      size += part.length;
    }
    // With no arguments the result is an empty array.
    byte[] result = new byte[size];
    int offset = 0;
    for (byte[] part : data) {
      System.arraycopy(part, 0, result, offset, part.length);
      offset += part.length;
    }
    return result;
  }

  /**
   * Returns x xor y. x and y should be of the same length.
   */
  public static final byte[] xor(byte[] x, byte[] y) {
    // The lengths must be equal, and the result has x's length.
    if (x.length == y.length) {
      return xorBytes(x, 0, y, x.length);
    }
    ArgumentErrors.fail("The lengths of x and y should match.");
    return null;
  }

  public static final byte[] xorBytes(byte[] x, int xOffSet, byte[] y, int length) {
    // Uses subtraction so that adding offset and length can't overflow; x is read from xOffSet and
    // y from 0.
    if (length >= 0 && x.length - length >= xOffSet && y.length - length >= 0) {
      byte[] res = new byte[length];
      for (int idx = 0; idx < length; ++idx) {
        res[idx] = (byte) (x[idx + xOffSet] ^ y[idx]);
      }
      return res;
    }
    ArgumentErrors.fail("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
    return null;
  }

  public static final void xorBuffers(ByteBuffer result, ByteBuffer x, ByteBuffer y, int length) {
    // Checks run before any byte moves, so a failed check consumes nothing; on success each buffer
    // advances by length.
    if (length >= 0 && x.remaining() >= length && y.remaining() >= length && result.remaining() >= length) {
      for (int idx = 0; idx < length; idx++) {
        result.put((byte) (x.get() ^ y.get()));
      }
      return;
    }
    ArgumentErrors.fail("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // With erasure the cast is unchecked, so a checked exception can be thrown without being
    // declared.
    throw (T) thrown;
  }
}
