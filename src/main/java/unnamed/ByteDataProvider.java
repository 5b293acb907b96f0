/*
 * Record contract exposing a raw byte array and a one-byte type code.
 */
package unnamed;

public interface ByteDataProvider extends DataRecord {
    byte[] getData();
    byte getType();
}
