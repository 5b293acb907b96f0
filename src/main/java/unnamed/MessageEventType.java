/*
 * Message event kinds, each carrying a fixed number that count() returns: 0 unknown, 1 delivered,
 * 2 opened.
 */
package unnamed;

public enum MessageEventType implements Countable {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);
    
    public final int number;

    MessageEventType(int number) {
        this.number = number;
    }

    @Override
    public final int count() {
        return this.number;
    }
}
