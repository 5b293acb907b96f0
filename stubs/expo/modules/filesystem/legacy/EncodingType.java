// Stand-in for expo-file-system's legacy EncodingType: how written text is turned into bytes.
package expo.modules.filesystem.legacy;

public enum EncodingType {
    UTF8("utf8"), BASE64("base64");

    private final String value;

    EncodingType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
