/*
 * Value key over a typeface, a family name and a style, with equality and hashing over all three
 * final fields.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.Objects;

public final class TypefaceKey {
    public final Typeface typeface;
    public final String familyName;
    public final int style;

    public TypefaceKey(Typeface typeface, String familyName, int style) {
        this.typeface = typeface;
        this.familyName = familyName;
        this.style = style;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TypefaceKey)) {
            return false;
        }

        TypefaceKey other = (TypefaceKey) obj;
        // Objects.equals allows either reference field to be null, and two nulls in the same field
        // match. Style, a plain int, is compared first.
        return this.style == other.style && Objects.equals(this.typeface, other.typeface) &&
                Objects.equals(this.familyName, other.familyName);
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal keys always give equal hashes.
        return Objects.hash(typeface, familyName, style);
    }
}
