package unnamed;

/** Context of a ContentRequest, with its EventBus. */
public class ViewModelHolder {
    public EventBus eventBus;
    /** An item's selected and focused states (CaseLambda 21 fills it while either is set). */
    public ValueState selectedState;
    public ValueState focusedState;
    public Object layoutResult;

    public Object snapshot() {
        return layoutResult;
    }
}
