/*
 * Decides how a slider reacts to a key event and returns TRUE when it consumes the event, FALSE
 * otherwise. All inputs, the current value included, are captured at construction. invoke branches
 * on the event type: type 2 events move the value through onValueChange, type 1 events for the
 * slider's keys only call onAction, and every other type is ignored. largeStep switches the
 * stepping keys from left/right to up/down. New values are clamped to valueRange before they are
 * reported.
 */
package unnamed;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class SliderKeyHandler implements Function1 {
    public final boolean enabled;
    public final Function0 onAction;
    public final Function1 onValueChange;
    public final boolean reverseDirection;
    /**
     * Zero or negative means the range is split into 100 intervals; a positive count n gives n+1
     * intervals.
     */
    public final int steps;
    public final FloatValueRange valueRange;

    public SliderKeyHandler(boolean enabled, FloatValueRange valueRange, int steps, boolean reverseDirection, Function1 onValueChange, boolean largeStep, float currentValue, Function0 onAction) {
        this.enabled = enabled;
        this.valueRange = valueRange;
        this.steps = steps;
        this.reverseDirection = reverseDirection;
        this.onValueChange = onValueChange;
        this.largeStep = largeStep;
        this.currentValue = currentValue;
        this.onAction = onAction;
    }

    public final boolean largeStep;
    /**
     * Every step is computed from this stored value, not from any value already reported through
     * onValueChange.
     */
    public final float currentValue;

    @Override
    public final Object invoke(Object event) {
        long key;
        KeyEvent keyEvent = ((KeyEventHolder) event).nativeKeyEvent;
        FloatValueRange floatRange = this.valueRange;
        boolean matched = false;
        float start = floatRange.start;
        float end = floatRange.end;
        boolean isEnabled = this.enabled;
        Function1 function1 = this.onValueChange;
        // A disabled slider consumes nothing, not even Home or End.
        if (!isEnabled) {
            return Boolean.FALSE;
        }
        int eventType = KeyEventTypes.typeOf(keyEvent);
        boolean isLargeStep = this.largeStep;
        float value = this.currentValue;
        if (eventType != 2) {
            if (eventType != 1) {
                return Boolean.FALSE;
            }
            Function0 function0 = this.onAction;
            // On type 1 events the accepted keys mirror those that change the value on type 2
            // events for the same axis, so a key consumed by one event type is also consumed by
            // the other.
            if (isLargeStep) {
                key = KeyMapping.keyFromCode(keyEvent.getKeyCode());
                if ((Keys.matches(key, Keys.DIRECTION_UP) || Keys.matches(key, Keys.NUMPAD_UP)) || ((Keys.matches(key, Keys.DIRECTION_DOWN) || Keys.matches(key, Keys.NUMPAD_DOWN)) || ((Keys.matches(key, Keys.MOVE_HOME) || Keys.matches(key, Keys.NUMPAD_HOME)) || ((Keys.matches(key, Keys.MOVE_END) || Keys.matches(key, Keys.NUMPAD_END)) || ((Keys.matches(key, Keys.PAGE_UP) || Keys.matches(key, Keys.NUMPAD_PAGE_UP)) || (Keys.matches(key, Keys.PAGE_DOWN) || Keys.matches(key, Keys.NUMPAD_PAGE_DOWN))))))) {
                    matched = true;
                }
                if (!matched) {
                    return Boolean.FALSE;
                }
                // onAction is optional; the key still counts as consumed when it is null.
                if (function0 != null) {
                    function0.invoke();
                }
                return Boolean.TRUE;
            }
            key = KeyMapping.keyFromCode(keyEvent.getKeyCode());
            if ((Keys.matches(key, Keys.DIRECTION_RIGHT) || Keys.matches(key, Keys.NUMPAD_RIGHT)) || ((Keys.matches(key, Keys.DIRECTION_LEFT) || Keys.matches(key, Keys.NUMPAD_LEFT)) || ((Keys.matches(key, Keys.MOVE_HOME) || Keys.matches(key, Keys.NUMPAD_HOME)) || ((Keys.matches(key, Keys.MOVE_END) || Keys.matches(key, Keys.NUMPAD_END)) || ((Keys.matches(key, Keys.PAGE_UP) || Keys.matches(key, Keys.NUMPAD_PAGE_UP)) || (Keys.matches(key, Keys.PAGE_DOWN) || Keys.matches(key, Keys.NUMPAD_PAGE_DOWN))))))) {
                matched = true;
            }
            if (!matched) {
                return Boolean.FALSE;
            }
            if (function0 != null) {
                function0.invoke();
            }
            return Boolean.TRUE;
        }
        float abs = Math.abs(end - start);
        int stepCount = this.steps;
        int intervals = 100;
        if (stepCount > 0) {
            intervals = stepCount + 1;
        }
        // Example: a 0..1 range with steps 0 gives 100 intervals and a delta of 0.01; with steps 4
        // it gives 5 intervals and a delta of 0.2.
        float delta = abs / intervals;
        // reverseDirection flips the arrow-key steps, and the page steps too when largeStep is
        // set; the non-largeStep page branches ignore it.
        int sign = this.reverseDirection ? -1 : 1;
        boolean isHome = Keys.matches(KeyMapping.keyFromCode(keyEvent.getKeyCode()), Keys.MOVE_HOME);
        float endValue = end;
        // Home and End are checked first and jump straight to the range ends, whatever
        // reverseDirection or largeStep hold.
        if (isHome || Keys.matches(KeyMapping.keyFromCode(keyEvent.getKeyCode()), Keys.NUMPAD_HOME)) {
            function1.invoke(Float.valueOf(start));
            return Boolean.TRUE;
        }
        if (Keys.matches(KeyMapping.keyFromCode(keyEvent.getKeyCode()), Keys.MOVE_END) || Keys.matches(KeyMapping.keyFromCode(keyEvent.getKeyCode()), Keys.NUMPAD_END)) {
            function1.invoke(Float.valueOf(endValue));
            return Boolean.TRUE;
        }
        // Page keys move by a tenth of the intervals, kept within 1..10 steps.
        if (isLargeStep) {
            key = KeyMapping.keyFromCode(keyEvent.getKeyCode());
            if (Keys.matches(key, Keys.DIRECTION_UP) || Keys.matches(key, Keys.NUMPAD_UP)) {
                // Up lowers the value by one delta when not reversed; for example, value 0.5 with
                // delta 0.01 gives 0.49.
                function1.invoke(IntRanges.clampToRange(value - sign * delta, floatRange));
                return Boolean.TRUE;
            }
            if (Keys.matches(key, Keys.DIRECTION_DOWN) || Keys.matches(key, Keys.NUMPAD_DOWN)) {
                function1.invoke(IntRanges.clampToRange(sign * delta + value, floatRange));
                return Boolean.TRUE;
            }
            if (Keys.matches(key, Keys.PAGE_UP) || Keys.matches(key, Keys.NUMPAD_PAGE_UP)) {
                // A page step is delta times coerceIn(intervals/10, 1, 10): 100 intervals give 10
                // steps, or 0.1 on a 0..1 range, while 5 intervals give 5/10 = 0 in integer
                // division, which is raised to 1.
                function1.invoke(IntRanges.clampToRange(value - RangesKt.coerceIn(intervals / 10, 1, 10) * sign * delta, floatRange));
                return Boolean.TRUE;
            }
            if (Keys.matches(key, Keys.PAGE_DOWN) || Keys.matches(key, Keys.NUMPAD_PAGE_DOWN)) {
                function1.invoke(IntRanges.clampToRange(RangesKt.coerceIn(intervals / 10, 1, 10) * sign * delta + value, floatRange));
                return Boolean.TRUE;
            }
        } else {
            key = KeyMapping.keyFromCode(keyEvent.getKeyCode());
            if (Keys.matches(key, Keys.DIRECTION_RIGHT) || Keys.matches(key, Keys.NUMPAD_RIGHT)) {
                // Right raises the value by delta unless reversed; a result past an end is
                // clamped, so 0.995 + 0.01 on 0..1 reports 1.0.
                function1.invoke(IntRanges.clampToRange(sign * delta + value, floatRange));
                return Boolean.TRUE;
            }
            if (Keys.matches(key, Keys.DIRECTION_LEFT) || Keys.matches(key, Keys.NUMPAD_LEFT)) {
                function1.invoke(IntRanges.clampToRange(value - sign * delta, floatRange));
                return Boolean.TRUE;
            }
            if (Keys.matches(key, Keys.PAGE_UP) || Keys.matches(key, Keys.NUMPAD_PAGE_UP)) {
                function1.invoke(IntRanges.clampToRange(RangesKt.coerceIn(intervals / 10, 1, 10) * delta + value, floatRange));
                return Boolean.TRUE;
            }
            if (Keys.matches(key, Keys.PAGE_DOWN) || Keys.matches(key, Keys.NUMPAD_PAGE_DOWN)) {
                function1.invoke(IntRanges.clampToRange(value - RangesKt.coerceIn(intervals / 10, 1, 10) * delta, floatRange));
                return Boolean.TRUE;
            }
        }
        // A type 2 event with no matching key is reported as not consumed.
        return Boolean.FALSE;
    }
}
