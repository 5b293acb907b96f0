/*
 * Holds three string-keyed maps for item groups, per-group single-selection flags and member
 * lists; EMPTY has all three empty.
 */
package unnamed

data class StackHeaderToolbarMenuGroupMetadata(
  val itemGroupMap: Map<String, String>,
  val groupSingleSelection: Map<String, Boolean>,
  val groupMemberItems: Map<String, List<String>>
) {
  companion object {
    val EMPTY = StackHeaderToolbarMenuGroupMetadata(
      itemGroupMap = emptyMap(),
      groupSingleSelection = emptyMap(),
      groupMemberItems = emptyMap()
    )
  }
}
