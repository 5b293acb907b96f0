package unnamed;

/** The contrast ratio a role needs against its background at low, normal, medium and high contrast. */
public final class ToneLevels {
    public final double low;
    public final double normal;
    public final double medium;
    public final double high;

    public ToneLevels(double low, double normal, double medium, double high) {
        this.low = low;
        this.normal = normal;
        this.medium = medium;
        this.high = high;
    }
}
