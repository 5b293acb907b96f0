package unnamed;

/** Context of a ContentRequest, with its EventBus. */
public class ViewModelHolder {
    public EventBus eventBus;
    public Object layoutResult;

    public Object snapshot() {
        return layoutResult;
    }
}
