/*
 * Visitor with one overload per event kind, each taking extra data and returning a result.
 */
package unnamed;

public interface EventVisitor {
    Object visit(ActionEvent event, Object data);
    Object visit(InsertEvent event, Object data);
    Object visit(QueryEvent event, Object data);
    Object visit(HandleEvent event, Object data);
    Object visit(FlushEvent event, Object data);
}
