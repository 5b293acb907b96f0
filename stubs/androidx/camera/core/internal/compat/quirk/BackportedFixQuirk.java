// Stand-in for CameraX's quirk for a platform fix that may be backported to a device: the quirk as
// it is loaded. No camera device runs here, so there is nothing to probe.
package androidx.camera.core.internal.compat.quirk;

public final class BackportedFixQuirk {
    public static BackportedFixQuirk load() {
        return new BackportedFixQuirk();
    }
}
