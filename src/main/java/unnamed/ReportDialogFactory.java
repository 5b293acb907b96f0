package unnamed;

import kotlin.jvm.functions.Function0;

/** Default factories of composition locals, chosen by kind. */
public final class ReportDialogFactory implements Function0 {
    public final int kind;

    public ReportDialogFactory(int kind) {
        this.kind = kind;
    }

    /** Kind 14, the window info local: none is provided unless a screen provides one. */
    @Override
    public Object invoke() {
        return null;
    }
}
