/*
 * Zero-argument factory whose kind, fixed at construction, picks one of thirty cases in invoke.
 * Each call on an instance takes the same case, yet cases 0, 1, 7, 10 and 21 give a fresh random
 * value each time, and cases such as 11, 15, 17 and 26 build new objects on every call. Cases 2 to
 * 6 never return a value. The rest hand back constants, lazy wrappers, a UI dispatcher context, a
 * handler on its own thread, a Gson set up for polymorphic JSON, a pool and a compiled pattern.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Choreographer;

import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.facebook.imageutils.BitmapUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.intercom.android.sdk.m5.home.data.HomeCards;
import io.intercom.android.sdk.models.Ticket;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class FactoryFunction implements Function0 {
    public final int kind;
    public FactoryFunction(int i) {
        this.kind = i;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                RandomDefault companion = AbstractRandom.Default;
                // nextInt(2147418112) gives 0 to 2147418111, so adding 65536 yields 65536 to
                // 2147483647: never below 65536 and never past Integer.MAX_VALUE.
                return Integer.valueOf(AbstractRandom.implementation.nextInt(2147418112) + 65536);
            case 1:
                // Kind 1 returns the UUID as a string, while kinds 7, 10 and 21 return the UUID
                // object itself.
                return UUID.randomUUID().toString();
            case 2:
                // If noLocalProvidedFor returns, throw null raises a NullPointerException, so no
                // value ever comes out of this case; kinds 3 to 6 do the same for their own
                // locals.
                AndroidCompositionLocals_androidKt.noLocalProvidedFor("LocalConfiguration");
                throw null;
            case 3:
                AndroidCompositionLocals_androidKt.noLocalProvidedFor("LocalContext");
                throw null;
            case 4:
                AndroidCompositionLocals_androidKt.noLocalProvidedFor("LocalImageVectorCache");
                throw null;
            case 5:
                AndroidCompositionLocals_androidKt.noLocalProvidedFor("LocalResourceIdCache");
                throw null;
            case 6:
                AndroidCompositionLocals_androidKt.noLocalProvidedFor("LocalView");
                throw null;
            case 7:
                return UUID.randomUUID();
            case 8:
                ColorSchemeValue colorSchemeValue = ColorDefaults.instance;
                return "DEFAULT_TEST_TAG";
            case 9:
                ColorSchemeValue colorSchemeValue2 = ColorDefaults.instance;
                return Boolean.FALSE;
            case 10:
                return UUID.randomUUID();
            case 11:
                UiDispatcher.Companion companion2 = UiDispatcher.Companion;
                Choreographer choreographer;
                // Choreographer.getInstance is per thread and needs a looper, so on the main
                // thread it is read directly; from any other thread runBlocking on the main
                // dispatcher supplies it, blocking this thread until the main thread answers.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    choreographer = Choreographer.getInstance();
                } else {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    choreographer = (Choreographer) CoroutineBuilders.runBlocking(Dispatchers.getMain(), new BlockingTask(2, null, 0));
                }
                // Messages from an async handler are not held back by the looper's sync barriers,
                // so work dispatched through it can run while a frame barrier is pending.
                Handler createAsync = Handler.createAsync(Looper.getMainLooper());
                UiDispatcher uiDispatcher = new UiDispatcher(choreographer, createAsync);
                // The returned context joins the dispatcher and its frame element, so coroutines
                // launched with it get both.
                return uiDispatcher.plus(uiDispatcher.frameElement);
            case 12:
                // Kinds 12 to 14 do nothing but return Unit.
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                // The thread is started first because getLooper blocks until the new thread has
                // prepared its looper; the Handler then posts to that thread.
                HandlerThread handlerThread = new HandlerThread("FrescoAnimationWorker");
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                return new Handler(looper);
            case 16:
                float defaultScale = DisplayScale.defaultScale;
                // Kind 16 always yields a scale of 1.0.
                return 1.0F;
            case 17:
                RuntimeTypeFactory runtimeTypeFactory = new RuntimeTypeFactory(HomeCards.class);
                String lowerCase = "SPACES".toLowerCase(Locale.ROOT);
                runtimeTypeFactory.registerSubtype(HomeCards.HomeSpacesData.class, lowerCase);
                String lowerCase2 = "NEW_CONVERSATION".toLowerCase(Locale.ROOT);
                runtimeTypeFactory.registerSubtype(HomeCards.HomeNewConversationData.class, lowerCase2);
                String lowerCase3 = "RECENT_CONVERSATION".toLowerCase(Locale.ROOT);
                runtimeTypeFactory.registerSubtype(HomeCards.HomeRecentConversationData.class, lowerCase3);
                String lowerCase4 = "HELP_CENTER".toLowerCase(Locale.ROOT);
                runtimeTypeFactory.registerSubtype(HomeCards.HomeHelpCenterData.class, lowerCase4);
                String lowerCase5 = "EXTERNAL_LINKS".toLowerCase(Locale.ROOT);
                runtimeTypeFactory.registerSubtype(HomeCards.HomeExternalLinkData.class, lowerCase5);
                String lowerCase6 = "MESSENGER_APP".toLowerCase(Locale.ROOT);
                runtimeTypeFactory.registerSubtype(HomeCards.HomeMessengerAppData.class, lowerCase6);
                String lowerCase7 = "RECENT_TICKETS".toLowerCase(Locale.ROOT);
                runtimeTypeFactory.registerSubtype(HomeCards.HomeRecentTicketsData.class, lowerCase7);
                String lowerCase8 = "TICKET_LINKS".toLowerCase(Locale.ROOT);
                runtimeTypeFactory.registerSubtype(HomeCards.HomeTicketLinksData.class, lowerCase8);
                // The fallback is put straight into both maps under the exact label "UnSupported"
                // rather than through registerSubtype.
                runtimeTypeFactory.labelToType.put("UnSupported", HomeCards.UnSupported.class);
                runtimeTypeFactory.typeToLabel.put(HomeCards.UnSupported.class, "UnSupported");
                RuntimeTypeFactory runtimeTypeFactory2 = new RuntimeTypeFactory(Ticket.TicketAttribute.class);
                String lowerCase9 = "STRING".toLowerCase(Locale.ROOT);
                // The string, integer, float and boolean labels all name PrimitiveAttribute as
                // their type, so each of the four resolves to that one class.
                runtimeTypeFactory2.registerSubtype(Ticket.TicketAttribute.PrimitiveAttribute.class, lowerCase9);
                String lowerCase10 = "INTEGER".toLowerCase(Locale.ROOT);
                runtimeTypeFactory2.registerSubtype(Ticket.TicketAttribute.PrimitiveAttribute.class, lowerCase10);
                String lowerCase11 = "FLOAT".toLowerCase(Locale.ROOT);
                runtimeTypeFactory2.registerSubtype(Ticket.TicketAttribute.PrimitiveAttribute.class, lowerCase11);
                String lowerCase12 = "BOOLEAN".toLowerCase(Locale.ROOT);
                runtimeTypeFactory2.registerSubtype(Ticket.TicketAttribute.PrimitiveAttribute.class, lowerCase12);
                String lowerCase13 = "LIST".toLowerCase(Locale.ROOT);
                runtimeTypeFactory2.registerSubtype(Ticket.TicketAttribute.ListAttribute.class, lowerCase13);
                String lowerCase14 = "DATETIME".toLowerCase(Locale.ROOT);
                runtimeTypeFactory2.registerSubtype(Ticket.TicketAttribute.DateTimeAttribute.class, lowerCase14);
                String lowerCase15 = "FILES".toLowerCase(Locale.ROOT);
                runtimeTypeFactory2.registerSubtype(Ticket.TicketAttribute.FilesAttribute.class, lowerCase15);
                runtimeTypeFactory2.labelToType.put("UnSupported", Ticket.TicketAttribute.UnSupported.class);
                runtimeTypeFactory2.typeToLabel.put(Ticket.TicketAttribute.UnSupported.class, "UnSupported");
                // Both factories go into one Gson, so the same instance can read home cards and
                // ticket attributes.
                Gson create = new GsonBuilder().registerTypeAdapterFactory(runtimeTypeFactory).registerTypeAdapterFactory(runtimeTypeFactory2).create();
                return create;
            case 18:
                // Kind 18 wraps a constant empty string in a lazy value; kind 27 does the same
                // with false.
                return Lazies.of("");
            case 19:
                return new ColorValue(ComposeColorPacking.packColor(1308617531));
            case 20:
                return BackportedFixQuirk.load();
            case 21:
                return UUID.randomUUID();
            case 22:
                ColorSchemeValue colorSchemeValue3 = ColorOverrides.instance;
                // Kinds 22, 24 and 25 return null as their value.
                return null;
            case 23:
                ColorSchemeValue colorSchemeValue4 = ColorOverrides.instance;
                return Boolean.TRUE;
            case 24:
                ShapeValue shapeValue = ShapeDefaults.instance;
                return null;
            case 25:
                return null;
            case 26:
                BitmapUtil bitmapUtil = BitmapUtil.INSTANCE;
                // Each invoke builds a new pool rather than sharing one.
                return new BufferPool(12);
            case 27:
                return Lazies.of(Boolean.FALSE);
            case 28:
                // One-character class matching a hyphen, slash or space; a hyphen placed first
                // inside brackets is literal, not a range.
                return Pattern.compile("[-/ ]");
            // Any kind above 28, and any negative kind, gets a new DefaultFactory.
            default:
                return new DefaultFactory();
        }
    }
}
