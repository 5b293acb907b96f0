/*
 * Converts a JS value to a requested Java class by trying cases in a fixed order: null passes
 * through, Record types go to a RecordConverter, values already of the type come back unchanged,
 * then colours, numbers, primitive booleans and enums are converted. Anything left over raises
 * ClassCastException naming the value and the target class.
 */
package unnamed;

import android.graphics.Color;

import expo.modules.kotlin.records.Record;

import java.lang.reflect.Method;

/** Converts JS values (numbers, strings, maps, lists) to the Kotlin types that functions and records take. */
public final class ConverterRegistry {
    public static final ConverterRegistry INSTANCE = new ConverterRegistry();

    public Object convert(Object value, Class type, ConversionContext context) throws Exception {
        if (value == null) {
            return null;
        }
        // Checked before isInstance, so even a value that is already a Record goes through the
        // converter.
        if (Record.class.isAssignableFrom(type)) {
            return new RecordConverter(this, new TypedConverter(type)).convertValue(value, context, false);
        }
        if (type.isInstance(value)) {
            return value;
        }
        if (type == Color.class && (value instanceof Number || value instanceof String)) {
            // JS colours come as ARGB numbers or as strings ("#RRGGBB", "#AARRGGBB", names).
            return Color.valueOf(value instanceof Number ? ((Number) value).intValue() : Color.parseColor((String) value));
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            // The Number accessors narrow or widen the value, so 2.7 asked for as an int or a long
            // gives 2.
            if (type == Double.class || type == double.class) return number.doubleValue();
            if (type == Integer.class || type == int.class) return number.intValue();
            if (type == Long.class || type == long.class) return number.longValue();
            if (type == Float.class || type == float.class) return number.floatValue();
        }
        if (value instanceof Boolean && type == boolean.class) {
            return value;
        }
        if (value instanceof String && type.isEnum()) {
            // Enums are passed by name or by their JS value.
            for (Object constant : type.getEnumConstants()) {
                // Name matching ignores case, so "red" finds RED, and the first matching constant
                // in declaration order wins.
                if (((Enum) constant).name().equalsIgnoreCase((String) value) || value.equals(jsValue(constant))) {
                    return constant;
                }
            }
        }
        throw new ClassCastException("Cannot convert '" + value + "' to " + type.getName());
    }

    /**
     * Gives null when the constant has no public getValue, and value.equals(null) is false, so
     * such enums match by name only.
     */
    private static Object jsValue(Object constant) {
        try {
            Method getter = constant.getClass().getMethod("getValue");
            return getter.invoke(constant);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
