/*
 * Composes a notification card row inside a box with constraints. The card width is derived from
 * the available width minus both paddings, and a row layout node is emitted directly through the
 * composer. An expanded card first draws an avatar item wrapping a rounded card, and then the
 * stored style lambda draws the card body inside the same row. The start and end paddings feed the
 * width, the rounded card and the corners.
 */
package app.notifications;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import app.compose.Corners;
import app.compose.Modifiers;
import app.ui.layout.RowLayoutPolicy;
import app.compose.RowPolicy;
import app.compose.Tokens;
import kotlin.jvm.functions.Function1;
import app.events.ContentRenderer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.measure.Dp;
import app.node.LayoutNodes;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import app.ui.node.NodeUpdater;
import app.result.UnitValue;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;
import androidx.compose.runtime.internal.ComposableLambda;
import composables.ComposableLambdas;
import androidx.compose.runtime.CompositionLocalMap;
import app.values.Size2;
import app.ui2.MathUtils;
import app.ui3.AvatarListItem;
import app.ui3.ComposeStateUtils;

/** Renders notification card content. */
public final class NotificationCardContent implements ContentRenderer {
    public final float paddingStart;
    public final float paddingEnd;
    public final boolean large;
    public final float offsetX;
    public final float offsetY;
    public final boolean expanded;
    public final ComposableLambda style;
    public final Size2 shape;
    public final NotificationFeed actions;
    public final Function1 onClose;

    public NotificationCardContent(float paddingStart, float paddingEnd, boolean large, float offsetX, float offsetY, boolean expanded, ComposableLambda style, Size2 shape, NotificationFeed actions, Function1 onClose) {
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.large = large;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.expanded = expanded;
        this.style = style;
        this.shape = shape;
        this.actions = actions;
        this.onClose = onClose;
    }

    @Override
    public final Object compose(Object receiver1, Object receiver2, Object receiver3) {
        BoxWithConstraintsScope scope = (BoxWithConstraintsScope) receiver1;
        Composer composable = (Composer) receiver2;
        int flags = (Integer) receiver3;
        scope.getClass();
        // When bits 1 and 2 are clear the scope's state is unknown, so flags gain 4 if the
        // composer sees it changed or 2 if not.
        if ((flags & 6) == 0) {
            flags |= composable.changed(scope) ? 4 : 2;
        }
        // Mask 0x13 covers bits 0, 1 and 4; the first argument is false only at exactly 18, for
        // example flags 0x12, while 0x14 gives true.
        if (composable.shouldExecute((flags & 0x13) != 18, flags & 1)) {
            float maxWidth = app.vote.VoteModifiers.maxWidth(scope);
            float x = paddingStart;
            float x2 = paddingEnd;
            // For example a max width of 400 with paddings 16 and 16 leaves 368, giving 294.4 for
            // a normal card or 202.4 when large; widths narrower than both paddings clamp to 0
            // first.
            float cardWidth = ((Dp) MathUtils.coerceAtLeast(new Dp(maxWidth - x - x2), new Dp(0.0F))).value * (large ? 0.55F : 0.8F);
            Modifier rowModifier = Tokens.padding(Tokens.FILL, offsetX, 0.0F, offsetY, 0.0F, 10);
            RowLayoutPolicy measurePolicy = RowPolicy.measurePolicy(Tokens.ROW_ARRANGEMENT, Alignment.Companion.getCenterVertically(), composable, 0);
            int keyHash = Long.hashCode(composable.getCompoundKeyHash());
            CompositionLocalMap locals = composable.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeStateUtils.materializeModifier(composable, rowModifier);
            LayoutNodes.CONSTRUCTOR.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Emit the row node and apply its measure policy, locals, key hash and modifier.
            composable.startReusableNode();
            if (composable.getInserting()) {
                composable.createNode(constructor);
            } else {
                composable.useNode();
            }
            ContextLookup.set(NodeUpdater.MEASURE_POLICY, composable, measurePolicy);
            ContextLookup.set(NodeUpdater.DENSITY, composable, locals);
            Integer hash = keyHash;
            ContextLookup.set(NodeUpdater.COMPOSITE_HASH, composable, hash);
            ContextLookup.applyHash(composable, NodeUpdater.VERSION);
            ContextLookup.set(NodeUpdater.MODIFIER, composable, materialized);
            boolean isExpanded = expanded;
            if (isExpanded) {
                // The two branches open groups under different keys, so toggling expanded replaces
                // the avatar content instead of reusing its slots, and the single endReplaceGroup
                // closes whichever group was opened.
                composable.startReplaceableGroup(-239279900);
                AvatarListItem.render(Modifiers.create(), 0.0F, ComposableLambdas.create(1570621695, new RoundedCardRenderer(x, x2, shape, actions, onClose), composable), composable, 384);
            } else {
                composable.startReplaceableGroup(-241668326);
            }
            composable.endReplaceGroup();
            Modifier styleModifier = Modifiers.create();
            // Expanded cards use 8 for the first corner value and collapsed ones 20; the two
            // paddings fill two of the other positions.
            float top = isExpanded ? 8.0F : 20.0F;
            Corners corners = new Corners(top, x, 20.0F, x2);
            Dp width = new Dp(cardWidth);
            Integer noFlags = 0;
            // The style lambda receives the modifier, corners, computed width, Composer and
            // changed flags 0, and draws as a child of the row node.
            style.invoke(styleModifier, corners, width, composable, noFlags);
            composable.endNode();
        } else {
            composable.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
