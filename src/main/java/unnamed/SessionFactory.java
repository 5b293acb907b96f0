package unnamed;

/** What a ContentRequest renders into and hands to its onResult. */
public interface SessionFactory {
    boolean getInvalidated();

    void setInvalidated(boolean invalidated);
}
