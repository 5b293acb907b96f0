package unnamed;

/** What a TaskRunnable runs. */
public interface Worker {
    void process();
}
