package unnamed;

/**
 * Immutable wrapper for one int, fixed at construction.
 */
public final class IntBox {

  public final int value;

  public IntBox(int value) {
    this.value = value;
  }
}
