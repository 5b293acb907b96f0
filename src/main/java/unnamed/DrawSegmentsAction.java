/*
 * Placement callback that places up to three children into a DrawScope, each through
 * DrawScope.place with a pair of stored ints. The first child is placed with 0 and firstOffset,
 * and the second and third with their own offset and size fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawSegmentsAction implements Function1 {
    public final Placeable first;
    public final int firstOffset;
    public final Placeable second;
    public final int secondOffset;
    public final int secondSize;
    public final Placeable third;
    public final int thirdOffset;
    public final int thirdSize;

    public DrawSegmentsAction(Placeable first, int firstOffset, Placeable second, int secondOffset, int secondSize, Placeable third, int thirdOffset, int thirdSize) {
        this.first = first;
        this.firstOffset = firstOffset;
        this.second = second;
        this.secondOffset = secondOffset;
        this.secondSize = secondSize;
        this.third = third;
        this.thirdOffset = thirdOffset;
        this.thirdSize = thirdSize;
    }

    @Override
    public final Object invoke(Object scope) {
        DrawScope drawScope = (DrawScope) scope;
        // The first child is placed without a null check, so it must be present. The second and
        // third are skipped when null.
        DrawScope.place(drawScope, this.first, 0, this.firstOffset);
        Placeable placeable = this.second;
        if (placeable != null) {
            DrawScope.place(drawScope, placeable, this.secondOffset, this.secondSize);
        }
        Placeable placeable2 = this.third;
        if (placeable2 != null) {
            DrawScope.place(drawScope, placeable2, this.thirdOffset, this.thirdSize);
        }
        return Unit.INSTANCE;
    }
}
