package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.RememberObserver;
import androidx.compose.ui.node.LayoutNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose runtime's composer (ComposerImpl): no Compose runtime runs here. It runs
 * composable bodies and keeps what they leave in a tree of groups. A group holds its key, its
 * slots (remembered values and the arguments that changed() compares), its child groups, and the
 * layout node or restart scope it opened. A group is found again by its place among its
 * siblings; another key at that place replaces it, and what a pass no longer visits is dropped.
 * Nodes keep what is set on them (measure policy, locals, key hash, modifier) and print as a
 * tree; nothing is laid out, measured or drawn.
 */
public final class UiComposerImpl implements UiComposer {
    /** Compose's key for node groups. */
    static final int NODE_KEY = 125;

    static final class Group {
        final int key;
        final Group parent;
        final long keyHash;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        LocalValueMap locals;
        LayoutNode node;
        RecomposeScope scope;
        boolean fresh = true;
        int slotIndex;
        int childIndex;

        Group(int key, Group parent, LocalValueMap locals) {
            this.key = key;
            this.parent = parent;
            this.keyHash = parent == null ? 0 : Long.rotateLeft(parent.keyHash, 3) ^ key;
            this.locals = locals;
        }
    }

    /** True while the current group is composed for the first time. */
    public boolean inserting;
    /** A hash of the keys from the root to the current group. */
    public long compoundKeyHash;

    /** The composer composing now, whose scope a state read during composition belongs to. */
    private static UiComposerImpl composing;

    private final Group root;
    private Group current;

    /** A composition whose content sees the given composition locals. */
    public UiComposerImpl(LocalValueMap locals) {
        root = new Group(0, null, locals);
        root.fresh = false;
    }

    /** Composes content (a composable lambda) at the root, or recomposes it with new content. */
    public void setContent(Function2 content) {
        // A composition may start inside another (a dialog's content), which goes on after it.
        UiComposerImpl outer = composing;
        composing = this;
        current = root;
        root.childIndex = 0;
        startReplaceGroup(0);
        content.invoke(this, 1);
        end(false);
        trim(root.children, 1);
        current = null;
        composing = outer;
    }

    private void enter(int key) {
        Group parent = current;
        int at = parent.childIndex++;
        Group group = at < parent.children.size() ? parent.children.get(at) : null;
        if (group == null || group.key != key) {
            group = new Group(key, parent, parent.locals);
            if (at < parent.children.size()) {
                forget(parent.children.set(at, group));
            } else {
                parent.children.add(group);
            }
        }
        group.locals = parent.locals;
        group.slotIndex = 0;
        group.childIndex = 0;
        moveTo(group);
    }

    private void moveTo(Group group) {
        current = group;
        inserting = group.fresh;
        compoundKeyHash = group.keyHash;
    }

    private static void trim(ArrayList<?> list, int size) {
        while (list.size() > size) {
            forget(list.remove(list.size() - 1));
        }
    }

    /** Tells a remembered observer that leaves the composition, or each one in a dropped group. */
    private static void forget(Object value) {
        if (value instanceof RememberObserver) {
            ((RememberObserver) value).onForgotten();
        } else if (value instanceof Group) {
            Group group = (Group) value;
            group.slots.forEach(UiComposerImpl::forget);
            group.children.forEach(UiComposerImpl::forget);
        }
    }

    /** Opens a group that is kept or replaced as a whole. */
    public void startReplaceGroup(int key) {
        enter(key);
    }

    /** Closes the current group, or with isNode the current node group. */
    public void end(boolean isNode) {
        Group group = current;
        trim(group.slots, group.slotIndex);
        trim(group.children, group.childIndex);
        group.fresh = false;
        moveTo(group.parent);
    }

    /** Opens a group whose composable can be called again through its scope's updateBlock. */
    public UiComposer startRestartGroup(int key) {
        enter(key);
        if (current.scope == null) {
            current.scope = new RecomposeScope(current);
        }
        return this;
    }

    /** Closes the restart group and hands back its scope, for the composable to set updateBlock. */
    public RecomposeScope endRestartGroup() {
        RecomposeScope scope = current.scope;
        // Reaching here past getSkipping means the body ran, so the scope is up to date.
        scope.invalid = false;
        end(false);
        return scope;
    }

    /** True when the current group was composed before and is not invalidated. */
    public boolean getSkipping() {
        return !inserting && (current.scope == null || !current.scope.invalid);
    }

    /** Whether a restartable group runs its body: when its arguments changed or it can't skip. */
    public boolean shouldExecute(int changedBit, boolean parametersChanged) {
        return parametersChanged || !getSkipping();
    }

