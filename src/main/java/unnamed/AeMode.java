/*
 * Immutable value type wrapping one int, with a fixed table of seven preset instances; equality
 * and hash depend only on that int, so a new AeMode(3) equals the table entry for 3.
 */
package unnamed;

import java.util.List;

public final class AeMode {
    public static final List VALUES;
    public final int value;

    static {
        // VALUES is built from values 0 through 6 in ascending order.
        AeMode[] aeModeArr = {new AeMode(0), new AeMode(1), new AeMode(2), new AeMode(3), new AeMode(4), new AeMode(5), new AeMode(6)};
        VALUES = ListFactory.of(aeModeArr);
    }

    public AeMode(int i) {
        this.value = i;
    }

    public final boolean equals(Object o) {
        int i;
        if (o instanceof AeMode) {
            i = ((AeMode) o).value;
            if (this.value == i) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    public final String toString() {
        return StringFormatter.format("AeMode(value=", this.value, ')');
    }
}
