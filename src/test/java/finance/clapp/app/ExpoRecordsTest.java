/*
 * Builds records from maps with RecordConverter, using the shared ConverterRegistry and the
 * started app's Expo context. It covers a record with introspection data and one read by
 * reflection, the rejection of null for a required field, and the failure on a dynamic that yields
 * no map. It also checks how typed arrays are wrapped and what message and code a
 * CollectionCastException reports.
 */
package finance.clapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReadableType;

import expo.modules.filesystem.legacy.EncodingType;
import expo.modules.filesystem.legacy.WritingOptions;
import expo.modules.kotlin.jni.JavaScriptTypedArray;
import expo.modules.secureclipboard.SetSecureStringOptions;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CollectionCastException;
import unnamed.ConverterRegistry;
import unnamed.RecordConverter;
import unnamed.RecordCreationException;
import unnamed.RecordFieldException;
import unnamed.TypedArrayFactory;
import unnamed.TypedArrayWrapper;
import unnamed.TypedConverter;

/** Records from JS maps (by introspection data or by reflection), typed arrays and coded errors. */
@RunWith(RobolectricTestRunner.class)
public class ExpoRecordsTest {
    private static Object convert(Class type, Map<String, Object> map) throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The type is wrapped in a TypedConverter, and the application's Expo context is passed so
        // conversion runs as in the started app.
        return new RecordConverter(ConverterRegistry.INSTANCE, new TypedConverter(type)).convertValue(map, app.expoAppContext, false);
    }

    @Test
    public void convertsMapsIntoRecords() throws Exception {
        // WritingOptions has introspection data; SetSecureStringOptions is read by reflection.
        WritingOptions options = (WritingOptions) convert(WritingOptions.class, Map.of("encoding", "base64", "append", true));
        assertEquals(EncodingType.BASE64, options.encoding);
        assertEquals(true, options.append);
        // The number 2.5 must come back exactly, so the delta is 0.
        assertEquals(2.5, ((SetSecureStringOptions) convert(SetSecureStringOptions.class, Map.of("timeout", 2.5))).getTimeout(), 0);
        Map<String, Object> nullAppend = new HashMap<>();
        // Map.of rejects null values, so a HashMap is needed to hold append = null.
        nullAppend.put("append", null);
        try {
            convert(WritingOptions.class, nullAppend);
            // Reaching this line means the null was accepted, which the test treats as a failure.
            throw new AssertionError("null for a required field must fail");
        } catch (RecordFieldException expected) {
            assertEquals("Value for field 'append' can't be null", expected.getMessage());
        }
    }

    @Test
    public void aDynamicThatIsNoMapFailsAsRecordCreation() {
        RecordConverter converter = new RecordConverter(ConverterRegistry.INSTANCE, new TypedConverter(WritingOptions.class));
        try {
            // A dynamic that yields null instead of a map must fail as RecordCreationException,
            // naming the record's class.
            converter.convertDynamic(() -> null, ((MainApplication) RuntimeEnvironment.getApplication()).expoAppContext, false);
            throw new AssertionError();
        } catch (Exception e) {
            assertTrue(e instanceof RecordCreationException);
            assertEquals("Cannot create a record of the type: 'expo.modules.filesystem.legacy.WritingOptions'.", e.getMessage());
        }
    }

    @Test
    public void typedArraysAndCollectionErrors() {
        // Two bytes are wrapped: the byte length is 2 and index 1 reads 8.
        JavaScriptTypedArray array = new JavaScriptTypedArray(ByteBuffer.wrap(new byte[] {7, 8}));
        TypedArrayWrapper wrapper = (TypedArrayWrapper) TypedArrayFactory.INSTANCE.invoke(array);
        assertEquals(2, wrapper.getByteLength());
        assertEquals(8, wrapper.get(1));
        // The message is built from the ReadableType Number, the element type String and the
        // collection type List, and the code is ERR_COLLECTION_CAST.
        CollectionCastException error = new CollectionCastException(new TypedConverter(java.util.List.class),
                new TypedConverter(String.class), ReadableType.Number, null);
        assertEquals("Cannot cast 'Number' to 'java.lang.String' required by the collection of type: 'java.util.List'.", error.getMessage());
        assertEquals("ERR_COLLECTION_CAST", error.getCode());
    }
}
