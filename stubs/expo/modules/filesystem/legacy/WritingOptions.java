// Stand-in for expo-file-system's legacy WritingOptions record and EncodingType.
package expo.modules.filesystem.legacy;

import expo.modules.kotlin.records.Field;
import expo.modules.kotlin.records.Record;

import unnamed.ObjectDescriptor;
import unnamed.WritingOptionsDefinition;

public final class WritingOptions implements Record {
    @Field public EncodingType encoding = EncodingType.UTF8;
    @Field public Boolean append = false;

    public EncodingType getEncoding() {
        return encoding;
    }

    public Boolean getAppend() {
        return append;
    }

    public static ObjectDescriptor introspectionData() {
        return WritingOptionsDefinition.definition;
    }
}
