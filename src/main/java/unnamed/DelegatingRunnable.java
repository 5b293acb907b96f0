/*
 * Adapts a TaskHandler to Runnable: run calls runPrimaryTask when the stored index is 0 and
 * runDefaultTask otherwise.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final int caseIndex;
    public final TaskHandler target;

    public DelegatingRunnable(TaskHandler impl, int i) {
        this.caseIndex = i;
        this.target = impl;
    }

    @Override
    public final void run() {
        int i = this.caseIndex;
        TaskHandler impl = this.target;
        // Negative or large indexes take the default branch and raise no error.
        switch (i) {
            case 0:
                impl.runPrimaryTask();
                return;
            default:
                impl.runDefaultTask();
                return;
        }
    }
}
