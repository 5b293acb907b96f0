package unnamed;

/** Carries out an Action. */
public interface ActionHandler {
    void handle(Action action);
}
