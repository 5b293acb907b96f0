/*
 * A Function1 that, given a LayerScope, scales its stored width and radius by the scope's density.
 * It sets a border on the scope only when both scaled values are positive, then sets the default
 * style and the static-color flag.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BorderStyleSetter implements Function1 {
    public final float borderWidth;
    public final float borderRadius;
    public final int borderColor;
    public final boolean useStaticColor;

    public BorderStyleSetter(float borderWidth, float borderRadius, int borderColor, boolean useStaticColor) {
        this.borderWidth = borderWidth;
        this.borderRadius = borderRadius;
        this.borderColor = borderColor;
        this.useStaticColor = useStaticColor;
    }

    @Override
    public final Object invoke(Object arg) {
        LayerScope scope = (LayerScope) arg;
        float borderWidthPx = this.borderWidth * scope.density.getDensity();
        float borderRadiusPx = this.borderRadius * scope.density.getDensity();

        BorderSpec border;
        // Both must be strictly positive. For example, width 2 at density 3 gives 6, but radius 0
        // still yields null, which is passed to setBorder instead of a spec.
        if (borderWidthPx > 0.0F && borderRadiusPx > 0.0F) {
            border = new BorderSpec(borderWidthPx, this.borderColor, borderRadiusPx);
        } else {
            border = null;
        }

        scope.setBorder(border);
        scope.setStyle(BorderStyle.DEFAULT);
        scope.setUseStaticColor(this.useStaticColor);
        // Returns Unit because the class is called as a Kotlin function value.
        return Unit.INSTANCE;
    }
}
