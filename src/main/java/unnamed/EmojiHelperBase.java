package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

/** Emoji handling of a TextView: its input filters, transformation method and enabled flag. */
public abstract class EmojiHelperBase {
    public abstract InputFilter[] getFilters(InputFilter[] filters);

    public abstract boolean isEnabled();

    public abstract void setEnabledWithCheck(boolean enabled);

    public abstract void setEnabled(boolean enabled);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod method);
}
