package unnamed;

/** Visitor of nodes (see CharNode.accept). */
public class AccountInfoCallback {
    // Visits nothing by default; a visitor overrides the nodes it handles.
    public void visit(CharNode node) {
    }
}
