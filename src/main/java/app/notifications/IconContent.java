/*
 * Composable box body that emits one layout node filling its parent, with center alignment, and
 * draws the icon from iconRes at 28 units with the neutral tint. When the composer allows skipping
 * and the flags report no change, it jumps to the group end. Otherwise it starts a node and
 * creates or reuses it. It then applies the measure policy, composition locals, compound key hash
 * and modifier in turn, emits the icon as the only child and closes the node.
 */
package app.notifications;

import androidx.compose.ui.Modifier;
import align.ModifierBase;
import app.graphics.ColorAlpha;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function3;
import app.ui.layout.Boxes;
import androidx.compose.foundation.layout.BoxScope;
import app.layout.Layouts;
import androidx.compose.ui.layout.MeasurePolicy;
import nodes.NodeConstructor;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import nodes.Nodes;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;
import support.RememberHelper;
import ui.IconLoader;
import widgets.Icon;

public final class IconContent implements Function3 {
    /**
     * Drawable resource id handed to IconLoader.load each time the body runs.
     */
    public final int iconRes;

    public IconContent(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxScope boxScope = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        boxScope.getClass();
        // The body counts as unchanged when the flags masked with 17 equal 16, and the composer
        // may then skip all of it.
        if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = Layouts.fillSize;
            MeasurePolicy boxPolicy = Boxes.measurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentScope = composer.getCurrentCompositionLocalMap();
            Modifier composed = RememberHelper.remember(composer, modifier);
            ComposeUiNode.Companion.getClass();
            NodeConstructor constructor = Nodes.constructor;
            composer.startNode();
            // A new node is built only while the composer is inserting. On recomposition the
            // existing node is reused, and only the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ContextLookup.setValue(Nodes.setMeasurePolicy, composer, boxPolicy);
            ContextLookup.setValue(Nodes.setScope, composer, currentScope);
            Integer valueOf = Integer.valueOf(hashCode);
            ContextLookup.setValue(Nodes.setHash, composer, valueOf);
            ContextLookup.applyUpdate(composer, Nodes.apply);
            // The modifier is set last, after the hash and the apply step for this node.
            ContextLookup.setValue(Nodes.setModifier, composer, composed);
            long tint = ColorAlpha.NEUTRAL;
            Icon.render(IconLoader.load(this.iconRes, composer, 0), null, Layouts.size(ModifierBase.INSTANCE, 28.0f), tint, composer, 3512);
            // Closes the node opened by startNode once its icon child is emitted, which keeps the
            // node stack balanced.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
