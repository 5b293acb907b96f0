/*
 * Immutable value of five floats whose equality and hashing cover all five. equals compares each
 * pair through FloatComparison.areEqual, and hashCode chains the components in order with
 * multiplier 31.
 */
package unnamed;

public final class FloatQuint {
    public final float first;
    public final float second;
    public final float third;
    public final float fourth;
    public final float fifth;

    public FloatQuint(float first, float second, float third, float fourth, float fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public final boolean equals(Object o) {
        FloatQuint floatQuint;
        // The same reference short-circuits to true; null or another type gives false.
        if (this != o) {
            if (o != null && (o instanceof FloatQuint) &&
                    FloatComparison.areEqual(this.first, (floatQuint = (FloatQuint) o).first) &&
                    FloatComparison.areEqual(this.second, floatQuint.second) &&
                    FloatComparison.areEqual(this.third, floatQuint.third) &&
                    FloatComparison.areEqual(this.fourth, floatQuint.fourth) &&
                    FloatComparison.areEqual(this.fifth, floatQuint.fifth)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The first component's hash is multiplied by 31. Each CommonUtils.hashFloat call then
        // receives the running hash, the next float and 31. The fifth float's hash is added last
        // without a further multiply.
        int hash = Float.hashCode(this.first) * 31;
        int combined = CommonUtils.hashFloat(CommonUtils.hashFloat(CommonUtils.hashFloat(hash, this.second, 31), this.third, 31), this.fourth, 31);
        return Float.hashCode(this.fifth) + combined;
    }
}
