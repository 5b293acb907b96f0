// Stand-in for AndroidX arch core's Function: what a CameraX future chain applies to its value.
package androidx.arch.core.util;

public interface Function<I, O> {
    O apply(I input);
}
