/*
 * Builds Jetpack Compose UI for notifications as a three-argument lambda that the caller invokes
 * with a receiver scope, a Composer and a change bitmask. The 0 branch lays out an optional image
 * above a column holding the preview text, a divider and a row with an action label, the creation
 * time and an arrow icon. The default branch fills a box with a button whose click handler is
 * remembered per NotificationsView and whose content is another composable lambda. In both
 * branches each layout node is opened, configured through the ComposeUiNode setters, filled with
 * children and then closed with endNode, and that order must be kept.
 */
package app.notifications;

import androidx.compose.ui.res.PainterResources_androidKt;
import app.ui3.ComposeStateUtils;
import app.ui3.TextUnits;
import app.graphics.ColorAlpha;
import com.talverex.sailboat.R;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.result.UnitValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.graphics.painter.Painter;
import app.compose.AvatarImageComposer;
import app.runtime.ContextLookup;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import material.Texts;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import app.text.TextChecks;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

/**
 * Composable body shared by two call sites. classId picks the body: 0 renders a notification card
 * from a NotificationItem, and any other value renders a button inside a box from a
 * NotificationsView. captured must match that choice, or the cast fails.
 */
public final class BannerContent implements Function3 {
    /**
     * Set once in the constructor and read only by the switch in invoke.
     */
    public final byte classId;
    /**
     * Cast in invoke without any check, so a mismatch with classId throws ClassCastException on
     * first composition.
     */
    public final Object captured;
    /**
     * Despite its name, this long is used as a packed color: case 0 draws text with it and derives
     * faded shades from it, and the default case passes it to LoginNoticeAction.
     */
    public final long startTime;

    /**
     * The argument order (captured, startTime, classId) differs from the field order, so callers
     * must pass the tag last.
     */
    public BannerContent(Object captured, long startTime, byte classId) {
        this.classId = classId;
        this.captured = captured;
        this.startTime = startTime;
    }

