package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.kotlin.jni.ExpectedType;

/** A converter from JS values (plain or Dynamic) to one Kotlin type. */
public abstract class DynamicConverter {
    public abstract Object convertValue(Object value, ConversionContext context, boolean strict) throws Exception;

    public abstract Object convertDynamic(Dynamic dynamic, ConversionContext context, boolean strict) throws Exception;

    public abstract ExpectedType expectedType();

    public abstract boolean isTrivial();
}
