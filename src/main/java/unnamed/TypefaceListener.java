package unnamed;

import android.graphics.Typeface;

/** Keeps a font that was loaded off the main thread, once the loader's callback hands it over. */
public class TypefaceListener {
    public Typeface typeface;

    static void access$201(TypefaceListener target, Typeface typeface) {
        target.typeface = typeface;
    }
}
