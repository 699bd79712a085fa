/*
 * Lazy list item content that draws one event card per index. The PhotoEvent at that index is
 * shown as a rounded, translucent row with its title and a label for its phase. A click runs an
 * EventSelectAction built from the presenter and the event. The change bits for the item scope and
 * index are computed first, so the whole card can be skipped when neither changed. The row node is
 * emitted by hand between startReusableNode and endNode inside a replace group.
 */
package app.vote;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import app.graphics.ColorAlpha;
import app.runtime.ContextLookup;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.result.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import app.ui3.TextUnits;

import java.util.List;

public final class PostStatusBadge implements Function4
{
    public final List items;
    public final VotePresenter owner;

    public PostStatusBadge(final List items, final VotePresenter owner) {
        this.items = items;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        final LazyItemScope itemScope = (LazyItemScope)o;
        final int n = ((Number)o2).intValue();
        final Composer composer = (Composer)o3;
        final int n2 = ((Number)o4).intValue();
        int n3 = n2;
        // When the caller leaves bits 0x6 empty, the scope's change state is computed here: 4 for
        // changed, 2 for unchanged.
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
        // The same rule for the index in bits 0x30: 32 when it changed, 16 when it did not.
        if ((n3 & 0x30) == 0x0) {
            if (composer.changed(n)) {
                n4 = 32;
            }
            else {
                n4 = 16;
            }
            n4 |= n3;
        }
        // Skips only when the masked bits equal 0x92: index unchanged (16), scope unchanged (2),
        // bit 0x80 set by the caller and bit 0x1 clear. Any changed input runs the body.
        if (composer.shouldExecute((n4 & 0x93) != 0x92, n4 & 0x1)) {
            // The index must lie within items, or get throws.
            final PhotoEvent item = (PhotoEvent)this.items.get(n);
            composer.startReplaceGroup(-1004813359);
            // Full width, clipped to an 18 rounded shape and filled with white at 5% alpha.
            final Modifier background = VoteModifiers.background(ClipKt.clip(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                    VoteModifiers.roundedShape(18.0f)), ColorAlpha.withAlpha(0.05f, VoteModifiers.white()),
                    RectangleShapeKt.getRectangleShape());
            final VotePresenter owner = this.owner;
            // Both checks run through |; the click action is rebuilt when the presenter instance
            // or the event changes.
            final boolean changed = composer.changedInstance(owner) | composer.changed(item);
            Object onClick = composer.rememberedValue();
            if (changed || onClick == Composer.Companion.getEmpty()) {
                onClick = new EventSelectAction(owner, item);
                composer.updateRememberedValue(onClick);
            }
            // Padding is chained after clickable, so the padded area is part of the click target.
            final Modifier rowModifier = VoteModifiers.padding(VoteModifiers.clickable(background,
                    (Function0)onClick), 20.0f);
            final MeasurePolicy measureRule = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 0);
            final int hashCode = composer.getCompoundKeyHash();
            final CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            final Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            final Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Emit the row node and apply its measure rule, locals, key hash and modifier.
            composer.startReusableNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            }
            else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measureRule);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            final Integer keyHash = hashCode;
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            VoteModifiers.text(item.title, null, VoteScreenKt.cardColor, TextUnits.sp(18), null, null,
                    composer, 0);
            final String stage = item.phase;
            String label;
            // Each of the four known phases maps to its own label; any other phase value shows the
            // default label.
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
            VoteModifiers.text(label, VoteModifiers.padding(Modifier.Companion, 0.0f, 8.0f, 0.0f, 0.0f), titleColor,
                    labelSize, null, null, composer, 0);
            // Closes the node and then the replace group opened above, in reverse order; both must
            // run on the executing path.
            composer.endNode();
            composer.endReplaceGroup();
        }
        else {
            // Neither scope nor index changed, so the earlier card is kept.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
