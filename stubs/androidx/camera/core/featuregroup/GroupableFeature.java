// Stand-in for CameraX's GroupableFeature: a feature (HDR, frame rate, stabilization, ...) that can be
// asked for in a group. The lambda over one that ThunkRunner's default kind runs is its description.
package androidx.camera.core.featuregroup;

public abstract class GroupableFeature {
    public static String describe(GroupableFeature feature) {
        return feature.toString();
    }
}
