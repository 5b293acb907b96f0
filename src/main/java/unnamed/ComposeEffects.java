package unnamed;

import androidx.compose.runtime.RememberObserver;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/** Compose runtime's effects: coroutines that live as long as their place in the composition. */
public final class ComposeEffects {
    /**
     * rememberCoroutineScope's scope: the main thread's dispatcher with context, and a job that is
     * cancelled when the composition forgets the scope.
     */
    public static CoroutineScope createScope(CoroutineContext context, UiComposer composer) {
        return new CompositionScope(Dispatchers.getMain().plus(context).plus(JobKt.Job(null)));
    }

    /**
     * LaunchedEffect: runs block (a suspend lambda of scope and continuation) in a coroutine once
     * for each value of key. A new key, or leaving the composition, cancels the run before.
     */
    public static void launchEffect(UiComposer composer, Object key, Function2 block) {
        UiComposerImpl c = (UiComposerImpl) composer;
        boolean keyChanged = c.changed(key);
        Object running = c.rememberedValue();
        if (keyChanged || running == ComposerSentinels.empty) {
            CoroutineScope scope = createScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer);
            CoroutineLauncher.launch(scope, null, null, block, 3);
            c.updateRememberedValue(scope);
        }
    }

    static final class CompositionScope implements CoroutineScope, RememberObserver {
        private final CoroutineContext context;

        CompositionScope(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return context;
        }

        @Override
        public void onForgotten() {
            JobKt.cancel(context, null);
        }
    }
}
