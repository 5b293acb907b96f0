package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Where a font's data comes from: a font builder, its bytes, and a typeface. */
public interface FontSource {
    Font.Builder createFontBuilder();

    /** The font's bytes, or null when they don't hold a font. */
    ByteBuffer mapFontBuffer() throws IOException;

    Typeface createTypeface();
}
