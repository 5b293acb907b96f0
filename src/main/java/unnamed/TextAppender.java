/*
 * A semantics callback that writes its stored text to a receiver. Kind 0 sets it as a plain-string
 * content description; any other kind sets it as the text property.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextAppender
        implements Function1 {
    public final int kind;
    public final CharSequence text;

    @Override
    public final Object invoke(Object object) {
        int n = this.kind;
        CharSequence charSequence = this.text;
        SemanticsReceiver receiver = (SemanticsReceiver)object;
        switch (n) {
            case 0: {
                SemanticsSetters.setContentDescription(receiver, charSequence.toString());
                return Unit.INSTANCE;
            }
            default: {
                // An existing StyledText is passed through unchanged; any other CharSequence is
                // wrapped in a new StyledText built from its string.
                StyledText styledText = charSequence instanceof StyledText ? (StyledText)charSequence : null;
                SemanticsSetters.setText(receiver, styledText == null ? new StyledText(charSequence.toString()) : styledText);
                return Unit.INSTANCE;
            }
        }
    }

    public TextAppender(int n, CharSequence charSequence) {
        this.kind = n;
        this.text = charSequence;
    }
}
