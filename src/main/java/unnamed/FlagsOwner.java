package unnamed;

/** Owner of the metadata flags that FlagsPropertyRef reads. */
public class FlagsOwner {
    public int flags;
}
