// Stand-in for Compose UI's BackwardsCompatNode (a Modifier.Element run as a node): what its
// observers call when the snapshot state it read changes. No renderer runs here.
package androidx.compose.ui.node;

public abstract class BackwardsCompatNode {
    public abstract void onDrawCacheReadsChanged$ui();

    public abstract void updateModifierLocalConsumer();
}
