/*
 * Opens its source as an input stream: kind 0 treats it as a byte array and any other kind treats
 * it as a file. openStream returns null instead of throwing when there is nothing to read, and the
 * caller owns any stream it returns.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;

public final class StreamSource {
    public final String label;
    public final int kind;
    public final String detail;
    public final Serializable source;
    public StreamSource(String s, String s2, Serializable obj, int i) {
        this.kind = i;
        this.label = s;
        this.detail = s2;
        this.source = obj;
    }

    public final InputStream openStream() {
        switch (this.kind) {
            case 0:
                // A null or zero-length array gives null rather than an empty stream.
                return ((byte[])this.source) == null || ((byte[])this.source).length == 0 ? null : new ByteArrayInputStream(((byte[])this.source));
            default:
                File file = ((File)this.source);
                if (file.exists() && file.isFile()) {
                    InputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                    } catch (FileNotFoundException ignored) {}
                    return fis;
                }
                return null;
        }
    }

}
