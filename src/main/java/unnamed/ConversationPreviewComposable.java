/*
 * Composable preview that draws a sample conversation. A full-width column on the theme's
 * background holds a standalone bot reply, a two-part message from Bob grouped top and bottom, a
 * message with no sender, and an admin's attribute-collector form asking for a name, with fixed
 * spacers between them. The column layout node is emitted by hand through the composer: start the
 * node, create or reuse it, set its properties, emit the children, then end it.
 * MessageBubbles.conversationItem draws each bubble inside that node.
 */
package unnamed;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutsKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;

import io.intercom.android.sdk.blocks.lib.models.Block;
import io.intercom.android.sdk.models.Attribute;
import io.intercom.android.sdk.models.Form;
import io.intercom.android.sdk.models.MessageStyle;
import io.intercom.android.sdk.models.Metadata;
import io.intercom.android.sdk.models.Part;
import io.intercom.android.sdk.models.Participant;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConversationPreviewComposable implements Function2 {
    public static final ConversationPreviewComposable INSTANCE = new ConversationPreviewComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        UiComposerImpl skippingComposer;
        // When the low two bits of the changed flags are 2 and the composer reports skipping, the
        // previous output is kept and nothing is emitted again.
        if ((((Number) changedArg).intValue() & 3) == 2 && (skippingComposer = (UiComposerImpl) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierRoot = Modifier.Companion;
            Modifier fullWidth = SizeKt.fillMaxWidth(modifierRoot, 1.0F);
            UiComposerImpl themeComposer = (UiComposerImpl) composer;
            // The theme is read inside its own replaceable group, which end(false) closes before
            // any layout work starts.
            themeComposer.startReplaceGroup(159743073);
            ThemeValues theme = (ThemeValues) themeComposer.consume(ThemeFactory.CURRENT);
            themeComposer.end(false);
            Modifier modifier = BackgroundKt.background(fullWidth, theme.colors.background, RectangleShapeKt.getRectangleShape());
            // Column arrangement: children stack from the top and align to the start edge.
            MeasurePolicy policy = LayoutsKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // The key hash, the current local map and the materialized modifier are captured
            // before the node starts, then written onto it by the setters below.
            int keyHash = Long.hashCode(themeComposer.compoundKeyHash);
            LocalValueMap localMap = themeComposer.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            Function0 constructor = UiNodeOps.nodeFactory;
            UiComposerImpl nodeComposer = (UiComposerImpl) composer;
            // A layout node is created only while inserting; on recomposition the existing node is
            // reused. Either way the node must be closed by end(true) at the bottom.
            nodeComposer.startReusableNode();
            if (nodeComposer.inserting) {
                nodeComposer.createNode(constructor);
            } else {
                nodeComposer.useNode();
            }
            // Setters run in this order: measure policy, locals, key hash, initNode, then
            // modifier.
            NodeUpdater.set(composer, policy, UiNodeOps.setMeasurePolicy);
            NodeUpdater.set(composer, localMap, UiNodeOps.setLocalMap);
            NodeUpdater.set(composer, keyHash, UiNodeOps.setKeyHash);
            NodeUpdater.init(composer, UiNodeOps.initNode);
            NodeUpdater.set(composer, materialized, UiNodeOps.setModifier);
            LayoutsKt.Spacer(SizeKt.height(modifierRoot, 16.0F));
            Part.Builder botBuilder = new Part.Builder();
            Block.Builder firstBlock = MessageBubbles.FIRST_BLOCK;
            botBuilder.withBlocks(CollectionsKt.listOf(firstBlock));
            botBuilder.withMetadata(MessageBubbles.BOT_METADATA);
            Part botPart = new Part(botBuilder);
            BubblePosition standalone = BubblePosition.STANDALONE;
            // The trailing two ints go to conversationItem unchanged. The same pair is used for
            // every bubble that has sender metadata.
            MessageBubbles.conversationItem(botPart, standalone, true, null, "2:34 PM", new SenderMetadata("Bot \u2022 AI Agent", false), null, null,
                    null, null, null, null, null, composer, 25008, 8136);
            LayoutsKt.Spacer(SizeKt.height(modifierRoot, 2.0F));
            // These two parts share USER_METADATA and the sender Bob, and are placed TOP then
            // BOTTOM with a 2-unit spacer between them. The bottom part carries SECOND_BLOCK.
            Part.Builder topBuilder = new Part.Builder();
            topBuilder.withBlocks(CollectionsKt.listOf(firstBlock));
            Metadata userMetadata = MessageBubbles.USER_METADATA;
            topBuilder.withMetadata(userMetadata);
            MessageBubbles.conversationItem(new Part(topBuilder), BubblePosition.TOP, true, null, "2:35 PM",
                    new SenderMetadata("Bob", false), null, null, null, null, null, null, null, composer, 25008, 8136);
            LayoutsKt.Spacer(SizeKt.height(modifierRoot, 2.0F));
            Part.Builder bottomBuilder = new Part.Builder();
            bottomBuilder.withBlocks(CollectionsKt.listOf(MessageBubbles.SECOND_BLOCK));
            bottomBuilder.withMetadata(userMetadata);
            MessageBubbles.conversationItem(new Part(bottomBuilder), BubblePosition.BOTTOM, true, null, "2:35 PM",
                    new SenderMetadata("Bob", false), null, null, null, null, null, null, null, composer, 25008, 8136);
            LayoutsKt.Spacer(SizeKt.height(modifierRoot, 16.0F));
            // This part has no metadata and no sender. It passes false as the third argument and
            // 8168 as the last int.
            Part.Builder ownBuilder = new Part.Builder();
            ownBuilder.withBlocks(CollectionsKt.listOf(firstBlock));
            MessageBubbles.conversationItem(new Part(ownBuilder), standalone, false, null, "2:36 PM", null, null, null,
                    null, null, null, null, null, composer, 25008, 8168);
            LayoutsKt.Spacer(SizeKt.height(modifierRoot, 16.0F));
            // Form part: an initial message in attribute-collector style with one string
            // attribute. Its participant is set after the Part is built, and only this item passes
            // true as the sender metadata's second flag.
            Part.Builder formBuilder = new Part.Builder();
            formBuilder.withIsInitialMessage(true);
            formBuilder.withMessageStyle(MessageStyle.ATTRIBUTE_COLLECTOR);
            formBuilder.withBlocks(CollectionsKt.listOf(firstBlock));
            formBuilder.withForm(new Form("attribute_collector",
                    CollectionsKt.listOf(new Attribute("text", "What's your name?", "string", false, null, null, null,
                    null, 240, null)), false));
            Part formPart = new Part(formBuilder);
            Participant.Builder participantBuilder = new Participant.Builder();
            participantBuilder.withName("Sarah");
            participantBuilder.withIsAdmin();
            formPart.setParticipant(participantBuilder.build());
            MessageBubbles.conversationItem(formPart, standalone, true, null, "2:37 PM", new SenderMetadata("Sarah", true), null, null, null,
                    null, null, null, null, composer, 25008, 8136);
            LayoutsKt.Spacer(SizeKt.height(modifierRoot, 16.0F));
            // Closes the layout node opened by startReusableNode; all children must be emitted
            // before this call.
            nodeComposer.end(true);
        }
        return Unit.INSTANCE;
    }
}
