/*
 * Pairs an optional label with an optional accessibility action handler.
 */
package unnamed

data class AccessibilityAction(
    val label: String?,
    val action: AccessibilityActionHandler?
)
