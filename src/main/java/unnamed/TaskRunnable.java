package unnamed;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Worker worker;

    public TaskRunnable(int runnableIntroducer, Worker worker) {
        this.kind = runnableIntroducer;
        this.worker = worker;
    }

    @Override
    public final void run() {
        // Every kind calls process(), so the kind value does not change behavior.
        switch (this.kind) {
            case 0:
                this.worker.process();
                return;
            default:
                this.worker.process();
                return;
        }
    }
}
