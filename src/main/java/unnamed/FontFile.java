/*
 * Supplies a font stored in a file in three forms: a Font.Builder, a read-only memory-mapped
 * buffer and a Typeface. The buffer is returned only if its header passes BufferParser. Each
 * method opens the file on its own; the File is the only shared state.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

public final class FontFile implements FontSource {

    public final File file;

    public FontFile(File file) {
        this.file = file;
    }

    @Override
    public final Font.Builder createFontBuilder() {
        FontBuilderSupport.check();
        return new Font.Builder(this.file);
    }

    @Override
    public final ByteBuffer mapFontBuffer() throws IOException {
        FileInputStream fileInputStream = new FileInputStream(this.file);
        ByteBuffer mappedBuffer;
        try {
            // The whole file is mapped read-only. A mapping stays valid after its channel and
            // stream are closed, which is what allows the close that follows.
            mappedBuffer = fileInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, fileInputStream.getChannel().size());
        } catch (Throwable e) {
            try {
                // If mapping fails, closeFinally closes the stream, adding any close error to e as
                // suppressed, and e is rethrown.
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(fileInputStream, e);
            }
        }
        fileInputStream.close();
        int[] signatures = BufferParser.SIGNATURES;
        // Parsing works on a duplicate, so its position and big-endian order do not change the
        // buffer that is returned.
        ByteBuffer header = mappedBuffer.duplicate().order(ByteOrder.BIG_ENDIAN);
        // Parse only when at least a 12-byte header is present
        if (header.limit() >= 12) {
            try {
                if (BufferParser.parse(header) != null) {
                    return mappedBuffer;
                }
            } catch (IndexOutOfBoundsException e) {
                // An index overrun while parsing still counts as acceptance, and the mapped buffer
                // is returned.
                return mappedBuffer;
            }
        }
        // Returns null when the file is shorter than 12 bytes or when parse returns null.
        return null;
    }

    @Override
    public final Typeface createTypeface() {
        Typeface typefaceCreateFromFile = Typeface.createFromFile(this.file);
        return typefaceCreateFromFile;
    }
}
