package unnamed;

public final class ProtoListUtil {
    // Replaces an immutable list stored at the given offset with a growable copy.
    public static ProtoList getMutableList(long j, Object obj) {
        ProtoList protoList = (ProtoList) MemoryAccess.accessor.getObject(j, obj);
        // Assumes the stored list is a MutableProtoList; any other type fails the cast.
        if (!((MutableProtoList) protoList).isMutable) {
            MutableProtoList mutableProtoList = (MutableProtoList) protoList;
            int size = mutableProtoList.size;
            // An empty list gets capacity 10; otherwise capacity doubles, so size 6 gives 12.
            // Writing the copy back makes later calls find it mutable.
            protoList = mutableProtoList.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
            MemoryAccess.putObject(obj, j, protoList);
        }
        return protoList;
    }
}
