package unnamed;

/**
 * Visitor of nodes (see CharNode.accept). As the listener of a sign-in call (SharedStateHolder) it
 * hands a failure to the call's AuthCallback.
 */
public class AccountInfoCallback extends AuthRequestListener {
    public AccountInfoCallback(Object... parts) {
        super(parts);
    }

    // Visits nothing by default; a visitor overrides the nodes it handles.
    public void visit(CharNode node) {
    }
}
