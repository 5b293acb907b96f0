package unnamed;

/** What a Backdrop shows (the expandable item's expanded or collapsed content). */
public abstract class ComposeUtils {
    public abstract void Content(UiComposer composer, int changed);
}
