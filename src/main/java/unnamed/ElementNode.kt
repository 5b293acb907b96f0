/*
 * Describes a serialized element node with a tag name, optional attribute map and child nodes,
 * always typed ElementNode, with Gson field names pinned by SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ElementNode(
  id: Int,
  @SerializedName("tagName")
  private var tagName: String,
  @SerializedName("attributes")
  private var attributes: Map<String, Any?>? = emptyMap(),
  @SerializedName("childNodes")
  private val childNodes: List<SerializedNode>
) : SerializedNode(id, NodeType.ElementNode) {

  /**
   * These three flags are not constructor parameters and start as null.
   */
  @SerializedName("isSVG")
  private var isSVG: Boolean? = null

  @SerializedName("needBlock")
  private var needBlock: Boolean? = null

  @SerializedName("isCustom")
  private var isCustom: Boolean? = null
}
