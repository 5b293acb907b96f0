/*
 * Holds either an ErrorCode result or a Throwable error; each constructor sets one field and
 * leaves the other null.
 */
package unnamed;

import java.util.Arrays;

public final class ResultOrError {
    public final Throwable error;
    public final ErrorCode result;

    public ResultOrError(ErrorCode errorCode) {
        this.result = errorCode;
        this.error = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultOrError)) {
            return false;
        }
        ResultOrError resultOrError = (ResultOrError) obj;
        ErrorCode errorCode = this.result;
        // Results match by identity only. Errors compare by toString, so two separate new
        // IOException("x") instances count as equal, while two instances with null in both fields
        // are not equal.
        if (errorCode != null && errorCode == resultOrError.result) {
            return true;
        }
        Throwable error = this.error;
        if (error == null || resultOrError.error == null) {
            return false;
        }
        return error.toString().equals(resultOrError.error.toString());
    }

    @Override
    public final int hashCode() {
        // The error hashes by its toString(), as equals compares it.
        return Arrays.hashCode(new Object[]{this.result, this.error == null ? null : this.error.toString()});
    }

    public ResultOrError(Throwable error) {
        this.error = error;
        this.result = null;
    }
}
