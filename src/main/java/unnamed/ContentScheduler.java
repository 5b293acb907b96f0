package unnamed;

/** Scheduler of a ContentRequest. */
public interface ContentScheduler {
    /** The code point a key event types (a dead key combined with the next), or null. */
    Integer codePointOf(android.view.KeyEvent event);
}