    /** Keeps what the current group holds as it is; the group is then ended as usual. */
    public void skipToGroupEnd() {
        current.slotIndex = current.slots.size();
        current.childIndex = current.children.size();
    }

    /** Opens the group in which a composable works out its default arguments. */
    public void startDefaults() {
        startReplaceGroup(-127);
    }

    public void endDefaults() {
        end(false);
    }

    /** Defaults worked out before stay valid: no provided locals change here. */
    public boolean getDefaultsInvalid() {
        return false;
    }

    /** The next slot of the current group, or ComposerSentinels.empty for a new slot. */
    public Object rememberedValue() {
        Group group = current;
        if (group.slotIndex < group.slots.size()) {
            return group.slots.get(group.slotIndex++);
        }
        group.slots.add(ComposerSentinels.empty);
        group.slotIndex++;
        return ComposerSentinels.empty;
    }

    /** Writes the slot that rememberedValue last gave. */
    public void updateRememberedValue(Object value) {
        forget(current.slots.set(current.slotIndex - 1, value));
    }

    /** Whether value differs (equals) from what this slot held last time; it is kept for next time. */
    public boolean changed(Object value) {
        if (Objects.equals(rememberedValue(), value)) {
            return false;
        }
        current.slots.set(current.slotIndex - 1, value);
        return true;
    }

    /** As changed, comparing by identity. */
    public boolean changedInstance(Object value) {
        if (rememberedValue() == value) {
            return false;
        }
        current.slots.set(current.slotIndex - 1, value);
        return true;
    }

    /** The value of a composition local here, or its default. */
    public Object consume(CompositionLocal local) {
        LocalValueMap locals = current.locals;
        return locals.containsKey(local) ? locals.get(local) : local.getDefaultFactory().invoke();
    }

    public LocalValueMap currentLocalMap() {
        return current.locals;
    }

    /** Opens a node group; createNode or useNode follows and end(true) closes it. */
    public void startReusableNode() {
        enter(NODE_KEY);
    }

    /** Makes the node of a new node group. */
    public void createNode(Function0 factory) {
        current.node = (LayoutNode) factory.invoke();
    }

    /** A node group composed before keeps its node. */
    public void useNode() {
    }

    /** Calls block with the current node and value (Compose's apply). */
    public void apply(Object value, Function2 block) {
        block.invoke(current.node, value);
    }

    /** Recomposes every invalidated scope, outer ones first, by calling its updateBlock. */
    public void recompose() {
        RecomposeScope scope;
        while ((scope = findInvalid(root)) != null) {
            recompose(scope);
        }
    }

    private static RecomposeScope findInvalid(Group group) {
        if (group.scope != null && group.scope.invalid) {
            return group.scope;
        }
        for (Group child : group.children) {
            RecomposeScope scope = findInvalid(child);
            if (scope != null) {
                return scope;
            }
        }
        return null;
    }

    /** Calls the scope's updateBlock at the scope's place in the tree, if it is still there. */
    public void recompose(RecomposeScope scope) {
        Group parent = scope.group.parent;
        int at = parent.children.indexOf(scope.group);
        if (at >= 0 && scope.updateBlock != null) {
            composing = this;
            parent.childIndex = at;
            moveTo(parent);
            scope.updateBlock.invoke(this, 1);
        }
        scope.invalid = false;
        current = null;
        composing = null;
    }

    /** The scope of the innermost restart group being composed (Compose's recomposeScope). */
    public RecomposeScope getRecomposeScope() {
        for (Group group = current; group != null; group = group.parent) {
            if (group.scope != null) {
                return group.scope;
            }
        }
        return null;
    }

    /** The composer composing now, if any: Kotlin composables reach it themselves (currentComposer). */
    public static UiComposerImpl current() {
        return composing;
    }

    /** The scope being composed now, if a composition is running. */
    public static RecomposeScope currentScope() {
        return composing == null ? null : composing.getRecomposeScope();
    }

    /** The recorded nodes, each before its children. */
    public List<LayoutNode> getNodes() {
        ArrayList<LayoutNode> nodes = new ArrayList<>();
        collect(root, nodes);
        return nodes;
    }

    private static void collect(Group group, List<LayoutNode> nodes) {
        for (Group child : group.children) {
            if (child.node != null) {
                nodes.add(child.node);
            }
            collect(child, nodes);
        }
    }

    /** The recorded nodes, one a line, each node's children indented under it. */
    public String printTree(String indent) {
        StringBuilder out = new StringBuilder();
        print(root, indent, out);
        return out.toString();
    }

    private static void print(Group group, String indent, StringBuilder out) {
        for (Group child : group.children) {
            if (child.node != null) {
                out.append(indent).append(child.node).append('\n');
                print(child, indent + "  ", out);
            } else {
                print(child, indent, out);
            }
        }
    }
}
