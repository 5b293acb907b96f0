package unnamed;

public interface SizeCalculator {
  /**
   * Returns a size from the two specs and the layout direction.
   */
  int computeSize(int measureSpec, int extentSpec, Direction layoutDirection);
}
