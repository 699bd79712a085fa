/*
 * Builds a Compose toolbar by driving the Composer directly. toolbarBackground fills the screen
 * with the background color and composes the caller's content with top padding. It then overlays
 * dragHandle, which stacks toolbarGradient behind a row holding toolbarTitle. toolbarTitle lays
 * out toolbarContainer at the start, a single-line toolbarText in the middle and toolbarItemList
 * at the end, and toolbarItemList emits one toolbarItem per entry. Every piece reads the same
 * ToolbarState: height, insets, colors, items and the glass flag. actionButton and moreMenuButton
 * reuse the glass helpers rememberPressGlass and rememberDragState, which return null when glass
 * is off. Each composable opens and closes its groups and nodes in strict nesting order and ends
 * by registering a restarter that re-invokes it with the same arguments.
 */
package app.ui.toolbar;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import app.notifications.DispatchingAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.EffectsKt;
import app.graphics.ColorAlpha;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.Pair;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.LineTo;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo;
import app.notifications.ButtonStyleHolder;
import app.notifications.CameraSuspendAction;
import app.notifications.DispatchLambda;
import app.notifications.DispatchTask4;
import app.notifications.GlassLayerBlock;
import app.notifications.OnReleaseCallback;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import app.runtime.ThemeHolder;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.runtime.internal.LayoutRestarter;
import app.ui.draw.BrushFactory;
import app.chat.ChatActivityHolder;
import androidx.compose.foundation.layout.Arrangement;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import app.ui.material.IconHolder;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import app.ui.material.ItemRestarter;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import app.ui.menu.ToolbarItemHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.modifier.ModifierElement;
import app.composer.Updater;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import app.ui2.MathUtils;
import app.ui.restart.TitleRestarter;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.text.font.FontWeight;
import app.ui.text.style.TextStyleSpec;
import app.chat.image.ChatMediaAction;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.runtime.SnapshotStateKt;
import app.reflect.Internals;
import androidx.compose.ui.ComposedModifierKt;
import app.ui3.TextUnits;
import app.callbacks2.Interpolation;

import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;

/**
 * Holds no fields besides INSTANCE. Nested composables are called through INSTANCE, and `this` is
 * passed to composer.changed, so all callers and restarters share one receiver.
 */
public final class ToolbarComponents {

    /**
     * Single receiver for the instance composables. Because it never changes, the `changed(this)`
     * checks report it as unchanged after the first composition.
     */
    public static final ToolbarComponents INSTANCE = new ToolbarComponents();

    /**
     * Clamps i to 0..255 before scaling it to a 0..1 alpha for color j. For example, 250 gives
     * about 0.98, 300 gives 1.0 and -5 gives 0.
     */
    public static long withAlpha(int i, long j) {
        return ColorAlpha.withAlpha(MathUtils.clamp(i, 0, 255) / 255.0F, j);
    }

    // Top padding of the status bar insets.
    public static float currentDensity(Composer composer) {
        return ToolbarBridge.statusBarTop(composer, 0);
    }