    // classId selects which composable body this lambda runs
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (classId) {
            case 0:
                {
                    Modifier baseModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    NotificationItem item = (NotificationItem) captured;
                    ColumnScope receiver = (ColumnScope) p0;
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    // Standard Compose skip check: with changed = 16, changed & 0x11 is 16, so the
                    // first argument is false and the composer may skip the body; with changed =
                    // 17 it is 17, so the body always runs.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // The two branches open replace groups with different keys, so switching
                        // between having and lacking an image replaces the group rather than
                        // reusing mismatched slots.
                        if (!TextChecks.isBlank(item.activityImageUrl)) {
                            composer.startReplaceGroup(1629136241);
                            String imageUrl = item.activityImageUrl;
                            String title = item.activityTitle;
                            Modifier imageModifier = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                            // The image fills the width and is fitted inside it; 640 and 360 are
                            // passed to the image composer alongside the fit scale.
                            AvatarImageComposer.INSTANCE.ComposeImage(imageUrl, title, imageModifier, ContentScale.Companion.getFit(), null,
                                    640.0F, 360.0F, 0, composer, 102436224, 144);
                        } else {
                            composer.startReplaceGroup(1592649024);
                        }
                        // Closes whichever replace group was opened above, so both branches stay
                        // balanced.
                        composer.endReplaceGroup();
                        // The column gets 16 dp padding and 12 dp spacing between its children,
                        // while the image above stays unpadded.
                        Modifier contentModifier = NotificationWidgets.padding(baseModifier, 16.0F);
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(
                                NotificationWidgets.spacedBy(12.0F), androidx.compose.ui.Alignment.Companion.getStart(),
                                composer, 6);
                        // Long.hashCode folds the 64-bit compound key into an int by XORing its
                        // high and low halves.
                        int id = Long.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        // Resolves the modifier against the composer before it is handed to the
                        // node through setModifier.
                        Modifier materialized = ComposeStateUtils.retainState(composer, contentModifier);
                        kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        // On first composition a new layout node is built from the constructor; on
                        // recomposition the existing node at this position is reused.
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        // These setters must run after the node is started and before its
                        // children, because they apply to the node that is currently open.
                        ContextLookup.set(setMeasurePolicy, composer, measurePolicy);
                        kotlin.jvm.functions.Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        ContextLookup.set(setLocals, composer, columnLocals);
                        Integer localhash3 = id;
                        // The composite key hash is applied only when it differs from the one
                        // remembered for this node.
                        kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        ContextLookup.set(setKeyHash, composer, localhash3);
                        kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        ContextLookup.set(setModifier, composer, materialized);
                        String preview = item.contentPreview;
                        long previewSize = TextUnits.sp(14);
                        long previewLineHeight = TextUnits.sp(22);
                        // Every text color in this card is derived from this value, so changing it
                        // recolors the preview, divider, label, date and arrow together.
                        long color = this.startTime;
                        Texts.text(preview, null, color, previewSize, null, 0L, null, previewLineHeight, 0, false, 0, 0,
                                null, composer, 24576, 48, 260074);
                        // The divider is 0.5 dp thick and uses the base color at 12% alpha.
                        NotificationWidgets.divider(null, 0.5F, ColorAlpha.withAlpha(0.12F, color), composer, 48);
                        // The row centers its children vertically and spaces them 8 dp apart; it
                        // reuses the constructor and setter functions fetched for the column.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                                NotificationWidgets.spacedBy(8.0F),
                                androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 54);
                        int rowKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier materializedModifier2 = ComposeStateUtils.retainState(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ContextLookup.set(setMeasurePolicy, composer, rowPolicy);
                        ContextLookup.set(setLocals, composer, rowLocals);
                        ContextLookup.set(setKeyHash, composer, Integer.valueOf(rowKeyHash));
                        ContextLookup.set(setModifier, composer, materializedModifier2);
                        // The action label is drawn at 65% alpha and, through weight 1 with fill,
                        // takes the width left after the fixed-width date and the icon.
                        long actionColor = ColorAlpha.withAlpha(0.65F, color);
                        long actionSize = TextUnits.sp(14);
                        Texts.text("\u7acb\u5373\u67e5\u770b", RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), actionColor, actionSize,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262120);
                        String createdAt = item.createdAt;
                        long createdAtColor = ColorAlpha.withAlpha(0.45F, color);
                        long createdAtSize = TextUnits.sp(12);
                        Modifier modifierRoot = Modifier.Companion;
                        // The creation time is held to 140 dp so the weighted label ahead of it
                        // gets the rest of the row.
                        Texts.text(createdAt, NotificationWidgets.width(modifierRoot, 140.0F), createdAtColor, createdAtSize,
                                null, 0L, null, 0L, 2, false, 1, 0, null, composer, 24624, 24960, 241640);
                        // An 18 dp arrow icon from the app's drawables is tinted with the base
                        // color at 42% alpha.
                        Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.right, composer, 0);
                        long arrowTint = ColorAlpha.withAlpha(0.42F, color);
                        NotificationWidgets.icon(painterResource, null, NotificationWidgets.size(modifierRoot, 18.0F), arrowTint,
                                composer, 440);
                        // The first endNode closes the row node, the second the column node.
                        composer.endNode();
                        composer.endNode();
                    } else {
                        // Taken when nothing changed, as in the 16 example above; the composer
                        // keeps the previous output for this group.
                        composer.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    // This branch reads nothing from the PaddingValues receiver, so the inset
                    // passed by the caller has no effect on the layout.
                    NotificationsView config = (NotificationsView) captured;
                    androidx.compose.foundation.layout.PaddingValues receiver2 = (androidx.compose.foundation.layout.PaddingValues) p0;
                    Composer composer2 = (Composer) p1;
                    int changed2 = (Integer) p2;
                    if (composer2.shouldExecute((changed2 & 0x11) != 16, changed2 & 1)) {
                        Modifier boxBase = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                        // The box aligns its children to the top start and does not propagate
                        // minimum constraints to them.
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                        int boxKeyHash = Long.hashCode(composer2.getCompoundKeyHash());
                        CompositionLocalMap boxLocals = composer2.getCurrentCompositionLocalMap();
                        Modifier boxModifier = ComposeStateUtils.retainState(composer2, boxBase);
                        kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer2, boxPolicy);
                        ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2, boxLocals);
                        Integer widthSpacingDp3 = boxKeyHash;
                        ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer2, widthSpacingDp3);
                        ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer2, boxModifier);
                        // changed must be called before rememberedValue so the slot is checked and
                        // advanced in the same order on every composition.
                        boolean result = composer2.changed(config);
                        Object clickListener = composer2.rememberedValue();
                        // A new handler is built and stored when the view object differs from last
                        // time or nothing was remembered yet, so a stable view keeps one handler
                        // across recompositions.
                        if (result || clickListener == Composer.Companion.getEmpty()) {
                            clickListener = new ActionTask2(config, (byte) 2);
                            composer2.updateRememberedValue(clickListener);
                        }
                        // The button content is a remembered composable lambda under a fixed key,
                        // carrying the same color value into LoginNoticeAction.
                        NotificationWidgets.button((kotlin.jvm.functions.Function0) clickListener,
                                (Function3) ComposableLambdaKt.rememberComposableLambda(-1284831631, true, new LoginNoticeAction(this.startTime), composer2, 54),
                                composer2, 0);
                        // Closes the box node.
                        composer2.endNode();
                    } else {
                        composer2.skipToGroupEnd();
                    }
                    // Both branches return the unit result, since the lambda's only effect is
                    // composing UI.
                    return UnitValue.INSTANCE;
                }
        }
    }
}
