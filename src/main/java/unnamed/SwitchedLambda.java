/*
 * Packs many two-argument callbacks into one class: the kind fixed at construction picks a branch
 * of invoke, and that branch casts the three stored objects to the types it needs. Kinds 0 to 28
 * cast p1 to a composer and either forward to a render function or drive the composer directly.
 * Any other kind treats p1 and p2 as bitmaps and posts a notification. The constructors fill
 * first, second and third in different orders, so a branch works only when built through a
 * constructor whose order matches its reads.
 */
package unnamed;

import android.app.Notification;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Owner;

import expo.modules.ui.DatePickerDialogProps;
import expo.modules.ui.DateRangePickerDialogProps;
import expo.modules.ui.HostView;
import expo.modules.ui.TimePickerDialogProps;

import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.models.FileType;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument function whose body is chosen by {@code kind}; most bodies emit a composable
 * with the captured values, the last one posts a notification once its image is loaded.
 */
public final class SwitchedLambda implements Function2 {
    /**
     * Values 0 to 28 have their own case; every other value falls to the notification branch.
     */
    public final int kind;
    /**
     * Nothing checks the types of first, second and third until invoke casts them in the chosen
     * branch.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always sets kind 24 whatever i is, and stores onSecond in first, onFirst in second and
     * onAction in third, which are the slots case 24 reads.
     */
    public SwitchedLambda(Function0 onAction, Function1 onFirst, Function1 onSecond, int i) {
        this.kind = 24;
        this.third = onAction;
        this.second = onFirst;
        this.first = onSecond;
    }

