/*
 * Immutable holder pairing a long value with a string tag and a flag.
 */
package unnamed;

public final class TaggedValue {

    public final String tag;

    public final boolean flag;
    public final long value;

    public TaggedValue(long value, String tag, boolean flag) {
        this.tag = tag;
        this.flag = flag;
        this.value = value;
    }
}
