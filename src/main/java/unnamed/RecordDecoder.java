/*
 * Builds a record through its no-argument constructor, made accessible so a private one works too,
 * then copies in each map entry that matches a property or annotated field, converting each value
 * through the registry. fromReadableMap only turns the JS map into a HashMap and passes it to
 * fromMap. A missing constructor becomes RecordMappingException, a null for a non-nullable target
 * becomes RecordFieldException, and a failed conversion becomes RecordValueException naming the
 * key.
 */
package unnamed;

import com.facebook.react.bridge.ReadableMap;

import expo.modules.kotlin.records.Field;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * Fills a new record from a JS map: mode 0 through the record's introspection data (its
 * descriptor's properties and accessor), mode 1 through reflection over its @Field fields.
 * Keys missing from the map leave the field at its default.
 */
public final class RecordDecoder {
    public final ConverterRegistry registry;
    public final TypedConverter converter;
    public final int mode;

    public RecordDecoder(ConverterRegistry registry, TypedConverter converter, int mode) {
        this.registry = registry;
        this.converter = converter;
        this.mode = mode;
    }

    public Object fromReadableMap(ReadableMap map, ConversionContext context, boolean strict) throws IllegalAccessException, InstantiationException, InvocationTargetException, RecordFieldException, RecordValueException, RecordMappingException {
        return fromMap(map.toHashMap(), context, strict);
    }

    public Object fromMap(Map map, ConversionContext context, boolean strict) throws IllegalAccessException, InstantiationException, InvocationTargetException, RecordFieldException, RecordValueException, RecordMappingException {
        Class type = converter.recordType.javaClass;
        Object record;
        try {
            Constructor constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            record = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RecordMappingException(converter.toString(), e);
        }
        // Any mode other than 0 takes the reflection path below.
        if (mode == 0) {
            for (PropertyDescriptor property : converter.recordType.introspectionData().properties) {
                if (!map.containsKey(property.name)) {
                    continue;
                }
                TypeProvider propertyType = property.type;
                if (propertyType.type == ScrollCallbacks.class) {
                    // A prop that JS updates in place is a state of its value, converted to the
                    // state's type argument.
                    propertyType = ((TypeArgument) propertyType.arguments.get(0)).type;
                    property.set(record, new PropState(value(map.get(property.name), property.name, propertyType.type, propertyType.nullable, context)));
                } else {
                    property.set(record, value(map.get(property.name), property.name, propertyType.type, propertyType.nullable, context));
                }
            }
            return record;
        }
        // Only fields declared on the record's own class are scanned, not inherited ones.
        for (java.lang.reflect.Field field : type.getDeclaredFields()) {
            Field annotation = field.getAnnotation(Field.class);
            if (annotation == null) {
                continue;
            }
            // An empty key in the annotation falls back to the field name; for example, @Field
            // with no key on a field named count reads the map entry "count".
            String key = annotation.key().isEmpty() ? field.getName() : annotation.key();
            if (map.containsKey(key)) {
                field.setAccessible(true);
                // Primitive fields count as non-nullable, so a null for an int field throws
                // RecordFieldException rather than leaving the field at 0.
                field.set(record, value(map.get(key), key, field.getType(), !field.getType().isPrimitive(), context));
            }
        }
        return record;
    }

    /**
     * Null is checked before the registry is called, so the registry never receives null; every
     * exception from the conversion, checked or not, is wrapped together with the key.
     */
    private Object value(Object value, String key, Class type, boolean nullable, ConversionContext context) throws RecordFieldException, RecordValueException {
        if (value == null) {
            if (!nullable) throw new RecordFieldException(key);
            return null;
        }
        try {
            return registry.convert(value, type, context);
        } catch (Exception e) {
            throw new RecordValueException(key, e);
        }
    }
}
