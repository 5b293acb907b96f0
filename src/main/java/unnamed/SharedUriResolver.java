/*
 * Builds a ResolvedSharePayload for one shared URI. The MIME type comes from the content resolver,
 * or from the intent's type when the resolver has none. Size and name come from the file system
 * for file URIs and from a provider query otherwise. The one MIME type then drives both ShareTypes
 * and ContentTypes.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import expo.modules.sharing.ResolvedSharePayload;

import java.io.File;

/** Resolves a shared file or content URI: its type, size and name. */
public final class SharedUriResolver {
    public static ResolvedSharePayload resolve(Context context, Uri uri, String intentType) {
        String mimeType = context.getContentResolver().getType(uri);
        if (mimeType == null) {
            mimeType = intentType;
        }
        Long size = null;
        // The last path segment stays the name unless the provider's query returns a DISPLAY_NAME.
        String name = uri.getLastPathSegment();
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            // A missing file leaves size null rather than 0.
            size = file.exists() ? file.length() : null;
        } else {
            // The cursor is closed by try-with-resources; only its first row is read. A column the
            // provider lacks has index -1 and is skipped.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (nameColumn >= 0) name = cursor.getString(nameColumn);
                    // A NULL SIZE cell leaves size null as well.
                    if (sizeColumn >= 0 && !cursor.isNull(sizeColumn)) size = cursor.getLong(sizeColumn);
                }
            }
        }
        ResolvedSharePayload payload = new ResolvedSharePayload(null, null, null, null, null, null, null, null, 255, null);
        payload.setValue(uri.toString());
        payload.setShareType(ShareTypes.fromMimeType(mimeType));
        payload.setMimeType(mimeType);
        payload.setContentUri(uri.toString());
        payload.setContentType(ContentTypes.fromMimeType(mimeType));
        payload.setContentSize(size);
        payload.setContentMimeType(mimeType);
        payload.setOriginalName(name);
        return payload;
    }
}
