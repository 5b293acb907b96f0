package unnamed;

/** A feedback input, which ComposeLambda (mode 1) calls again. */
public final class FeedbackInputs {
    /** Only the call shape of the input is known here, so it keeps its restart group. */
    public static void feedbackInput(FeedbackType type, InputState inputState, FeedbackText text, int key, UiComposer composer,
            int changed, int defaults) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(1526434880);
        c.endRestartGroup().updateBlock = new ComposeLambda(type, inputState, text, key, changed, defaults);
    }
}
