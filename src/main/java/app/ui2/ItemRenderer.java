/*
 * A composable that resolves defaults for a pager layout and forwards everything to
 * a51831.a26773_2.a42688. It builds change masks from the arguments the composer reports as
 * changed, and it skips the body when nothing relevant changed. When the body runs, it either
 * keeps the passed values or computes defaults, remembering a SnapFlingBehavior and an
 * a19233.a42688_2 keyed on pageData. Every path closes the restart group. If a scope comes back,
 * it registers an a19233.a45711_2 holding the resolved values for later recomposition.
 */
package app.ui2;

import java.util.Map;

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec_androidKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.VisibilityThresholdsKt;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.OverscrollKt;
import androidx.compose.foundation.gestures.snapping.PagerSnapLayoutInfoProviderKt;
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior;
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PageSize;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.notifications.StateRenderer;

public abstract class ItemRenderer {

    public static final void renderAnimatedItem(
            PagerState pageData,
            Modifier page,
            PaddingValues indexedValue,
            PageSize sizeMode,
            int index,
            float spacing,
            Alignment.Vertical alignment,
            SnapFlingBehavior snapBehavior,
            boolean enabled,
            Function1 callback,
            NestedScrollConnection linkedState,
            SnapPosition snapMode,
            OverscrollEffect effect,
            Function4 content,
            Composer composer,
            int changed
    ) {
        // Opened with a fixed key and closed by endRestartGroup on every path, so the group stays
        // balanced.
        composer.startRestartGroup(1860873769);
        // Each tracked argument adds one of two codes depending on composer.changed, merged with
        // the caller's changed bits and fixed constant bits.
        int dirty = changed | (composer.changed(pageData) ? 4 : 2) | (composer.changed(page) ? 32 : 16)
                | (composer.changed(indexedValue) ? 256 : 128) | 0x36580c00;
        // A second mask covers the callback, checked with changedInstance.
        int dirty1 = (composer.changedInstance(callback) ? 4 : 2) | 0x6590;
        SnapPosition usedSnapMode;
        OverscrollEffect usedEffect;
        Alignment.Vertical usedAlignment;
        NestedScrollConnection usedLinkedState;
        PageSize usedSizeMode;
        SnapFlingBehavior usedSnapBehavior;
        // Recomposes only when a parameter changed; otherwise the group is skipped.
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty1 & 0x2493) != 9362, dirty & 1)) {
            composer.startDefaults();
            int passedDirty;
            int passedDirty1;
            // When the low bit of changed is set and defaults are still valid, the defaults group
            // is skipped and the passed arguments are used unchanged.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Both branches clear the same bits from both masks, so the forwarded masks are
                // formed alike.
                passedDirty = dirty & 0xfe3fffff;
                passedDirty1 = dirty1 & ~0x1c70;
                usedSizeMode = sizeMode;
                usedAlignment = alignment;
                usedSnapBehavior = snapBehavior;
                usedLinkedState = linkedState;
                usedSnapMode = snapMode;
                usedEffect = effect;
            } else {
                // On this path the passed alignment, size mode, snap behavior, linked state, snap
                // mode, overscroll effect and enabled flag are all replaced by defaults.
                usedAlignment = Alignment.Companion.getCenterVertically();
                int stateDirty = dirty & 0xe | 0x30000;
                a19233.a6002_2 layoutInfo = new a19233.a6002_2();
                DecayAnimationSpec decay = SplineBasedFloatDecayAnimationSpec_androidKt.rememberSplineBasedDecay(composer, 0);
                Map defaults = VisibilityThresholdsKt.getVisibilityThresholdMap();
                SpringSpec spring = AnimationSpecKt.spring(1.0F, 400.0F, 1.0F);
                Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection direction = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                // The pageData mask bits decide first. 4 counts as changed without asking, and 2
                // as unchanged. 0 defers to composer.changed, since 0 ^ 6 = 6 > 4. The
                // non-short-circuit | runs every other changed call on every pass, keeping the
                // composer's comparison slots in step.
                boolean invalid = ((stateDirty & 0xe ^ 6) > 4 && composer.changed(pageData) || (stateDirty & 6) == 4)
                        | composer.changed(decay)
                        | composer.changed(spring) | composer.changed(layoutInfo) | composer.changed(density)
                        | composer.changed(direction.ordinal());
                Object remembered = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // A new SnapFlingBehavior is built only when a key changed or nothing is stored
                // yet; otherwise the stored one is reused.
                if (invalid || remembered == empty) {
                    StateRenderer renderer = new StateRenderer(pageData, direction, (byte) 6);
                    SnapLayoutInfoProvider provider = PagerSnapLayoutInfoProviderKt.SnapLayoutInfoProvider(pageData, layoutInfo, renderer);
                    SnapFlingBehavior created = new SnapFlingBehavior(provider, decay, spring);
                    composer.updateRememberedValue(created);
                    remembered = created;
                }
                usedSnapBehavior = (SnapFlingBehavior) remembered;
                passedDirty = dirty & 0xfe3fffff;
                int linkDirty = dirty & 0xe | 0x1b0;
                // The same pageData test as above, so the link object is rebuilt only when
                // pageData changed or nothing is stored.
                int linkInvalid = (linkDirty & 0xe ^ 6) > 4 && composer.changed(pageData) || (linkDirty & 6) == 4 ? 1 : 0;
                Object rememberedLink = composer.rememberedValue();
                if (linkInvalid != 0 || rememberedLink == empty) {
                    rememberedLink = new a19233.a42688_2(pageData);
                    composer.updateRememberedValue(rememberedLink);
                }
                a19233.a42688_2 link = (a19233.a42688_2) rememberedLink;
                usedEffect = OverscrollKt.rememberOverscrollEffect(composer, 0);
                passedDirty1 = dirty1 & ~0x1c70;
                usedSizeMode = PageSize.Fill.INSTANCE;
                usedSnapMode = SnapPosition.Start.INSTANCE;
                usedLinkedState = link;
                // Overwrites the enabled argument, so the forwarded call and the restart lambda
                // both see true.
                enabled = true;
            }
            composer.endDefaults();
            // The last two arguments repack passedDirty and passedDirty1 with shifts and fixed
            // bits for the callee.
            a51831.a26773_2.a42688(page, pageData, indexedValue, usedSnapBehavior, enabled, usedEffect, index, spacing,
                    usedSizeMode, usedLinkedState, callback, usedAlignment, usedSnapMode, content, composer,
                    passedDirty & 0x380 | (passedDirty >> 3 & 0xe | 0x6000 | passedDirty << 3 & 0x70) | 0x36180c00,
                    passedDirty1 << 6 & 0x380 | 0x1b6c06);
        } else {
            // On a skipped pass the previous output stays, and the passed values go only to the
            // restart lambda.
            composer.skipToGroupEnd();
            usedSizeMode = sizeMode;
            usedAlignment = alignment;
            usedSnapBehavior = snapBehavior;
            usedLinkedState = linkedState;
            usedSnapMode = snapMode;
            usedEffect = effect;
        }
        // A null result means no restart lambda is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();

        // The lambda receives the resolved values rather than the original arguments, plus the
        // original changed flags.
        if (scope != null)
            scope.updateScope(new a19233.a45711_2(pageData, page, indexedValue, usedSizeMode, index, spacing, usedAlignment,
                    usedSnapBehavior, enabled, callback, usedLinkedState, usedSnapMode, usedEffect, content, changed));
    }
}
