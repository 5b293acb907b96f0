package unnamed;

/** A repeated int64 field's list (protobuf's Internal.LongList). */
public interface LongListMarker {
}
