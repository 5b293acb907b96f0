package unnamed;

/** A failed result: the error in place of a value. */
public final class ExceptionWrapper {
    public final Throwable exception;

    public ExceptionWrapper(Throwable exception) {
        this.exception = exception;
    }
}
