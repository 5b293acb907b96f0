/*
 * Immutable record of a compressed image: its uri, width, height and a long size, with equals,
 * hashCode and toString based on all four fields.
 */
package unnamed;

import android.net.Uri;

public final class CompressedImageData {
    public final Uri uri;
    public final int width;
    public final int height;
    public final long size;

    public CompressedImageData(Uri uri, int i, int i2, long j) {
        this.uri = uri;
        this.width = i;
        this.height = i2;
        this.size = j;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        // A reference to the same object returns true at once; otherwise every field must match,
        // with the uri compared by equals.
        if (this != o) {
            if (o instanceof CompressedImageData) {
                CompressedImageData t = (CompressedImageData) o;
                if (uri.equals(t.uri) && width == t.width && height == t.height && size == t.size) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The uri hash is multiplied by 31 and then folded with width and height through
        // HashMixer.mix, and the Long.hashCode of size is added last, so equal field values give
        // equal hashes.
        int i = this.uri.hashCode() * 31;
        int i2 = HashMixer.mix(this.width, i, 31);
        int i3 = HashMixer.mix(this.height, i2, 31);
        return Long.hashCode(this.size) + i3;
    }

    @Override // java.lang.Object
    public final String toString() {
        // appendWithSuffix appends the size and the closing parenthesis.
        return StringBuilderUtils.appendWithSuffix(new StringBuilder("CompressedImageData(uri=").append(this.uri).append(", width=").append(this.width).append(", height=").append(this.height).append(", size="), this.size, ')');
    }
}
