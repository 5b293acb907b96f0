package unnamed;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * A sealed class's serializer parts: its base class, annotations and each subclass's serializer
 * by serial name. Its descriptor, built once (MultiTask case 1, with SealedSerializerBuilder), has
 * the elements "type" and "value".
 */
public final class SealedSerializerHolder {
    public final String serialName;
    public final Class baseType;
    public final Map serializers;
    public final List annotations;
    private SerialDescriptor descriptor;

    public SealedSerializerHolder(String serialName, Class baseType, Map serializers, List annotations) {
        this.serialName = serialName;
        this.baseType = baseType;
        this.serializers = serializers;
        this.annotations = annotations;
    }

    public synchronized SerialDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = (SerialDescriptor) new MultiTask(1, serialName, this).invoke();
        }
        return descriptor;
    }
}
