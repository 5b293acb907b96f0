package unnamed;

import io.intercom.android.sdk.blocks.lib.models.Block;
import io.intercom.android.sdk.models.Attribute;
import io.intercom.android.sdk.models.Form;
import io.intercom.android.sdk.models.MessageStyle;
import io.intercom.android.sdk.models.Metadata;
import io.intercom.android.sdk.models.Part$Builder;
import io.intercom.android.sdk.models.Participant$Builder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stateless composable that draws a fixed sample conversation: a bot reply, two grouped user
 * bubbles, a message without a sender, and a form prompt.
 */
public final class ConversationPreviewComposable implements Function2 {
    public static final ConversationPreviewComposable INSTANCE = new ConversationPreviewComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        UiComposerImpl skippingComposer;
        // When the low two bits of the changed flags are 2 and the composer reports skipping, the
        // whole body is skipped and the earlier content is kept.
        if ((((Number) changedArg).intValue() & 3) == 2 && (skippingComposer = (UiComposerImpl) composer).isSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            ModifierRoot modifierRoot = ModifierRoot.INSTANCE;
            UiModifier fullWidth = androidx.compose.foundation.layout.b.d(modifierRoot, 1.0F);
            UiComposerImpl themeComposer = (UiComposerImpl) composer;
            // The theme read sits in its own group. startGroup and end(false) must stay paired
            // with this key.
            themeComposer.startGroup(159743073);
            ThemeValues theme = (ThemeValues) themeComposer.consume(ThemeFactory.CURRENT);
            themeComposer.end(false);
            UiModifier modifier = BackgroundModifiers.background(fullWidth, theme.colors.background, RectShape.INSTANCE);
            LayoutPolicy policy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(themeComposer.compoundKeyHash);
            LocalValueMap localMap = themeComposer.currentLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
            Function0 constructor = UiNodeOps.CONSTRUCTOR;
            UiComposerImpl nodeComposer = (UiComposerImpl) composer;
            // Opens the column node. It must be closed by end(true) at the bottom, after every
            // child has been emitted.
            nodeComposer.startNode();
            // First composition creates the node, and recomposition reuses the existing one.
            if (nodeComposer.inserting) {
                nodeComposer.createNode(constructor);
            } else {
                nodeComposer.useNode();
            }
            // The measure policy, locals, key hash and modifier are applied to the column before
            // any child below is emitted.
            NodeUpdater.set(composer, policy, UiNodeOps.SET_MEASURE_POLICY);
            NodeUpdater.set(composer, localMap, UiNodeOps.SET_LOCALS);
            NodeUpdater.set(composer, keyHash, UiNodeOps.SET_KEY_HASH);
            NodeUpdater.init(composer, UiNodeOps.INIT_NODE);
            NodeUpdater.set(composer, materialized, UiNodeOps.SET_MODIFIER);
            // 16 dp separates message groups, and 2 dp separates consecutive bubbles from the same
            // sender.
            SpacerLayout.spacer(composer, androidx.compose.foundation.layout.b.g(modifierRoot, 16.0F));
            Part$Builder botBuilder = new Part$Builder();
            Block.Builder firstBlock = MessageBubbles.FIRST_BLOCK;
            botBuilder.a(kotlin.collections.a.c(firstBlock));
            botBuilder.f(MessageBubbles.BOT_METADATA);
            io.intercom.android.sdk.models.j botPart = new io.intercom.android.sdk.models.j(botBuilder);
            BubblePosition standalone = BubblePosition.STANDALONE;
            // Standalone bot bubble carrying the AI agent label. All times in this preview are
            // fixed strings, not computed.
            MessageBubbles.conversationItem(botPart, standalone, true, null, "2:34 PM", new SenderMetadata("Bot \u2022 AI Agent", false), null, null,
                    null, null, null, null, null, composer, 25008, 8136);
            SpacerLayout.spacer(composer, androidx.compose.foundation.layout.b.g(modifierRoot, 2.0F));
            Part$Builder topBuilder = new Part$Builder();
            topBuilder.a(kotlin.collections.a.c(firstBlock));
            Metadata userMetadata = MessageBubbles.USER_METADATA;
            topBuilder.f(userMetadata);
            // The TOP and BOTTOM positions draw these two consecutive messages from Bob as one
            // group that shares the same metadata.
            MessageBubbles.conversationItem(new io.intercom.android.sdk.models.j(topBuilder), BubblePosition.TOP, true, null, "2:35 PM",
                    new SenderMetadata("Bob", false), null, null, null, null, null, null, null, composer, 25008, 8136);
            SpacerLayout.spacer(composer, androidx.compose.foundation.layout.b.g(modifierRoot, 2.0F));
            Part$Builder bottomBuilder = new Part$Builder();
            bottomBuilder.a(kotlin.collections.a.c(MessageBubbles.SECOND_BLOCK));
            bottomBuilder.f(userMetadata);
            MessageBubbles.conversationItem(new io.intercom.android.sdk.models.j(bottomBuilder), BubblePosition.BOTTOM, true, null, "2:35 PM",
                    new SenderMetadata("Bob", false), null, null, null, null, null, null, null, composer, 25008, 8136);
            SpacerLayout.spacer(composer, androidx.compose.foundation.layout.b.g(modifierRoot, 16.0F));
            Part$Builder ownBuilder = new Part$Builder();
            ownBuilder.a(kotlin.collections.a.c(firstBlock));
            // Unlike the other items, this one passes false, sets no sender metadata and gives the
            // part no metadata.
            MessageBubbles.conversationItem(new io.intercom.android.sdk.models.j(ownBuilder), standalone, false, null, "2:36 PM", null, null, null,
                    null, null, null, null, null, composer, 25008, 8168);
            SpacerLayout.spacer(composer, androidx.compose.foundation.layout.b.g(modifierRoot, 16.0F));
            Part$Builder formBuilder = new Part$Builder();
            // Marked with the attribute-collector style, and given a one-field text form that asks
            // for a name.
            formBuilder.g(true);
            formBuilder.i(MessageStyle.ATTRIBUTE_COLLECTOR);
            formBuilder.a(kotlin.collections.a.c(firstBlock));
            formBuilder.d(new Form("attribute_collector",
                    kotlin.collections.a.c(new Attribute("text", "What's your name?", "string", false, null, null, null,
                    null, 240, null)), false));
            io.intercom.android.sdk.models.j formPart = new io.intercom.android.sdk.models.j(formBuilder);
            Participant$Builder participantBuilder = new Participant$Builder();
            participantBuilder.c("Sarah");
            participantBuilder.d();
            // The participant is attached to the built part rather than the builder, so this step
            // comes after construction.
            formPart.c(participantBuilder.a());
            MessageBubbles.conversationItem(formPart, standalone, true, null, "2:37 PM", new SenderMetadata("Sarah", true), null, null, null,
                    null, null, null, null, composer, 25008, 8136);
            SpacerLayout.spacer(composer, androidx.compose.foundation.layout.b.g(modifierRoot, 16.0F));
            nodeComposer.end(true);
        }
        return Unit.INSTANCE;
    }
}
