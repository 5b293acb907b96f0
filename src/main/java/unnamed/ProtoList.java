package unnamed;

import java.util.List;

/** A repeated field's list (protobuf's ProtobufList). */
public interface ProtoList extends List<Object> {
}
