/*
 * Reports a float range as a minimum and maximum, plus start and end offsets for a Position.
 */
package unnamed;

public interface FloatMetrics {
    float getMaximum();

    float getStartOffset(Position position);

    float getEndOffset(Position position);

    float getMinimum();
}
