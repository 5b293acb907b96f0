// Stand-in for expo-sharing's SharePayload record: a shared value (text or URI), its kind and type.
package expo.modules.sharing;

import expo.modules.kotlin.records.Field;
import expo.modules.kotlin.records.Record;

public class SharePayload implements Record {
    @Field String value;
    @Field ShareType shareType;
    @Field String mimeType;

    /** The Kotlin default-arguments constructor: every field whose mask bit is set keeps its default. */
    public SharePayload(String value, ShareType shareType, String mimeType, int mask, Object marker) {
        this.value = (mask & 1) != 0 ? "" : value;
        this.shareType = (mask & 2) != 0 ? ShareType.Text : shareType;
        this.mimeType = (mask & 4) != 0 ? "text/plain" : mimeType;
    }

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public ShareType getShareType() { return shareType; }
    public void setShareType(ShareType shareType) { this.shareType = shareType; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
}
