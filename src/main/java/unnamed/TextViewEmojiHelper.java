/*
 * Forwards emoji handling for a TextView to an internal helper, but only when
 * EmojiSupport.isConfigured() is true at the time of the call. Otherwise, filters and
 * transformation methods come back unchanged and setEnabledWithCheck does nothing. setEnabled
 * still records the flag either way, and isEnabled always reads it.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class TextViewEmojiHelper extends EmojiHelperBase {
    public final EmojiTextViewInternalHelper internalHelper;

    public TextViewEmojiHelper(TextView textView) {
        this.internalHelper = new EmojiTextViewInternalHelper(textView);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        if (!EmojiSupport.isConfigured()) {
            return inputFilterArr;
        }
        return this.internalHelper.getFilters(inputFilterArr);
    }

    @Override
    public final boolean isEnabled() {
        return this.internalHelper.enabled;
    }

    @Override
    public final void setEnabledWithCheck(boolean z) {
        if (!EmojiSupport.isConfigured()) {
            return;
        }
        this.internalHelper.setEnabledWithCheck(z);
    }

    @Override
    public final void setEnabled(boolean z) {
        // Without configuration, the flag is written to the field directly instead of through the
        // helper's setter, so isEnabled still reports it.
        if (!EmojiSupport.isConfigured()) {
            this.internalHelper.enabled = z;
        } else {
            this.internalHelper.setEnabled(z);
        }
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (!EmojiSupport.isConfigured()) {
            return transformationMethod;
        }
        return this.internalHelper.wrapTransformationMethod(transformationMethod);
    }
}
