package unnamed;

/** A value with its lower and upper bound. */
public final class BoundedValue {
    public final float min;
    public final float max;
    public final float value;

    public BoundedValue(float min, float max, float value) {
        this.min = min;
        this.max = max;
        this.value = value;
    }
}
