/*
 * Turns the pending Android share intent into a list of share payloads for the React side, with
 * one of two behaviours chosen by mode. Both read PendingShareIntent.intent, require a type and an
 * action, and handle SEND (a single text or stream) and SEND_MULTIPLE (a list of stream URIs); any
 * other case yields EmptyListValue.INSTANCE. Mode 0 builds ResolvedSharePayload objects, resolving
 * streams through SharedUriResolver and probing shared web links over HTTP. Every other mode
 * builds lighter SharePayload objects from the content resolver's MIME type, without network
 * access. Any throwable leaves invoke unchanged through rethrow.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Patterns;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import expo.modules.sharing.ContentType;
import expo.modules.sharing.ResolvedSharePayload;
import expo.modules.sharing.SharePayload;
import expo.modules.sharing.ShareType;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ShareIntentResolver implements Function1 {

    /**
     * 0 selects the resolving branch, and every other value selects the lightweight branch.
     */
    public final int mode;
    public final ShareModuleHost module;

    public ShareIntentResolver(ShareModuleHost module, int mode) {
        this.mode = mode;
        this.module = module;
    }

    /**
     * Each call reads the shared intent afresh, so the result follows whatever
     * PendingShareIntent.intent holds at that moment; a missing intent, type or action returns the
     * empty list.
     */
    @Override
    public final Object invoke(Object args) {
        try {
            Object result;
            switch(this.mode) {
                // Resolving mode: args is cast to Object[] and null-checked, but its contents are
                // not used.
                case 0: {
                    ((Object[])args).getClass();
                    Intent intent = PendingShareIntent.intent;
                    if(intent == null) {
                        return EmptyListValue.INSTANCE;
                    }
                    ReactApplicationContext context =
                            this.module.getReactContext();
                    String type = intent.getType();
                    if(type == null) {
                        return EmptyListValue.INSTANCE;
                    }
                    String action = intent.getAction();
                    if(action == null) {
                        return EmptyListValue.INSTANCE;
                    }
                    switch(action) {
                        case "android.intent.action.SEND": {
                            // Any type other than exactly text/plain is treated as a stream share,
                            // so text/html and image/png both read EXTRA_STREAM.
                            if(!type.equals("text/plain")) {
                                // From API 33 the stream is read through IntentExtras; below that,
                                // through the older untyped getParcelableExtra.
                                Uri streamUri = Build.VERSION.SDK_INT >= 33 ?
                                        ((Uri)IntentExtras.getStreamUri(intent)) :
                                        ((Uri)intent.getParcelableExtra("android.intent.extra.STREAM"));
                                // A missing stream URI leaves result null, and
                                // OptionalLists.ofNullable receives that null in place of a
                                // payload.
                                result = streamUri == null ?
                                        null :
                                        SharedUriResolver.resolve(context, streamUri, type);
                                return OptionalLists.ofNullable(result);
                            }
                            String text = intent.getStringExtra("android.intent.extra.TEXT");
                            if(text == null) {
                                return EmptyListValue.INSTANCE;
                            }
                            // Only text that matches the whole WEB_URL pattern is probed over the
                            // network; any other text becomes a plain Text payload.
                            if(Patterns.WEB_URL.matcher(text).matches()) {
                                ResolvedSharePayload urlPayload = new ResolvedSharePayload(
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        255,
                                        null);
                                // These three fields are set before probing, so a payload returned
                                // after a malformed URL still carries the text as a Url share.
                                urlPayload.setValue(text);
                                urlPayload.setShareType(ShareType.Url);
                                urlPayload.setMimeType("text/plain");
                                // Follows the shared link to learn its final address, type, size and file name.
                                try {
                                    // The connection is wrapped by Firebase Performance
                                    // instrumentation and then cast to HttpURLConnection, so a
                                    // non-HTTP connection fails the cast and reaches the generic
                                    // catch below.
                                    URLConnection connection = (URLConnection)FirebasePerfUrlConnection.instrument(
                                            new URL(text).openConnection());
                                    connection.getClass();
                                    ((HttpURLConnection)connection).setRequestMethod("GET");
                                    ((HttpURLConnection)connection).setInstanceFollowRedirects(
                                            true);
                                    ((HttpURLConnection)connection).setConnectTimeout(5000);
                                    ((HttpURLConnection)connection).setReadTimeout(5000);
                                    ((HttpURLConnection)connection).connect();
                                    // Redirects are followed, so getURL reports the address after
                                    // redirection rather than the shared text; the connect and the
                                    // read each wait up to 5000 ms.
                                    URL finalUrl = ((HttpURLConnection)connection).getURL();
                                    String contentUri = finalUrl.toString();
                                    contentUri.getClass();
                                    String mimeType = ((HttpURLConnection)connection).getContentType();
                                    if(mimeType == null) {
                                        // A response without a Content-Type is reported as
                                        // text/plain.
                                        mimeType = "text/plain";
                                    }
                                    // This is -1 when the server sends no length; the check
                                    // further down stores null instead of a negative size.
                                    long contentLength = ((HttpURLConnection)connection).getContentLengthLong();
                                    String disposition = ((HttpURLConnection)connection).getHeaderField(
                                            "Content-Disposition");
                                    String path = finalUrl.getPath();
                                    path.getClass();
                                    // The name comes from the path: /files/report.pdf/ loses its
                                    // trailing slash, and the part after the last slash gives
                                    // report.pdf; a path with no slash is used whole.
                                    String trimmedPath = StringsKt.removeSuffix(path, "/");
                                    String originalName = StringsKt.substringAfterLast(trimmedPath, '/', trimmedPath);
                                    if(disposition != null) {
                                        // The search is case-sensitive, and an index of 0 is
                                        // ignored, so filename= counts only after some prefix such
                                        // as attachment;.
                                        int nameIndex = StringsKt.indexOf(disposition, "filename=", 0, false);
                                        if(nameIndex > 0) {
                                            // 9 is the length of filename=. For attachment;
                                            // filename="a b.pdf"; x=1 the value is cut at the next
                                            // semicolon, trimmed and stripped of quotes, which
                                            // gives a b.pdf.
                                            String nameValue = disposition.substring(nameIndex + 9);
                                            originalName = StringsKt.replace(
                                                    StringsKt.substringBefore(nameValue, ';', nameValue).trim(),
                                                    "\"",
                                                    "",
                                                    false);
                                        }
                                    }
                                    // The content type comes from the response MIME type, not from
                                    // the intent type.
                                    ContentType contentType = ContentTypes.fromMimeType(mimeType);
                                    urlPayload.setContentUri(contentUri);
                                    urlPayload.setContentType(contentType);
                                    urlPayload.setContentSize(contentLength < 0L ? null : contentLength);
                                    urlPayload.setContentMimeType(mimeType);
                                    urlPayload.setOriginalName(originalName);
                                    ((HttpURLConnection)connection).disconnect();
                                }
                                catch(MalformedURLException exception) {
                                    // The text has no usable address; keep it as a plain URL payload.
                                }
                                catch(Exception exception) {
                                    // Any other failure, such as a timeout or the cast to
                                    // HttpURLConnection, is wrapped with the cause's message.
                                    String message = exception.getMessage();
                                    throw new SharedDataException(
                                            "Failed to resolve shared data: " + message,
                                            exception);
                                }
                                // A single-element list is returned whether probing succeeded or
                                // was skipped for a malformed URL.
                                return CollectionsKt.listOf(urlPayload);
                            }
                            // Text that does not match WEB_URL becomes a Text payload holding the
                            // raw string.
                            ResolvedSharePayload textPayload = new ResolvedSharePayload(
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    255,
                                    null);
                            textPayload.setValue(text);
                            textPayload.setShareType(ShareType.Text);
                            textPayload.setMimeType("text/plain");
                            return CollectionsKt.listOf(textPayload);
                        }
                        case "android.intent.action.SEND_MULTIPLE": {
                            // The same API 33 split as in the single-stream case, but for the list
                            // extra.
                            Iterable streamUris = Build.VERSION.SDK_INT >= 33 ?
                                    IntentExtras.getStreamUris(intent) :
                                    intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                            if(streamUris == null) {
                                return EmptyListValue.INSTANCE;
                            }
                            Iterable uris = streamUris;
                            // The list is presized through CollectionSizes.sizeOrDefault with 10
                            // as the fallback argument. Every URI is resolved with the intent's
                            // single type, and the output keeps the intent's order.
                            ArrayList payloads = new ArrayList(
                                    CollectionSizes.sizeOrDefault(uris, 10));
                            for(Object item: uris) {
                                payloads.add(
                                        SharedUriResolver.resolve(context, ((Uri)item), type));
                            }
                            return payloads;
                        }
                        default: {
                            break;
                        }
                    }
                    // Actions other than SEND and SEND_MULTIPLE fall through the inner switch to
                    // here.
                    return EmptyListValue.INSTANCE;
                }
                // Lightweight mode: the same intent checks apply, but the payloads only record the
                // URI string or the text, a share type and a MIME type.
                default: {
                    ((Object[])args).getClass();
                    Intent intent = PendingShareIntent.intent;
                    if(intent == null) {
                        return EmptyListValue.INSTANCE;
                    }
                    Context context = this.module.getReactContext();
                    String type = intent.getType();
                    if(type == null) {
                        return EmptyListValue.INSTANCE;
                    }
                    String action = intent.getAction();
                    if(action == null) {
                        return EmptyListValue.INSTANCE;
                    }
                    switch(action) {
                        case "android.intent.action.SEND": {
                            if(!type.equals("text/plain")) {
                                Uri streamUri = Build.VERSION.SDK_INT >= 33 ?
                                        ((Uri)IntentExtras.getStreamUri(intent)) :
                                        ((Uri)intent.getParcelableExtra("android.intent.extra.STREAM"));
                                if(streamUri == null) {
                                    result = null;
                                    return OptionalLists.ofNullable(result);
                                }
                                String streamType =
                                        context.getContentResolver().getType(streamUri);
                                if(streamType == null) {
                                    streamType = type;
                                }
                                SharePayload streamPayload = new SharePayload(
                                        null,
                                        null,
                                        null,
                                        7,
                                        null);
                                String uriText = streamUri.toString();
                                uriText.getClass();
                                streamPayload.setValue(uriText);
                                // The share type is derived from the resolved MIME type rather
                                // than from the intent type.
                                ShareType shareType = ShareTypes.fromMimeType(streamType);
                                streamPayload.setShareType(shareType);
                                streamPayload.setMimeType(streamType);
                                result = streamPayload;
                                return OptionalLists.ofNullable(result);
                            }
                            String text = intent.getStringExtra("android.intent.extra.TEXT");
                            if(text == null) {
                                return EmptyListValue.INSTANCE;
                            }
                            // Unlike mode 0, a URL match only changes the share type; no
                            // connection is opened.
                            boolean isUrl = Patterns.WEB_URL.matcher(text).matches();
                            SharePayload textPayload = new SharePayload(
                                    null,
                                    null,
                                    null,
                                    7,
                                    null);
                            textPayload.setValue(text);
                            textPayload.setShareType((isUrl ? ShareType.Url : ShareType.Text));
                            textPayload.setMimeType("text/plain");
                            return CollectionsKt.listOf(textPayload);
                        }
                        case "android.intent.action.SEND_MULTIPLE": {
                            Iterable streamUris = Build.VERSION.SDK_INT >= 33 ?
                                    IntentExtras.getStreamUris(intent) :
                                    intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                            if(streamUris == null) {
                                return EmptyListValue.INSTANCE;
                            }
                            Iterable uris = streamUris;
                            ArrayList payloads = new ArrayList(
                                    CollectionSizes.sizeOrDefault(uris, 10));
                            for(Object item: uris) {
                                Uri uri = (Uri)item;
                                // Each URI gets its own resolver lookup, with the same fallback to
                                // the intent type as the single-stream case, so items in one
                                // intent can end up with different share types.
                                String itemType = context.getContentResolver().getType(uri);
                                if(itemType == null) {
                                    itemType = type;
                                }
                                SharePayload itemPayload = new SharePayload(
                                        null,
                                        null,
                                        null,
                                        7,
                                        null);
                                String uriText = uri.toString();
                                uriText.getClass();
                                itemPayload.setValue(uriText);
                                ShareType shareType = ShareTypes.fromMimeType(itemType);
                                itemPayload.setShareType(shareType);
                                itemPayload.setMimeType(itemType);
                                payloads.add(itemPayload);
                            }
                            return payloads;
                        }
                        default: {
                            break;
                        }
                    }
                    return EmptyListValue.INSTANCE;
                }
            }
        } catch(Throwable thrown) {
            // Rethrows the original throwable as it is, checked ones included, without wrapping;
            // the SharedDataException from URL probing also passes through unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the throwable propagates without a checked-exception
     * declaration. The RuntimeException return type only lets callers write throw rethrow(...);
     * the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
