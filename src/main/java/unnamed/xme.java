package unnamed;

import java.io.IOException;

/** Bytes that are no protocol message (protobuf's InvalidProtocolBufferException). */
public class xme extends IOException {
    public xme(String message) {
        super(message);
    }
}
