/*
 * Base for a measured layout item. It keeps a packed size with width in the high 32 bits and
 * height in the low 32, and a packed constraint value in padding. Whenever either changes, width
 * and height are recomputed as the raw size clamped to the constraints, together with an offset
 * that centers the raw size inside the clamped one.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public abstract class Placeable {
  public int width;
  public int height;
  public long size;
  public long padding;
  public long offset;

  public Placeable() {
    super();
    size = 0L;
    // Until setSize or setPadding first changes a value, updateLayout has not run, and width,
    // height and offset stay at their defaults.
    padding = ConstraintDefaults.UNSPECIFIED;
    offset = 0L;
  }

  /**
   * A recompute happens only when the new value differs, so setting an equal value leaves width,
   * height and offset unchanged.
   */
  public final void setPadding(long padding) {
    if (!PackedConstraints.equal(this.padding, padding)) {
      this.padding = padding;
      updateLayout();
    }
  }

  public Object getContent() {
    return null;
  }

  /**
   * Reads the raw size and not the clamped height field, and getWidth does the same for width.
   */
  public int getHeight() {
    return (int)(size & 4294967295L);
  }

  public int getWidth() {
    return (int)(size >> 32);
  }

  public abstract void placeAt(long offset, float zOrder, Function1 layoutBlock);

  /**
   * layerBlock is ignored, and the item is placed with a null layout block.
   */
  public void placeWithDefault(long offset, float zOrder, LayerBlock layerBlock) {
    this.placeAt(offset, zOrder, null);
  }

  public abstract int measure(PackedConstraints constraints);

  public final void setSize(long size) {
    if (!PackedSize.areEqual(this.size, size)) {
      this.size = size;
      updateLayout();
    }
  }

  public final void updateLayout() {
    long constraints = padding;
    width = RangesKt.coerceIn((int)(size >> 32), PackedConstraints.minWidth(constraints), PackedConstraints.maxWidth(constraints));
    height = RangesKt.coerceIn((int)(size & 4294967295L), PackedConstraints.minHeight(constraints), PackedConstraints.maxHeight(constraints));
    // Example: a raw width of 100 clamped to a maximum of 80 gives x = (80 - 100) / 2 = -10 in the
    // high half. The low half is masked to 32 bits so that a negative y cannot overwrite x.
    this.offset = (((long)(width - (int)(size >> 32)) / 2L) << 32) | (long)(height - (int)(size & 4294967295L)) / 2L & 4294967295L;
  }
}