    /**
     * Returns null when z is false. Otherwise it returns an ApkDownloadButton that holds a
     * spring-animated 0..1 press value and a release callback, both built over one remembered
     * PressState. The interaction source is the only input that can replace that state.
     */
    public static ApkDownloadButton rememberPressGlass(boolean z, MutableInteractionSource interactionSource, Composer composer, int i) {
        composer.startReplaceableGroup(-1982838324);
        // The replaceable group is closed before the early return so that the slot table stays
        // balanced whichever branch runs.
        if (!z) {
            composer.endReplaceableGroup();
            return null;
        }
        // The caller's flags for the interaction source sit in bits 4-6. The XOR with 0x30 turns a
        // static report (0x30) into 0 and an uncertain one (0) into 48, so only uncertain or
        // unstable reports reach composer.changed. A different report (32) counts as changed on
        // its own. actionButton passes 384, which gives 48 and a composer check. toolbarContainer
        // puts 0x30 in that slot, which gives 0, so its source is never treated as changed.
        int i1 = i & 0x70 ^ 0x30;
        boolean sourceChanged = i1 > 32 && composer.changed(interactionSource) || (i & 0x30) == 32;
        Object rememberedValue = composer.rememberedValue();
        Object composer$Companion = Composer.Companion.getEmpty();
        if (sourceChanged || rememberedValue == composer$Companion) {
            rememberedValue = new PressState();
            composer.updateRememberedValue(rememberedValue);
        }
        PressState pressState = (PressState) rememberedValue;
        // The same source test is repeated and OR-ed with a check of pressState, so the collector
        // is rebuilt whenever a new PressState object has been remembered.
        boolean changed = (i1 > 32 && composer.changed(interactionSource) || (i & 0x30) == 32) | composer.changed(pressState);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed || rememberedValue2 == composer$Companion) {
            rememberedValue2 = new PressCollector(interactionSource, pressState, null);
            composer.updateRememberedValue(rememberedValue2);
        }
        // Runs the PressCollector block for the source and pressState. LaunchedEffect cancels and
        // restarts it when either key changes.
        EffectsKt.LaunchedEffect(interactionSource, pressState, (Function2) rememberedValue2, composer, 0);
        // Being pressed or hovered both count as active. Either one drives the value toward 1.
        boolean active = (Boolean) pressState.pressed.getValue() || (Boolean) pressState.hovered.getValue();
        float f = active ? 1.0F : 0.0F;
        float f2 = active ? 0.82F : 0.62F;
        float f3 = active ? 560.0F : 420.0F;
        Float f4 = 0.005F;
        // When active, the value moves toward 1 with damping 0.82 and stiffness 560. When
        // inactive, it moves toward 0 with the softer damping 0.62 and stiffness 420. Both settle
        // within 0.005.
        State animate = AnimateAsStateKt.animateFloatAsState(f, AnimationSpecKt.spring(f2, f3, f4), 0.0F, "toolbar-glass-press", null, composer, 3072, 20);
        boolean changed2 = composer.changed(pressState) | composer.changed(animate);
        Object rememberedValue3 = composer.rememberedValue();
        if (changed2 || rememberedValue3 == composer$Companion) {
            rememberedValue3 = new CameraSuspendAction(pressState, animate, null, (byte) 15);
            composer.updateRememberedValue(rememberedValue3);
        }
        // A second effect, keyed on pressState and the animated State, runs the
        // CameraSuspendAction block built over both of them.
        EffectsKt.LaunchedEffect(pressState, animate, (Function2) rememberedValue3, composer, 0);
        boolean changed3 = composer.changed(pressState) | composer.changed(animate);
        Object rememberedValue4 = composer.rememberedValue();
        if (changed3 || rememberedValue4 == composer$Companion) {
            // The button object is rebuilt when pressState or the animation State changes. Callers
            // that pass it to composer.changed then see a new instance.
            rememberedValue4 = new ApkDownloadButton(animate, new OnReleaseCallback(pressState, (byte) 17));
            composer.updateRememberedValue(rememberedValue4);
        }
        ApkDownloadButton apkDownloadButton = (ApkDownloadButton) rememberedValue4;
        composer.endReplaceableGroup();
        return apkDownloadButton;
    }

    /**
     * Returns null when z is false. Otherwise it returns a DragGlass bundling four animated values
     * (size, stretch, x and y offset) and a modifier. That modifier reports size changes and
     * pointer input for one ActivityListState, which is remembered with no keys for the life of
     * this call site.
     */
    public static DragGlass rememberDragState(boolean z, Composer composer) {
        Float f = 0.1F;
        Float f2 = 0.0005F;
        composer.startReplaceableGroup(1638173827);
        if (!z) {
            composer.endReplaceableGroup();
            return null;
        }
        Object rememberedValue = composer.rememberedValue();
        Object composer$Companion = Composer.Companion.getEmpty();
        // With no keys the state is created only once. A new ActivityListState appears only when
        // this call site leaves the composition and returns.
        if (rememberedValue == composer$Companion) {
            rememberedValue = new ActivityListState();
            composer.updateRememberedValue(rememberedValue);
        }
        ActivityListState activityListState = (ActivityListState) rememberedValue;
        ThemeHolder offsetX = activityListState.offsetX;
        ThemeHolder offsetY = activityListState.offsetY;
        ThemeHolder height = activityListState.height;
        ThemeHolder width = activityListState.width;
        // Horizontal and vertical drag amounts relative to the element size, eased towards 1.
        float value = offsetX.value();
        float value2 = width.value();
        float value3 = Math.abs(value) / (value2 < 1.0F ? 1.0F : value2);
        // Worked example: an offsetX of 50 on a width of 100 gives a ratio of 0.5 and an eased
        // factor of 0.5 / 2.25 ≈ 0.22. A width below 1 counts as 1, so an unmeasured element never
        // divides by zero. A zero offset gives 0.
        float f3 = value3 / (value3 + 1.75F);
        float value4 = offsetY.value();
        float value5 = height.value();
        float value6 = Math.abs(value4) / (value5 < 1.0F ? 1.0F : value5);
        float f4 = value6 / (1.75F + value6);
        float scaleX = activityListState.scaleX;
        float lerp = Interpolation.lerp(1.6F, scaleX, f3, scaleX);
        float scaleY = activityListState.scaleY;
        float lerp2 = Interpolation.lerp(1.6F, scaleY, f4, scaleY);
        // While active, the size target is the mean of the two per-axis scales. The stretch target
        // below is half their difference, so equal scales on both axes give a stretch of 0.
        float f6 = activityListState.isActive() ? (lerp + lerp2) * 0.5F : 1.0F;
        androidx.compose.animation.core.AnimationSpec animationSpec;
        // While active, the targets snap so the values follow the pointer immediately. Once the
        // state is inactive, they spring back (damping 0.44, stiffness 320) to size 1, stretch 0
        // and offsets 0.
        if (activityListState.isActive()) {
            animationSpec = AnimationSpecKt.snap(0);
        } else {
            animationSpec = AnimationSpecKt.spring(0.44F, 320.0F, f2);
        }
        State animate = AnimateAsStateKt.animateFloatAsState(f6, animationSpec, 0.0F, "toolbar-glass-drag-size", null, composer, 3072, 20);
        State animate2 = AnimateAsStateKt.animateFloatAsState(activityListState.isActive() ? (lerp - lerp2) * 0.5F : 0.0F,
                activityListState.isActive() ? AnimationSpecKt.snap(0) : AnimationSpecKt.spring(0.44F, 320.0F, f2), 0.0F, "toolbar-glass-drag-stretch", null, composer, 3072, 20);
        float signum = Math.signum(offsetX.value()) * 0.6F * f3;
        float value7 = width.value() * signum * 0.5F;
        float value8 = offsetX.value();
        float value9 = width.value();
        float value10 = width.value() * 0.02F;
        float abs = Math.abs(value8) / (value9 < 1.0F ? 1.0F : value9);
        // The x offset has two terms. The main one is width × 0.6 × eased factor × 0.5, carrying
        // the drag's sign. The small one is kept below 2% of the width. With width 100 and offsetX
        // 50, the main term is 100 × 0.6 × 0.22 × 0.5 ≈ 6.7 and the small one 2 × 0.5 / 2.3 ≈
        // 0.43, about 7.1 in total. The y offset below repeats this with height and offsetY.
        float shiftX = Math.signum(value8) * value10 * abs / (abs + 1.8F) + value7;
        float lerp3 = Interpolation.lerp(1.0F, f3, activityListState.translationX, shiftX);
        float signum2 = Math.signum(offsetY.value()) * 0.6F * f4;
        float value11 = height.value() * signum2 * 0.5F;
        float value12 = offsetY.value();
        float value13 = height.value();
        float value14 = height.value() * 0.02F;
        float abs2 = Math.abs(value12) / (value13 < 1.0F ? 1.0F : value13);
        float shiftY = Math.signum(value12) * value14 * abs2 / (abs2 + 1.8F) + value11;
        float lerp4 = Interpolation.lerp(1.0F, f4, activityListState.translationY, shiftY);
        // The x and y springs use a visibility threshold of 0.1, coarser than the 0.0005 used for
        // size and stretch.
        State animate3 = AnimateAsStateKt.animateFloatAsState(!activityListState.isActive() ? 0.0F : lerp3,
                activityListState.isActive() ? AnimationSpecKt.snap(0) : AnimationSpecKt.spring(0.44F, 320.0F, f), 0.0F, "toolbar-glass-drag-x", null, composer, 3072, 20);
        State animate4 = AnimateAsStateKt.animateFloatAsState(activityListState.isActive() ? lerp4 : 0.0F,
                activityListState.isActive() ? AnimationSpecKt.snap(0) : AnimationSpecKt.spring(0.44F, 320.0F, f), 0.0F, "toolbar-glass-drag-y", null, composer, 3072, 20);
        boolean changed = composer.changedInstance(activityListState);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed || rememberedValue2 == composer$Companion) {
            rememberedValue2 = new GlassSizeListener(activityListState, (byte) 21);
            composer.updateRememberedValue(rememberedValue2);
        }
        // The size listener is built over the same ActivityListState and rebuilt only when that
        // instance changes. The modifier chain therefore stays equal across recompositions that
        // change nothing.
        Modifier pointerInput = OnRemeasuredModifierKt.onSizeChanged(Modifier.Companion, (Function1) rememberedValue2);
        boolean changed2 = composer.changedInstance(activityListState) | composer.changed(animate) | composer.changed(animate2)
                | composer.changed(animate3) | composer.changed(animate4);
        Object rememberedValue3 = composer.rememberedValue();
        // The pointer handler captures all four animated States and is rebuilt when the state
        // instance or any of them reports a change.
        if (changed2 || rememberedValue3 == composer$Companion) {
            DragGlassHandler dispatchLambdaHolder = new DragGlassHandler(activityListState, animate, animate2, animate3, animate4);
            composer.updateRememberedValue(dispatchLambdaHolder);
            rememberedValue3 = dispatchLambdaHolder;
        }
        PointerInputEventHandler handler = (PointerInputEventHandler) rememberedValue3;
        // The pointer input is keyed on the ActivityListState, with the size listener placed
        // before it in the chain.
        Modifier then = SuspendingPointerInputFilterKt.pointerInput(pointerInput, activityListState, handler);
        // Field mapping: kind is size, state is stretch, arg is x offset, extra is y offset, and
        // value is the modifier. Callers read value and fall back to Modifier.Companion when the
        // object or its value is null.
        DragGlass biMapper = new DragGlass();
        biMapper.kind = animate;
        biMapper.state = animate2;
        biMapper.arg = animate3;
        biMapper.extra = animate4;
        biMapper.value = then;
        composer.endReplaceableGroup();
        return biMapper;
    }

    /**
     * A non-zero i replaces the fallback j with ColorKt.Color(i). A value of 0 means "no
     * custom color" and keeps j. The cached result is recomputed only when the flags report i or j
     * as changed.
     */
    public static long rememberStableColor(int i, long j, Composer composer, int i2) {
        // For each of i and j, a flag slot is trusted when it reads same (2), different (4) or
        // static (6). Only an uncertain or unstable slot is checked with composer.changed. For
        // slot 0: 0 ^ 6 = 6 > 4 asks the composer, 2 gives 4 and reads unchanged, 4 is caught by
        // (i2 & 6) == 4 and reads changed, and 6 gives 0 and reads unchanged.
        boolean changed = ((((i2 & 14) ^ 6) > 4 && composer.changed(i)) || (i2 & 6) == 4)
                | ((((i2 & 112) ^ 48) > 32 && composer.changed(j)) || (i2 & 48) == 32);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            if (i != 0) {
                j = ColorKt.Color(i);
            }
            // The long result is stored in a ColorAlpha, because remembered values are objects,
            // and is unwrapped through its value field on every read.
            rememberedValue = new ColorAlpha(j);
            composer.updateRememberedValue(rememberedValue);
        }
        return ((ColorAlpha) rememberedValue).value;
    }

    /**
     * Shadow tint: black at 7% alpha in the dark theme and 4.5% in the light theme.
     */
    public static long shadowColor(Composer composer) {
        if (DarkThemeKt.isSystemInDarkTheme(composer, 0)) {
            return ColorAlpha.withAlpha(0.07F, ColorAlpha.Black);
        }
        return ColorAlpha.withAlpha(0.045F, ColorAlpha.Black);
    }

    public static long cardBackgroundColor(Composer composer) {
        if (DarkThemeKt.isSystemInDarkTheme(composer, 0)) {
            // Each theme branch opens its own replaceable group with a distinct key. A theme
            // switch then swaps whole groups instead of misaligning the colorResource call that
            // only the light branch makes.
            composer.startReplaceableGroup(1930531562);
            composer.endReplaceableGroup();
            return ColorAlpha.withAlpha(0.21F, ColorAlpha.White);
        }
        composer.startReplaceableGroup(1930593314);
        long withAlpha = ColorAlpha.withAlpha(0.85F, ColorResources_androidKt.colorResource(R.color.Software_CardBackground, composer, 0));
        composer.endReplaceableGroup();
        return withAlpha;
    }

    /**
     * Starts from the custom color in toolbarState.kind, or the theme text color when kind is 0.
     * In the dark theme, a custom color too dark to read is replaced by the theme color. The light
     * theme always keeps the custom color.
     */
    public static long contrastingTextColor(ToolbarState toolbarState, Composer composer, int i) {
        long j = ColorResources_androidKt.colorResource(R.color.Software_text, composer, 0);
        // Shifting by 3 and masking with 0x380 keeps only the caller's slot-1 bits, moved to slot
        // 2. rememberStableColor's own slots 0 and 1 are therefore zero, and both kind and the
        // theme color are compared through the composer.
        long rememberStableColor = rememberStableColor(toolbarState.kind, j, composer, i << 3 & 0x380);
        if (DarkThemeKt.isSystemInDarkTheme(composer, 0)) {
            // Luminance is only defined here for RGB color spaces; any other space throws instead
            // of returning a color.
            // Relative luminance of the custom color; too dark colors fall back to the theme text color.
            // The channels are linearised with the color space's transfer function first, then
            // weighted 0.2126, 0.7152 and 0.0722 as for relative luminance. Pure blue gives
            // 0.0722.
            float f = ToolbarBridge.luminance(rememberStableColor);
            if (f < 0.0F) {
                f = 0.0F;
            }
            // Worked example: in the dark theme, a custom color with luminance 0.2 returns the
            // theme text color, while one with luminance 0.5 keeps the custom color. Values
            // outside 0..1 are clamped first.
            if ((f > 1.0F ? 1.0F : f) < 0.35F) {
                return j;
            }
        }
        return rememberStableColor;
    }

    public static float computeOffset(ToolbarState toolbarState, Composer composer, int i) {
        int heightPx = toolbarState.heightPx;
        float f = currentDensity(composer);
        // This sum becomes the content's top padding in toolbarBackground: the converted header
        // height plus the status bar top inset.
        return dpToPx(heightPx, composer) + f;
    }

    public static float dpToPx(int i, Composer composer) {
        // Reading LocalDensity through composer.consume makes the calling composable recompose
        // when the density changes.
        return ToolbarBridge.toDp(composer.consume(CompositionLocalsKt.getLocalDensity()), i);
    }

    /**
     * A 52 touch box carrying the drag glass modifier, a graphics layer driven by that glass, a
     * shadow and a click handler. It holds a 36 circle that stacks an AndroidView and a 22 icon.
     * The click action and both AndroidView callbacks share one remembered MutableState, which
     * starts as null.
     */
    public final void moreMenuButton(int i, Function1 callback, Composer composer, Modifier modifier) {
        composer.startRestartGroup(1696672579);
        // Bits 1-3 record whether the icon resource changed and bits 7-9 whether the callback
        // changed. 0x6c00 marks slots 3 and 4 as static, so they never block skipping.
        int i2 = i | (composer.changed(R.drawable.ic_dot_menu) ? 4 : 2) | (composer.changedInstance(callback) ? 256 : 128) | 0x6c00;
        Modifier resultModifier;
        // Compose packs three flag bits per parameter from bit 1 upward. The mask picks the 'same'
        // bit of each checked slot plus the force bit 0. The body runs unless every checked slot
        // reads 'same' and the force bit is clear.
        if (composer.shouldExecute((0x12493 & i2) != 74898, i2 & 1)) {
            composer.startReplaceableGroup(-1585216020);
            long j = ColorResources_androidKt.colorResource(R.color.Software_text, composer, 0);
            composer.endReplaceableGroup();
            // Glass is always requested here, so this DragGlass is never null. The null test below
            // still guards against its value being null.
            DragGlass rememberDragState = rememberDragState(true, composer);
            Object rememberedValue = composer.rememberedValue();
            Object composer$Companion = Composer.Companion.getEmpty();
            if (rememberedValue == composer$Companion) {
                // Created once with no keys and compared structurally, so writing an equal value
                // does not trigger recomposition.
                rememberedValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            Modifier.Companion companion = Modifier.Companion;
            Modifier sizeModifier = ToolbarBridge.size(companion, 52.0F);
            Modifier dragModifier;
            if (rememberDragState == null || (dragModifier = (Modifier) rememberDragState.value) == null) {
                dragModifier = companion;
            }
            Modifier combined = sizeModifier.then(dragModifier);
            boolean dragChanged = composer.changed(rememberDragState);
            Object rememberedValue1 = composer.rememberedValue();
            if (dragChanged || rememberedValue1 == composer$Companion) {
                // The graphics-layer block is rebuilt when the DragGlass instance changes. That
                // happens whenever rememberDragState rebuilds it, which is on every call.
                rememberedValue1 = new DragLayerBlock(rememberDragState, (byte) 20);
                composer.updateRememberedValue(rememberedValue1);
            }
            Modifier layered = GraphicsLayerModifierKt.graphicsLayer(combined, (Function1) rememberedValue1);
            long shadowColor = shadowColor(composer);
            // Shadow drawn with the theme-dependent tint from shadowColor.
            Modifier shadowed = BrushFactory.shadow(layered, new DispatchLambda2(shadowColor, (byte) 0));
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == composer$Companion) {
                rememberedValue2 = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(rememberedValue2);
            }
            MutableInteractionSource mutableHolder = (MutableInteractionSource) rememberedValue2;
            // (i2 & 0x380) == 256 holds only when composer.changed reported the callback as
            // different. A new callback rebuilds the click action; otherwise the remembered one is
            // reused.
            boolean callbackChanged = (i2 & 0x380) == 256;
            Object rememberedValue3 = composer.rememberedValue();
            if (callbackChanged || rememberedValue3 == composer$Companion) {
                rememberedValue3 = new DispatchTask4(callback, mutableState, (byte) 16);
                composer.updateRememberedValue(rememberedValue3);
            }
            // The click is always enabled here. The remembered interaction source is created once
            // and shared with nothing else.
            Modifier clickable = ToolbarBridge.clickable(shadowed, mutableHolder, null, true, (Function0) rememberedValue3);
            Alignment center = androidx.compose.ui.Alignment.Companion.getCenter();
            MeasurePolicy spec = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap composerHolder = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickable);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Node emission: a new layout node is created while the composer is inserting,
            // otherwise the existing node is reused. The measure policy, composition locals,
            // compound key hash and materialised modifier are then written into it. Each
            // startReusableNode is closed by an endNode after its children, innermost first.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasure = ComposeUiNode.Companion.getSetMeasurePolicy();
            ContextLookup.set(setMeasure, composer, spec);
            Function2 setDensity = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ContextLookup.set(setDensity, composer, composerHolder);
            Integer valueOf = hashCode;
            Function2 setId = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ContextLookup.set(setId, composer, valueOf);
            Function1 setModifiers = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            Updater.init(composer, setModifiers);
            Function2 setContent = ComposeUiNode.Companion.getSetModifier();
            ContextLookup.set(setContent, composer, materialized);
            // The inner 36 box is clipped to a circle and filled with the card background, and the
            // outer box's center alignment centers it.
            Modifier circle = ToolbarBridge.background(ClipKt.clip(ToolbarBridge.size(companion, 36.0F),
                    RoundedCornerShapeKt.getCircleShape()), cardBackgroundColor(composer), RectangleShapeKt.getRectangleShape());
            MeasurePolicy spec2 = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int hashCode2 = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap composerHolder2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, circle);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ContextLookup.set(setMeasure, composer, spec2);
            ContextLookup.set(setDensity, composer, composerHolder2);
            Interpolation.set(hashCode2, composer, setId, composer, setModifiers);
            ContextLookup.set(setContent, composer, materialized2);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == composer$Companion) {
                // Two callbacks over the same MutableState, each created once. They are passed as
                // the AndroidView's factory and update arguments.
                rememberedValue4 = new AnchorViewAction(mutableState, (byte) 4);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function1 dismiss = (Function1) rememberedValue4;
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == composer$Companion) {
                rememberedValue5 = new AnchorViewAction(mutableState, (byte) 5);
                composer.updateRememberedValue(rememberedValue5);
            }
            AndroidView_androidKt.AndroidView(dismiss, fillMaxSize, (Function1) rememberedValue5, composer, 438, 0);
            // The 22 icon is tinted with the theme text color read at the top. The painter call
            // receives the resource's change bits (i2 & 0xe).
            ToolbarBridge.icon(PainterResources_androidKt.painterResource(R.drawable.ic_dot_menu, composer, i2 & 0xe), "\u66f4\u591a",
                    ToolbarBridge.size(companion, 22.0F), j, composer, 440);
            composer.endNode();
            composer.endNode();
            // After a full run the restarter receives Modifier.Companion. After a skip it keeps
            // the modifier it was given.
            resultModifier = companion;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new DispatchLambda(this, callback, resultModifier, i, (byte) 6));
        }
    }

    /**
     * Full-size box filled with the background color. The caller's content is composed first with
     * top padding, then dragHandle is placed at top start. As a later Box child, the header draws
     * above the content.
     */
    public final void toolbarBackground(ToolbarState toolbarState, Modifier modifier, Function3 fragmentCallback,
            Function3 content, Composer composer, int i, int i1) {
        composer.startRestartGroup(-1224894335);
        // Bit 8 of i marks toolbarState as unstable in the caller's flags. Identity is then
        // compared with changedInstance instead of equality with changed.
        int i2 = (((i & 8) == 0 ? composer.changed(toolbarState) : composer.changedInstance(toolbarState)) ? 4 : 2) | i;
        int i3 = i1 & 2;
        Modifier modifier1 = modifier;
        // Bit 2 of i1 means the modifier was omitted and bit 4 means fragmentCallback was omitted.
        // The matching slot is then marked static and no comparison is made.
        if (i3 != 0) {
            i2 |= 0x30;
        } else if ((i & 0x30) == 0) {
            i2 |= composer.changed(modifier) ? 32 : 16;
        }
        int i4 = i1 & 4;
        Function3 fragmentCallback1 = fragmentCallback;
        if (i4 != 0) {
            i2 |= 0x180;
        } else if ((i & 0x180) == 0) {
            i2 |= composer.changedInstance(fragmentCallback) ? 256 : 128;
        }
        if (composer.shouldExecute((i2 & 0x2493) != 9362, i2 & 1)) {
            composer.startDefaults();
            Modifier companion = Modifier.Companion;
            // When the caller set the force bit and defaults are still valid, the defaults block
            // is skipped. Otherwise the omitted arguments get Modifier.Companion and
            // EmptyContent.INSTANCE.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                if (i3 != 0) {
                    modifier1 = companion;
                }
                if (i4 != 0) {
                    fragmentCallback1 = EmptyContent.INSTANCE;
                }
            }
            composer.endDefaults();
            long j = ColorResources_androidKt.colorResource(R.color.Software_background, composer, 0);
            PaddingValues paddingValues;
            // An inline toolbar gives the content no padding. Otherwise the top padding equals
            // computeOffset: header height plus status bar top.
            if (toolbarState.inline) {
                composer.startReplaceableGroup(-784616810);
                composer.endReplaceableGroup();
                paddingValues = ToolbarBridge.paddingValues(0.0F, 0.0F, 0.0F, 0.0F);
            } else {
                composer.startReplaceableGroup(-784567210);
                float offset = computeOffset(toolbarState, composer, i2 & 0xe | 0x38);
                paddingValues = ToolbarBridge.paddingValues(0.0F, offset, 0.0F, 0.0F);
                composer.endReplaceableGroup();
            }
            Modifier backgroundModifier = ToolbarBridge.background(modifier1.then(SizeKt.fillMaxSize(Modifier.Companion, 1.0F)), j, RectangleShapeKt.getRectangleShape());
            Alignment topStart = androidx.compose.ui.Alignment.Companion.getTopStart();
            MeasurePolicy spec = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap composerHolder = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, backgroundModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, spec);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, composerHolder);
            Integer valueOf = hashCode;
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, valueOf);
            Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // The content is emitted before the header, so it sits underneath the overlay and is
            // offset only by the padding it receives.
            content.invoke(paddingValues, composer, 48);
            Modifier aligned = BoxScopeInstance.INSTANCE.align(companion, topStart).then(new ModifierElement());
            // The flags forward toolbarState's bits and move fragmentCallback's bits from slot 2
            // to slot 3, where dragHandle reads its callback. 0x6000 marks slot 4 static and 8
            // sets slot 0's unstable bit.
            INSTANCE.dragHandle(toolbarState, aligned, fragmentCallback1, composer, 0x6008 | i2 & 0xe | i2 << 3 & 0x1c00);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restarter receives the resolved defaults together with the original flags, so a
            // restart re-applies the same omitted-argument bits.
            endRestartGroup.updateScope(new BackgroundRestarter(this, toolbarState, modifier1, fragmentCallback1, content, i, i1));
        }
    }

    /**
     * Bar of toolbar height with a transparent background: toolbarContainer at center start, the
     * title centered with equal side insets, and toolbarItemList at center end. The title inset
     * reads a remembered ThemeHolder, and the item list's onSizeChanged listener is built over
     * that same ThemeHolder.
     */
    public final void toolbarTitle(ToolbarState toolbarState, Function3 callback, Composer composer, int i) {
        composer.startRestartGroup(-2100101147);
        int i1;
        if ((i & 6) == 0) {
            i1 = (((i & 8) == 0 ? composer.changed(toolbarState) : composer.changedInstance(toolbarState)) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        if ((i & 0x30) == 0) {
            i1 |= composer.changedInstance(null) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i1 |= composer.changedInstance(callback) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            i1 |= composer.changed(this) ? 2048 : 1024;
        }
        if (composer.shouldExecute((i1 & 0x493) != 1170, i1 & 1)) {
            int i2 = i1 & 0xe;
            // Only bits 7-9 survive the final mask: slot 3 of i1 (this) ends up in slot 2.
            // rememberStableColor's own slots stay zero, so it compares kind and the resource
            // color through the composer.
            long titleColor = rememberStableColor(toolbarState.kind, ColorResources_androidKt.colorResource(R.color.Software_text, composer, 0), composer,
                    (8 | i2 | i1 >> 6 & 0x70) << 3 & 0x380);
            composer.startReplaceableGroup(2084854381);
            long j = ColorAlpha.Transparent;
            composer.endReplaceableGroup();
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            // A state reported as different (slot value 4), or an unstable state that
            // composer.changed finds changed, resets the ThemeHolder to 0. A new state therefore
            // starts with no measured width.
            boolean changed = i2 == 4 || (i1 & 8) != 0 && composer.changed(toolbarState);
            Object rememberedValue = composer.rememberedValue();
            Object composer$Companion = Composer.Companion.getEmpty();
            if (changed || rememberedValue == composer$Companion) {
                rememberedValue = new ThemeHolder(0);
                composer.updateRememberedValue(rememberedValue);
            }
            ThemeHolder themeHolder = (ThemeHolder) rememberedValue;
            float measured = ToolbarBridge.toDp(density, themeHolder.value());
            // Side inset of the title: the measured menu width, at least 56.
            float f = Math.max(measured, 56.0F);
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Modifier barModifier = ToolbarBridge.background(ToolbarBridge.height(fillMaxWidth, dpToPx(toolbarState.heightPx, composer)),
                    j, RectangleShapeKt.getRectangleShape());
            MeasurePolicy spec = BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap composerHolder = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, barModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasure = ComposeUiNode.Companion.getSetMeasurePolicy();
            ContextLookup.set(setMeasure, composer, spec);
            Function2 setDensity = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ContextLookup.set(setDensity, composer, composerHolder);
            Integer valueOf = hashCode;
            Function2 setId = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ContextLookup.set(setId, composer, valueOf);
            Function1 setModifiers = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            Updater.init(composer, setModifiers);
            Function2 setContent = ComposeUiNode.Companion.getSetModifier();
            ContextLookup.set(setContent, composer, materialized);
            Alignment centerStart = androidx.compose.ui.Alignment.Companion.getCenterStart();
            BoxScopeInstance boxPlacement = BoxScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            Modifier startAligned = boxPlacement.align(companion, centerStart);
            ToolbarComponents toolbarComponents = INSTANCE;
            // 0xc08 marks slot 3 static and sets slot 0's unstable bit. toolbarContainer then
            // compares the state by identity.
            toolbarComponents.toolbarContainer(toolbarState, startAligned, composer, 0xc08 | i2 | i1 & 0x70);
            composer.startReplaceableGroup(536248389);
            // Equal start and end padding keeps the title centered on the bar whichever side is
            // wider. A converted width of 40 still reserves 56 on both sides, while a width of 80
            // reserves 80 on both sides.
            Modifier titlePadding = ToolbarBridge.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), f, 0.0F, f, 0.0F);
            MeasurePolicy spec2 = BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            int hashCode2 = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap composerHolder2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, titlePadding);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ContextLookup.set(setMeasure, composer, spec2);
            ContextLookup.set(setDensity, composer, composerHolder2);
            Interpolation.set(hashCode2, composer, setId, composer, setModifiers);
            ContextLookup.set(setContent, composer, materialized2);
            // Title at font size 20, with 3 as i2 and 32 in the last flags argument, so the font
            // weight falls back to normal.
            toolbarComponents.toolbarText(((CharSequence) toolbarState.title.getValue()).toString(), titleColor, 20, fillMaxWidth, 3,
                    null, composer, 1576320, 32);
            composer.endNode();
            composer.endReplaceableGroup();
            // The item list's tint also goes through the dark-theme readability check in
            // contrastingTextColor.
            long menuColor = contrastingTextColor(toolbarState, composer, 0x38 | i2);
            Modifier endAligned = boxPlacement.align(companion, androidx.compose.ui.Alignment.Companion.getCenterEnd());
            boolean holderChanged = composer.changed(themeHolder);
            Object rememberedValue1 = composer.rememberedValue();
            if (holderChanged || rememberedValue1 == composer$Companion) {
                // The size listener is rebuilt only when a new ThemeHolder is remembered. Its
                // measured width feeds the title insets on the next composition.
                rememberedValue1 = new GlassSizeListener(themeHolder, (byte) 22);
                composer.updateRememberedValue(rememberedValue1);
            }
            toolbarComponents.toolbarItemList(toolbarState, menuColor, callback,
                    OnRemeasuredModifierKt.onSizeChanged(endAligned, (Function1) rememberedValue1), composer, i1 & 0x380 | (0x6008 | i2));
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restarter keeps the state, callback and original flags.
            endRestartGroup.updateScope(new TitleRestarter(this, toolbarState, callback, i, (byte) 3));
        }
    }

    /**
     * Text with a font size in sp. Bit 0x10 of i4 marks i2 as omitted, in which case 5 is used.
     * Bit 0x20 marks modifierHolder as omitted, in which case FontWeight.Companion.getNormal() is used.
     */
    public final void toolbarText(String str, long j, int i, Modifier modifier, int i2, FontWeight modifierHolder, Composer composer,
            int i3, int i4) {
        // Flag slots: str is 0, color is 1, modifier is 3, i2 is 4 and font weight is 5. Slot 2,
        // the font size, comes only from the caller's flags.
        composer.startRestartGroup(-1114404303);
        int i5 = (composer.changed(str) ? 4 : 2) | i3 | (composer.changed(j) ? 32 : 16);
        if ((i3 & 0xc00) == 0) {
            i5 |= composer.changed(modifier) ? 2048 : 1024;
        }
        int i6;
        // When i2 is omitted (bit 0x10 of i4), slot 4 is marked same (8192) without asking the
        // composer. It is cleared again before the default 5 is substituted.
        if ((i4 & 0x10) == 0 && composer.changed(i2)) {
            i6 = 16384;
        } else {
            i6 = 8192;
        }
        int i7 = i5 | i6;
        int i8 = i4 & 0x20;
        FontWeight modifierHolder1 = modifierHolder;
        if (i8 != 0) {
            i7 |= 0x30000;
        } else if ((0x30000 & i3) == 0) {
            i7 |= composer.changed(modifierHolder) ? 131072 : 65536;
        }
        if (composer.shouldExecute((0x12493 & i7) != 74898, i7 & 1)) {
            composer.startDefaults();
            if ((i3 & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((i4 & 0x10) != 0) {
                    i7 &= ~0xe000;
                }
            } else {
                if ((i4 & 0x10) != 0) {
                    i7 &= ~0xe000;
                    i2 = 5;
                }
                if (i8 != 0) {
                    modifierHolder1 = FontWeight.Companion.getNormal();
                }
            }
            composer.endDefaults();
            // The font size becomes an sp unit. i2 is wrapped in a TextStyleSpec, whose value is
            // passed to the text call with the weight, color and modifier.
            long fontSize = TextUnits.sp(i);
            TextStyleSpec textStyleSpec = new TextStyleSpec(i2);
            int i9 = i7 << 3;
            ToolbarBridge.text(str, modifier, j, fontSize, modifierHolder1, textStyleSpec.value, 1, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restarter receives the resolved weight but the original i2 and flag words. A
            // restart therefore re-applies the same defaults.
            endRestartGroup.updateScope(new TextRestarter(this, str, j, i, modifier, i2, modifierHolder1, i3, i4));
        }
    }

    /**
     * Icon drawn from a vector that is built on the first call and kept in ArrowBackKt._arrowBack.
     * Later calls and all sizes reuse the same vector and only vary color and size.
     */
    public final void drawDotMenuIcon(long j, float f, Composer composer, int i) {
        composer.startRestartGroup(-391671570);
        int i2 = i | (composer.changed(j) ? 4 : 2);
        if (composer.shouldExecute((i2 & 0x13) != 18, i2 & 1)) {
            Modifier modifierSize = ToolbarBridge.size(Modifier.Companion, f);
            // The cache lives in a static field of the named class and is read and written through
            // Internals. Every caller in the process shares that field.
            ImageVector resource = (ImageVector) Internals.getStatic("androidx.compose.material.icons.automirrored.filled.ArrowBackKt", "_arrowBack");
            // The vector is built once and cached for later compositions.
            if (resource == null) {
                // Eleven path nodes in a 24 × 24 viewport, mixing absolute and relative segments
                // and ending with Close. The list's capacity of 32 is only an initial size.
                ArrayList arrayList = new ArrayList<>(32);
                arrayList.add(new MoveTo(20.0F, 11.0F));
                arrayList.add(new HorizontalTo(7.83F));
                arrayList.add(new RelativeLineTo(5.59F, -5.59F));
                arrayList.add(new LineTo(12.0F, 4.0F));
                arrayList.add(new RelativeLineTo(-8.0F, 8.0F));
                arrayList.add(new RelativeLineTo(8.0F, 8.0F));
                arrayList.add(new RelativeLineTo(1.41F, -1.41F));
                arrayList.add(new LineTo(7.83F, 13.0F));
                arrayList.add(new HorizontalTo(20.0F));
                arrayList.add(new RelativeVerticalTo(-2.0F));
                arrayList.add(androidx.compose.ui.graphics.vector.PathNode.Close.INSTANCE);
                resource = ToolbarBridge.imageVector(24.0F, 24.0F, 24.0F, 24.0F, true, arrayList, ColorAlpha.Black);
                Internals.setStatic("androidx.compose.material.icons.automirrored.filled.ArrowBackKt", "_arrowBack", resource);
            }
            // The color's change bits move from slot 0 to slot 3 of the icon call's flags; 0x30
            // marks slot 1 static.
            ToolbarBridge.icon(resource, null, modifierSize, j, composer, i2 << 9 & 0x1c00 | 0x30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconHolder(this, j, f, i));
        }
    }

    public final void toolbarItem(ToolbarItem toolbarItem, ToolbarState toolbarState, long j, Composer composer, int i) {
        // Wraps one item in AnimatedVisibility, driven by a MutableTransitionState that follows
        // item.isVisible(). Two effects react, one to visibility flips and one to the transition's
        // progress.
        composer.startRestartGroup(-1421769986);
        int i1;
        if ((i & 6) == 0) {
            i1 = (composer.changed(RowScopeInstance.INSTANCE) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        if ((i & 0x30) == 0) {
            i1 |= composer.changed(toolbarItem) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i1 |= ((i & 0x200) == 0 ? composer.changed(toolbarState) : composer.changedInstance(toolbarState)) ? 256 : 128;
        }
        int i2 = (i & 0xc00) == 0 ? i1 | (composer.changed(j) ? 2048 : 1024) : i1;
        if (composer.shouldExecute((i2 & 0x493) != 1170, i2 & 1)) {
            int i3 = i2 & 0x70;
            // i3 == 32 means the item was reported as different. That replaces the transition
            // state and both effect blocks. A new MutableTransitionState starts at the item's
            // current visibility, so a new item appears without an entry animation.
            boolean itemChanged = i3 == 32;
            Object rememberedValue = composer.rememberedValue();
            Object composer$Companion = Composer.Companion.getEmpty();
            if (itemChanged || rememberedValue == composer$Companion) {
                rememberedValue = new MutableTransitionState(toolbarItem.isVisible());
                composer.updateRememberedValue(rememberedValue);
            }
            MutableTransitionState itemState = (MutableTransitionState) rememberedValue;
            Boolean shown = toolbarItem.isVisible();
            // The target is set on every composition, and AnimatedVisibility animates from the
            // current state toward it.
            itemState.setTargetState(shown);
            Boolean shown2 = toolbarItem.isVisible();
            boolean itemChanged2 = i3 == 32;
            Object rememberedValue2 = composer.rememberedValue();
            if (itemChanged2 || rememberedValue2 == composer$Companion) {
                rememberedValue2 = new ItemShownEffect(toolbarItem, null, (byte) 3);
                composer.updateRememberedValue(rememberedValue2);
            }
            // Keyed on the visibility value, so the ItemShownEffect block restarts each time it
            // flips.
            EffectsKt.LaunchedEffect(shown2, (Function2) rememberedValue2, composer, 0);
            Boolean current = (Boolean) itemState.getCurrentState();
            Object target = itemState.getTargetState();
            boolean changed = composer.changedInstance(itemState) | i3 == 32;
            Object rememberedValue3 = composer.rememberedValue();
            if (changed || rememberedValue3 == composer$Companion) {
                rememberedValue3 = new ChatMediaAction(itemState, toolbarItem, null, (byte) 5);
                composer.updateRememberedValue(rememberedValue3);
            }
            // Keyed on both current and target, so this block restarts when a transition begins
            // and again when it settles and current catches up with target.
            EffectsKt.LaunchedEffect(current, target, (Function2) rememberedValue3, composer, 0);
            // Fade in uses damping 0.72 and stiffness 720, fade out uses 1.0 and 760, and both
            // start from alpha 0. The content lambda is remembered under a fixed key and receives
            // the item, state and color.
            AnimatedVisibilityKt.AnimatedVisibility(RowScopeInstance.INSTANCE, itemState, Modifier.Companion, EnterExitTransitionKt.fadeIn(AnimationSpecKt.spring(0.72F, 720.0F, null), 0.0F),
                    EnterExitTransitionKt.fadeOut(AnimationSpecKt.spring(1.0F, 760.0F, null), 0.0F), "AnimatedVisibility",
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1911810266, true, new ItemContent(toolbarItem, toolbarState, j, (byte) 2), composer, 54),
                    composer, i2 & 0xe | 0x186c00, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ItemRestarter(this, toolbarItem, toolbarState, j, i, (byte) 1));
        }
    }

    public final void actionButton(ToolbarItem toolbarItem, ToolbarState toolbarState, long j, Modifier modifier, Composer composer,
            int i) {
        // Button for one item: the item padding, then a height of 54, optional press and drag
        // glass, a padded circular background and a 24 icon with the item's label as its
        // description. When the item is disabled, its alpha animates toward 0.45.
        composer.startRestartGroup(-1073110526);
        int i1 = i | (composer.changed(toolbarItem) ? 4 : 2) | (composer.changedInstance(toolbarState) ? 32 : 16)
                | (composer.changed(j) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
        if (composer.shouldExecute((i1 & 0x2493) != 9362, i1 & 1)) {
            State tintColor = toolbarItem.tintColor;
            State onClick = toolbarItem.onClick;
            State enabled = toolbarItem.enabled;
            // A tint of 0 means none and falls back to j.
            long iconColor = ((Number) tintColor.getValue()).intValue() == 0 ? j
                    : ColorKt.Color(((Number) toolbarItem.tintColor.getValue()).intValue());
            long jCardBackgroundColor = cardBackgroundColor(composer);
            int i2 = i1 & 0xe;
            boolean itemChanged = i2 == 4;
            Object rememberedValue = composer.rememberedValue();
            Object composer$Companion = Composer.Companion.getEmpty();
            if (itemChanged || rememberedValue == composer$Companion) {
                rememberedValue = InteractionSourceKt.MutableInteractionSource();
                // A new interaction source is created when the item is reported as different, so
                // press state never carries over to another item.
                composer.updateRememberedValue(rememberedValue);
            }
            MutableInteractionSource mutableHolder = (MutableInteractionSource) rememberedValue;
            // Both glass helpers are requested only when glass is on, the item is enabled and
            // visible, and it has a non-null onClick. Both are called on every composition so that
            // their groups stay in the same order.
            ApkDownloadButton apkDownloadButtonRememberPressGlass = rememberPressGlass(toolbarState.glassEnabled
                    && (Boolean) enabled.getValue() && toolbarItem.isVisible() && (Function0) onClick.getValue() != null,
                    mutableHolder, composer, 384);
            DragGlass biMapperRememberDragState = rememberDragState(toolbarState.glassEnabled && (Boolean) enabled.getValue()
                    && toolbarItem.isVisible() && (Function0) onClick.getValue() != null, composer);
            State pressValue;
            if (apkDownloadButtonRememberPressGlass != null) {
                pressValue = apkDownloadButtonRememberPressGlass.dummy;
            } else {
                pressValue = null;
            }
            // Without press glass a constant 0 State stands in. Each branch has its own group key,
            // so toggling glass does not misalign the slots.
            if (pressValue == null) {
                composer.startReplaceableGroup(-467033830);
                pressValue = SnapshotStateKt.rememberUpdatedState(0.0F, composer, 6);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-467034667);
                composer.endReplaceableGroup();
            }
            float f;
            if ((Boolean) enabled.getValue()) {
                f = 1.0F;
            } else {
                f = 0.45F;
            }
            State enabledAlpha = AnimateAsStateKt.animateFloatAsState(f, AnimationSpecKt.spring(1.0F, 1500.0F, null), 0.0F, "toolbar-action-enabled", null, composer, 3120, 20);
            float iconInset = dpToPx(toolbarState.iconInset, composer);
            composer.startReplaceableGroup(-1592558956);
            float itemPadding = dpToPx(toolbarState.itemPadding, composer);
            Modifier.Companion companion = Modifier.Companion;
            Modifier paddingModifier = ToolbarBridge.padding(companion, itemPadding);
            composer.endReplaceableGroup();
            // The padding comes before the height, so the 54 height and everything chained after
            // it sit inside the padding.
            Modifier sizeModifier = ToolbarBridge.height(modifier.then(paddingModifier), 54.0F);
            Modifier dragModifier;
            if (biMapperRememberDragState == null || (dragModifier = (Modifier) biMapperRememberDragState.value) == null) {
                dragModifier = companion;
            }
            Modifier then = sizeModifier.then(dragModifier);
            composer.startReplaceableGroup(-1592160451);
            long shadowColor = shadowColor(composer);
            Modifier shadowModifier = BrushFactory.shadow(companion, new DispatchLambda2(shadowColor, (byte) 0));
            composer.endReplaceableGroup();
            Modifier then2 = then.then(shadowModifier);
            boolean changed2 = composer.changed(enabledAlpha) | composer.changed(pressValue) | composer.changed(biMapperRememberDragState);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed2 || rememberedValue3 == composer$Companion) {
                rememberedValue3 = new ButtonStyleHolder(pressValue, biMapperRememberDragState, enabledAlpha, (byte) 6);
                composer.updateRememberedValue(rememberedValue3);
            }
            Modifier layered = GraphicsLayerModifierKt.graphicsLayer(then2, (Function1) rememberedValue3);
            // Clicks need enabled and a non-null onClick. Visibility does not matter here.
            boolean clickEnabled = (Boolean) enabled.getValue() && (Function0) onClick.getValue() != null;
            // The click action is built over the press glass, which may be null, and the item. It
            // is rebuilt when the item differs or the glass object changes.
            boolean z3 = i2 == 4 | composer.changed(apkDownloadButtonRememberPressGlass);
            Object rememberedValue4 = composer.rememberedValue();
            if (z3 || rememberedValue4 == composer$Companion) {
                rememberedValue4 = new DispatchTask4(apkDownloadButtonRememberPressGlass, toolbarItem, (byte) 15);
                composer.updateRememberedValue(rememberedValue4);
            }
            Modifier clickable = ToolbarBridge.clickable(layered, mutableHolder, null, clickEnabled,
                    (Function0) rememberedValue4);
            MeasurePolicy spec = BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap composerHolder = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickable);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, spec);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, composerHolder);
            Integer valueOf = hashCode;
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, valueOf);
            Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // The background fills the parent box, padded by iconInset and 8, then clipped to a
            // circle. With glass on, an extra graphics layer driven by the press value is chained
            // after it.
            BoxKt.Box(ToolbarBridge.background(ClipKt.clip(ToolbarBridge.padding(BoxScopeInstance.INSTANCE.matchParentSize(Modifier.Companion),
                    iconInset, 8.0F), RoundedCornerShapeKt.getCircleShape()), jCardBackgroundColor, RectangleShapeKt.getRectangleShape())
                    .then(toolbarState.glassEnabled ? GraphicsLayerModifierKt.graphicsLayer(companion, new AnimationHolder(pressValue, (byte) 1))
                            : companion),
                    composer, 0);
            composer.startReplaceableGroup(-1082749277);
            // The icon comes from the item's resource id State. A null label gives the icon no
            // content description.
            Painter painterLoad = PainterResources_androidKt.painterResource(((Number) toolbarItem.icon.getValue()).intValue(), composer, 0);
            CharSequence charSequence = (CharSequence) toolbarItem.label.getValue();
            ToolbarBridge.icon(painterLoad, charSequence != null ? charSequence.toString() : null,
                    ToolbarBridge.size(companion, 24.0F), iconColor, composer, 392);
            composer.endReplaceableGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ActionRestarter(this, toolbarItem, toolbarState, j, modifier, i));
        }
    }

    public final void dragHandle(ToolbarState toolbarState, Modifier modifier, Function3 callback, Composer composer, int i) {
        // Header overlay: a full-width box that draws toolbarGradient first and then, on top of
        // it, a Row holding toolbarTitle. The row is pushed down by the status bar top.
        composer.startRestartGroup(678791980);
        int i1;
        if ((i & 6) == 0) {
            i1 = (((i & 8) == 0 ? composer.changed(toolbarState) : composer.changedInstance(toolbarState)) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        // 0x180 marks slot 2 static. The callback is read in slot 3 and `this` in slot 4.
        int i2 = ((i & 0x30) == 0 ? i1 | (composer.changed(modifier) ? 32 : 16) : i1) | 0x180;
        if ((i & 0xc00) == 0) {
            i2 |= composer.changedInstance(callback) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            i2 |= composer.changed(this) ? 16384 : 8192;
        }
        if (composer.shouldExecute((i2 & 0x2493) != 9362, i2 & 1)) {
            composer.startDefaults();
            // With the force bit set and valid defaults, the empty defaults block is skipped.
            // Either way, no arguments are replaced.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            float px = ToolbarBridge.toDp(density, 0);
            float px2 = ToolbarBridge.toDp(density, 0);
            float px3 = ToolbarBridge.toDp(density, 0);
            float px4 = ToolbarBridge.toDp(density, 0);
            float px5 = ToolbarBridge.toDp(density, 0);
            PaddingValues paddingValues = ToolbarBridge.paddingValues(px2, px3, px4, px5);
            float fCurrentDensity = currentDensity(composer);
            int i3 = i2 & 0xe;
            computeOffset(toolbarState, composer, 8 | i3 | i2 >> 9 & 0x70);
            rememberStableColor(toolbarState.colorKind, ColorAlpha.Transparent, composer, i2 >> 6 & 0x380 | 0x30);
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Modifier modifierThen = modifier.then(fillMaxWidth);
            MeasurePolicy spec = BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap composerHolder = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifierThen);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasure = ComposeUiNode.Companion.getSetMeasurePolicy();
            ContextLookup.set(setMeasure, composer, spec);
            Function2 setDensity = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ContextLookup.set(setDensity, composer, composerHolder);
            Integer valueOf = hashCode;
            Function2 setId = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ContextLookup.set(setId, composer, valueOf);
            Function1 setModifiers = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            Updater.init(composer, setModifiers);
            Function2 setContent = ComposeUiNode.Companion.getSetModifier();
            ContextLookup.set(setContent, composer, materialized);
            composer.startReplaceableGroup(327609468);
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(337595870);
            ToolbarComponents toolbarComponents = INSTANCE;
            // The gradient is emitted first in the box, so it sits behind the row that follows.
            toolbarComponents.toolbarGradient(toolbarState, composer, 0x38 | i3);
            composer.endReplaceableGroup();
            Modifier rowModifier = PaddingKt.padding(ToolbarBridge.padding(fillMaxWidth, 0.0F, fCurrentDensity + px, 0.0F, 0.0F),
                    paddingValues);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getTop(), composer, 0);
            int hashCode2 = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap composerHolder2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ContextLookup.set(setMeasure, composer, rowPolicy);
            ContextLookup.set(setDensity, composer, composerHolder2);
            Interpolation.set(hashCode2, composer, setId, composer, setModifiers);
            ContextLookup.set(setContent, composer, materialized2);
            composer.startReplaceableGroup(1393033394);
            int i4 = i2 >> 3;
            // Shifting right by 3 moves the callback's bits from slot 3 to slot 2, where
            // toolbarTitle reads them. 0xc08 marks toolbarTitle's slot 3 static and sets slot 0's
            // unstable bit.
            toolbarComponents.toolbarTitle(toolbarState, callback, composer, 0xc08 | i3 | i4 & 0x70 | i4 & 0x380);
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1393285609);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LayoutRestarter(this, toolbarState, modifier, callback, i, (byte) 1));
        }
    }

    public final void toolbarItemList(ToolbarState toolbarState, long j, Function3 callback, Modifier modifier, Composer composer,
            int i) {
        // The item list is read before the restart group opens, and the same list is iterated by
        // index further down.
        ArrayList itemList = toolbarState.items;
        Alignment.Vertical centerVertically = androidx.compose.ui.Alignment.Companion.getCenterVertically();
        composer.startRestartGroup(-1858096308);
        int i1;
        if ((i & 6) == 0) {
            i1 = (((i & 8) == 0 ? composer.changed(toolbarState) : composer.changedInstance(toolbarState)) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        if ((i & 0x30) == 0) {
            i1 |= composer.changed(j) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i1 |= composer.changedInstance(callback) ? 256 : 128;
        }
        int i2 = (i & 0xc00) == 0 ? i1 | (composer.changed(modifier) ? 2048 : 1024) : i1;
        if (composer.shouldExecute((i2 & 0x493) != 1170, i2 & 1)) {
            // Last item that is shown or still visible.
            Object obj = null;
            // Scans backwards, so it finds the last qualifying entry. The result is null when none
            // qualifies, and it keys the custom measure policy.
            ListIterator listIterator = itemList.listIterator(itemList.size());
            while (listIterator.hasPrevious()) {
                Object objPrevious = listIterator.previous();
                ToolbarItem toolbarItem = (ToolbarItem) objPrevious;
                if (toolbarItem.isVisible() || (Boolean) toolbarItem.visible.getValue()) {
                    obj = objPrevious;
                    break;
                }
            }
            ToolbarItem toolbarItem2 = (ToolbarItem) obj;
            Modifier modifierSize = ToolbarBridge.height(modifier, 54.0F);
            boolean lastChanged = composer.changed(toolbarItem2);
            boolean changed = ((i2 & 0xe) == 4 || (i2 & 8) != 0 && composer.changedInstance(toolbarState)) | lastChanged;
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // The outer box is measured by a ToolbarItemHolder built from that last item and
                // the state. It is rebuilt when either one changes.
                rememberedValue = new ToolbarItemHolder(toolbarItem2, toolbarState, (byte) 1);
                composer.updateRememberedValue(rememberedValue);
            }
            MeasurePolicy measurable = (MeasurePolicy) rememberedValue;
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap composerHolder = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifierSize);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasure = ComposeUiNode.Companion.getSetMeasurePolicy();
            ContextLookup.set(setMeasure, composer, measurable);
            Function2 setDensity = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ContextLookup.set(setDensity, composer, composerHolder);
            Integer valueOf = hashCode;
            Function2 setId = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ContextLookup.set(setId, composer, valueOf);
            Function1 setModifiers = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            Updater.init(composer, setModifiers);
            Function2 setContent = ComposeUiNode.Companion.getSetModifier();
            ContextLookup.set(setContent, composer, materialized);
            float spacing = dpToPx(toolbarState.itemSpacing, composer);
            // Two rows, both spaced by itemSpacing and centered vertically. The first holds one
            // toolbarItem per list entry in list order, hidden ones included, and leaves them to
            // their AnimatedVisibility.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ToolbarBridge.spacedBy(spacing),
                    centerVertically, composer, 48);
            int hashCode2 = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap composerHolder2 = composer.getCurrentCompositionLocalMap();
            Modifier.Companion companion = Modifier.Companion;
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ContextLookup.set(setMeasure, composer, rowPolicy);
            ContextLookup.set(setDensity, composer, composerHolder2);
            Interpolation.set(hashCode2, composer, setId, composer, setModifiers);
            ContextLookup.set(setContent, composer, materialized2);
            composer.startReplaceableGroup(1877751258);
            int size = itemList.size();
            for (int i3 = 0; i3 < size; i3++) {
                ToolbarItem toolbarItem3 = (ToolbarItem) itemList.get(i3);
                int i4 = i2 << 6;
                // Shifting left by 6 moves the state bits from slot 0 to slot 2 and the color bits
                // from slot 1 to slot 3, where toolbarItem reads them. 0x6206 marks slot 0 (the
                // row scope) and slot 4 static and sets slot 2's unstable bit.
                INSTANCE.toolbarItem(toolbarItem3, toolbarState, j, composer, i4 & 0x380 | 0x6206 | i4 & 0x1c00);
            }
            composer.endReplaceableGroup();
            composer.endNode();
            float spacing2 = dpToPx(toolbarState.itemSpacing, composer);
            Arrangement.Horizontal spacedArrangement = ToolbarBridge.spacedBy(spacing2);
            int i3 = i2 << 3 & 0x1c00 | 0x180;
            MeasurePolicy rowPolicy2 = RowKt.rowMeasurePolicy(spacedArrangement, centerVertically, composer, 48);
            int hashCode3 = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap composerHolder3 = composer.getCurrentCompositionLocalMap();
            Modifier materialized3 = ComposedModifierKt.materializeModifier(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy2);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, composerHolder3);
            Integer valueOf3 = hashCode3;
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, valueOf3);
            Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized3);
            Integer changedFlags = i3 >> 6 & 0x70 | 6;
            // The callback's own change bits end up in slot 1, and 6 marks the row scope in slot 0
            // as static.
            callback.invoke(RowScopeInstance.INSTANCE, composer, changedFlags);
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ItemListRestarter(this, toolbarState, j, callback, modifier, i));
        }
    }

    /**
     * Menu trigger: a 60 box that runs the picker's action, or a fallback built from the context
     * when none is set. With glass it draws a 36 circle and a 22 icon, otherwise a bare 24 icon.
     * When showBack is false it draws nothing.
     */
    public final void toolbarContainer(ToolbarState toolbarState, Modifier modifier, Composer composer, int i) {
        // Flag slots: toolbarState is 0, a null placeholder is 1, modifier is 2 and `this` is 3.
        composer.startRestartGroup(1627714013);
        int i1;
        if ((i & 6) == 0) {
            i1 = (((i & 8) == 0 ? composer.changed(toolbarState) : composer.changedInstance(toolbarState)) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        State pressValue = null;
        if ((i & 0x30) == 0) {
            i1 |= composer.changedInstance(null) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i1 |= composer.changed(modifier) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            i1 |= composer.changed(this) ? 2048 : 1024;
        }
        ScopeUpdateScope endRestartGroup;
        if (composer.shouldExecute((i1 & 0x493) != 1170, i1 & 1)) {
            // The early exit has to end the restart group and register the restarter itself.
            // Otherwise the group stays open and the hidden menu never recomposes when showBack
            // becomes true.
            if (!toolbarState.showBack) {
                endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.updateScope(new ContainerRestarter(this, toolbarState, modifier, i, (byte) 0));
                }
                return;
            }
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Function0 actionCallable = toolbarState.onBack;
            Object composer$Companion = Composer.Companion.getEmpty();
            // With no onBack, a MenuFallbackAction built from the current Context is used. It is
            // rebuilt only when the Context instance changes.
            if (actionCallable == null) {
                composer.startReplaceableGroup(1047727252);
                boolean contextChanged = composer.changedInstance(context);
                Object rememberedValue = composer.rememberedValue();
                if (contextChanged || rememberedValue == composer$Companion) {
                    rememberedValue = new MenuFallbackAction(context, (byte) 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                actionCallable = (Function0) rememberedValue;
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(865079693);
                composer.endReplaceableGroup();
            }
            long jContrastingTextColor = contrastingTextColor(toolbarState, composer, i1 & 0xe | 8 | i1 >> 6 & 0x70);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == composer$Companion) {
                rememberedValue2 = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(rememberedValue2);
            }
            MutableInteractionSource mutableHolder = (MutableInteractionSource) rememberedValue2;
            // 0x30 marks the interaction source as static, so rememberPressGlass never rebuilds
            // its PressState because of the source.
            ApkDownloadButton apkDownloadButtonRememberPressGlass = rememberPressGlass(toolbarState.glassEnabled, mutableHolder, composer,
                    i1 >> 3 & 0x380 | 0x30);
            DragGlass biMapperRememberDragState = rememberDragState(toolbarState.glassEnabled, composer);
            if (apkDownloadButtonRememberPressGlass != null) {
                pressValue = apkDownloadButtonRememberPressGlass.dummy;
            }
            if (pressValue == null) {
                composer.startReplaceableGroup(865095509);
                pressValue = SnapshotStateKt.rememberUpdatedState(0.0F, composer, 6);
            } else {
                composer.startReplaceableGroup(865094672);
            }
            // Each branch above opens a group with its own key, and this single call closes
            // whichever one was opened.
            composer.endReplaceableGroup();
            // The 60 size is applied to the caller's modifier first, and the drag glass is chained
            // after it.
            Modifier modifierSize = ToolbarBridge.size(modifier, 60.0F);
            Modifier.Companion companion = Modifier.Companion;
            Modifier dragModifier;
            if (biMapperRememberDragState == null || (dragModifier = (Modifier) biMapperRememberDragState.value) == null) {
                dragModifier = companion;
            }
            Modifier combined = modifierSize.then(dragModifier);
            Modifier glassModifier;
            // The graphics layer and shadow are added only with glass on. Without glass the chain
            // gets Modifier.Companion in a separately keyed group.
            if (toolbarState.glassEnabled) {
                composer.startReplaceableGroup(1048435571);
                boolean changed = composer.changed(pressValue) | composer.changed(biMapperRememberDragState);
                Object rememberedValue3 = composer.rememberedValue();
                if (changed || rememberedValue3 == composer$Companion) {
                    rememberedValue3 = new GlassLayerBlock(pressValue, biMapperRememberDragState, (byte) 20);
                    composer.updateRememberedValue(rememberedValue3);
                }
                Modifier layered = GraphicsLayerModifierKt.graphicsLayer(companion, (Function1) rememberedValue3);
                long shadowColor = shadowColor(composer);
                glassModifier = BrushFactory.shadow(layered, new DispatchLambda2(shadowColor, (byte) 0));
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1049106349);
                composer.endReplaceableGroup();
                glassModifier = companion;
            }
            Modifier withGlass = combined.then(glassModifier);
            // The click action combines the press glass, which may be null, with the chosen
            // action. It is rebuilt when either one changes.
            boolean changed2 = composer.changed(apkDownloadButtonRememberPressGlass) | composer.changed(actionCallable);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed2 || rememberedValue4 == composer$Companion) {
                rememberedValue4 = new DispatchTask4(apkDownloadButtonRememberPressGlass, actionCallable, (byte) 14);
                composer.updateRememberedValue(rememberedValue4);
            }
            Modifier clickable = ToolbarBridge.clickable(withGlass, mutableHolder, null, true, (Function0) rememberedValue4);
            Alignment center = androidx.compose.ui.Alignment.Companion.getCenter();
            MeasurePolicy spec = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap composerHolder = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickable);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasure = ComposeUiNode.Companion.getSetMeasurePolicy();
            ContextLookup.set(setMeasure, composer, spec);
            Function2 setDensity = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ContextLookup.set(setDensity, composer, composerHolder);
            Integer valueOf = hashCode;
            Function2 setId = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ContextLookup.set(setId, composer, valueOf);
            Function1 setModifiers = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            Updater.init(composer, setModifiers);
            Function2 setContent = ComposeUiNode.Companion.getSetModifier();
            ContextLookup.set(setContent, composer, materialized);
            boolean glassEnabled = toolbarState.glassEnabled;
            ToolbarComponents toolbarComponents = INSTANCE;
            // With glass on, the icon sits inside a 36 circle whose layer follows the press value
            // and is drawn at 22. Without glass, the icon is drawn bare at 24.
            if (glassEnabled) {
                composer.startReplaceableGroup(-675999033);
                Modifier circle = GraphicsLayerModifierKt.graphicsLayer(ToolbarBridge.background(ClipKt.clip(ToolbarBridge.size(companion,
                        36.0F), RoundedCornerShapeKt.getCircleShape()), cardBackgroundColor(composer), RectangleShapeKt.getRectangleShape()),
                        new AnimationHolder(pressValue, (byte) 1));
                MeasurePolicy spec2 = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int hashCode2 = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap composerHolder2 = composer.getCurrentCompositionLocalMap();
                Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, circle);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ContextLookup.set(setMeasure, composer, spec2);
                ContextLookup.set(setDensity, composer, composerHolder2);
                Interpolation.set(hashCode2, composer, setId, composer, setModifiers);
                ContextLookup.set(setContent, composer, materialized2);
                toolbarComponents.drawDotMenuIcon(jContrastingTextColor, 22.0F, composer, 432);
                composer.endNode();
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-675568164);
                toolbarComponents.drawDotMenuIcon(jContrastingTextColor, 24.0F, composer, 432);
                composer.endReplaceableGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // Reached only after a full or skipped run. The early exit above registered its own
        // restarter.
        endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new ContainerRestarter(this, toolbarState, modifier, i, (byte) 1));
    }

    /**
     * Fills a full-width area with a vertical fade of the header color: solid from the top down to
     * the status bar inset, then stepping down in alpha, and ending transparent.
     */
    public final void toolbarGradient(ToolbarState toolbarState, Composer composer, int i) {
        composer.startRestartGroup(595061555);
        int i1;
        if ((i & 6) == 0) {
            i1 = (((i & 8) == 0 ? composer.changed(toolbarState) : composer.changedInstance(toolbarState)) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        if ((i & 0x30) == 0) {
            i1 |= composer.changed(this) ? 32 : 16;
        }
        int i2 = 1;
        if (composer.shouldExecute((i1 & 0x13) != 18, i1 & 1)) {
            long j = ColorResources_androidKt.colorResource(R.color.Software_background, composer, 0);
            int gradientColor = toolbarState.gradientColor;
            int heightPx = toolbarState.heightPx;
            int colorKind = toolbarState.colorKind;
            int i3 = i1 << 3 & 0x380;
            // Color precedence: gradientColor if non-zero, else colorKind if non-zero, else the
            // background resource.
            long baseColor = rememberStableColor(gradientColor, rememberStableColor(colorKind, j, composer, i3), composer, i3);
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            composer.startReplaceableGroup(623514982);
            int insetPx = ToolbarBridge.roundToPx(density, currentDensity(composer));
            composer.endReplaceableGroup();
            int minPx = ToolbarBridge.roundToPx(density, 48.0F);
            // heightPx is compared directly with pixel counts. For example, with insetPx 72 and
            // minPx 144, a heightPx of 300 exceeds 216, so f = max(144, 228) = 228. With no inset,
            // f is heightPx.
            float f = insetPx > 0 && heightPx > insetPx + minPx ? Math.max(minPx, heightPx - insetPx) : heightPx;
            int i4 = (int) (1.45F * f) + insetPx;
            // Continuing the example, (int)(1.45 × 228) + 72 = 402. The floor of 1 keeps the
            // divisions below from dividing by zero.
            if (i4 >= 1) {
                i2 = i4;
            }
            // Continuing the example, (int)(228 × 0.5) + 72 = 186. This marks the stop that takes
            // the third alpha.
            int i5 = (int) (f * 0.5F) + insetPx;
            float total = i2;
            // Gradient stops as fractions of the total height.
            float fClamp = MathUtils.clamp(insetPx / total, 0.0F, 0.7F);
            float fClamp2 = MathUtils.clamp(i5 / total, 0.0F, 0.92F);
            float fLerp = Interpolation.lerp(fClamp2, fClamp, 0.48F, fClamp);
            // Continuing the example: fClamp = 72 / 402 ≈ 0.18, fClamp2 = 186 / 402 ≈ 0.46, f4 ≈
            // 0.54, f6 ≈ 0.69 and f7 ≈ 0.87. The stops therefore increase toward 1.
            float f4 = 1.0F - fClamp2;
            float f6 = 0.42F * f4 + fClamp2;
            float f7 = f4 * 0.76F + fClamp2;
            boolean zIsDark = DarkThemeKt.isSystemInDarkTheme(composer, 0);
            // Alpha steps out of 255 for the five colored stops: the dark theme starts fully
            // opaque at 255, the light theme at 250.
            int alpha1 = zIsDark ? 255 : 250;
            int alpha2 = zIsDark ? 246 : 238;
            int alpha3 = zIsDark ? 232 : 220;
            int alpha4 = zIsDark ? 138 : 132;
            int alpha5 = zIsDark ? 44 : 48;
            // The area's height is the total pixel count i2, converted through the current
            // density.
            Modifier gradientArea = ToolbarBridge.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), ToolbarBridge.toDp(density, i2));
            Pair[] gradientStopArr = new Pair[7];
            // The first two stops share the same alpha, so the band from the top down to fClamp is
            // a solid color.
            gradientStopArr[0] = new Pair(Float.valueOf(0.0F), new ColorAlpha(withAlpha(alpha1, baseColor)));
            gradientStopArr[1] = new Pair(Float.valueOf(fClamp), new ColorAlpha(withAlpha(alpha1, baseColor)));
            gradientStopArr[2] = new Pair(Float.valueOf(fLerp), new ColorAlpha(withAlpha(alpha2, baseColor)));
            gradientStopArr[3] = new Pair(Float.valueOf(fClamp2), new ColorAlpha(withAlpha(alpha3, baseColor)));
            gradientStopArr[4] = new Pair(Float.valueOf(f6), new ColorAlpha(withAlpha(alpha4, baseColor)));
            gradientStopArr[5] = new Pair(Float.valueOf(f7), new ColorAlpha(withAlpha(alpha5, baseColor)));
            gradientStopArr[6] = new Pair(Float.valueOf(1.0F), new ColorAlpha(ColorAlpha.Transparent));
            Pair[] stops = Arrays.copyOf(gradientStopArr, 7);
            // Two float bit patterns are packed into a long, with x in the high 32 bits and y in
            // the low, as Compose packs an Offset. Both points have x 0, and the end has an
            // infinite y, so the gradient runs vertically.
            long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
            long end = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL;
            int length = stops.length;
            ArrayList arrayList = new ArrayList<>(length);
            // Colors and positions are split into two parallel lists in stop order, so index k of
            // one matches index k of the other.
            for (int i6 = 0; i6 < length; i6++) {
                ColorAlpha color = (ColorAlpha) stops[i6].getSecond();
                arrayList.add(color.value);
            }
            int length2 = stops.length;
            ArrayList arrayList2 = new ArrayList<>(length2);
            for (int i6 = 0; i6 < length2; i6++) {
                arrayList2.add(Float.valueOf(((Number) stops[i6].getFirst()).floatValue()));
            }
            BoxKt.Box(BackgroundKt.background(gradientArea, ToolbarBridge.linearGradient(arrayList, arrayList2, start, end), RectangleShapeKt.getRectangleShape(), 1.0F), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restarter keeps the state and the original flags.
            endRestartGroup.updateScope(new DispatchingAction(this, toolbarState, i, (byte) 6));
        }
    }
}
