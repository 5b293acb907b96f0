package unnamed;

/** Compose UI's WindowInfo: whether the window has focus, and its size in pixels. */
public final class WindowInfo {
    public final boolean isWindowFocused;
    public final int width;
    public final int height;

    public WindowInfo(boolean isWindowFocused, int width, int height) {
        this.isWindowFocused = isWindowFocused;
        this.width = width;
        this.height = height;
    }
}
