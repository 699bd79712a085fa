package app.notifications;

import alignment.AlignmentLambda;
import app.ui2.PainterResources;
import app.ui3.ComposeStateUtils;
import app.ui3.TextUnits;
import app.graphics.ColorAlpha;
import com.talverex.sailboat.R;
import composables.ComposableLambdas;
import composables.LocalsMap;
import app.result.UnitValue;
import kotlin.jvm.functions.Function1;
import functions.ComposeFunction3;
import graphics.ImagePainter;
import image.RemoteImage;
import keys.KeyHashUpdater;
import app.ui.layout.BoxPolicies;
import layout.ColumnContentScope;
import app.layout.ColumnMeasurePolicy;
import app.layout.ColumnPolicies;
import app.ui.layout.FillModifier;
import layout.ListContentScope;
import app.ui.layout.RowMeasurePolicy;
import app.ui.layout.RowPolicies;
import app.ui.layout.SizeModifiers;
import app.ui.layout.SpacedArrangement;
import layout.WeightElement;
import material.Controls;
import material.IconViews;
import material.Texts;
import app.ui.node.NodeAction;
import nodes.NodeConstructor;
import app.ui.node.NodeSetter;
import app.node.NodeSetters;
import composition.EmptyMarker;
import runtime.GroupComposer;
import app.ui.node.NodeUpdater;
import app.text.TextChecks;
import app.ui.EmptyModifier;
import modifier.UiModifier;
import app.layout.LayoutPolicy;
import uilayout.ScaleOptions;

/**
 * Composable body shared by two call sites. classId picks the body: 0 renders a notification card
 * from a NotificationItem, and any other value renders a button inside a box from a
 * NotificationsView. captured must match that choice, or the cast fails.
 */
