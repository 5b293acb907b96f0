package unnamed;

/** A realtime channel's cipher: algorithm (e.g. "AES"), block mode (e.g. "CBC") and key. */
public final class CipherSettings {
    public final String algorithm;
    public final String mode;
    public final byte[] key;

    public CipherSettings(String algorithm, String mode, byte[] key) {
        this.algorithm = algorithm;
        this.mode = mode;
        this.key = key;
    }
}
