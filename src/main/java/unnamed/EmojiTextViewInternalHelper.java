package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

/**
 * The TextView side of emoji support: keeps the enabled flag and re-applies the view's
 * transformation method when it changes. No emoji processor runs in this build, so filters and
 * transformation methods are kept as they are.
 */
public final class EmojiTextViewInternalHelper {
    public final TextView textView;
    public boolean enabled = true;

    public EmojiTextViewInternalHelper(TextView textView) {
        this.textView = textView;
    }

    public InputFilter[] getFilters(InputFilter[] filters) {
        return filters;
    }

    public void setEnabledWithCheck(boolean enabled) {
        if (this.enabled != enabled) {
            setEnabled(enabled);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod method) {
        return method;
    }
}
