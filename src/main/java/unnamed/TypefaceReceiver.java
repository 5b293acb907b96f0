package unnamed;

import android.graphics.Typeface;

/** Keeps a font that was loaded off the main thread, once the loader's callback hands it over. */
public class TypefaceReceiver {
    public Typeface typeface;

    static void access$1301(TypefaceReceiver target, Typeface typeface) {
        target.typeface = typeface;
    }
}
