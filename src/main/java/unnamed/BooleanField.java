/*
 * Wraps a single boolean as an EncodedValue. Equality, hashing and ordering combine the tag from
 * EncodedValue.majorType((byte)-32) with the flag.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanField extends EncodedValue
{
    public final boolean value;
    
    public BooleanField(final boolean value) {
        this.value = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Requires the exact runtime class, so any other EncodedValue type is unequal even when
        // its tag matches.
        final Class class1 = o.getClass();
        final Class obj = BooleanField.class;
        if (obj != class1) {
            return false;
        }
        final BooleanField other = (BooleanField)o;
        return this.value == other.value;
    }
    
    @Override
    public final int hashCode() {
        // Hashes the tag together with the boxed flag, which stays consistent with equals
        // comparing only the flag.
        return Arrays.hashCode(new Object[] { EncodedValue.majorType((byte)(-32)), this.value });
    }
    
    @Override
    public final int getTag() {
        return EncodedValue.majorType((byte)(-32));
    }
    
    @Override
    public final String toString() {
        return Boolean.toString(this.value);
    }
    
    @Override
    public final int compareTo(final Object o) {
        final EncodedValue encodedValue = (EncodedValue) o;
        final int otherTag = encodedValue.getTag();
        final int tag = EncodedValue.majorType((byte)(-32));
        // Values of different kinds are ordered by tag difference first. Only an equal tag reaches
        // the cast to BooleanField.
        if (tag != otherTag) {
            return tag - encodedValue.getTag();
        }
        final BooleanField other = (BooleanField)encodedValue;
        final boolean value = this.value;
        // Maps false to 20 and true to 21, so false sorts before true: true against false gives 1,
        // and equal flags give 0.
        int n;
        if (true == value) {
            n = 21;
        }
        else {
            n = 20;
        }
        int n2;
        if (true == other.value) {
            n2 = 21;
        }
        else {
            n2 = 20;
        }
        return n - n2;
    }
}
