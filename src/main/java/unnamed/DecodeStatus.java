package unnamed;

/** Whether a decode samples the image down (set while the header is decoded). */
public final class DecodeStatus {
    public boolean value;
}
