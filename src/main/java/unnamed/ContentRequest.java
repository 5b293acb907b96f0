/*
 * Holds the collaborators and flags for one content request and turns a list of entries into a
 * session. render copies the given list, puts a DefaultEntry at index 0, asks the context's event
 * bus to create a session from that list, and passes the session to onResult. The dispatcher is
 * fixed to DispatcherDefaults.DEFAULT rather than taken from the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ContentRequest {
    public final boolean enabled;
    public final ContentDispatcher dispatcher;
    public final ContentSource source;
    public final ViewModelHolder context;
    public final ContentScheduler scheduler;
    public final boolean visible;
    public final ContentLoader loader;
    public final ContentCache cache;
    public final ContentTheme theme;
    public final SessionFactory renderer;
    public final int maxItems;
    public final Function1 onResult;
    /**
     * Created fresh for each request; no code in this class reads or changes it after
     * construction.
     */
    public final PreparedSelectionState pendingState = new PreparedSelectionState();

    public ContentRequest(ViewModelHolder viewModelHolder, ContentSource contentSource, SessionFactory sessionFactory, boolean enabled, boolean visible, ContentLoader contentLoader, ContentCache contentCache, ContentScheduler contentScheduler, ContentTheme contentTheme, Function1 onResult, int maxItems) {
        this.context = viewModelHolder;
        this.source = contentSource;
        this.renderer = sessionFactory;
        this.enabled = enabled;
        this.visible = visible;
        this.loader = contentLoader;
        this.cache = contentCache;
        this.scheduler = contentScheduler;
        this.theme = contentTheme;
        this.dispatcher = DispatcherDefaults.DEFAULT;
        this.onResult = onResult;
        this.maxItems = maxItems;
    }

    public final void render(List list) {
        EventBus eventBus = this.context.eventBus;
        // The copy leaves the caller's list untouched when the default entry is inserted. For
        // example, a two-item list becomes a three-item list with DefaultEntry first.
        ArrayList arrayList = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) list);
        arrayList.add(0, new DefaultEntry());
        SessionFactory session = eventBus.create(arrayList);
        this.onResult.invoke(session);
    }
}
