// Stand-in for React Native's ImageStoreManager: reads the content at a URI as Base64.
package com.facebook.react.modules.camera;

import android.net.Uri;
import android.util.Base64;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;

import java.io.InputStream;

public class ImageStoreManager {
    private final ReactApplicationContext context;

    public ImageStoreManager(ReactApplicationContext context) {
        this.context = context;
    }

    /** Calls success with the Base64 of the content, or error with why it can't be read. */
    public void readBase64(String uri, Callback success, Callback error) {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
            success.invoke(Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP));
        } catch (Exception e) {
            error.invoke(e.getMessage());
        }
    }
}
