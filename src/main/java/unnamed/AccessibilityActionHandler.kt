package unnamed

/** Runs an accessibility custom action (see AccessibilityAction). */
interface AccessibilityActionHandler
