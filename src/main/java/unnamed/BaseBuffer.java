package unnamed;

/** A fixed-size byte buffer. */
public class BaseBuffer {
    public final byte[] data;

    public BaseBuffer(int size) {
        this.data = new byte[size];
    }
}
