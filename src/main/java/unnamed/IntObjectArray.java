/*
 * Parallel arrays of int keys and object values kept in insertion order, with a shared empty
 * instance that is not mutable. append grows the arrays through ensureCapacity and writes at index
 * size, but only when mutable is set. equals and hashCode look only at the first size entries, so
 * stale slots beyond size never matter.
 */
package unnamed;

import java.util.Arrays;

public final class IntObjectArray {
    public static final IntObjectArray EMPTY = new IntObjectArray(0, new int[0], new Object[0], false);
    public int size;
    public int[] keys;
    public Object[] values;
    public boolean mutable;

    public IntObjectArray(int size, int[] keys, Object[] values, boolean mutable) {
        this.size = size;
        this.keys = keys;
        this.values = values;
        this.mutable = mutable;
    }

    public static IntObjectArray createMutable() {
        return new IntObjectArray(0, new int[8], new Object[8], true);
    }

    public final void append(int key, Object value) {
        if (this.mutable) {
            ensureCapacity(this.size + 1);

            int[] keys = this.keys;
            int index = this.size;
            keys[index] = key;

            this.values[index] = value;
            this.size = index + 1;
        } else {
            // Instances that are not mutable, EMPTY among them, hand off to
            // MutationErrors.throwImmutable instead of writing.
            MutationErrors.throwImmutable();
        }
    }

    public final void ensureCapacity(int capacity) {
        int[] currentKeys = this.keys;
        if (capacity > currentKeys.length) {
            int size = this.size;

            // Grow to 1.5 times the current size
            int next = size + (size / 2);
            // A request larger than 1.5 times size is used as is, and the result is never below 8.
            // With size and length 10, a request for 11 gives 15. With size and length 3, a
            // request for 4 gives 4, which is raised to 8.
            if (next >= capacity) {
                capacity = next;
            }
            if (capacity < 8) {
                capacity = 8;
            }
            // Arrays.copyOf keeps the existing entries and pads new slots with 0 and null.
            this.keys = Arrays.copyOf(currentKeys, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || !(obj instanceof IntObjectArray)) {
                return false;
            }

            IntObjectArray other = (IntObjectArray) obj;
            int size = this.size;

            if (size == other.size) {
                int[] thisKeys = this.keys;
                int[] otherKeys = other.keys;
                for (int i = 0; i < size; i++) {
                    if (thisKeys[i] != otherKeys[i]) {
                        return false;
                    }
                }
                Object[] thisValues = this.values;
                Object[] otherValues = other.values;
                int n = this.size;

                for (int j = 0; j < n; j++) {
                    // Values are compared with equals, so a null value within the first size slots
                    // throws a NullPointerException.
                    if (!thisValues[j].equals(otherValues[j])) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int n = this.size;
        // 527 is 17 * 31, so the hash starts from 17 * 31 + size. Keys are then folded from a seed
        // of 17 with multiplier 31, and values the same way. For size 1 and key 5: i = 528, k =
        // 532, hash = 528 * 31 + 532 = 16900.
        int i = n + 527;
        int[] keys = this.keys;
        int k = 17;
        for (int j = 0; j < n; j++) {
            k = keys[j] + (k * 31);
        }

        int hash = i * 31 + k;

        Object[] values = this.values;
        int valuesHash = 17;
        for (int j2 = 0; j2 < this.size; j2++) {
            valuesHash = values[j2].hashCode() + (valuesHash * 31);
        }

        return (hash * 31) + valuesHash;
    }
}