    /**
     * Stores the objects in order into first, second and third, and uses i as the kind.
     */
    public SwitchedLambda(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Takes the kind from its fifth argument and swaps the last two objects, so obj2 goes to third
     * and obj3 goes to second.
     */
    public SwitchedLambda(Object obj, Object obj2, Object obj3, int i, int kind, boolean flag) {
        this.kind = kind;
        this.first = obj;
        this.third = obj2;
        this.second = obj3;
    }

    /**
     * Fits the reads of cases 15, 16 and 18: properties goes to first, the dialog props to second
     * and onDismiss to third.
     */
    public SwitchedLambda(Function0 onDismiss, DialogProperties properties, Object obj, int i) {
        this.kind = i;
        this.third = onDismiss;
        this.first = properties;
        this.second = obj;
    }

    /**
     * Uses the same slot order as the four-object constructor, but takes the kind from the second
     * argument instead of the leading int.
     */
    public SwitchedLambda(int i, int kind, Object obj, Object obj2, Object obj3) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both values are fetched once per call and shared by the branches. companion is the empty
        // modifier that cases 13, 14 and 17 build on, and empty is the sentinel that marks a
        // remembered slot still unfilled.
        Modifier companion = Modifier.Companion;
        TypedRegistry empty = ComposerSentinels.empty;
        // Every branch casts its stored objects before emitting anything, so wrong types fail with
        // a ClassCastException before any UI is touched.
        switch (this.kind) {
            // Cases that cast p1 to UiComposer only forward the captured values to one render
            // call. They ignore p2 and pass a fixed changed-flag value per case.
            case 0: {
                // Slot order matches the render argument order, so the four-object constructor
                // with (model, onEvent, onBack) fills it.
                ScreenModel model = (ScreenModel) this.first;
                Function1 onEvent = (Function1) this.second;
                Function0 onBack = (Function0) this.third;
                UiComposer composerState = (UiComposer) p1;
                ScreenView.render(model, onEvent, onBack, composerState, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.first;
                ScrollCallbacks callbacks = (ScrollCallbacks) this.second;
                ContentLambda content = (ContentLambda) this.third;
                // p2 must be a non-null Integer here and in every branch that unboxes it, or
                // unboxing throws.
                int bits = (Integer) p2;
                UiComposerImpl composer = (UiComposerImpl) p1;
                // the low bits of the changed flags decide whether this group has to run again
                if (composer.shouldExecute(bits & 1, (bits & 3) != 2)) {
                    // The listener wrapper is created only on the first pass, when the slot still
                    // holds the sentinel, and is reused on later recompositions.
                    Object val = composer.rememberedValue();
                    if (val == empty) {
                        val = new ListenerWrapper(callbacks, 0);
                        composer.updateRememberedValue(val);
                    }
                    Modifier withCallback = ModifierCallbacks.withCallback(modifier, (Function1) val);
                    MeasurePolicy policy = BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, true);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap locals = composer.currentLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, withCallback);
                    Function0 factory = UiNodeOps.nodeFactory;
                    // Node emission keeps a fixed order. It starts the reusable node, then creates
                    // it while inserting or reuses the existing one otherwise. It then applies
                    // measure policy, locals, key hash, the init hook and the modifier, and runs
                    // content only after all of these.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, policy, UiNodeOps.setMeasurePolicy);
                    NodeUpdater.set(composer, locals, UiNodeOps.setLocalMap);
                    NodeUpdater.set(composer, keyHash, UiNodeOps.setKeyHash);
                    NodeUpdater.init(composer, UiNodeOps.initNode);
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier);
                    ContentInvoker.invokeContent(0, content, composer, true);
                } else {
                    // When no run is needed, the whole group is kept as it was.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ItemModel item = (ItemModel) this.first;
                Function1 onEvent = (Function1) this.second;
                Modifier modifier = (Modifier) this.third;
                UiComposer composerState = (UiComposer) p1;
                ItemView.render(item, onEvent, modifier, composerState, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 3: {
                Modifier modifier = (Modifier) this.first;
                // state comes from third and onEvent from second, while render takes state first.
                // The stored order must therefore be modifier, onEvent, state, or the swapping
                // constructor must be fed modifier, state, onEvent.
                PanelState state = (PanelState) this.third;
                Function1 onEvent = (Function1) this.second;
                UiComposer composerState = (UiComposer) p1;
                PanelView.render(modifier, state, onEvent, composerState, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                List list = (List) this.first;
                Modifier modifier = (Modifier) this.second;
                ListStyle style = (ListStyle) this.third;
                UiComposer composerState = (UiComposer) p1;
                // This branch, like cases 5, 6, 12, 24, 27 and 28, passes a fixed constant other
                // than 1; none of these values come from p2.
                StyledList.render(list, modifier, style, composerState, ChangedFlags.updateChangedFlags(3073));
                return Unit.INSTANCE;
            }
            case 5: {
                RecordModel record = (RecordModel) this.first;
                // onClick is read from third and modifier from second, so the stored order is
                // record, modifier, onClick, although render takes onClick before modifier.
                Function0 onClick = (Function0) this.third;
                Modifier modifier = (Modifier) this.second;
                UiComposer composerState = (UiComposer) p1;
                RecordView.render(record, onClick, modifier, composerState, ChangedFlags.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            case 6: {
                Modifier modifier = (Modifier) this.first;
                String firstText = (String) this.second;
                String secondText = (String) this.third;
                UiComposer composerState = (UiComposer) p1;
                ImageCache.show(modifier, firstText, secondText, composerState, ChangedFlags.updateChangedFlags(3073));
                return Unit.INSTANCE;
            }
            case 7: {
                Conversation conversation = (Conversation) this.first;
                AppConfigData config = (AppConfigData) this.second;
                Modifier modifier = (Modifier) this.third;
                UiComposer composerState = (UiComposer) p1;
                ConversationRow.render(conversation, config, modifier, composerState, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 8: {
                ToggleModel toggle = (ToggleModel) this.first;
                Function1 onChange = (Function1) this.second;
                Modifier modifier = (Modifier) this.third;
                UiComposer composerState = (UiComposer) p1;
                ToggleView.render(toggle, onChange, modifier, composerState, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 9: {
                Owner owner = (Owner) this.first;
                PlatformLocals platformLocals = (PlatformLocals) this.second;
                ContentLambda content = (ContentLambda) this.third;
                UiComposer composerState = (UiComposer) p1;
                CompositionLocals.provideLocals(owner, platformLocals, content, composerState, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 10: {
                Modifier modifier = (Modifier) this.first;
                // spec sits in second and onClick in third, while render takes onClick before
                // spec.
                Function0 onClick = (Function0) this.third;
                ActionSpec spec = (ActionSpec) this.second;
                UiComposer composerState = (UiComposer) p1;
                ActionButton.render(modifier, onClick, spec, composerState, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 11: {
                ExpandableItemState refs = (ExpandableItemState) this.first;
                // The stored order is refs, modifier, onDismiss, although the call passes
                // onDismiss before modifier.
                Function0 onDismiss = (Function0) this.third;
                Modifier modifier = (Modifier) this.second;
                UiComposer composerState = (UiComposer) p1;
                SheetUtils.ExpandableItem(refs, onDismiss, modifier, composerState, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 12: {
                Modifier modifier = (Modifier) this.first;
                PaddingSpec padding = (PaddingSpec) this.second;
                ContentLambda content = (ContentLambda) this.third;
                UiComposer composerState = (UiComposer) p1;
                PaddedBox.render(modifier, padding, content, composerState, ChangedFlags.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            case 13: {
                ContentLambda mainContent = (ContentLambda) this.first;
                Function2 onOverlay = (Function2) this.second;
                ContentLambda overlayBody = (ContentLambda) this.third;
                int flags = (Integer) p2;
                UiComposerImpl composer = (UiComposerImpl) p1;
                // Emits a column holding two boxes. The first has weight 1.0 and runs mainContent,
                // and the second is aligned for the overlay and hosts it. Each box is closed
                // before the next begins, and the column is closed last.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // The column node goes through the same fixed setter order as case 1, on the
                    // companion modifier.
                    MeasurePolicy column = ComposableUtils.columnPolicy(Arrangements.defaultVertical, Alignments.columnAlignment, composer, 6);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap locals = composer.currentLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, companion);
                    Function0 factory = UiNodeOps.nodeFactory;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = UiNodeOps.setMeasurePolicy;
                    NodeUpdater.set(composer, column, setMeasurePolicy);
                    Function2 setLocals = UiNodeOps.setLocalMap;
                    NodeUpdater.set(composer, locals, setLocals);
                    Integer keyHashValue = keyHash;
                    Function2 setKeyHash = UiNodeOps.setKeyHash;
                    NodeUpdater.set(composer, keyHashValue, setKeyHash);
                    Function1 onAttach = UiNodeOps.initNode;
                    NodeUpdater.init(composer, onAttach);
                    Function2 setModifier = UiNodeOps.setModifier;
                    NodeUpdater.set(composer, materialized, setModifier);
                    // Density and layout direction are read once, before the children, and passed
                    // into the overlay content; rtl is true only for the Rtl direction.
                    DensityValue density = (DensityValue) composer.consume(CompositionLocals.localDensity);
                    boolean rtl = composer.consume(CompositionLocals.localLayoutDirection) == LayoutDirection.Rtl;
                    ColumnScopeValue scope = ColumnScopeValue.instance;
                    // The first box gets weight 1.0 with fill false from the column scope, and the
                    // default alignment without content-size propagation.
                    Modifier weighted = scope.weight(companion, 1.0F, false);
                    PackedAlignment defaultAlignment = Alignments.defaultAlignment;
                    MeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(defaultAlignment, false);
                    int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap boxLocals = composer.currentLocalMap();
                    Modifier boxModifier = ModifierMaterializer.materialize(composer, weighted);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy);
                    NodeUpdater.set(composer, boxLocals, setLocals);
                    // For this child, the key hash and the init hook go through one helper instead
                    // of separate set and init calls.
                    NodeEmission.updateKeyHash(boxKeyHash, composer, setKeyHash, composer, onAttach);
                    NodeUpdater.set(composer, boxModifier, setModifier);
                    // mainContent runs inside the first box with the column scope as receiver, and
                    // a fixed 6 as its last argument.
                    mainContent.invoke(scope, composer, Integer.valueOf(6));
                    // Closes the first box; without this, the overlay box would be emitted as its
                    // child instead of as the column's second child.
                    composer.end(true);
                    // The overlay box is aligned in the column by Alignments.overlayAlignment and
                    // styled by OverlayModifiers.spec.
                    Modifier overlayModifier = ModifierOps.withStyle(scope.align(companion, Alignments.overlayAlignment), OverlayModifiers.spec);
                    MeasurePolicy overlayPolicy = BoxPolicies.boxMeasurePolicy(defaultAlignment, false);
                    int overlayKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap overlayLocals = composer.currentLocalMap();
                    Modifier overlayMaterialized = ModifierMaterializer.materialize(composer, overlayModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, overlayPolicy, setMeasurePolicy);
                    NodeUpdater.set(composer, overlayLocals, setLocals);
                    NodeEmission.updateKeyHash(overlayKeyHash, composer, setKeyHash, composer, onAttach);
                    NodeUpdater.set(composer, overlayMaterialized, setModifier);
                    // Spacing and color come from tokens resolved through the composer. The
                    // overlay content is remembered under a fixed key, so the same instance is
                    // kept across recompositions.
                    OverlayHost.show(SpacingTokens.resolve(composer, 25), ColorTokens.resolve(composer, 9),
                            ComposableLambdas.remember(-1103927529, new OverlayContent(density, onOverlay, rtl, overlayBody, 0), composer),
                            composer, 384);
                    // The first end closes the overlay box and the second closes the column opened
                    // at the start of the branch.
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                DatePickerState state = (DatePickerState) this.first;
                PickerFormatter formatter = (PickerFormatter) this.second;
                OffsetUtils defaults = (OffsetUtils) this.third;
                int flags = (Integer) p2;
                UiComposerImpl composer = (UiComposerImpl) p1;
                // The selection and displayed values are read from the state on each run, so a
                // recomposition picks up their current values; the modifier is the companion
                // styled with DatePickerLayout.spec.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    DatePickerContent.instance.render(state.selection(), state.displayed(), formatter,
                            ModifierOps.withStyle(companion, DatePickerLayout.spec), defaults.config, composer, 199680);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Function0 onDismiss = (Function0) this.third;
                DialogProperties properties = (DialogProperties) this.first;
                DatePickerDialogProps props = (DatePickerDialogProps) this.second;
                int flags = (Integer) p2;
                UiComposerImpl composer = (UiComposerImpl) p1;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // The dismiss callback is rebuilt when onDismiss has changed or the slot is
                    // empty, so the dialog always calls the latest onDismiss. Cases 16 and 18
                    // follow the same pattern with their own DismissCallback kind.
                    boolean changed = composer.changed(onDismiss);
                    Object val = composer.rememberedValue();
                    if (changed || val == empty) {
                        val = new DismissCallback(9, onDismiss);
                        composer.updateRememberedValue(val);
                    }
                    // The dialog content is remembered under a key fixed for this dialog kind,
                    // with the props captured in it.
                    PickerDialogs.show((Function0) val, null, false, null, properties, null,
                            ComposableLambdas.remember(-633268029, new DatePickerDialogContent(props, 1), composer), composer,
                            805306368, 494);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Function0 onDismiss = (Function0) this.third;
                DialogProperties properties = (DialogProperties) this.first;
                TimePickerDialogProps props = (TimePickerDialogProps) this.second;
                int flags = (Integer) p2;
                UiComposerImpl composer = (UiComposerImpl) p1;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    boolean changed = composer.changed(onDismiss);
                    Object val = composer.rememberedValue();
                    if (changed || val == empty) {
                        // Same as case 15, but with a time picker callback kind and time picker
                        // content.
                        val = new DismissCallback(8, onDismiss);
                        composer.updateRememberedValue(val);
                    }
                    PickerDialogs.show((Function0) val, null, false, null, properties, null,
                            ComposableLambdas.remember(-1898296307, new TimePickerDialogContent(props, 1), composer), composer,
                            805306368, 494);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                DateRangePickerState state = (DateRangePickerState) this.first;
                PickerFormatter formatter = (PickerFormatter) this.second;
                OffsetUtils defaults = (OffsetUtils) this.third;
                int flags = (Integer) p2;
                UiComposerImpl composer = (UiComposerImpl) p1;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Range form of case 14: start and end selections take the place of the single
                    // selection, with the range layout spec.
                    DateRangePickerContent.instance.render(state.startSelection(), state.endSelection(), state.displayed(), formatter,
                            ModifierOps.withStyle(companion, DateRangePickerLayout.spec), defaults.config, composer, 1597440);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Function0 onDismiss = (Function0) this.third;
                DialogProperties properties = (DialogProperties) this.first;
                DateRangePickerDialogProps props = (DateRangePickerDialogProps) this.second;
                int flags = (Integer) p2;
                UiComposerImpl composer = (UiComposerImpl) p1;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    boolean changed = composer.changed(onDismiss);
                    Object val = composer.rememberedValue();
                    if (changed || val == empty) {
                        // Same dismiss handling as cases 15 and 16, for the date range dialog.
                        val = new DismissCallback(12, onDismiss);
                        composer.updateRememberedValue(val);
                    }
                    PickerDialogs.show((Function0) val, null, false, null, properties, null,
                            ComposableLambdas.remember(-1593126206, new DateRangePickerDialogContent(props, 0), composer), composer,
                            805306368, 494);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                DateRangePickerState state = (DateRangePickerState) this.first;
                DateRangePickerDialogProps props = (DateRangePickerDialogProps) this.second;
                OffsetUtils defaults = (OffsetUtils) this.third;
                int flags = (Integer) p2;
                UiComposerImpl composer = (UiComposerImpl) p1;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Passes null as the first argument and reads the three toggles from props on
                    // every run.
                    DateRangePickerPanel.render(null, state, props.getShowVariantToggle(), props.getShowTitle(),
                            props.getShowHeadline(), defaults, composer, 0, 1);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                FieldState state = (FieldState) this.first;
                FieldController controller = (FieldController) this.second;
                FieldLabels labels = (FieldLabels) this.third;
                int flags = (Integer) p2;
                UiComposerImpl composer = (UiComposerImpl) p1;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    FieldRenderer renderer = FieldRenderer.instance;
                    // The callback captures nothing from this lambda, so it is remembered without
                    // a change check and created only once.
                    Object val = composer.rememberedValue();
                    if (val == empty) {
                        val = new SwitchedCallback(26);
                        composer.updateRememberedValue(val);
                    }
                    // Two slots are built from the same labels, told apart by the second FieldSlot
                    // argument, and each is remembered under its own key.
                    renderer.render(state, controller, (Function1) val, null, false, null,
                            ComposableLambdas.remember(1645871153, new FieldSlot(labels, 2), composer),
                            ComposableLambdas.remember(-1139074318, new FieldSlot(labels, 3), composer), null, null, null,
                            null, null, composer, 113246592, 1048184);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Modifier modifier = (Modifier) this.first;
                List list = (List) this.second;
                RowStyle style = (RowStyle) this.third;
                UiComposer composerState = (UiComposer) p1;
                ItemRow.render(modifier, list, style, composerState, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 22: {
                Modifier modifier = (Modifier) this.first;
                String name = (String) this.second;
                FileType fileType = (FileType) this.third;
                UiComposer composerState = (UiComposer) p1;
                FileAttachmentView.render(modifier, name, fileType, composerState, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 23: {
                String title = (String) this.first;
                List options = (List) this.second;
                Function0 onClick = (Function0) this.third;
                UiComposer composerState = (UiComposer) p1;
                OptionsList.render(title, options, onClick, composerState, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 24: {
                // Relies on the Function0/Function1 constructor, which stores onSecond in first
                // and onFirst in second.
                Function0 onAction = (Function0) this.third;
                Function1 onFirst = (Function1) this.second;
                Function1 onSecond = (Function1) this.first;
                UiComposer composerState = (UiComposer) p1;
                ActionPrompt.render(onAction, onFirst, onSecond, composerState, ChangedFlags.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            case 25: {
                Modifier modifier = (Modifier) this.first;
                BannerState state = (BannerState) this.second;
                Function0 onClick = (Function0) this.third;
                UiComposer composerState = (UiComposer) p1;
                StatusBanner.render(modifier, state, onClick, composerState, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // The only UiComposer case that hands p2 through to the callee unchanged and
            // returns the callee's own result.
            case 26:
                return HostView.o((LayoutScope) this.first, (HostView) this.second, (HostContent) this.third,
                        (UiComposer) p1, (Integer) p2);
            case 27: {
                List firstList = (List) this.first;
                List secondList = (List) this.second;
                Modifier modifier = (Modifier) this.third;
                UiComposer composerState = (UiComposer) p1;
                ListsView.render(firstList, secondList, modifier, composerState, ChangedFlags.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            case 28: {
                SelectionModel selection = (SelectionModel) this.first;
                Function0 onDismiss = (Function0) this.third;
                // onSelect is read from second and onDismiss from third, while render takes
                // onDismiss before onSelect.
                Function1 onSelect = (Function1) this.second;
                UiComposer composerState = (UiComposer) p1;
                SelectionSheet.render(selection, onDismiss, onSelect, composerState, ChangedFlags.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            default: {
                Context context = (Context) this.first;
                NotificationPayload payload = (NotificationPayload) this.second;
                TaskStackBuilder taskStackBuilder = (TaskStackBuilder) this.third;
                // Any kind without its own case lands here, and p1 is the bitmap the notification
                // is built with.
                final Bitmap originalBitmap = (Bitmap) p1;
                Bitmap bitmap = (Bitmap) p2;
                // When p1 is null nothing is built or posted, and the branch still returns Unit.
                if (originalBitmap != null) {
                    Notification notification = NotificationFactory.build(context, payload, originalBitmap, taskStackBuilder, true);
                    // The id is the hash of the payload key, so payloads with equal keys get equal
                    // ids. The notification is posted as a one-entry map from that id, on the
                    // default channel.
                    int id = payload.key.hashCode();
                    ChannelSpec channel = NotificationChannels.defaultChannel;
                    NotificationPoster.post(context, MapsKt.mapOf(TuplesKt.to(id, notification)), channel);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
