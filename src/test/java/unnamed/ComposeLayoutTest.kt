/*
 * Checks placement, Box alignment, Box policy caching, a keyed registry, pull-to-refresh and
 * modifier nodes, using fake placeables and scopes in place of a running layout. Child records
 * where it is placed, and the shared scope converts dp to px one to one and ignores layered
 * placement. The registry test feeds a series of invocations that share one registry and checks
 * its maps after each. The last two tests change a composition or a LayoutNode's modifier in steps
 * and check whether nodes are reused, updated or detached.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Compose (b): placement, Box's policies, the keyed registry, modifier elements and their nodes. */
@RunWith(RobolectricTestRunner::class)
class ComposeLayoutTest {
    /** A measured child as Compose's layout hands it over; it keeps where it was placed. */
    class Child(width: Int, height: Int, constraints: Long = ConstraintDefaults.UNSPECIFIED) : Placeable() {
        /**
         * Holds the decoded offset: x from the high 32 bits and y from the low 32 bits.
         */
        var placed: Pair<Int, Int>? = null

        init {
            // The constraints are set before the size, and the assertions below expect the
            // reported size to be the clamped one.
            setPadding(constraints)
            setSize((width.toLong() shl 32) or height.toLong())
        }

        override fun placeAt(offset: Long, zOrder: Float, layoutBlock: Function1<*, *>?) {
            placed = (offset shr 32).toInt() to offset.toInt()
        }

        override fun measure(constraints: PackedConstraints) = 0
    }

    /** A layout's placement scope, as Compose hands it to the placement block. */
    private val scope = object : DrawScope() {
        // Truncates, so one dp is one pixel in these tests.
        override fun toPx(dp: Float) = dp.toInt()
        override fun placeAll(block: Any) {}
        override fun placeWithLayer(placeable: Placeable, x: Int, y: Int, layer: Any?) {}
    }

    @Test fun placeablesAreClampedToTheirConstraintsAndPlacedCentredAtTheirOffsets() {
        // Width 100 in at most 80 (height 40 in at least 50): 80x50, centred by (-10, 5).
        val clamped = Child(100, 40, 0xFFFF_0032_0050_0000uL.toLong())
        assertEquals(80 to 50, clamped.width to clamped.height)
        val second = Child(10, 10)
        DrawSegmentsAction(clamped, 7, null, 0, 0, second, 3, 4).invoke(scope)
        // The clamp offset (-10, 5) is added to a position of (0, 7), giving (-10, 12); the second
        // child keeps its own (3, 4).
        assertEquals(-10 to 12, clamped.placed)
        assertEquals(3 to 4, second.placed)
    }

    @Test fun boxPlacesAChildByItsParentDataOrItsOwnAlignmentMirroredInRtl() {
        val child = Child(20, 10)
        val topEnd = SwitchElement(PackedAlignment.TOP_END, false).create()
        BoxKt.placeWithAlignment(scope, child, { topEnd }, LayoutDirection.Ltr, 100, 50, PackedAlignment.BOTTOM_START)
        // Parent data wins over the Box's BOTTOM_START: top end of 100x50 for a 20x10 child is x
        // 100 - 20 = 80, y 0.
        assertEquals(80 to 0, child.placed)
        BoxKt.placeWithAlignment(scope, child, { topEnd }, LayoutDirection.Rtl, 100, 50, PackedAlignment.BOTTOM_START)
        // In right-to-left layout the end side is the left, so x becomes 0.
        assertEquals(0 to 0, child.placed)
        // Without parent data the Box's own alignment (bottom centre of its policy) places it.
        val measureScope = object : MeasureContext { override val layoutDirection = LayoutDirection.Ltr }
        val policy = BoxKt.maybeCachedBoxMeasurePolicy(PackedAlignment.BOTTOM_CENTER, false) as BoxMeasurePolicy
        GroupLayoutAction(child, { null }, measureScope, 100, 50, policy).invoke(scope)
        // Bottom centre: x = (100 - 20) / 2 = 40, y = 50 - 10 = 40.
        assertEquals(40 to 40, child.placed)
    }

    @Test fun boxPoliciesAreCachedForTheNineAlignmentsOnly() {
        // The cached centre policy is the same instance as one built from BiasAlignment(0, 0) with
        // the same flag, so the cache is keyed by alignment and flag.
        assertSame(BoxKt.maybeCachedBoxMeasurePolicy(PackedAlignment.CENTER, true), BoxPolicies.boxMeasurePolicy(BiasAlignment(0f, 0f), true))
        assertNotSame(BoxKt.maybeCachedBoxMeasurePolicy(PackedAlignment.CENTER, true), BoxKt.maybeCachedBoxMeasurePolicy(PackedAlignment.CENTER, false))
        val odd = BiasAlignment(0.5f, 0.5f)
        // A bias off the nine-point grid builds a new policy on each call.
        assertNotSame(BoxKt.maybeCachedBoxMeasurePolicy(odd, false), BoxKt.maybeCachedBoxMeasurePolicy(odd, false))
    }

