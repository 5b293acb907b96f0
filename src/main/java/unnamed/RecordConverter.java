/*
 * Converts JavaScript-side maps into Record objects. The constructor picks a RecordDecoder mode
 * once: mode 0 when the record type has introspection data, and otherwise mode 1 after a warning
 * is logged. convertValue and convertDynamic both hand their maps to that single decoder.
 */
package unnamed;

import android.util.Log;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableMap;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.DynamicCastException;
import expo.modules.kotlin.exception.UnexpectedException;
import expo.modules.kotlin.jni.ExpectedType;
import expo.modules.kotlin.records.Record;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class RecordConverter extends DynamicConverter {
    public final TypedConverter converter;
    public final RecordDecoder writer;

    public RecordConverter(ConverterRegistry context, TypedConverter converter) {
        // Throws NullPointerException on a null converter before it is stored or dereferenced.
        converter.getClass();

        this.converter = converter;

        if (converter.recordType.introspectionData() != null) {
            this.writer = new RecordDecoder(context, converter, 0);
        } else {
            Log.w(
                    "ExpoModulesCore",
                    "Introspectable data is missing for " + converter.recordType.qualifiedName() +
                            ". Falling back to reflection-based conversion, which may have performance implications. " +
                            "To fix this, ensure that the Record class is properly annotated with expo.modules.kotlin.types.Introspectable " +
                            "and that the necessary metadata is available at runtime."
            );

            this.writer = new RecordDecoder(context, converter, 1);
        }
    }

    @Override
    public final Object convertValue(Object obj, ConversionContext context, boolean strict) throws CloneNotSupportedException, IllegalAccessException, InstantiationException, InvocationTargetException, RecordFieldException, RecordValueException, RecordMappingException {
        context.getClass();

        // ReadableMap is tested before Map. Any other value, including null, is returned cast to
        // Record, so a value that is neither a map nor a Record throws ClassCastException.
        if (obj instanceof ReadableMap) {
            return this.writer.fromReadableMap((ReadableMap) obj, context, strict);
        } else if (obj instanceof Map) {
            return this.writer.fromMap((Map) obj, context, strict);
        }

        return (Record) obj;
    }

    @Override
    public final ExpectedType expectedType() {
        return new ExpectedType(JsValueType.READABLE_MAP);
    }

    @Override
    public final Object convertDynamic(Dynamic dynamic, ConversionContext context, boolean strict) throws RecordCreationException {
        context.getClass();

        try {
            ReadableMap asMap = dynamic.asMap();

            // A null map is raised as DynamicCastException, so the catch below reports it the same
            // way as decoder failures.
            if (asMap == null) {
                throw new DynamicCastException(KClassFactory.factory.kotlinClass(ReadableMap.class));
            }

            return this.writer.fromReadableMap(asMap, context, strict);
        } catch (Throwable throwable) {
            // Every failure is wrapped. A CodedException keeps its code, any other throwable
            // becomes UnexpectedException, and both surface as RecordCreationException naming the
            // converter.
            CodedException codedException = throwable instanceof CodedException ? (CodedException) throwable : new UnexpectedException(throwable);
            String str = "Cannot create a record of the type: '" + this.converter + "'.";

            throw new RecordCreationException(str, codedException);
        }
    }

    @Override
    public final boolean isTrivial() {
        return false;
    }
}
