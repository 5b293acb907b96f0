package unnamed;

/** Carries out an Action; its static run is an action's composable, which ActionInvoker calls again. */
public interface ActionHandler {
    void handle(Action action);

    /** Only the call shape of the action's content is known here, so it keeps its restart group. */
    static void run(int index, long token, UiComposer composer, int changed) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(-1707651297);
        c.endRestartGroup().updateBlock = new ActionInvoker(index, changed, 0, token);
    }
}
