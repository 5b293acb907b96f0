// Stand-in for expo-sharing's ResolvedSharePayload record: a shared value with what is known of
// the content it points to (final URI, kind, size, MIME type, file name).
package expo.modules.sharing;

import expo.modules.kotlin.records.Field;

public final class ResolvedSharePayload extends SharePayload {
    @Field String contentUri;
    @Field ContentType contentType;
    @Field Long contentSize;
    @Field String contentMimeType;
    @Field String originalName;

    /** The Kotlin default-arguments constructor: fields whose mask bit is set keep their default. */
    public ResolvedSharePayload(String value, ShareType shareType, String mimeType, String contentUri, ContentType contentType,
            Long contentSize, String contentMimeType, String originalName, int mask, Object marker) {
        super(value, shareType, mimeType, mask & 7, marker);
        this.contentUri = contentUri;
        this.contentType = contentType;
        this.contentSize = contentSize;
        this.contentMimeType = contentMimeType;
        this.originalName = originalName;
    }

    public String getContentUri() { return contentUri; }
    public void setContentUri(String contentUri) { this.contentUri = contentUri; }
    public ContentType getContentType() { return contentType; }
    public void setContentType(ContentType contentType) { this.contentType = contentType; }
    public Long getContentSize() { return contentSize; }
    public void setContentSize(Long contentSize) { this.contentSize = contentSize; }
    public String getContentMimeType() { return contentMimeType; }
    public void setContentMimeType(String contentMimeType) { this.contentMimeType = contentMimeType; }
    public String getOriginalName() { return originalName; }
    public void setOriginalName(String originalName) { this.originalName = originalName; }
}
