package unnamed;

/** A session's composable, which SessionInvoker calls again. */
public final class SessionViews {
    /** Only the call shape of the session's content is known here, so it keeps its restart group. */
    public static void sessionContent(Session session, InputState scope, SessionParams params, boolean enabled, long timeoutMillis,
            boolean reverse, UiComposer composer, int changed) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(-447306716);
        c.endRestartGroup().updateBlock = new SessionInvoker(session, scope, params, enabled, timeoutMillis, reverse, changed);
    }
}
