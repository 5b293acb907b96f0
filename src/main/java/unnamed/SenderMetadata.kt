/*
 * Holds a sender label and whether that sender is pinned.
 */
package unnamed

data class SenderMetadata(
    val label: String,
    val pinned: Boolean
)