public final class BannerContent implements ComposeFunction3 {
    public final byte classId;
    public final Object captured;
    public final long startTime;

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
                    FillModifier baseModifier = SizeModifiers.widthFill;
                    NotificationItem item = (NotificationItem) captured;
                    ColumnContentScope receiver = (ColumnContentScope) p0;
                    GroupComposer composer = (GroupComposer) p1;
                    int changed = (Integer) p2;
                    // When shouldExecute returns false, the whole group is skipped and the earlier
                    // output stays in place.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // The image is drawn only for a non-blank activityImageUrl. It fills the
                        // width and is given 640 by 360.
                        if (!TextChecks.isBlank(item.activityImageUrl)) {
                            // Both branches open a replace group with a different key, and the
                            // single end(false) below closes whichever one was opened. This keeps
                            // the group stack balanced whether or not the image is shown.
                            composer.startReplaceGroup(1629136241);
                            String imageUrl = item.activityImageUrl;
                            String title = item.activityTitle;
                            UiModifier imageModifier = SizeModifiers.fillMaxWidth(baseModifier);
                            RemoteImage.INSTANCE.draw(imageUrl, title, imageModifier, ScaleOptions.defaultScale, null,
                                    640.0F, 360.0F, 0, composer, 102436224, 144);
                        } else {
                            composer.startReplaceGroup(1592649024);
                        }
                        composer.end(false);
                        UiModifier contentModifier = SizeModifiers.padding(baseModifier, 16.0F);
                        ColumnMeasurePolicy measurePolicy = ColumnPolicies.columnMeasurePolicy(
                                new SpacedArrangement(12.0F, true, new AlignmentLambda((byte) 3)), androidx.compose.ui.Alignment.Companion.getStart(),
                                composer, 6);
                        // The key hash and locals are read before the node is started, then
                        // written onto it below.
                        int id = Long.hashCode(composer.getCompoundKeyHash());
                        LocalsMap columnLocals = composer.currentLocals();
                        UiModifier materialized = ComposeStateUtils.retainState(composer, contentModifier);
                        NodeConstructor constructor = NodeSetters.constructor;
                        // A new node is created only while inserting. On recomposition the
                        // existing node is reused, and the setters below update it in place.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                        NodeUpdater.set(setMeasurePolicy, composer, measurePolicy);
                        NodeSetter setLocals = NodeSetters.setLocals;
                        NodeUpdater.set(setLocals, composer, columnLocals);
                        Integer localhash3 = id;
                        NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
                        NodeUpdater.set(setKeyHash, composer, localhash3);
                        // The composite key hash is set first and then applied, so apply sees the
                        // new value.
                        NodeAction applyKeyHash = NodeSetters.applyCompositeKeyHash;
                        NodeUpdater.apply(composer, applyKeyHash);
                        NodeSetter setModifier = NodeSetters.setModifier;
                        NodeUpdater.set(setModifier, composer, materialized);
                        String preview = item.contentPreview;
                        long previewSize = TextUnits.sp(14);
                        long previewLineHeight = TextUnits.sp(22);
                        // The startTime field is used as the text colour. Every other tint in this
                        // card is this colour with its alpha replaced: 0.12 for the divider, 0.65
                        // for the action text, 0.45 for the timestamp and 0.42 for the arrow.
                        long color = this.startTime;
                        Texts.text(preview, null, color, previewSize, null, 0L, null, previewLineHeight, 0, false, 0, 0,
                                null, composer, 24576, 48, 260074);
                        Controls.divider(null, 0.5F, ColorAlpha.withAlpha(0.12F, color), composer, 48);
                        RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(
                                new SpacedArrangement(8.0F, true, new AlignmentLambda((byte) 3)),
                                androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 54);
                        int rowKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                        LocalsMap rowLocals = composer.currentLocals();
                        UiModifier materializedModifier2 = ComposeStateUtils.retainState(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                        NodeUpdater.set(setLocals, composer, rowLocals);
                        KeyHashUpdater.update(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        NodeUpdater.set(setModifier, composer, materializedModifier2);
                        long actionColor = ColorAlpha.withAlpha(0.65F, color);
                        long actionSize = TextUnits.sp(14);
                        // The weight of 1 makes this text take the row space left after the fixed
                        // 140-wide timestamp and the 18-wide arrow.
                        Texts.text("\u7acb\u5373\u67e5\u770b", new WeightElement(1.0F, true), actionColor, actionSize,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262120);
                        String createdAt = item.createdAt;
                        long createdAtColor = ColorAlpha.withAlpha(0.45F, color);
                        long createdAtSize = TextUnits.sp(12);
                        EmptyModifier modifierRoot = EmptyModifier.INSTANCE;
                        Texts.text(createdAt, SizeModifiers.width(modifierRoot, 140.0F), createdAtColor, createdAtSize,
                                null, 0L, null, 0L, 2, false, 1, 0, null, composer, 24624, 24960, 241640);
                        ImagePainter painterResource = PainterResources.painterResource(R.drawable.right, composer, 0);
                        long arrowTint = ColorAlpha.withAlpha(0.42F, color);
                        IconViews.icon(painterResource, null, SizeModifiers.size(modifierRoot, 18.0F), arrowTint,
                                composer, 440);
                        // The first end closes the row node started at 118. The second closes the
                        // column node started at 88.
                        composer.end(true);
                        composer.end(true);
                    } else {
                        // Skipping must still consume the group so the slot table stays aligned.
                        composer.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    NotificationsView config = (NotificationsView) captured;
                    ListContentScope receiver2 = (ListContentScope) p0;
                    GroupComposer composer2 = (GroupComposer) p1;
                    int changed2 = (Integer) p2;
                    if (composer2.shouldExecute(changed2 & 1, (changed2 & 0x11) != 16)) {
                        FillModifier boxBase = SizeModifiers.sizeFill;
                        LayoutPolicy boxPolicy = BoxPolicies.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                        int boxKeyHash = Long.hashCode(composer2.getCompoundKeyHash());
                        LocalsMap boxLocals = composer2.currentLocals();
                        UiModifier boxModifier = ComposeStateUtils.retainState(composer2, boxBase);
                        NodeConstructor constructor = NodeSetters.constructor;
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        NodeUpdater.set(NodeSetters.setMeasurePolicy, composer2, boxPolicy);
                        NodeUpdater.set(NodeSetters.setLocals, composer2, boxLocals);
                        Integer widthSpacingDp3 = boxKeyHash;
                        NodeUpdater.set(NodeSetters.setCompositeKeyHash, composer2, widthSpacingDp3);
                        NodeUpdater.apply(composer2, NodeSetters.applyCompositeKeyHash);
                        NodeUpdater.set(NodeSetters.setModifier, composer2, boxModifier);
                        // The click listener is rebuilt only when config changed or nothing has
                        // been remembered yet. Otherwise the same instance is handed to the button
                        // on each recomposition.
                        boolean result = composer2.changed(config);
                        Object clickListener = composer2.rememberedValue();
                        if (result || clickListener == EmptyMarker.VALUE) {
                            clickListener = new ActionTask2(config, (byte) 2);
                            composer2.updateRememberedValue(clickListener);
                        }
                        Controls.button((Function1) clickListener, null, false, null, null, null,
                                ComposableLambdas.remember(-1284831631, new LoginNoticeAction(this.startTime), composer2),
                                composer2, 805306368);
                        // Closes the box node started at 162.
                        composer2.end(true);
                    } else {
                        composer2.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
