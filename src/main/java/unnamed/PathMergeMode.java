/*
 * Enum with one constant, MergePathsApi19, and no fields.
 */
package unnamed;

public enum PathMergeMode {
    MergePathsApi19;

    PathMergeMode() {
    }
}
