/*
 * Builder callback for the serial descriptor of a sealed type held by a SealedSerializerHolder.
 * Kind 0 adds a "type" element described as a String and a "value" element with an OPEN
 * polymorphic descriptor named kotlinx.serialization.Sealed<base class name>. That nested
 * descriptor is filled by a new kind 1 instance on the same holder. The holder's annotations are
 * set on the outer descriptor only.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

// Kind 0 describes the sealed "type"/"value" pair; any other kind adds one element per subclass serializer.
public final class SealedSerializerBuilder implements Function1 {
    public final int kind;
    public final SealedSerializerHolder owner;

    public SealedSerializerBuilder(SealedSerializerHolder sealedSerializerHolder, int i) {
        this.kind = i;
        this.owner = sealedSerializerHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        SealedSerializerHolder sealedSerializerHolder = this.owner;
        ClassSerialDescriptorBuilder serialDescriptorBuilder = (ClassSerialDescriptorBuilder) obj;
        switch (i) {
            case 0:
                // A null builder fails here with a NullPointerException.
                serialDescriptorBuilder.getClass();
                // Elements are added with no annotations and as not optional.
                serialDescriptorBuilder.element("type", SerializerUtils.serializer(StringCompanionObject.INSTANCE).getDescriptor(), CollectionsKt.emptyList(), false);
                StringBuilder sb = new StringBuilder();
                sb.append("kotlinx.serialization.Sealed<");
                sb.append(sealedSerializerHolder.baseType.getName());
                sb.append(">");
                String sb2 = sb.toString();
                // The nested descriptor has no type parameters.
                SerialDescriptor[] schemaArr = new SerialDescriptor[0];
                SealedSerializerBuilder sealedSerializerBuilder = new SealedSerializerBuilder(sealedSerializerHolder, 1);
                serialDescriptorBuilder.element("value", SerialDescriptorsKt.buildSerialDescriptor(sb2, PolymorphicKind.OPEN.INSTANCE, schemaArr, sealedSerializerBuilder), CollectionsKt.emptyList(), false);
                List list = sealedSerializerHolder.annotations;
                // Null annotations fail here rather than inside setAnnotations.
                list.getClass();
                serialDescriptorBuilder.setAnnotations(list);
                return Unit.INSTANCE;
            default:
                serialDescriptorBuilder.getClass();
                // One element per map entry, named by the key and described by that serializer's
                // descriptor, in the map's iteration order.
                for (Map.Entry entry : (Set<Map.Entry>) sealedSerializerHolder.serializers.entrySet()) {
                    serialDescriptorBuilder.element((String) entry.getKey(), ((KSerializer) entry.getValue()).getDescriptor(), CollectionsKt.emptyList(), false);
                }
                return Unit.INSTANCE;
        }
    }
}
