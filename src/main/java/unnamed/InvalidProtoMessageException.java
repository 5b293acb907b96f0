package unnamed;

import java.io.IOException;

/** Bytes that are no protocol message (protobuf's InvalidProtocolBufferException). */
public class InvalidProtoMessageException extends IOException {
    public InvalidProtoMessageException(String message) {
        super(message);
    }
}
