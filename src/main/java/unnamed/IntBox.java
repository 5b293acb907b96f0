package unnamed;

/**
 * Wrapper for one int that its holders read and change.
 */
public final class IntBox {

  public int value;

  public IntBox(int value) {
    this.value = value;
  }
}
