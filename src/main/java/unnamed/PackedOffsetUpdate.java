/*
 * Suspend lambda of three arguments. invoke unboxes the offset, builds a fresh instance bound to
 * the same target and the given continuation, stores the packed value and runs invokeSuspend
 * directly. invokeSuspend rethrows a failed result and dispatches the PressAction read from the
 * target's node local. It then writes the unpacked x and y into the target, and returns Unit
 * without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class PackedOffsetUpdate extends SuspendLambdaBase implements Function3 {
    public long packedOffset;
    public final OffsetTarget target;

    public PackedOffsetUpdate(OffsetTarget target, Continuation continuation) {
        super(3, continuation);
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object offset, Object continuation) {
        PointerScope pointerScope = (PointerScope) scope;
        long packed = ((PackedOffset) offset).packedValue;
        // A new instance per call keeps each packedOffset separate, so calls on the shared lambda
        // do not overwrite one another's value.
        PackedOffsetUpdate update = new PackedOffsetUpdate(this.target, (Continuation) continuation);
        update.packedOffset = packed;

        return update.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineMarker.COROUTINE_SUSPENDED;

        OffsetTarget target = this.target;
        long packedOffset = this.packedOffset;
        ResultUtils.throwOnFailure(result);
        PressAction.dispatch((PressAction) NodeLocals.currentValueOf(target, LocalKeys.targetLocal));
        // Upper 32 bits hold the x value, lower 32 bits the y value
        target.offsetX = Float.intBitsToFloat((int)(packedOffset >> 32));
        // The mask keeps the low 32 bits. For example, packed 0x3F80000040000000 gives x 1.0f and
        // y 2.0f.
        target.offsetY = Float.intBitsToFloat((int)(packedOffset & 4294967295L));

        return Unit.INSTANCE;
    }
}
