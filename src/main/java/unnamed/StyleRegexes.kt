package unnamed

/**
 * Cleans a resource name such as "finance.clapp.app:id/amount_field" down to a safe attribute value
 * ("amount_field"): the package, then the resource type, then any other character is removed.
 */
object StyleRegexes {
    val primary = Regex("^[\\w.]+:")
    val secondary = Regex("^\\w+/")
    val tertiary = Regex("[^\\w-]")
    const val replacement = ""
}
