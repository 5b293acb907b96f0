/*
 * Pairs each incremental source with its wire id. The ids run from 0 to 16 in declaration order,
 * so each id equals its entry's ordinal.
 */
package unnamed

/** rrweb incremental snapshot sources, in rrweb's numbering. */
enum class IncrementalSource(val id: Int) {
    Mutation(0),
    MouseMove(1),
    MouseInteraction(2),
    Scroll(3),
    ViewportResize(4),
    Input(5),
    TouchMove(6),
    MediaInteraction(7),
    StyleSheetRule(8),
    CanvasMutation(9),
    Font(10),
    Log(11),
    Drag(12),
    StyleDeclaration(13),
    Selection(14),
    AdoptedStyleSheet(15),
    CustomElement(16),
    ;

    companion object {
        /**
         * Maps an id back to its source; an unknown id gives null.
         */
        @JvmField
        val byId: Map<Int, IncrementalSource> = entries.associateBy { it.id }
    }
}
