/*
 * equals, hashCode and toString each walk the eight colors in declaration order: default, muted,
 * mutedExtra, disabled, onInversed, error, success, notice. hashCode is built from Long.hashCode
 * and HashUtils.combine over the raw long values, while equals uses ColorValue.equalsValue for
 * each field.
 */
package unnamed;

/**
 * Eight icon colors held as packed long values. Equality goes through ColorValue.equalsValue rather
 * than plain long comparison.
 */
public final class IntercomIconColors {
    public final long defaultColor;
    public final long muted;
    public final long mutedExtra;
    public final long disabled;
    public final long onInversed;
    public final long error;
    public final long success;
    public final long notice;

    public IntercomIconColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8) {
        this.defaultColor = j;
        this.muted = j2;
        this.mutedExtra = j3;
        this.disabled = j4;
        this.onInversed = j5;
        this.error = j6;
        this.success = j7;
        this.notice = j8;
    }

    @Override
    public final boolean equals(Object o) {
        // Fields are compared one at a time, and the first mismatch returns false without checking
        // the rest.
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntercomIconColors)) {
            return false;
        }
        IntercomIconColors intercomIconColors = (IntercomIconColors) o;
        if (!ColorValue.equalsValue(this.defaultColor, intercomIconColors.defaultColor)) {
            return false;
        }
        if (!ColorValue.equalsValue(this.muted, intercomIconColors.muted)) {
            return false;
        }
        if (!ColorValue.equalsValue(this.mutedExtra, intercomIconColors.mutedExtra)) {
            return false;
        }
        if (!ColorValue.equalsValue(this.disabled, intercomIconColors.disabled)) {
            return false;
        }
        if (!ColorValue.equalsValue(this.onInversed, intercomIconColors.onInversed)) {
            return false;
        }
        if (!ColorValue.equalsValue(this.error, intercomIconColors.error)) {
            return false;
        }
        if (!ColorValue.equalsValue(this.success, intercomIconColors.success)) {
            return false;
        }
        if (!ColorValue.equalsValue(this.notice, intercomIconColors.notice)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int stability = ColorValue.classMarker;
        ColorModel colorModel = ColorModels.space;
        int i = 31;
        // The hash starts from Long.hashCode of defaultColor times 31, and each field from muted
        // through success is folded in by HashUtils.combine with 31. The Long.hashCode of notice
        // is then added directly, without another multiplication.
        int hashCode = Long.hashCode(this.defaultColor);
        int combine = HashUtils.combine(hashCode * i, i, this.muted);
        int combine2 = HashUtils.combine(combine, i, this.mutedExtra);
        int combine3 = HashUtils.combine(combine2, i, this.disabled);
        int combine4 = HashUtils.combine(combine3, i, this.onInversed);
        int combine5 = HashUtils.combine(combine4, i, this.error);
        int combine6 = HashUtils.combine(combine5, i, this.success);
        hashCode = Long.hashCode(this.notice);
        return hashCode + combine6;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("IntercomIconColors(default=");
        // Each call pairs a field's value with the label of the next field, starting with
        // defaultColor and ", muted="; so notice, which has no following label, is appended
        // separately through ColorValue.toText along with the closing parenthesis.
        FieldAppender.appendField(this.defaultColor, ", muted=", builder);
        FieldAppender.appendField(this.muted, ", mutedExtra=", builder);
        FieldAppender.appendField(this.mutedExtra, ", disabled=", builder);
        FieldAppender.appendField(this.disabled, ", onInversed=", builder);
        FieldAppender.appendField(this.onInversed, ", error=", builder);
        FieldAppender.appendField(this.error, ", success=", builder);
        FieldAppender.appendField(this.success, ", notice=", builder);
        return builder.append((Object) ColorValue.toText(this.notice)).append(')').toString();
    }
}
