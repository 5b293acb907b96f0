package unnamed;

/**
 * How RrwebEventConverter treats each source, by ordinal: 1 mutations, 2-4 position lists, 5 no
 * event, 6-10 a node id, 11-12 node and style ids, 13 adopted style sheets, 14 as is, 15 ranges.
 */
public final class IncrementalSourceSwitchMap {
    public static final int[] ORDINALS = new int[IncrementalSource.values().length];

    static {
        ORDINALS[IncrementalSource.Mutation.ordinal()] = 1;
        ORDINALS[IncrementalSource.MouseMove.ordinal()] = 2;
        ORDINALS[IncrementalSource.TouchMove.ordinal()] = 3;
        ORDINALS[IncrementalSource.Drag.ordinal()] = 4;
        ORDINALS[IncrementalSource.ViewportResize.ordinal()] = 5;
        ORDINALS[IncrementalSource.MouseInteraction.ordinal()] = 6;
        ORDINALS[IncrementalSource.Scroll.ordinal()] = 7;
        ORDINALS[IncrementalSource.Input.ordinal()] = 8;
        ORDINALS[IncrementalSource.MediaInteraction.ordinal()] = 9;
        ORDINALS[IncrementalSource.CanvasMutation.ordinal()] = 10;
        ORDINALS[IncrementalSource.StyleSheetRule.ordinal()] = 11;
        ORDINALS[IncrementalSource.StyleDeclaration.ordinal()] = 12;
        ORDINALS[IncrementalSource.AdoptedStyleSheet.ordinal()] = 13;
        ORDINALS[IncrementalSource.Font.ordinal()] = 14;
        ORDINALS[IncrementalSource.Selection.ordinal()] = 15;
    }

    private IncrementalSourceSwitchMap() {
    }
}
