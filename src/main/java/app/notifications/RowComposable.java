/*
 * Draws one notification row in Compose: a circular tinted icon, a text column and a trailing
 * arrow. The text column holds a title line, an optional small badge text and a second line. An
 * optional dot can also appear before the arrow. render emits the layout nodes directly through
 * the Composer. For each node it opens the node, applies measure policy, composition locals,
 * compound key hash and modifier, emits the children and closes the node. Every startReusableNode
 * must therefore be matched by an endNode, and every replace group by its end.
 */
package app.notifications;

import app.foundation.Backgrounds;
import app.functions.Function3;
import app.util.Colors;
import app.graphics.GraphicsModifiers;
import androidx.compose.ui.graphics.Shape;
import app.keys.CompositeKeys;
import kotlin.Unit;
import app.ui.layout.Boxes;
import app.layout.ColumnMeasurePolicy;
import app.layout.ColumnPolicies;
import androidx.compose.foundation.layout.Arrangement;
import app.layout.Layouts;
import app.ui.layout.RowMeasurePolicy;
import app.ui.layout.RowPolicies;
import app.layout.Weights;
import androidx.compose.runtime.CompositionLocalMap;
import app.material.Icons;
import material.Texts;
import androidx.compose.ui.layout.MeasurePolicy;
import app.node.DeferredAction;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import app.ui.node.NodeSetter;
import app.node.NodeSetters;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;
import app.composer.Updater;
import androidx.compose.foundation.shape.RoundedCornerShape;
import app.ui.shape.Shapes;
import androidx.compose.ui.text.font.FontWeight;
import app.ui.EmptyModifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.res.PainterResources_androidKt;
import app.ui3.ComposeStateUtils;
import app.ui3.TextUnits;

import com.talverex.sailboat.R;

public final class RowComposable implements Function3 {
    /**
     * Used as a color value: it fills the icon circle background and the dot.
     */
    public final long $createdAt;
    /**
     * When true, a small dot in the $createdAt color and an 8-unit spacer are drawn before the
     * arrow.
     */
    public final boolean $isRead;
    /**
     * Base text color for the title. The badge and the arrow use it at 0.42 alpha, and the second
     * line uses it at 0.58.
     */
    public final long $dotColor;
    /**
     * Passed to painterResource as the drawable resource id of the icon.
     */
    public final int $count;
    /**
     * Drawn as the lower, 13 sp line under the title row.
     */
    public final String $titleText;
    /**
     * Drawn as the medium-weight 15 sp title line.
     */
    public final String $subtitleText;
    /**
     * Optional; when non-null, its createdAt string is drawn as an 11 sp text after the title.
     */
    public final NotificationItem $badge;

    public RowComposable(long createdAt, boolean isRead, long dotColor, int count, String titleText, String subtitleText,
            NotificationItem badge) {
        this.$createdAt = createdAt;
        this.$isRead = isRead;
        this.$dotColor = dotColor;
        this.$count = count;
        this.$titleText = titleText;
        this.$subtitleText = subtitleText;
        this.$badge = badge;
    }

    @Override
    public final Object render(Object row, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The bits of changed masked with 0x11 decide whether parameters count as unchanged. For
        // 16 the result is 16, so the body may be skipped; for 17 the result is 17, which forces
        // execution.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            Modifier rowModifier = Layouts.padding(Layouts.fillMaxWidth, 15.0F, 13.0F);
            Alignment.Vertical centerVertically = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal arrangementStart = Layouts.arrangementStart;
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(arrangementStart, centerVertically, composer, 48);
            // The key hash and locals are captured before the node starts, so the node records
            // those of its own position in the composition.
            int rowKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposeStateUtils.materializeModifier(composer, rowModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // The node is created on first insertion and reused on recomposition; the same start,
            // create-or-use and set sequence repeats for every node below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            Updater.set(setLocals, composer, rowLocals);
            Integer rowKey = rowKeyHash;
            NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            Updater.set(setKeyHash, composer, rowKey);
            DeferredAction deferredKeyHash = NodeSetters.applyDeferred;
            // Runs the deferred key-hash step for the outer row. Inner nodes perform the same step
            // inside CompositeKeys.setHash.
            Updater.runDeferred(composer, deferredKeyHash);
            NodeSetter setModifier = NodeSetters.setModifier;
            Updater.set(setModifier, composer, rowMaterialized);

            // Icon box
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier iconSize = Layouts.size(modifier, 44.0F);
            RoundedCornerShape circle = Shapes.circle;
            Modifier iconClip = GraphicsModifiers.clip(iconSize, circle, 518143);
            // The icon circle background comes from $createdAt; the same value colors the dot near
            // the end.
            long iconBackground = this.$createdAt;
            Shape rectangle = GraphicsModifiers.rectangle;
            Modifier iconModifier = Backgrounds.background(iconClip, iconBackground, rectangle);
            MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            int boxKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposeStateUtils.materializeModifier(composer, iconModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, boxPolicy);
            Updater.set(setLocals, composer, boxLocals);
            CompositeKeys.setHash(boxKeyHash, composer, setKeyHash, composer, deferredKeyHash);
            Updater.set(setModifier, composer, boxMaterialized);
            Painter iconPainter = PainterResources_androidKt.painterResource($count, composer, 0);
            long unspecified = Colors.unspecified;
            Icons.icon(iconPainter, null, Layouts.size(modifier, 23.0F), unspecified, composer, 3512);
            // Closes the icon box, so the 12-unit spacer that follows is a sibling inside the
            // outer row.
            composer.endNode();
            Layouts.spacer(composer, Layouts.width(modifier, 12.0F));

            // Text column
            Modifier columnModifier = Weights.weighted();
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Layouts.arrangementTop, androidx.compose.ui.Alignment.Companion.getStart(),
                    composer, 0);
            int columnKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposeStateUtils.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, columnPolicy);
            Updater.set(setLocals, composer, columnLocals);
            CompositeKeys.setHash(columnKeyHash, composer, setKeyHash, composer, deferredKeyHash);
            Updater.set(setModifier, composer, columnMaterialized);

