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
}
