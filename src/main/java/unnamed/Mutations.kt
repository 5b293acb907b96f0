package unnamed

import com.google.gson.annotations.SerializedName

/** rrweb mutation entries and the incremental mutation data that carries them (source 0). */
class AddedNodeMutation(val node: SerializedNode, val parentId: Int, val nextId: Int?)

class RemovedNodeMutation(val id: Int, val parentId: Int?)

class AttributeMutation(val id: Int, val attributes: Map<String, Any?>)

class IncrementalSnapshotData(
    val adds: List<AddedNodeMutation>,
    val removes: List<RemovedNodeMutation>,
    @SerializedName("attributes") val updates: List<AttributeMutation>,
) {
    val source = 0
    val texts: List<Any> = emptyList()
}
