package unnamed;

import io.ably.lib.types.AblyException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;

/**
 * An implementation of {@link BlockCipherBase} used for decoding.
 */
public final class CipherDecryptor extends BlockCipherBase {

  public CipherDecryptor(CipherSettings params) throws AblyException {
    super(params);
  }

  /**
   * Decrypts a message whose first block holds the IV.
   * @param data message to be decrypted
   * @return decrypted message, or null if data is null
   */
  public byte[] decrypt(byte[] data) throws AblyException {
    // Input layout: the first blockLength bytes are the IV and the rest is ciphertext. With
    // blockLength 16, 48 bytes of data decrypt 32 bytes.
    int blockLength = this.blockLength;
    Cipher decipher = cipher;
    if (data == null) return null;

    try {
      decipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(data, 0, blockLength));
      return decipher.doFinal(data, blockLength, data.length - blockLength);
    } catch (InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException e) {
      throw AblyException.fromThrowable(e);
    }
  }
}
