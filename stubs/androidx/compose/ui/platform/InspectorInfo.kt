// Stand-in for Compose UI's InspectorInfo: a modifier's name and properties, as it describes itself.
package androidx.compose.ui.platform

class InspectorInfo {
    var name: String? = null
    val properties = LinkedHashMap<String, Any?>()
}
