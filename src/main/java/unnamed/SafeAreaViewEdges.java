/*
 * Immutable value holding one edge mode per side. equals, hashCode and toString are built from the
 * four sides in the order top, right, bottom, left.
 */
package unnamed;

public final class SafeAreaViewEdges {
    public final EdgeMode top;
    public final EdgeMode right;
    public final EdgeMode bottom;
    public final EdgeMode left;

    public SafeAreaViewEdges(EdgeMode top, EdgeMode right, EdgeMode bottom, EdgeMode left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    public final boolean equals(Object o) {
        if (this != o) {
            // instanceof also rejects null.
            if (o instanceof SafeAreaViewEdges) {
                SafeAreaViewEdges otherEdges = (SafeAreaViewEdges) o;
                // Sides are compared with ==, by identity rather than through equals.
                if (this.top == otherEdges.top &&
                        this.right == otherEdges.right &&
                        this.bottom == otherEdges.bottom &&
                        this.left == otherEdges.left) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds top, right, bottom and left with multiplier 31; a null side throws a
        // NullPointerException here.
        return this.left.hashCode() + (((this.bottom.hashCode() + ((this.right.hashCode() + (this.top.hashCode() * 31)) * 31)) * 31));
    }

    public final String toString() {
        return "SafeAreaViewEdges(top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ", left=" + this.left + ")";
    }
}
