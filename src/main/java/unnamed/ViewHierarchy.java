package unnamed;

import android.graphics.Rect;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * A scroll container's virtual views, looked up by id or by area: the root node holds one child
 * node a view, with its bounds, sorted along the scroll axis.
 */
public final class ViewHierarchy extends AbstractCollection<VirtualView> {
    public final ViewNode root = new ViewNode(0, NodeType.DocumentNode);
    private final LinkedHashMap<String, VirtualView> views = new LinkedHashMap<>();
    private final boolean horizontal;

    public ViewHierarchy(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void insert(VirtualView view) {
        views.put(view.getVirtualViewID(), view);
    }

    @Override
    public boolean remove(Object view) {
        return views.remove(((VirtualView) view).getVirtualViewID()) != null;
    }

    @Override
    public Iterator<VirtualView> iterator() {
        return views.values().iterator();
    }

    @Override
    public int size() {
        return views.size();
    }

    public VirtualView findById(String id) {
        return views.get(id);
    }

    /** A node for the area, after the root's children are laid out from the views' current bounds. */
    public ViewNode findNode(Rect area, String id) {
        List<ViewNode> children = new ArrayList<>();
        for (VirtualView view : views.values()) {
            children.add(node(view.getContainerRelativeRect(), view.getVirtualViewID()));
        }
        children.sort(Comparator.comparingInt(node -> horizontal ? node.getLeft() : node.getTop()));
        root.setChildren(children);
        return node(area, id);
    }

    private static ViewNode node(Rect rect, String id) {
        ViewNode node = new ViewNode(0, NodeType.ElementNode);
        node.setViewId(id);
        node.setLeft(rect.left);
        node.setTop(rect.top);
        node.setWidth(rect.width());
        node.setHeight(rect.height());
        return node;
    }

    /** Adds the id of each of root's children that meets the area. */
    public static void collectIds(ViewNode root, ViewNode area, Set<String> out) {
        Rect areaRect = rect(area);
        for (ViewNode child : root.getChildren()) {
            if (RectUtils.intersects(rect(child), areaRect)) {
                out.add(child.getViewId());
            }
        }
    }

    private static Rect rect(ViewNode node) {
        return new Rect(node.getLeft(), node.getTop(), node.getLeft() + node.getWidth(), node.getTop() + node.getHeight());
    }
}
