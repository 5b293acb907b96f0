package unnamed;

/**
 * The composer as composable functions take it (Compose runtime's Composer). Its one
 * implementation is {@link UiComposerImpl}, to which composables cast it.
 */
public interface UiComposer {
}
