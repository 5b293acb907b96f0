/*
 * A checked exception with three constructors: message only, message with cause, or cause only.
 */
package unnamed;

public class LoaderException extends Exception {
    public LoaderException(String str) {
        super(str);
    }

    public LoaderException(String str, Throwable th) {
        super(str, th);
    }

    public LoaderException(Throwable th) {
        super(th);
    }
}
