package unnamed;

/** Viewport of a replay record (field type of ReplayProtoMessage). */
public final class ViewportData {
    public int width;
    public int height;
}
