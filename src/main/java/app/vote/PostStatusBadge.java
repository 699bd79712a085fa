package app.vote;

import arrange.LayoutModifiers;
import arrange.MeasureRule;
import arrange.RowLayouts;
import composition.RuntimeHelpers;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.result.UnitValue;
import foundation.ModifierExtensions;
import kotlin.jvm.functions.Function0;
import app.callbacks.Listener;
import graphics.ColorOps;
import app.graphics.GraphicsModifiers;
import internal.LocalValueMap;
import lazy.LazyItemContext;
import material.Texts;
import modifier.ModifierRoot;
import modifier.UiModifier;
import androidx.compose.ui.node.ComposeUiNode;
import app.node.NodeSetters;
import shapes.RoundedShapes;
import app.chat.ConnectionReaderTask;
import app.ui3.ComposeStateUtils;
import app.ui3.TextUnits;

import java.util.List;

/**
 * Lazy list item showing a clickable rounded row with the contest title and its stage label.
 */
public final class PostStatusBadge implements Listener
{
    public final List items;
    public final VotePresenter owner;

    public PostStatusBadge(final List items, final VotePresenter owner) {
        this.items = items;
        this.owner = owner;
    }

    @Override
    public final Object handle(final Object o, final Object o2, final Object o3, final Object o4) {
        final LazyItemContext itemScope = (LazyItemContext)o;
        final int n = ((Number)o2).intValue();
        final Composer composer = (Composer)o3;
        final int n2 = ((Number)o4).intValue();
        int n3 = n2;
        // If the caller left the scope bits unset, they are filled here: 4 means changed, 2 means
        // unchanged.
        if ((n2 & 0x6) == 0x0) {
            if (composer.changed(itemScope)) {
                n3 = 4;
            }
            else {
                n3 = 2;
            }
            n3 |= n2;
        }
        int n4 = n3;
        // The index bits are filled the same way: 32 means changed, 16 means unchanged.
        if ((n3 & 0x30) == 0x0) {
            if (composer.changed(n)) {
                n4 = 32;
            }
            else {
                n4 = 16;
            }
            n4 |= n3;
        }
        // The body is skipped only when the masked flags equal 0x92: both parameters unchanged,
        // plus bit 0x80 from the caller.
        if (composer.shouldExecute((n4 & 0x93) != 0x92, n4 & 0x1)) {
            // n must be a valid index into items, or get throws.
            final ContestItem item = (ContestItem)this.items.get(n);
            composer.startReplaceGroup(-1004813359);
            final UiModifier background = ModifierExtensions.background(GraphicsModifiers.clip(LayoutModifiers.FILL_WIDTH,
                    RoundedShapes.rounded(18.0f), 518143), ColorOps.withAlpha(0.05f, ColorOps.DEFAULT_TINT),
                    GraphicsModifiers.RECTANGLE);
            final VotePresenter owner = this.owner;
            // Non-short-circuit | so both checks always record. The click handler is rebuilt when
            // the presenter or the item changes.
            final boolean changed = composer.changedInstance(owner) | composer.changed(item);
            Object onClick = composer.rememberedValue();
            if (changed || onClick == Composer.Companion.getEmpty()) {
                onClick = new ConnectionReaderTask(owner, item, (byte)2);
                composer.updateRememberedValue(onClick);
            }
            final UiModifier rowModifier = LayoutModifiers.height(ModifierExtensions.clickable(background, false, null, null,
                    (Function0)onClick, 15), 20.0f);
            final MeasureRule measureRule = RowLayouts.rowMeasureRule(LayoutModifiers.HORIZONTAL_START, androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 0);
            final int hashCode = composer.getCompoundKeyHash();
            final LocalValueMap localMap = composer.currentLocalMap();
            final UiModifier materialized = ComposeStateUtils.materialize(composer, rowModifier);
            final Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Emit the row node and apply its measure rule, locals, key hash and modifier.
            composer.startReusableNode();
            // A new row node is created while inserting; otherwise the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            }
            else {
                composer.useNode();
            }
            RuntimeHelpers.update(NodeSetters.SET_MEASURE_RULE, composer, measureRule);
            RuntimeHelpers.update(NodeSetters.SET_LOCAL_MAP, composer, localMap);
            final Integer keyHash = hashCode;
            RuntimeHelpers.update(NodeSetters.SET_KEY_HASH, composer, keyHash);
            RuntimeHelpers.applyCompositeKeyHash(composer, NodeSetters.APPLY_KEY_HASH);
            RuntimeHelpers.update(NodeSetters.SET_MODIFIER, composer, materialized);
            Texts.text(item.title, null, VoteScreenKt.cardColor, TextUnits.sp(18), null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 24960, 0, 262122);
            final String stage = item.stage;
            String label;
            // Any unlisted stage gets the default label. A null stage throws NullPointerException
            // from the string switch.
            switch (stage) {
                case "submission":
                    label = "投稿中";
                    break;
                case "voting":
                    label = "投票中";
                    break;
                case "reviewing":
                    label = "结果待公布";
                    break;
                case "results":
                    label = "已结束";
                    break;
                default:
                    label = "未开始";
                    break;
            }
            final long titleColor = VoteScreenKt.titleColor;
            final long labelSize = TextUnits.sp(13);
            Texts.text(label, LayoutModifiers.paddingWithDefaults(ModifierRoot.EMPTY, 0.0f, 8.0f, 0.0f, 0.0f, 13), titleColor,
                    labelSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 25008, 0, 262120);
            // This closes the row node, then the replace group opened above, in reverse order of
            // opening.
            composer.end(true);
            composer.end(false);
        }
        else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