            // Title row
            RowMeasurePolicy titlePolicy = RowPolicies.rowMeasurePolicy(arrangementStart, centerVertically, composer, 48);
            int titleKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap titleLocals = composer.getCurrentCompositionLocalMap();
            Modifier titleMaterialized = ComposeStateUtils.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, titlePolicy);
            Updater.set(setLocals, composer, titleLocals);
            CompositeKeys.setHash(titleKeyHash, composer, setKeyHash, composer, deferredKeyHash);
            Updater.set(setModifier, composer, titleMaterialized);
            long titleSize = TextUnits.sp(15);
            FontWeight medium = FontWeight.Companion.getMedium();
            Modifier titleModifier = Weights.weighted();
            // The title line shows $subtitleText in the $dotColor color at medium weight.
            String title = this.$subtitleText;
            long textColor = this.$dotColor;
            Texts.text(title, titleModifier, textColor, titleSize, medium, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    1597440, 0, 262056);
            NotificationItem badge = this.$badge;
            if (badge != null) {
                // The two branches use different group keys, so Compose keeps badge-present and
                // badge-absent output as separate groups. Both paths must reach the
                // endReplaceGroup below.
                composer.startReplaceGroup(693082951);
                Texts.text(badge.createdAt, null, Colors.withAlpha(0.42F, textColor), TextUnits.sp(11),
                        null, 0L, null, 0L, 0, false, 1, 0, null, composer, 24576, 24576, 245738);
            } else {
                composer.startReplaceGroup(687096169);
            }
            composer.endReplaceGroup();
            // Ends the title row, so the 4-unit spacer and the second line sit beneath it inside
            // the column.
            composer.endNode();
            Layouts.spacer(composer, Layouts.height(modifier, 4.0F));
            long subtitleColor = Colors.withAlpha(0.58F, textColor);
            long subtitleSize = TextUnits.sp(13);
            // $titleText forms the lower line, in the text color at 0.58 alpha.
            Texts.text(this.$titleText, null, subtitleColor, subtitleSize, null, 0L, null, 0L, 2, false, 1, 0, null, composer,
                    24576, 24960, 241642);
            // Closes the text column node.
            composer.endNode();

            // Dot and arrow
            if ($isRead) {
                // Same keyed replace-group pattern as the badge. The dot and its spacer are
                // emitted only inside this group.
                composer.startReplaceGroup(1940453523);
                Layouts.spacer(composer, Layouts.width(modifier, 8.0F));
                Boxes.box(Backgrounds.background(GraphicsModifiers.clip(Layouts.size(modifier, 8.0F),
                        circle, 518143), iconBackground, rectangle), composer, 0);
            } else {
                composer.startReplaceGroup(1933804643);
            }
            composer.endReplaceGroup();
            // The arrow is drawn whether or not the dot is, with a 6-unit gap before it.
            Layouts.spacer(composer, Layouts.width(modifier, 6.0F));
            Painter arrowPainter = PainterResources_androidKt.painterResource(R.drawable.right, composer, 0);
            long arrowTint = Colors.withAlpha(0.42F, textColor);
            Icons.icon(arrowPainter, null, Layouts.size(modifier, 18.0F), arrowTint, composer, 440);
            // Closes the outer row node opened at the top of the body.
            composer.endNode();
        } else {
            // Taken when the parameters are unchanged and the composer allows skipping; the
            // previous output is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
