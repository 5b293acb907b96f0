/*
 * Lists the process states, each with a fixed numeric code from 0 for unknown to 3.
 */
package unnamed;

public enum ProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN(0),
    FOREGROUND(1),
    BACKGROUND(2),
    FOREGROUND_BACKGROUND(3);

    public final int code;

    ProcessState(int i) {
        this.code = i;
    }
}
