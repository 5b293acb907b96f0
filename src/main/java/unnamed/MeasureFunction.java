/*
 * Two-argument function that takes an IntrinsicSizeScope and a Float. It returns the boxed float
 * from ChildIntrinsicSizes.a over the stored items, passing false for variant 0 and true for any
 * other variant.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MeasureFunction implements Function2 {
    public final int variant;
    public final mo5[] items;

    public MeasureFunction(mo5[] items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        mo5[] items = this.items;
        IntrinsicSizeScope scope = (IntrinsicSizeScope) obj;
        // A null second argument fails here during unboxing.
        float value = (Float) obj2;
        float result;
        switch (variant) {
            case 0:
                result = ChildIntrinsicSizes.a(scope, false, items, value);
                break;
            default:
                result = ChildIntrinsicSizes.a(scope, true, items, value);
                break;
        }
        return result;
    }
}
