/*
 * A ByteChannel that adds reading into a buffer from an explicit position.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

public interface PositionalByteChannel extends ByteChannel {

    int readAt(ByteBuffer dst, long position) throws IOException;

}
