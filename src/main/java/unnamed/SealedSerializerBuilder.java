package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Kind 0 describes the sealed "type"/"value" pair; any other kind adds one element per subclass serializer.
public final class SealedSerializerBuilder implements Function1 {
    public final int kind;
    public final SealedSerializerHolder owner;

    public SealedSerializerBuilder(SealedSerializerHolder sealedSerializerHolder, int i) {
        this.kind = i;
        this.owner = sealedSerializerHolder;
    }

    /**
     * Kind 0 builds the outer descriptor and nests a kind 1 builder for its "value" element. For a
     * base type named a.Shape, that element's serial name is
     * kotlinx.serialization.Sealed<a.Shape>.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        SealedSerializerHolder sealedSerializerHolder = this.owner;
        SerialDescriptorBuilder serialDescriptorBuilder = (SerialDescriptorBuilder) obj;
        switch (i) {
            case 0:
                serialDescriptorBuilder.getClass();
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "type", Serializers.serializer(Types.STRING).getDescriptor());
                StringBuilder sb = new StringBuilder();
                sb.append("kotlinx.serialization.Sealed<");
                sb.append(sealedSerializerHolder.baseType.getName());
                sb.append(">");
                String sb2 = sb.toString();
                // The open "value" descriptor takes no type parameters.
                Schema[] schemaArr = new Schema[0];
                SealedSerializerBuilder sealedSerializerBuilder = new SealedSerializerBuilder(sealedSerializerHolder, 1);
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "value", SerialDescriptors.buildDescriptor(sb2, SerialKinds.OPEN, schemaArr, sealedSerializerBuilder));
                // The holder's annotations go only on the outer descriptor, not on the nested one.
                List list = sealedSerializerHolder.annotations;
                list.getClass();
                serialDescriptorBuilder.annotations = list;
                return Unit.INSTANCE;
            default:
                serialDescriptorBuilder.getClass();
                // Each element is named by its map key, in the map's iteration order.
                for (Map.Entry entry : (Set<Map.Entry>) sealedSerializerHolder.serializers.entrySet()) {
                    SerialDescriptorBuilder.element(serialDescriptorBuilder, (String) entry.getKey(), ((Serializer) entry.getValue()).getDescriptor());
                }
                return Unit.INSTANCE;
        }
    }
}
