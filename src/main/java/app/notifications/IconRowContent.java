/*
 * Composable box body that lays out one full-width row, padded by 16 and 17, with children placed
 * from the start edge and centered vertically. When showProgress is set, the row begins with a
 * 20-unit accent spinner and a 12-unit gap. The text label then takes all remaining width. A
 * trailing R.drawable.right icon appears when onClick is non-null. Label and icon both take their
 * tint from color, each with its own alpha factor. The node is started, created or reused, and
 * given its policy, locals, hash and modifier before its children are emitted and it is closed.
 */
package app.notifications;

import androidx.compose.ui.Modifier;
import align.ModifierBase;
import androidx.compose.ui.Alignment.Vertical;
import app.graphics.ColorAlpha;
import colors.ColorConverter;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.BoxScope;
import app.layout.Layouts;
import layout.Row;
import app.compose.RowPolicy;
import layout.Weight;
import nodes.NodeConstructor;
import androidx.compose.ui.node.ComposeUiNode;
import nodes.Nodes;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;
import app.ui3.ComposeStateUtils;
import support.RememberHelper;
import app.theme.AccentColors;
import ui.IconLoader;
import widgets.Icon;
import widgets.Label;
import widgets.Spinner;

import com.talverex.sailboat.R;

public final class IconRowContent implements Function3 {
    public final boolean showProgress;
    /**
     * Base color for both tints: the label uses it at 0.58 alpha and the trailing icon at 0.42, so
     * one value drives both.
     */
    public final long color;
    public final String text;
    /**
     * Tested only for null in this body: a non-null value adds the trailing icon.
     */
    public final Function0 onClick;

    public IconRowContent(boolean showProgress, long color, String text, Function0 onClick) {
        this.showProgress = showProgress;
        this.color = color;
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxScope boxScope = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        boxScope.getClass();
        // The body is skipped only when the composer allows it and the flags masked with 17 equal
        // 16.
        if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            Modifier size = Layouts.padding(Layouts.fullWidth, 16.0f, 17.0f);
            Vertical vertical = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            // The start arrangement with vertical centering forms the row's measure policy, which
            // is applied to the node below.
            RowPolicy row = Row.row(Layouts.start, vertical, composer, 48);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentScope = composer.getCurrentCompositionLocalMap();
            Modifier composed = RememberHelper.remember(composer, size);
            ComposeUiNode.Companion.getClass();
            NodeConstructor constructor = Nodes.constructor;
            composer.startNode();
            // Creates the row node on first insertion and reuses it on recomposition.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ContextLookup.setValue(Nodes.setMeasurePolicy, composer, row);
            ContextLookup.setValue(Nodes.setScope, composer, currentScope);
            Integer valueOf = Integer.valueOf(hashCode);
            ContextLookup.setValue(Nodes.setHash, composer, valueOf);
            ContextLookup.applyUpdate(composer, Nodes.apply);
            ContextLookup.setValue(Nodes.setModifier, composer, composed);
            boolean showProgress = this.showProgress;
            ModifierBase base = ModifierBase.INSTANCE;
            // Each optional child sits in its own replaceable group with a distinct key. The
            // absent branch opens an empty group, so every start has a matching end and the slots
            // stay aligned when showProgress flips between compositions.
            if (showProgress) {
                composer.startReplaceableGroup(1314325782);
                // Spinner of size 20 with stroke width 2.5, colored from the current accent color.
                Spinner.render(Layouts.size(base, 20.0f), ColorConverter.convert(AccentColors.getAccentColor()), 2.5f, 0L, 0, 0.0f, composer, 390, 56);
                Layouts.spacer(composer, Layouts.width(base, 12.0f));
            } else {
                composer.startReplaceableGroup(1297092634);
            }
            composer.endReplaceGroup();
            long j = this.color;
            // Weight(1, true) makes the label fill the width left after the spinner and icon,
            // which pushes the icon to the row's end. The text size is 13 and the color is the
            // base color at 0.58 alpha.
            Label.text(this.text, new Weight(1.0f, true), ColorAlpha.withAlphaFactor(0.58f, j), ComposeStateUtils.size(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
            if (this.onClick != null) {
                composer.startReplaceableGroup(1314844288);
                // Trailing icon of size 18, tinted with the base color at 0.42 alpha, so it stays
                // dimmer than the label.
                Icon.render(IconLoader.load(R.drawable.right, composer, 0), null, Layouts.size(base, 18.0f), ColorAlpha.withAlphaFactor(0.42f, j), composer, 440);
            } else {
                composer.startReplaceableGroup(1297092634);
            }
            composer.endReplaceGroup();
            // Ends the row node after all its children, pairing with startNode above.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
