// Stand-in for androidx.lifecycle.viewmodel.CreationExtras: what a factory may read when it makes a
// view model; Empty holds nothing.
package androidx.lifecycle.viewmodel;

public abstract class CreationExtras {
    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
