/*
 * Animation-frame callback for a slider. It reads the frame's value as a Number, stores it as a
 * float in sliderState, then invokes the controller's onValueChange and returns Unit. Because the
 * state is written first, the callback sees the new value. A frame value that is not a Number
 * fails with ClassCastException. Both kind branches do the same work.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderChangeListener implements Function1 {
    public final int kind;
    public final FloatState sliderState;
    public final SliderController callbacks;

    public SliderChangeListener(FloatState sliderState, SliderController callbacks, int kind) {
        this.kind = kind;
        this.sliderState = sliderState;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object item) {
        int kind = this.kind;
        SliderController callbacks = this.callbacks;
        FloatState sliderState = this.sliderState;
        AnimationFrame frame = (AnimationFrame) item;
        switch (kind) {
            case 0:
                {
                    sliderState.setValue(((Number) frame.value()).floatValue());
                    callbacks.onValueChange.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    sliderState.setValue(((Number) frame.value()).floatValue());
                    callbacks.onValueChange.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
