/*
 * Turns a throwable's stack trace into a string and attaches suppressed throwables.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableFormatter {

    public static String format(Throwable throwable) {
        var throwableWriter = new StringWriter();
        var throwablePrintWriter = new PrintWriter(throwableWriter);
        throwable.printStackTrace(throwablePrintWriter);
        // Flushing moves buffered output into the StringWriter before toString reads it.
        throwablePrintWriter.flush();
        return throwableWriter.toString();
    }

    public static void addSuppressed(Throwable suppressed, Throwable current) {
        // Adding a throwable to itself is skipped, because the standard Throwable.addSuppressed
        // rejects self-suppression.
        if (suppressed != current) {
            PlatformSupport.INSTANCE.addSuppressed(suppressed, current);
        }
    }
}
