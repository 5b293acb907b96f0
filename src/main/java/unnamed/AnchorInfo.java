/*
 * Immutable value holding a direction, an integer offset and a selectable id. Two instances are
 * equal only when all three fields match. The hash and the string form are both built from the
 * same three fields.
 */
package unnamed;

public final class AnchorInfo {
    public final Direction direction;
    public final int offset;
    public final long selectableId;

    /**
     * The constructor stores the three values as given and does no checks, so a null direction is
     * accepted here but makes hashCode throw.
     */
    public AnchorInfo(Direction direction, int offset, long selectableId) {
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AnchorInfo)) {
            return false;
        }
        AnchorInfo other = (AnchorInfo)object;
        // Direction is compared by identity, which fits enum-like values; the offset and the id
        // are compared as primitives.
        if (this.direction != other.direction) {
            return false;
        }
        if (this.offset != other.offset) {
            return false;
        }
        return this.selectableId == other.selectableId;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the direction's hash times 31, combines the offset into it through
        // HashMixer.mix, and adds the id's Long.hashCode last. Equal instances therefore always
        // hash alike.
        int n = this.direction.hashCode() * 31;
        n = HashMixer.mix(this.offset, n, 31);
        return Long.hashCode(this.selectableId) + n;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AnchorInfo(direction=");
        stringBuilder.append(this.direction);
        stringBuilder.append(", offset=");
        stringBuilder.append(this.offset);
        stringBuilder.append(", selectableId=");
        return NumberOutlines.appendLong(this.selectableId, ")", stringBuilder);
    }
}
