/*
 * Single-method factory that builds a Frame from a long frame value, a layout direction and item
 * spacing.
 */
package unnamed;

public interface FrameFactory {
  Frame create(long frame, LayoutDirection direction, ItemSpacing itemSpacing);
}
