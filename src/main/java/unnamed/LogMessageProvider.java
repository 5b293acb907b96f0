/*
 * Builds a string lazily when invoked: log messages for most selectors and a prepared script for
 * selector 1. The selector picks the output, and the meaning of firstArg and secondArg depends on
 * it. Nothing is checked at construction, so wrong argument types only fail with
 * ClassCastException when invoke runs. Any selector outside 0 to 4 falls through to the
 * file-switch message; for example, 9 behaves like 5.
 */
package unnamed;

import android.content.Context;

import com.amplitude.android.sessionreplay.SessionReplayInternal;
import com.amplitude.android.sessionreplay.config.ConfigManager;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.amplitude.android.sessionreplay.config.RemotePrivacyConfig;
import com.amplitude.android.sessionreplay.config.SamplingConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class LogMessageProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int selector;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Shortcut for selector 3. It stores the heading string first and the ConfigManager second,
     * the order in which case 3 reads them.
     */
    public LogMessageProvider(ConfigManager manager, String s) {
        super(0);
        this.selector = 3;
        this.firstArg = s;
        this.secondArg = manager;
    }

    public LogMessageProvider(int i, Object obj, Object obj2) {
        super(0);
        this.selector = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        Object obj = this.secondArg;
        Object obj2 = this.firstArg;
        switch (i) {
            case 0:
                // firstArg is the list of uploaded events and secondArg is the upload stats. For
                // example, 3 events and 512 bytes give "Uploaded 3 rrweb events, 512 bytes
                // uploaded.".
                return "Uploaded " + ((ArrayList) obj2).size() + " rrweb events, " + ((UploadStats) obj).byteCount + " bytes uploaded.";
            case 1:
                Context context = (Context) obj2;
                context.getClass();
                String str;
                // The script is read whole; any read or close failure yields an empty script
                try {
                    // Reads the bundled asset as UTF-8 text through an 8192-character buffer.
                    InputStream stream = context.getAssets().open("amp-rrweb.js");
                    Charset charset = Charsets.UTF_8;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
                    try {
                        str = kotlin.io.TextStreamsKt.readText(reader);
                    } catch (Throwable t) {
                        // A failure that is not an IOException closes the reader and then escapes
                        // this case instead of producing an empty script.
                        kotlin.io.CloseableKt.closeFinally(reader, t);
                        throw t;
                    }
                    reader.close();
                } catch (IOException e) {
                    str = "";
                }
                // Replaces every placeholder occurrence with the handshake token, matching case
                // exactly; an empty script stays empty.
                return StringsKt.replace(str, "__AMP_HANDSHAKE_TOKEN__", ((HandshakeConfig) obj).handshakeToken, false);
            case 2:
                SessionReplayInternal sessionReplayInternal = (SessionReplayInternal) obj2;
                // The event is serialized with the Gson instance held by SessionReplayInternal.
                return "Created meta event " + sessionReplayInternal.gson.toJson((ReplayEvent) obj);
            case 3:
                String str2 = (String) obj2;
                ConfigManager configManager = (ConfigManager) obj;
                ConfigManager configManager2 = configManager;
                String str3 = configManager2.configSource;
                String str4 = configManager2.apiKey;
                boolean z = configManager2.optOut;
                boolean z2 = configManager2.enableRemoteConfig;
                SamplingConfig samplingConfig = configManager2.sessionReplayConfig.getSamplingConfig();
                // A missing sampling or privacy config prints as null in the block instead of
                // failing.
                Boolean captureEnabled = samplingConfig != null ? samplingConfig.getCaptureEnabled() : null;
                SamplingConfig samplingConfig2 = configManager2.sessionReplayConfig.getSamplingConfig();
                Double sampleRate = samplingConfig2 != null ? samplingConfig2.getSampleRate() : null;
                RemotePrivacyConfig privacyConfig = configManager2.sessionReplayConfig.getPrivacyConfig();
                MaskLevel maskLevel = privacyConfig != null ? privacyConfig.getMaskLevel() : null;
                // Lays out a framed block with the heading and each setting, including apiKey as
                // stored, on its own line, then passes it through MarginTrimmer.trimIndentLines.
                String trimIndentLines = MarginTrimmer.trimIndentLines("\n            -------------------------------------------\n            " + str2 + "\n              configSource: " + str3 + "\n              apiKey: " + str4 + "\n              optOut: " + z + "\n              enableRemoteConfig: " + z2 + "\n              captureEnabled: " + captureEnabled + "\n              sampleRate: " + sampleRate + "\n              maskLevel: " + maskLevel + "\n            -------------------------------------------\n            ");
                return trimIndentLines;
            case 4:
                ArrayList arrayList = (ArrayList) obj2;
                // firstArg is the list of uris and secondArg is the active uri.
                return "Preparing data blocks for upload uris=" + arrayList + " activeUri=" + ((String) obj);
            default:
                String str5 = (String) obj2;
                // For selector 5 and any unknown value, firstArg is the full file's name and
                // secondArg is the new file's name.
                return "New Current file " + str5 + " is full, switching to new file " + (String) obj;
        }
    }
}
