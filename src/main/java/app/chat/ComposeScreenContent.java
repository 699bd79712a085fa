/*
 * Content lambda for a BoxWithConstraints. It emits a full-size Box holding MessageList and an
 * EmojiPanel aligned bottom-center. The available width, minus offsetDp and a fixed 116 dp, is
 * clamped to 0–280 and given to the panel as its float argument. The panel's size-change handler
 * gets sizeState and the density. MessageList reads sizeState on each composition for its second
 * spacing value, so the two children share size through that state. The panel's toggle callback
 * and size handler are remembered in that order and rebuilt only when their inputs change.
 */
package app.chat;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import app.composer.Updater;
import app.runtime.ContextLookup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.unit.Density;
import app.camera.dispatch.StateUpdater;
import app.notifications.TaskDispatcher;
import app.upload.ConnectionState;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ComposeScreenContent implements Function3 {
    public final float offsetDp;
    public final String title;
    public final String subtitle;
    public final List actions;
    public final String hint;
    public final int maxLines;
    public final String placeholder;
    public final int minLines;
    public final boolean singleLine;
    public final String prefix;
    public final long openedAt;
    public final long closedAt;
    public final long lastUpdate;
    public final long frameTime;
    public final Function0 leading;
    public final Function1 trailing;
    public final Function2 onClick;
    public final boolean selected;
    public final boolean focused;
    public final Function0 icon;
    public final ConnectionState connection;
    public final boolean visible;
    public final MutableState checked;
    public final Function2 onDismiss;
    public final Density model;
    /**
     * Handed to the panel's size-change handler together with the density. It is read back through
     * ChatBridge.dpValue for the list's spacing.
     */
    public final MutableState sizeState;

    public ComposeScreenContent(float f, String str, String str2, List list, String str3, int i, String str4, int i2, boolean z, String str5, long j, long j2, long j3, long j4, Function0 actionCallable, Function1 callback, Function2 biMapper, boolean z2, boolean z3, Function0 actionCallable2, ConnectionState connectionState, boolean z4, MutableState mutableState, Function2 biMapper2, Density measureOptions, MutableState mutableState2) {
        this.offsetDp = f;
        this.title = str;
        this.subtitle = str2;
        this.actions = list;
        this.hint = str3;
        this.maxLines = i;
        this.placeholder = str4;
        this.minLines = i2;
        this.singleLine = z;
        this.prefix = str5;
        this.openedAt = j;
        this.closedAt = j2;
        this.lastUpdate = j3;
        this.frameTime = j4;
        this.leading = actionCallable;
        this.trailing = callback;
        this.onClick = biMapper;
        this.selected = z2;
        this.focused = z3;
        this.icon = actionCallable2;
        this.connection = connectionState;
        this.visible = z4;
        this.checked = mutableState;
        this.onDismiss = biMapper2;
        this.model = measureOptions;
        this.sizeState = mutableState2;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScope constraints = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        constraints.getClass();
        // If the caller did not report whether the scope changed (bits 1–2 clear), ask the
        // composer: 4 means changed, 2 means unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(constraints) ? 4 : 2;
        }
        // The body runs unless the masked flags equal 18, which means nothing changed. Bit 1 still
        // forces execution through shouldExecute.
        if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
            float available = ChatBridge.maxWidthDp(constraints);
            float offset = this.offsetDp;
            // Example: 400 dp wide with offset 20 gives 400 − 20 − 116 = 264, which is kept. A
            // width of 120 gives −16, raised to 0. A width of 500 gives 364, capped at 280.
            float clamped = ChatBridge.coerceDp(available - offset - 116.0f, 0.0f, 280.0f);
            // This same fill-max-size modifier is applied to the Box node and passed again to
            // MessageList.
            Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Inline Box node. It is created on first insertion and reused on recomposition, then
            // the measure policy, locals, key hash and modifier are applied. endNode must come
            // after both children, or the children would be attached outside this Box.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(hashCode));
            Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // The list gets offsetDp plus 6; an offset of 20 gives 26. The stored panel size plus
            // 6 is its second spacing value.
            float f = offset + 6.0f;
            ChatComposablesKt.MessageList(this.title, this.subtitle, this.actions, this.hint, this.maxLines, this.placeholder, this.minLines, this.singleLine, this.prefix, this.openedAt, this.closedAt, this.lastUpdate, this.frameTime, this.leading, this.trailing, this.onClick, f, ChatBridge.dpValue(this.sizeState.getValue()) + 6.0f, modifier, composer, 0);
            boolean z = this.selected;
            boolean z2 = this.focused;
            Function0 actionCallable = this.icon;
            // The panel receives only whether the connection equals CONNECTED, not the full state.
            boolean z3 = this.connection == ConnectionState.CONNECTED;
            boolean z4 = this.visible;
            MutableState mutableState = this.checked;
            boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
            // The toggle wrapping the checked state is recreated only when a different state
            // object is passed. Otherwise the panel gets the same callback instance on every
            // recomposition.
            boolean z5 = composer.changed(mutableState);
            Object remembered = composer.rememberedValue();
            Object emptyValue = Composer.Companion.getEmpty();
            if (z5 || remembered == emptyValue) {
                remembered = new StateUpdater(mutableState, (byte) 3);
                composer.updateRememberedValue(remembered);
            }
            Alignment alignment = Alignment.Companion.getBottomCenter();
            // align is a BoxScope modifier, so it positions the panel inside the Box node opened
            // above.
            Modifier sizedModifier = BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
            Density measureOptions = this.model;
            // The size handler is rebuilt when the density changes, because it is constructed with
            // that density.
            boolean z6 = composer.changed(measureOptions);
            Object rememberedDispatcher = composer.rememberedValue();
            if (z6 || rememberedDispatcher == emptyValue) {
                rememberedDispatcher = new TaskDispatcher(measureOptions, this.sizeState, (byte) 8);
                composer.updateRememberedValue(rememberedDispatcher);
            }
            Modifier panelModifier = OnRemeasuredModifierKt.onSizeChanged(sizedModifier, (Function1) rememberedDispatcher);
            long j = this.openedAt;
            long j2 = this.closedAt;
            long j3 = this.lastUpdate;
            Function2 dismissCallback = this.onDismiss;
            // The last composable argument is the clamped width computed at the start of the body.
            ChatComposablesKt.EmojiPanel(z, z2, actionCallable, z3, z4, booleanValue, (Function1) remembered, j, j2, j3, clamped, dismissCallback, panelModifier, composer, 0);
            composer.endNode();
        } else {
            // When the scope is unchanged, the earlier content is kept as it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
