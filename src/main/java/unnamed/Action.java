package unnamed;

/** Something a tap on text does; its handler, if any, carries it out. */
public class Action {
    private final ActionHandler handler;

    public Action(ActionHandler handler) {
        this.handler = handler;
    }

    public ActionHandler handler() {
        return handler;
    }

    /** Carries the action out through its handler, if it has one. */
    public void invoke() {
        if (handler != null) {
            handler.handle(this);
        }
    }
}
