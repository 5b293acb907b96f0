package unnamed;

/** A binary record; ByteDataProvider gives its bytes and tag. */
public interface DataRecord {
}