    @Test fun registryKeepsItemsAtTheirNamesAndDropsUnlistedOnesOnANewStamp() {
        val registry = KeyedItemRegistry()
        GroupLayoutAction(registry, "b", 1, "B", 1, listOf("a", "b")).invoke(null)
        GroupLayoutAction(registry, "a", 0, "A", 1, listOf("a", "b")).invoke(null)
        // An index whose name differs records nothing.
        GroupLayoutAction(registry, "c", 0, "C", 1, listOf("a", "b")).invoke(null)
        // Only entries whose name matches the list at their index are recorded, keyed by name with
        // that index.
        assertEquals(mapOf("b" to 1, "a" to 0), registry.positions)
        val handle = GroupLayoutAction(registry, "a", 1, "A2", 2, listOf("b", "a")).invoke(null) as RegistryEntryHandle
        // With a new stamp and reordered list, every listed name takes its index from the new
        // list, including b, which was not invoked again.
        assertEquals(mapOf("b" to 0, "a" to 1), registry.positions)
        assertEquals(mapOf("b" to "B", "a" to "A2"), registry.entries)
        assertEquals("A2", handle.value)
        GroupLayoutAction(registry, "x", 5, null, 3, listOf("b")).invoke(null)
        // Index 5 lies outside the one-name list, so x adds nothing, while a, now unlisted, is
        // dropped.
        assertEquals(mapOf<Any?, Any?>("b" to "B"), registry.entries)
        assertEquals(6, registry.changes.intValue)
    }

    @Test fun pullToRefreshInAComposableLaunchesItsJobOnlyWhenRefreshingChanges() {
        val view = ComposeContentTest.composeView()
        val state = RefreshState()
        val onRefresh = {}
        var element = PullToRefreshElement(false, onRefresh, true, state, 80f)
        val content: (UiComposer, Int) -> Unit = { c, _ -> BoxKt.NodeLayout(element, c, 0) }
        view.setContent(content)
        assertTrue(view.composer!!.printTree("").startsWith("LayoutNode EmptyBox PullToRefreshModifierNode{isRefreshing=false"))
        element = PullToRefreshElement(true, onRefresh, true, state, 80f)
        view.setContent(content)
        // Turning refreshing on drives the fraction to 1.
        assertEquals(1f, state.distanceFraction)
        state.distanceFraction = 0.5f
        element = PullToRefreshElement(true, onRefresh, true, state, 60f)
        view.setContent(content)
        // Only the threshold changed, so the hand-set 0.5 stays.
        assertEquals(0.5f, state.distanceFraction)
        assertTrue(view.composer!!.printTree("").contains("threshold=60.0.dp"))
        element = PullToRefreshElement(false, onRefresh, true, state, 60f)
        view.setContent(content)
        // Turning refreshing off drives the fraction back to 0.
        assertEquals(0f, state.distanceFraction)
    }

    @Test fun elementsCreateAttachAndUpdateTheirNodesAndDetachThemWhenGone() {
        val layout = LayoutNode()
        val handed = ArrayList<Any?>()
        layout.modifier = BringIntoViewBridgeElement { handed += it }.then(SwitchElement(PackedAlignment.BOTTOM_END, true))
        val bridge = layout.nodes[0] as CallbackModifierNode
        val child = layout.nodes[1] as ChildAlignment
        // On attach, the bridge node hands its attach handler to the element's callback.
        assertEquals(listOf<Any?>(bridge.attachHandler), handed)
        val observer = object : NodeHolder {
            override val node = bridge
            var told = 0
            override fun onObservedReadsChanged() { told++ }
        }
        NodeOwnerScope.FACTORY.invoke(NodeOwnerScope(observer))

        // A new handler goes to the attached node at once; the same class at a place reuses its node.
        layout.modifier = BringIntoViewBridgeElement { handed += "new $it" }.then(SwitchElement(PackedAlignment.TOP_START, false))
        assertSame(bridge, layout.nodes[0])
        assertSame(child, layout.nodes[1])
        assertEquals("new ${bridge.attachHandler}", handed.last())
        assertEquals(PackedAlignment.TOP_START to false, child.alignment to child.enabled)

        layout.modifier = UniversalAlignElement(HorizontalAlignment.END)
        assertEquals(HorizontalAlignment.END, (layout.nodes.single() as UniversalAlignNode).horizontal)
        // Replacing the chain with another element class detaches both nodes, and the bridge
        // passes null to its latest callback.
        assertEquals("new null", handed.last())
        assertFalse(bridge.isAttached || child.isAttached)
        NodeOwnerScope.FACTORY.invoke(NodeOwnerScope(observer))
        // Across the two factory calls the holder is told of changed reads once, the second call
        // coming after its node detached.
        assertEquals(1, observer.told)
    }
}
