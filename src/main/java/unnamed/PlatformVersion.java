package unnamed;

/** The Android API level the code runs on. */
public final class PlatformVersion {
    // Null off Android (no Build.VERSION to read).
    public static final Integer apiLevel = read();

    private static Integer read() {
        try {
            return Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
