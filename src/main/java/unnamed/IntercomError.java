/*
 * Immutable value pairing an integer error code with a message, giving equality, hashing and a
 * readable string built from both.
 */
package unnamed;

public final class IntercomError {
    public final int errorCode;
    public final String errorMessage;

    public IntercomError(int i, String str) {
        this.errorCode = i;
        this.errorMessage = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntercomError)) {
            return false;
        }
        IntercomError intercomError = (IntercomError) obj;
        // Equal only when code and message both match; the message compares by content, and
        // this.errorMessage must be non-null for the call to run.
        return this.errorCode == intercomError.errorCode && this.errorMessage.equals(intercomError.errorMessage);
    }

    @Override
    public final int hashCode() {
        // Uses 31 * hash(code) + hash(message), so equal errors hash alike; e.g. code 2
        // contributes 62 before the message hash is added.
        int hashCode = Integer.hashCode(this.errorCode) * 31;
        String str = this.errorMessage;
        return hashCode + str.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("IntercomError(errorCode=").append(this.errorCode).append(", errorMessage=");
        // Yields e.g. IntercomError(errorCode=404, errorMessage=Not found), with the ')' closing
        // the text.
        return StringBuilderUtils.appendWithSuffix(m, this.errorMessage, ')');
    }
}
