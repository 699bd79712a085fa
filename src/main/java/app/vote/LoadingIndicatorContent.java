/*
 * Composable body for a box-with-constraints scope that lays out the voting pager screen. It sizes
 * the content from the box. The width is the box width less 76, but at least 220. The top padding
 * is the larger of minTopPadding and half the height beyond 520. It draws a full-size canvas, then
 * emits a vertically scrollable column holding a 12dp spacer, a horizontal pager whose pages
 * StateContent renders, and a vote section fed with the presenter's total count. Objects passed to
 * children are kept in the composer's remembered slots so they survive recomposition.
 */
package app.vote;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.Composer;
import app.composer.Updater;

import app.core2.SwitchFunction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.pager.PagerState;

import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import app.layout.Layouts;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnKt;

import androidx.compose.ui.node.ComposeUiNode;
import app.runtime.ContextLookup;

import app.result.UnitValue;

import androidx.compose.runtime.saveable.RememberSaveableKt;

import app.surface.DefaultProviderFactory;

import app.ui.EmptyModifier;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.foundation.CanvasKt;
import app.ui2.MathUtils;

import app.ui3.ComposeStateUtils;

import androidx.compose.foundation.ScrollKt;

import androidx.compose.foundation.ScrollState;

public final class LoadingIndicatorContent implements Function3 {
    public final float minTopPadding;
    public final PagerState gridState;
    public final VotePresenter presenter;

    public LoadingIndicatorContent(float minTopPadding, PagerState gridState, VotePresenter presenter) {
        this.minTopPadding = minTopPadding;
        this.gridState = gridState;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        BoxWithConstraintsScope innerBox = (BoxWithConstraintsScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When the caller left the scope's flags unset, they are filled in by asking the composer
        // whether the scope changed: 4 if it did, 2 if not.
        if ((changed & 6) == 0) {
            changed |= composer.changed(innerBox) ? 4 : 2;
        }
        // When the composer reports nothing to recompute, the else branch calls skipToGroupEnd and
        // the previous output stays.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            // Example: a 360-wide box gives 284, while a 280-wide box gives 204, which is raised
            // to the 220 minimum.
            float contentWidth = MathUtils.coerceAtLeast(Float.valueOf(VoteModifiers.maxWidth(innerBox) - 76.0f), Float.valueOf(220.0f)).floatValue();
            Float topPadding = Float.valueOf(this.minTopPadding);
            Float centeredPadding = Float.valueOf((VoteModifiers.maxHeight(innerBox) - 520.0f) / 2.0f);
            // Example: with minTopPadding 40, an 800-high box gives (800 - 520) / 2 = 140, which
            // wins. A 560-high box gives 20, so 40 stays. Boxes under 520 high give negative
            // values, which lose to any non-negative minimum.
            if (topPadding.compareTo(centeredPadding) < 0) {
                topPadding = centeredPadding;
            }
            Modifier alignment = Layouts.fillMaxSize;
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // With no keys, the canvas draw function is created on first composition and reused
            // afterwards.
            if (remembered == empty) {
                remembered = new SwitchFunction((byte) 4);
                composer.updateRememberedValue(remembered);
            }
            CanvasKt.Canvas(alignment, (Function1) remembered, composer, 54);
            Object[] elements = new Object[0];
            // The key is the constant 0, so the scroll-state initializer is created on first
            // composition and then kept.
            boolean inputsChanged = composer.changed(0);
            Object rememberedInit = composer.rememberedValue();
            if (inputsChanged || rememberedInit == empty) {
                rememberedInit = new DefaultProviderFactory((byte) 17);
                composer.updateRememberedValue(rememberedInit);
            }
            Function0 init = (Function0) rememberedInit;
            // rememberSaveable with the ScrollState saver keeps the column's scroll position
            // across saved-state restoration; the remembered factory supplies the initial state.
            Modifier scrollModifier = ScrollKt.verticalScroll(alignment, RememberSaveableKt.rememberSaveable(elements, ScrollState.Companion.getSaver(), (String) null, (Function0<ScrollState>) init, composer, 0, 0), true, null, false);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Layouts.arrangementTop, Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap screen = composer.getCurrentCompositionLocalMap();
            Modifier retainedModifier = ComposeStateUtils.retainState(composer, scrollModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // A new node is created while the composer is inserting; otherwise the existing node
            // is reused. The endNode call below closes it, so every child emitted in between
            // belongs to this column.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, screen);
            Integer hash = keyHash;
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hash);
            Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, retainedModifier);
            Layouts.spacer(composer, Layouts.height(Modifier.Companion, 12.0f));
            Modifier centerAlignment = ColumnScopeInstance.INSTANCE.align(Modifier.Companion, Alignment.Companion.getCenterHorizontally());
            Modifier modifierWidth = Layouts.height(centerAlignment, contentWidth);
            float paddingValue = topPadding.floatValue();
            PaddingValues contentPadding = VoteModifiers.paddingValues(paddingValue, 0.0f);
            VotePresenter votePresenter = this.presenter;
            // The page action is rebuilt whenever a different presenter instance arrives, so it
            // does not keep the old one.
            boolean presenterChanged = composer.changedInstance(votePresenter);
            Object rememberedAction = composer.rememberedValue();
            if (presenterChanged || rememberedAction == empty) {
                rememberedAction = new VoteScreenFunction(votePresenter, (byte) 2);
                composer.updateRememberedValue(rememberedAction);
            }
            Function1 action = (Function1) rememberedAction;
            PagerState state;
            // The page content receives the same presenter and pager state as the vote section
            // below.
            ComposableLambda content = ComposableLambdaKt.composableLambda(composer, -1188253855, true, new StateContent(votePresenter, state = this.gridState));
            VoteModifiers.horizontalPager(state, modifierWidth, contentPadding, 1, 12.0f, false, action, (kotlin.jvm.functions.Function4) content, composer, 0);
            // The total count is read from the presenter's state each time this body runs. The
            // 64dp-high section is offset by the same padding as the pager.
            VoteScreenKt.voteSection(state, ((Number) votePresenter.totalCountState.getValue()).intValue(), VoteModifiers.offset(Layouts.height(centerAlignment, 64.0f), paddingValue, 0.0f), composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
