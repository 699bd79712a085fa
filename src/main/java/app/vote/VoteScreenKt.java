/*
 * Builds a photo-voting screen in Jetpack Compose from the state of a VotePresenter. contentState
 * is the entry point. It picks one branch in this order: a loading indicator, an error message
 * with retry, an empty state, a message for an activity phase, an AndroidView list, or the pager
 * grid from worksGrid. voteSection shows a page counter and back and forward buttons for a
 * PagerState, voteItems stacks a work's image over voteFeedback, and confirmVote checks login and
 * eligibility before showing a confirm dialog. Every composable follows one pattern: open a
 * restart group, build a dirty word from its arguments, emit or skip its nodes, then register a
 * restart lambda with the same arguments.
 */
package app.vote;

import app.runtime.ContextLookup;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlinx.coroutines.CoroutineScope;

import app.notifications.CameraSuspendAction;
import app.notifications.DispatchLambda;
import app.notifications.DispatchTask2;
import app.notifications.DispatchTask4;
import app.notifications.KeyedAction;
import app.notifications.ScreenContentFunction;
import app.notifications.ShapeTransform;
import app.notifications.TaskDispatcher2;
import app.notifications.VoteClickAction;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;

import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.lazy.LazyDslKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;



import app.ui2.DeviceSizeUtil;
import kotlin.ranges.RangesKt;

import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function0;

/**
 * Every member shown is static, so the class serves only as a holder for the screen's colors and
 * composable functions.
 */
public abstract class VoteScreenKt {
    /**
     * Used for contentState's full-screen background and as the text color of the vote button
     * label in voteFeedback.
     */
    public static final long backgroundColor = ColorKt.Color(4279243028L);
    /**
     * Text color of the page numbers and the " / total" label in voteSection.
     */
    public static final long cardColor = ColorKt.Color(4294308847L);
    /**
     * Text color of emptyMessage's title line.
     */
    public static final long titleColor = ColorKt.Color(4287796124L);
    /**
     * Fill of the vote button in voteFeedback (full alpha when enabled, 0.55 when not), color of
     * emptyMessage's action text, and color of voteMessage's progress indicator.
     */
    public static final long subtitleColor = ColorKt.Color(4293715413L);

    /**
     * Runs one of three outcomes: for a logged-out user it dismisses and redirects to login; when
     * voting is allowed it shows a confirm dialog; otherwise it only dismisses. Only the dialog
     * path can lead to a vote, through the positive listener built below.
     */
    public static final void confirmVote(Context context, VotePresenter votePresenter, String workId, Function0 onDismiss) {
        // The login check comes first, so a logged-out user never reaches the presenter checks.
        // onDismiss runs before the redirect, so the caller's sheet closes even though no vote
        // happened.
        if (!app.session.SessionUtils.isLoggedIn()) {
            onDismiss.invoke();
            app.session.SessionUtils.redirectToLogin(context);
            return;
        }
        // The dialog needs both conditions: isVoteEnabled false and canVote true. Any other
        // combination falls through to the onDismiss call at the end. For example, canVote false
        // with isVoteEnabled false only dismisses.
        if (!votePresenter.isVoteEnabled() && votePresenter.getVoteEligibility().canVote) {
            // A new holder is made on each call and starts false, so each dialog gets its own
            // flag. The only code shown that receives it is confirmAction.
            kotlin.jvm.internal.Ref.BooleanRef dialogActive = new kotlin.jvm.internal.Ref.BooleanRef();
            app.sheet.ConfirmDialog dialog = new app.sheet.ConfirmDialog(context);
            dialog.title = "确认投票";
            dialog.message = "确定投给这张作品吗？今天只能投一票。";
            dialog.negativeText = "取消";
            // The cancel button gets no listener of its own. Any work on confirm goes through
            // positiveListener.
            dialog.negativeListener = null;
            // The listener captures the flag holder, the presenter and the work id, plus a kind
            // byte of 0. It is set as the dialog's positive listener two lines down.
            MultiActionClickListener confirmAction = new MultiActionClickListener(dialogActive, votePresenter, workId, (byte) 0);
            dialog.positiveText = "确认投票";
            dialog.positiveListener = confirmAction;
            // onDismiss is not called on this path. It is handed to the dialog through
            // ConfirmCallback, while the confirm action gets the presenter and workId.
            dialog.onDismiss = new app.widgets.ConfirmCallback(onDismiss, (byte) 2);
            // The return after show() keeps the method from reaching the onDismiss call at its
            // end, so on this path dismissal is left to the dialog's ConfirmCallback.
            dialog.show();
            return;
        }
        onDismiss.invoke();
    }

    /**
     * Draws a rounded, clickable image card for imageUrl. The card fills whatever the modifier
     * gives it, and the inner content is composed by a BoxWithConstraints lambda.
     */
    public static final void showImageViewer(String imageUrl, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1258704315);
        // Each argument gets its own bits: imageUrl in bits 1 to 3 (4 if changed, 2 if not) and
        // modifier in bits 4 to 6 (32 or 16). Bit 0 of the caller's changed word forces execution.
        int dirty = (composer.changed(imageUrl) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16);
        // Skipping needs both arguments marked unchanged and no forcing bit. For example, with
        // changed 0 and both arguments the same, dirty is 2|16 = 18, and 18 & 0x13 equals 18, so
        // the body may be skipped. If imageUrl changed, dirty is 20, 20 & 0x13 is 16, and the body
        // runs.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The context is read from LocalContext so the click action can be rebuilt when the
            // context instance changes.
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The modifier is clipped to a 22-radius rounded shape and filled with a solid color
            // over a rectangle, so the clip gives the fill its rounded corners.
            Modifier background = VoteModifiers.background(ClipKt.clip(modifier, VoteModifiers.roundedShape(22.0F)),
                    ColorKt.Color(4279835424L), RectangleShapeKt.getRectangleShape());
            // A second layer is painted over the first fill with a white brush at 0.14 alpha in
            // the same 22 rounded shape.
            long borderColor = VoteModifiers.withAlpha(VoteModifiers.white(), 0.14F);
            Brush borderBrush = VoteModifiers.solid(borderColor);
            Shape borderShape = VoteModifiers.roundedShape(22.0F);
            Modifier bordered = BackgroundKt.background(background, borderBrush, borderShape, 1.0F);
            // The remembered click action is stale if the context instance changed or if
            // imageUrl's bits read 4, meaning it differs from the last pass.
            boolean invalid = composer.changedInstance(context) | (dirty & 0xe) == 4;
            Object onClick = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The action is rebuilt only when it is stale or its slot is still empty. Otherwise
            // the same instance is reused, so the clickable modifier sees a stable lambda across
            // passes.
            if (invalid || onClick == empty) {
                onClick = new DispatchTask4(context, imageUrl, (byte) 10);
                composer.updateRememberedValue(onClick);
            }
            // The card is always enabled, and the string passed is its click label for
            // accessibility.
            Modifier clickable = VoteModifiers.clickableButton(bordered, true, "全屏查看图片",
                    (Function0) onClick);
            // The semantics block captures no arguments, so it is created once and never rebuilt.
            Object semantics = composer.rememberedValue();
            if (semantics == empty) {
                semantics = new app.core2.SwitchFunction((byte) 3);
                composer.updateRememberedValue(semantics);
            }
            Function1 semanticsBlock = (Function1) semantics;
            AtomicInteger semanticsIds = (AtomicInteger) app.reflect.Internals.getStatic("androidx.compose.ui.semantics.SemanticsModifierKt", "lastIdentifier");
            // The second semantics argument, true, merges the descendants' semantics into the
            // clickable card. The content lambda is remembered under a fixed key and built around
            // imageUrl.
            BoxWithConstraintsKt.BoxWithConstraints(SemanticsModifierKt.semantics(clickable, true, semanticsBlock), null, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-2126007407, true, new ScreenContentFunction(imageUrl, (byte) 6), composer, 54), composer, 3072, 6);
        } else {
            // When skipped, the previous output of this group stays as it was.
            composer.skipToGroupEnd();
        }
        // A null scope means nothing in this group can trigger a later recomposition of it, so no
        // restart lambda is needed.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the caller's original changed word, not dirty, so a rerun
            // compares its arguments again from scratch.
            scope.updateScope((Function2) new KeyedAction(imageUrl, modifier, changed, (byte) 1));
        }
    }

    /**
     * Draws a 44-size round arrow button whose background and arrow depend on enabled, and which
     * calls onClick when tapped.
     */
    public static final void voteButton(boolean forward, boolean enabled, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(-351938849);
        // Only enabled (bits 4 to 6) and onClick (bits 7 to 9) are compared here. forward's bits 1
        // to 3 come only from the caller's changed word. voteSection passes 6, which marks forward
        // as static.
        int dirty = (composer.changed(enabled) ? 32 : 16) | changed | (composer.changedInstance(onClick) ? 256 : 128);
        // With changed 6, enabled unchanged (16) and onClick unchanged (128), dirty is 150. 150 &
        // 0x93 is 146, so the button may be skipped.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier sized = VoteModifiers.size(modifierCompanion, 44.0F);
            RoundedCornerShape circle = RoundedCornerShapeKt.getCircleShape();
            Modifier clipped = ClipKt.clip(sized, circle);
            // The white fill is stronger when enabled (0.18 alpha) than when disabled (0.055),
            // which is the only visual cue of the disabled state apart from the arrow.
            long backgroundTint = VoteModifiers.withAlpha(VoteModifiers.white(), enabled ? 0.18F : 0.055F);
            Brush brush = VoteModifiers.solid(backgroundTint);
            // The enabled flag goes to the clickable modifier, so a disabled button ignores taps.
            // No click label is given.
            Modifier clickable = VoteModifiers.clickableButton(BackgroundKt.background(clipped, brush, circle, 1.0F), enabled, null,
                    onClick);
            Object semantics = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The semantics block is created once with the first forward value and is never
            // rebuilt. Callers must keep forward fixed for each call site, as voteSection does
            // with literal false and true.
            if (semantics == empty) {
                semantics = new ShapeTransform((byte) 3, forward);
                composer.updateRememberedValue(semantics);
            }
            Modifier withSemantics = SemanticsModifierKt.semantics(clickable, false, (Function1) semantics);
            // The box centers its single child, the arrow canvas.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, withSemantics);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Every node here follows the same sequence: start a reusable node, create it on first
            // insertion or reuse the existing one, then set the measure policy, composition
            // locals, key hash and modifier. endNode() below closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
            app.composer.Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            Modifier iconModifier = VoteModifiers.size(modifierCompanion, 16.0F);
            // The arrow drawer is rebuilt when enabled's bits read 32, meaning it changed. A
            // change to forward alone does not rebuild it.
            boolean invalid = (dirty & 0x70) == 32;
            Object drawArrow = composer.rememberedValue();
            if (invalid || drawArrow == empty) {
                drawArrow = new WaveDrawer(forward, enabled);
                composer.updateRememberedValue(drawArrow);
            }
            // The arrow canvas is 16 square inside the 44 button and is centered by the box's
            // measure policy.
            CanvasKt.Canvas(iconModifier, (Function1) drawArrow, composer, 6);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets forward, enabled, onClick and the original changed word.
            scope.updateScope((Function2) new VoteStateAction(forward, enabled, onClick, changed));
        }
    }

    /**
     * Draws a row with a page counter ("01 / 05"-style) on the left and back and forward buttons
     * on the right, all driven by pagerState. total sizes the counter box and is shown after the
     * slash.
     */
    public static final void voteSection(PagerState pagerState, int total, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(857365824);
        // pagerState takes bits 1 to 3, total takes bits 4 to 6 and modifier takes bits 7 to 9.
        // All three are compared on every call.
        int dirty = changed | (composer.changed(pagerState) ? 4 : 2) | (composer.changed(total) ? 32 : 16)
                | (composer.changed(modifier) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Object cachedScope = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The coroutine scope is created on first composition and kept in its slot. Both
            // navigation actions below receive it.
            if (cachedScope == empty) {
                cachedScope = EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(cachedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) cachedScope;
            Object cachedJob = composer.rememberedValue();
            if (cachedJob == empty) {
                // A state holder that starts as null and is shared by the back and forward
                // actions, so both see the same value.
                cachedJob = ContextLookup.state(null);
                composer.updateRememberedValue(cachedJob);
            }
            MutableState scrollJob = (MutableState) cachedJob;
            int pagerDirty = dirty & 0xe;
            Object cachedPages = composer.rememberedValue();
            // The visible range is a derived state that is rebuilt only when pagerState's bits
            // read 4. Between rebuilds it recomputes from the pager's current page and page count.
            if (pagerDirty == 4 || cachedPages == empty) {
                // The range covers the current page and its neighbors, clamped to valid pages.
                // Current page 0 of 5 gives 0..1, page 2 gives 1..3, and page 4 gives 3..4. With 0
                // pages it is 0..-1, which is empty, so no page label is drawn.
                cachedPages = SnapshotStateKt.derivedStateOf((Function0) () -> new IntRange(Math.max(0, pagerState.getCurrentPage() - 1), Math.min(pagerState.getPageCount() - 1, pagerState.getCurrentPage() + 1)));
                composer.updateRememberedValue(cachedPages);
            }
            State visiblePages = (State) cachedPages;
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // SpaceBetween pushes the counter row to the start and the button row to the end of
            // the outer row.
            MeasurePolicy outerRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), centerVertically, composer, 54);
            int outerKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier outerModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // This opens the outer row node. The counter row and the number box open inside it,
            // and the button row opens after the counter row closes. The four endNode() calls
            // further down close them in this order: box, counter row, button row, outer row.
            // Adding or removing a node needs a matching close.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ContextLookup.set(setMeasurePolicy, composer, outerRowPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ContextLookup.set(setLocals, composer, outerLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ContextLookup.set(setKeyHash, composer, Integer.valueOf(outerKeyHash));
            app.composer.Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ContextLookup.set(setModifier, composer, outerModifier);
            // The counter row lays out the number box, then the total label, from the start.
            MeasurePolicy counterRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int counterKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap counterLocals = composer.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier counterModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(setMeasurePolicy, composer, counterRowPolicy);
            ContextLookup.set(setLocals, composer, counterLocals);
            ContextLookup.set(setKeyHash, composer, Integer.valueOf(counterKeyHash));
            app.composer.Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(setModifier, composer, counterModifier);
            // The page number box is wide enough for the digits of the total, at least two.
            int length = String.valueOf(total).length();
            // For example, total 5 has 1 digit and gets width 2*14 = 28, while total 150 gets 3*14
            // = 42. The height is fixed at 28, and clipToBounds cuts off anything the page labels
            // draw outside the box.
            Modifier numberBox = ClipKt.clipToBounds(VoteModifiers.height(VoteModifiers.width(modifierCompanion,
                    (length < 2 ? 2 : length) * 14), 28.0F));
            // CenterEnd stacks every visible label at the right edge of the box, next to the total
            // label.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterEnd(), false);
            int boxKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, numberBox);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(setMeasurePolicy, composer, boxPolicy);
            ContextLookup.set(setLocals, composer, boxLocals);
            ContextLookup.set(setKeyHash, composer, Integer.valueOf(boxKeyHash));
            app.composer.Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(setModifier, composer, boxModifier);
            // The loop sits in its own group, closed by endReplaceGroup() right after it and before
            // the box node is closed.
            composer.startReplaceGroup(574769554);
            // This loops over at most three pages (current page and one neighbor on each side),
            // drawing a label for each one in the same box.
            Iterator iterator = ((IntRange) visiblePages.getValue()).iterator();
            while (true) {
                // The iterator from visiblePages must be an IntIterator, or this cast throws.
                IntIterator pageIterator = (IntIterator) iterator;
                if (!pageIterator.hasNext()) {
                    break;
                }
                int page = pageIterator.nextInt();
                // The label is one-based and padded to two digits: page 0 gives "01", page 8 gives
                // "09" and page 99 gives "100".
                String pageLabel = StringsKt.padStart(String.valueOf(page + 1), 2, '0');
                long pageFontSize = TextUnitKt.getSp(19);
                // The layer block for this label is stale if the page number at this slot changed
                // or pagerState changed.
                boolean invalid = composer.changed(page) | pagerDirty == 4;
                Object pageLayer = composer.rememberedValue();
                if (invalid || pageLayer == empty) {
                    // Each label gets its own layer block built from its page number and the pager
                    // state, which is how labels for different pages can be drawn differently in
                    // the same spot.
                    pageLayer = new CardScaleFunction(page, pagerState);
                    composer.updateRememberedValue(pageLayer);
                }
                VoteModifiers.text(pageLabel, GraphicsLayerModifierKt.graphicsLayer(modifierCompanion, (Function1) pageLayer), cardColor,
                        pageFontSize, null, null, composer, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
            // The total label is padded the same way: total 7 gives " / 07" and total 123 gives "
            // / 123".
            String totalLabel = " / " + StringsKt.padStart(String.valueOf(total), 2, '0');
            long totalFontSize = TextUnitKt.getSp(19);
            VoteModifiers.text(totalLabel, null, cardColor, totalFontSize, null, null, composer,
                    0);
            composer.endNode();
            // The two buttons sit 8 apart, aligned to the top of the button row.
            MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(VoteModifiers.spacedBy(8.0F),
                    Alignment.Companion.getTop(), composer, 6);
            int buttonKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap buttonLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonRowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0 buttonNodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(buttonNodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, buttonRowPolicy);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, buttonLocals);
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(buttonKeyHash));
            app.composer.Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, buttonRowModifier);
            // Back is enabled only while the current page is above 0.
            boolean canGoBack = pagerState.getCurrentPage() > 0;
            // The action is rebuilt when pagerState changed or the scope instance changed. The
            // scope is kept in its own slot, so normally only a pager change rebuilds it.
            boolean backInvalid = pagerDirty == 4 | composer.changedInstance(coroutineScope);
            Object onBack = composer.rememberedValue();
            if (backInvalid || onBack == empty) {
                // Kind byte 0 is the back action. It shares pagerState, the scope and scrollJob
                // with the forward action below.
                onBack = new VotePageNavigator(pagerState, coroutineScope, scrollJob, (byte) 0);
                composer.updateRememberedValue(onBack);
            }
            // The literal false fixes this button as the back arrow. Changed word 6 marks that
            // first argument as static.
            voteButton(false, canGoBack, (Function0) onBack, composer, 6);
            // Forward is enabled only while the current page is below the page count − 1. With 5 pages,
            // the values 0 to 3 enable it and 4 does not.
            boolean canGoForward = pagerState.getCurrentPage() < pagerState.getPageCount() - 1;
            boolean forwardInvalid = pagerDirty == 4 | composer.changedInstance(coroutineScope);
            Object onForward = composer.rememberedValue();
            if (forwardInvalid || onForward == empty) {
                // Kind byte 1 is the forward action, built from the same three shared values.
                onForward = new VotePageNavigator(pagerState, coroutineScope, scrollJob, (byte) 1);
                composer.updateRememberedValue(onForward);
            }
            // The literal true fixes this button as the forward arrow.
            voteButton(true, canGoForward, (Function0) onForward, composer, 6);
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new VoteSectionAction(pagerState, total, modifier, changed, (byte) 4));
        }
    }

    /**
     * Lays out one work in a column: the image card takes the free height and the vote controls
     * sit below it.
     */
    public static final void voteItems(PhotoEntry work, VotePresenter votePresenter, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(2092369668);
        // work takes bits 1 to 3, votePresenter takes bits 4 to 6 (checked by instance) and
        // modifier takes bits 7 to 9.
        int dirty = (composer.changed(work) ? 4 : 2) | changed | (composer.changedInstance(votePresenter) ? 32 : 16)
                | (composer.changed(modifier) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
            app.composer.Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // weight(1, fill = true) gives the image all the height left after the spacer and the
            // vote controls are measured. fillMaxWidth stretches it across the column.
            showImageViewer(work.imageUrl, ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true)
                    .then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)), composer, 0);
            // Keeps 16 height between the image and the vote button.
            SpacerKt.Spacer(VoteModifiers.height(Modifier.Companion, 16.0F), composer, 0);
            // voteFeedback takes work and presenter in the same first two positions, so their bits
            // pass through unchanged from dirty. 0x40 is also set inside the presenter's bit
            // range.
            voteFeedback(work, votePresenter, composer, dirty & 0x70 | (dirty & 0xe | 0x40));
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new DispatchLambda(work, votePresenter, modifier, changed, (byte) 4));
        }
    }

    /**
     * Shown when the presenter has no activity event. It draws either a centered "no activity"
     * message with a refresh action, or a LazyColumn built by the presenter's list content.
     */
    public static final void emptyState(VotePresenter presenter, Composer composer, int changed) {
        composer.startRestartGroup(1218015190);
        // Only presenter is compared. Skipping needs its bits to read 2, meaning unchanged, with
        // no forcing bit.
        int dirty = (composer.changedInstance(presenter) ? 4 : 2) | changed;
        ScopeUpdateScope scope;
        VoteSectionState restart;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // The choice depends on the loaded items, not on getVoteItems(), which contentState
            // checks separately.
            boolean noItems = presenter.getLoadedItems().isEmpty();
            Object empty = Composer.Companion.getEmpty();
            if (noItems) {
                // Each branch opens its own group key, so switching between the message and the
                // list replaces the content instead of reusing slots meant for the other branch.
                composer.startReplaceGroup(2006915727);
                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int keyHash = composer.getCompoundKeyHash();
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
                app.composer.Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                // The retry action is stale if presenter's bits read 4 or its instance changed.
                boolean invalid = (dirty & 0xe) == 4 || composer.changedInstance(presenter);
                Object onRetry = composer.rememberedValue();
                if (invalid || onRetry == empty) {
                    // The action calls the presenter's retry() method, and kind byte 6 tells it
                    // apart from the other retry actions on this screen.
                    app.actions.RetryAction retry = new app.actions.RetryAction(0, presenter, VotePresenter.class, "retry",
                            "retry()V", 0, (byte) 6);
                    composer.updateRememberedValue(retry);
                    onRetry = retry;
                }
                // Changed word 54 marks the title and action text as static, and defaults 8 leaves
                // the modifier at its default. The message reads as "no photo activities", and the
                // action as "refresh".
                emptyMessage("暂无摄影活动", "刷新", (Function0) onRetry, null, composer, 54, 8);
                composer.endNode();
                composer.endReplaceGroup();
                // This branch ends the restart group and returns early. Every path must call
                // endRestartGroup() exactly once, and this branch registers restart kind 0 instead
                // of kind 1.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new VoteSectionState(presenter, changed, (byte) 0);
                    scope.updateScope((Function2) restart);
                    return;
                }
                return;
            }
            // An empty group with its own key holds the place that the message branch uses, so the
            // two branches never share the same group.
            composer.startReplaceGroup(1999561132);
            composer.endReplaceGroup();
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // The list has 20 padding on every side, with 12 between items.
            PaddingValues contentPadding = VoteModifiers.paddingValues(20.0F, 20.0F, 20.0F, 20.0F);
            Arrangement.HorizontalOrVertical spacing = VoteModifiers.spacedBy(12.0F);
            boolean invalid = (dirty & 0xe) == 4 || composer.changedInstance(presenter);
            Object listContent = composer.rememberedValue();
            if (invalid || listContent == empty) {
                // The list's item content comes from the presenter through kind byte 1. It is
                // rebuilt only when the presenter changes.
                listContent = new VoteScreenFunction(presenter, (byte) 1);
                composer.updateRememberedValue(listContent);
            }
            LazyDslKt.LazyColumn(fillMaxSize, null, contentPadding, false, spacing, null, null, false, null,
                    (Function1) listContent, composer, 24966, 490);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // The list path registers kind 1, while the early return above registers kind 0.
        restart = new VoteSectionState(presenter, changed, (byte) 1);
        scope.updateScope((Function2) restart);
    }

    /**
     * Draws a small canvas icon whose look depends only on whether the user has already voted for
     * this work.
     */
    public static final void voteHint(boolean voted, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(672924841);
        // Only voted is compared, and the modifier's bits come from the caller. voteFeedback
        // passes 48, which marks the modifier as static. For example, with voted unchanged, dirty
        // is 2|48 = 50, and 50 & 0x13 = 18, so the canvas is skipped.
        int dirty = (composer.changed(voted) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            boolean invalid = (dirty & 0xe) == 4;
            Object drawIcon = composer.rememberedValue();
            if (invalid || drawIcon == Composer.Companion.getEmpty()) {
                // The drawing block is rebuilt only when voted's bits read 4, so the icon updates
                // when the vote state flips.
                drawIcon = new ShapeTransform((byte) 2, voted);
                composer.updateRememberedValue(drawIcon);
            }
            CanvasKt.Canvas(modifier, (Function1) drawIcon, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new VoteCallbackAction(voted, modifier, changed));
        }
    }

    /**
     * voteFeedback under the name that its restart lambda (TaskDispatcher2 kind 7) calls it by:
     * the recomposition of the vote button and counter of one work.
     */
    public static final void voteItems(PhotoEntry work, VotePresenter votePresenter, Composer composer, int changed) {
        voteFeedback(work, votePresenter, composer, changed);
    }

    /**
     * Draws the pill-shaped vote button, with its press-scale animation and state-based label,
     * above an animated count of the user's votes for this work.
     */
    public static final void voteFeedback(PhotoEntry work, VotePresenter votePresenter, Composer composer, int changed) {
        composer.startRestartGroup(-532029652);
        int dirty = changed | (composer.changed(work) ? 4 : 2) | (composer.changedInstance(votePresenter) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Comparing work.id means a new work gets a fresh submitting flag set to false, even
            // though it reuses the same slot.
            boolean workChanged = composer.changed(work.id);
            Object cachedSubmitting = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (workChanged || cachedSubmitting == empty) {
                cachedSubmitting = ContextLookup.state(Boolean.FALSE);
                composer.updateRememberedValue(cachedSubmitting);
            }
            MutableState submitting = (MutableState) cachedSubmitting;
            Object cachedSource = composer.rememberedValue();
            // The interaction source is created once and shared by the button's clickable and the
            // press effect below, so both see the same press events.
            if (cachedSource == empty) {
                cachedSource = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(cachedSource);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) cachedSource;
            Object cachedPressed = composer.rememberedValue();
            if (cachedPressed == empty) {
                cachedPressed = ContextLookup.state(Boolean.FALSE);
                composer.updateRememberedValue(cachedPressed);
            }
            State pressed = (MutableState) cachedPressed;
            Object pressEffect = composer.rememberedValue();
            if (pressEffect == empty) {
                // The press effect captures the interaction source and the pressed state, and it
                // is created once.
                pressEffect = new CameraSuspendAction(interactionSource, pressed, null, (byte) 16);
                composer.updateRememberedValue(pressEffect);
            }
            // LaunchedEffect is keyed on the remembered interaction source, which never changes
            // here, so the effect starts once and runs until this composable leaves.
            EffectsKt.LaunchedEffect(interactionSource, (Function2) pressEffect, composer, 0);
            // The button scales to 0.97 while pressed and springs back to 1.0, using a damping
            // ratio of 1 (no bounce), a stiffness of 650 and a visibility threshold of 0.01.
            State scale = AnimateAsStateKt.animateFloatAsState(((Boolean) pressed.getValue()).booleanValue() ? 0.97F : 1.0F,
                    AnimationSpecKt.spring(1.0F, 650.0F, null), 0.01F, "投票反馈", null, composer, 3120, 20);
            boolean isLoggedIn = app.session.SessionUtils.isLoggedIn();
            // Logged-out users can still press the button to be sent to login.
            boolean enabled;
            // For example, logged in with canVote true, not submitting and isVoteEnabled false
            // gives an enabled button. Logged in with canVote false gives a disabled one. Setting
            // submitting to true disables it in every case.
            if (!votePresenter.isVoteEnabled() && !(Boolean) submitting.getValue()
                    && (votePresenter.getVoteEligibility().canVote || !isLoggedIn)) {
                enabled = true;
            } else {
                enabled = false;
            }
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ContextLookup.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ContextLookup.set(setLocals, composer, columnLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ContextLookup.set(setKeyHash, composer, Integer.valueOf(columnKeyHash));
            app.composer.Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ContextLookup.set(setModifier, composer, columnModifier);
            // The layer block is rebuilt only when the State object itself changes, not when its
            // animated value changes.
            boolean scaleChanged = composer.changed(scale);
            Object scaleLayer = composer.rememberedValue();
            if (scaleChanged || scaleLayer == empty) {
                scaleLayer = new ColorSwatchClickListener(scale, (byte) 0);
                composer.updateRememberedValue(scaleLayer);
            }
            Modifier scaled = GraphicsLayerModifierKt.graphicsLayer(fillMaxWidth, (Function1) scaleLayer);
            RoundedCornerShape circle = RoundedCornerShapeKt.getCircleShape();
            // A 50 percent corner size makes each end a half circle, so the button is a pill at
            // any height.
            CornerSize corner = CornerSizeKt.CornerSize(50);
            Modifier buttonBackground = VoteModifiers.background(ClipKt.clip(scaled,
                    new RoundedCornerShape(corner, corner, corner, corner)),
                    VoteModifiers.withAlpha(subtitleColor, enabled ? 1.0F : 0.55F), RectangleShapeKt.getRectangleShape());
            Indication ripple = VoteModifiers.ripple();
            boolean stateChanged = composer.changed(submitting) | composer.changedInstance(context);
            // The vote action is stale if the presenter changed (by bits or instance), the
            // submitting state object changed, the context changed or the work's bits read 4.
            boolean invalid = ((dirty & 0x70) == 32 || composer.changedInstance(votePresenter)) | stateChanged | (dirty & 0xe) == 4;
            Object onVote = composer.rememberedValue();
            if (invalid || onVote == empty) {
                // The action captures the context, presenter, work and the submitting state for
                // this work.
                onVote = new VoteClickAction(context, votePresenter, work, submitting);
                composer.updateRememberedValue(onVote);
            }
            // The clickable uses the same interaction source the press effect watches, so a tap
            // both calls onVote and drives the scale. When enabled is false it takes no taps.
            Modifier buttonModifier = VoteModifiers.padding(VoteModifiers.heightIn(VoteModifiers.clickableButton(buttonBackground,
                    interactionSource, ripple, enabled, (Function0) onVote), 52.0F, Float.NaN), 22.0F, 12.0F);
            // The row centers the icon, spacer and label horizontally and vertically inside the
            // button.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, buttonModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(setMeasurePolicy, composer, rowPolicy);
            ContextLookup.set(setLocals, composer, rowLocals);
            ContextLookup.set(setKeyHash, composer, Integer.valueOf(rowKeyHash));
            app.composer.Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(setModifier, composer, rowModifier);
            Integer myVotes = work.myVotes;
            // A null myVotes counts as 0. For example, null or 0 gives false and 1 or more gives
            // true.
            boolean voted = (myVotes != null ? myVotes.intValue() : 0) > 0;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Changed word 48 marks the size modifier as static, so voteHint compares only voted.
            voteHint(voted, VoteModifiers.size(modifierCompanion, 20.0F), composer, 48);
            SpacerKt.Spacer(VoteModifiers.width(modifierCompanion, 10.0F), composer, 0);
            // The label follows a fixed order: a "voting" text while isVoteEnabled is true, then a
            // login prompt for logged-out users, then the eligibility reason when canVote is
            // false, and otherwise the vote prompt. submitting does not affect the label.
            String label = votePresenter.isVoteEnabled() ? "正在投票"
                    : !isLoggedIn ? "登录后投票"
                    : !votePresenter.getVoteEligibility().canVote ? votePresenter.getVoteEligibility().reason : "投给这张";
            long labelFontSize = TextUnitKt.getSp(16);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            Object textAlign = VoteModifiers.centerAlign();
            VoteModifiers.text(label, null, backgroundColor, labelFontSize, fontWeight, textAlign,
                    composer, 0);
            // Closes the button row. The column opened at the top of this method is closed by the
            // last endNode() below.
            composer.endNode();
            // The count animation is keyed on work.myVotes itself, so a null value and a number
            // are different targets.
            Integer voteCount = work.myVotes;
            // The count sits 10 below the button, with a minimum height of 22.
            Modifier countModifier = VoteModifiers.heightIn(VoteModifiers.padding(fillMaxWidth, 0.0F, 10.0F, 0.0F, 0.0F), 22.0F, Float.NaN);
            Object countSemantics = composer.rememberedValue();
            if (countSemantics == empty) {
                countSemantics = new app.core2.SwitchFunction((byte) 6);
                composer.updateRememberedValue(countSemantics);
            }
            Modifier countWithSemantics = SemanticsModifierKt.semantics(countModifier, false, (Function1) countSemantics);
            Object countTransition = composer.rememberedValue();
            if (countTransition == empty) {
                countTransition = new app.core2.SwitchFunction((byte) 7);
                composer.updateRememberedValue(countTransition);
            }
            // The transition block and the content are passed in as functions, so how the count
            // changes and how it is drawn are not set in this method.
            AnimatedContentKt.AnimatedContent(voteCount, countWithSemantics, (Function1) countTransition, null, "我的投票次数", null,
                    (Function4) JsonLoader.cachedContent, composer, 1597824, 40);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new TaskDispatcher2(work, votePresenter, changed, (byte) 7));
        }
    }

    /**
     * Picks what fills the screen: a loading indicator, an error message, the no-event empty
     * state, a phase message, an AndroidView list when showList is true, or the pager grid.
     */
    public static final void contentState(VotePresenter votePresenter, boolean showList, Composer composer, int changed) {
        // errorState is read from the presenter before the restart group opens, then read again
        // inside the error branch.
        MutableState errorState = votePresenter.errorState;
        Alignment center = Alignment.Companion.getCenter();
        composer.startRestartGroup(-1900663024);
        int dirty = (composer.changedInstance(votePresenter) ? 4 : 2) | changed | (composer.changed(showList) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Modifier background = VoteModifiers.background(fillMaxSize, backgroundColor, RectangleShapeKt.getRectangleShape());
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
            app.composer.Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // Loading takes precedence: while it is true, no error, empty state or list is shown.
            boolean refreshing = (Boolean) votePresenter.loadingState.getValue();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            if (refreshing) {
                // Each branch below has its own group key, so moving from one to another replaces
                // its content instead of reusing the old slots.
                composer.startReplaceGroup(-1021757133);
                voteMessage(boxScope.align(modifierCompanion, center), composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                String error = (String) errorState.getValue();
                Object empty = Composer.Companion.getEmpty();
                // Any non-null error string takes the error branch, and that string is shown as
                // the message.
                if (error != null) {
                    composer.startReplaceGroup(-1021754634);
                    String message = (String) errorState.getValue();
                    boolean invalid = (dirty & 0xe) == 4 || composer.changedInstance(votePresenter);
                    Object onRetry = composer.rememberedValue();
                    if (invalid || onRetry == empty) {
                        // Kind byte 7 is the error-screen retry. It calls the same retry() method
                        // as the other retry actions.
                        app.actions.RetryAction retry = new app.actions.RetryAction(0, votePresenter, VotePresenter.class,
                                "retry", "retry()V", 0, (byte) 7);
                        composer.updateRememberedValue(retry);
                        onRetry = retry;
                    }
                    // Changed word 48 marks the action text as static. The title and modifier are
                    // left for emptyMessage to compare.
                    emptyMessage(message, "重试", (Function0) onRetry, boxScope.align(modifierCompanion, center),
                            composer, 48, 0);
                    composer.endReplaceGroup();
                } else if (votePresenter.getActivityEvent() == null) {
                    composer.startReplaceGroup(-1021751008);
                    // Only the presenter's bits pass through, plus 8 inside the same range.
                    emptyState(votePresenter, composer, dirty & 0xe | 8);
                    composer.endReplaceGroup();
                } else if (votePresenter.getVoteItems().isEmpty()) {
                    composer.startReplaceGroup(-1021748780);
                    PhotoEvent event = votePresenter.getActivityEvent();
                    String phase;
                    if (event != null) {
                        phase = event.phase;
                    } else {
                        phase = null;
                    }
                    String message;
                    if (phase != null) {
                        // For example, "upcoming" gives a "not started" message, "waiting" a
                        // "voting not started" message, and "submission" a "submissions open,
                        // voting not started" message. Any other phase, or a null phase, gives a
                        // "no works to show" message.
                        switch (phase) {
                            case "upcoming":
                                message = "活动尚未开始";
                                break;
                            case "waiting":
                                message = "投票尚未开始";
                                break;
                            case "submission":
                                message = "投稿进行中，投票尚未开始";
                                break;
                            default:
                                message = "暂无可展示的作品";
                                break;
                        }
                    } else {
                        message = "暂无可展示的作品";
                    }
                    boolean invalid = (dirty & 0xe) == 4 || composer.changedInstance(votePresenter);
                    Object onRetry = composer.rememberedValue();
                    if (invalid || onRetry == empty) {
                        app.actions.RetryAction retry = new app.actions.RetryAction(0, votePresenter, VotePresenter.class,
                                "retry", "retry()V", 0, (byte) 8);
                        composer.updateRememberedValue(retry);
                        onRetry = retry;
                    }
                    emptyMessage(message, "刷新", (Function0) onRetry, boxScope.align(modifierCompanion, center),
                            composer, 48, 0);
                    composer.endReplaceGroup();
                } else if (showList) {
                    composer.startReplaceGroup(-1609143692);
                    List voteItems = votePresenter.getVoteItems();
                    VoteEligibility voteInfo = votePresenter.getVoteEligibility();
                    boolean isVoteEnabled = votePresenter.isVoteEnabled();
                    String errorMessage = votePresenter.getErrorMessage();
                    boolean isLoadingPage = votePresenter.isLoadingPage();
                    boolean isNextPageAvailable = votePresenter.isNextPageAvailable();
                    boolean invalid = (dirty & 0xe) == 4 || composer.changedInstance(votePresenter);
                    Object onItem = composer.rememberedValue();
                    if (invalid || onItem == empty) {
                        onItem = new VoteScreenFunction(votePresenter, (byte) 0);
                        composer.updateRememberedValue(onItem);
                    }
                    Function1 itemCallback = (Function1) onItem;
                    Object itemKey = composer.rememberedValue();
                    if (itemKey == empty) {
                        itemKey = new app.core2.SwitchFunction((byte) 2);
                        composer.updateRememberedValue(itemKey);
                    }
                    Function1 keyCallback = (Function1) itemKey;
                    // The update block is rebuilt if any of the six values it captures changed, so
                    // the view receives fresh list data.
                    boolean listInvalid = composer.changedInstance(voteItems) | composer.changed(voteInfo) | composer.changed(isVoteEnabled)
                            | composer.changed(isLoadingPage) | composer.changed(isNextPageAvailable)
                            | composer.changed(errorMessage);
                    Object listContent = composer.rememberedValue();
                    if (listInvalid || listContent == empty) {
                        listContent = new VoteListUpdater(voteItems, voteInfo, isVoteEnabled, isLoadingPage,
                                isNextPageAvailable, errorMessage);
                        composer.updateRememberedValue(listContent);
                    }
                    // By AndroidView's parameter order, itemCallback creates the view, null is
                    // onReset, keyCallback is onRelease and listContent is the update block.
                    AndroidView_androidKt.AndroidView(itemCallback, fillMaxSize, null, keyCallback, (Function1) listContent,
                            composer, 3120, 4);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1021721506);
                    // This branch is reached only when getVoteItems() is not empty, which
                    // worksGrid relies on for its page range.
                    worksGrid(votePresenter, composer, dirty & 0xe | 8);
                    composer.endReplaceGroup();
                }
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new VoteCallbackAction(votePresenter, showList, changed));
        }
    }

    /**
     * Sets up a pager over the presenter's items, starting at the presenter's selected index. Two
     * effects keep the pager and presenter in step, and the layout is handed to a
     * BoxWithConstraints lambda.
     */
    public static final void worksGrid(VotePresenter votePresenter, Composer composer, int changed) {
        composer.startRestartGroup(1858625806);
        int dirty = (composer.changedInstance(votePresenter) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The selected index is clamped to the list. For example, index 7 with 5 items gives
            // 4, and -1 gives 0. With an empty list the bounds are 0 and -1, and coerceIn throws,
            // so the items must not be empty.
            int initialPage = RangesKt.coerceIn(votePresenter.selectedIndex, 0, CollectionsKt.getLastIndex(votePresenter.getVoteItems()));
            int presenterDirty = dirty & 0xe;
            boolean invalid = presenterDirty == 4 || composer.changedInstance(votePresenter);
            Object cachedCount = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (invalid || cachedCount == empty) {
                // The page count comes from a provider bound to the presenter. It is rebuilt when
                // the presenter changes.
                cachedCount = new ListCountProvider(votePresenter, (byte) 0);
                composer.updateRememberedValue(cachedCount);
            }
            Function0 pageCount = (Function0) cachedCount;
            // rememberPagerState keeps the saved pager state across passes and writes this pass's
            // count provider into it on every pass, even when the state object was kept.
            PagerState pagerState = PagerStateKt.rememberPagerState(initialPage, 0.0F, pageCount, composer, 0, 0);
            float deviceScale = DeviceSizeUtil.getDeviceSizeScale(context);
            // The first effect's block is rebuilt when the pager state or the presenter changes.
            boolean syncInvalid = composer.changed(pagerState) | (presenterDirty == 4 || composer.changedInstance(votePresenter));
            Object syncEffect = composer.rememberedValue();
            if (syncInvalid || syncEffect == empty) {
                syncEffect = new PagerSyncEffect(pagerState, votePresenter, null, (byte) 0);
                composer.updateRememberedValue(syncEffect);
            }
            // Keyed on both the pager state and the presenter, so a change to either one cancels
            // and restarts this effect.
            EffectsKt.LaunchedEffect(pagerState, votePresenter, (Function2) syncEffect, composer, 0);
            boolean pageInvalid = composer.changed(pagerState) | (presenterDirty == 4 || composer.changedInstance(votePresenter));
            Object pageEffect = composer.rememberedValue();
            if (pageInvalid || pageEffect == empty) {
                pageEffect = new PagerSyncEffect(pagerState, votePresenter, null, (byte) 1);
                composer.updateRememberedValue(pageEffect);
            }
            // Keyed only on pagerState, so the running coroutine keeps the block it started with
            // until the pager state changes. A block rebuilt for a new presenter takes effect only
            // then.
            EffectsKt.LaunchedEffect(pagerState, (Function2) pageEffect, composer, 0);
            // The content lambda gets the device scale, the pager state and the presenter. It is
            // remembered under a fixed key.
            BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1974018440, true, new LoadingIndicatorContent(deviceScale, pagerState, votePresenter), composer, 54),
                    composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new VoteSectionState(votePresenter, changed, (byte) 2));
        }
    }

    /**
     * Draws a padded, centered column: an optional title line, then a clickable action text that
     * calls onAction.
     */
    public static final void emptyMessage(String title, String actionText, Function0 onAction, Modifier modifier,
            Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1174660997);
        int dirty;
        // Bits 1 to 2 of changed that read 0 mean the caller gave no information about the title,
        // so it is compared here. Otherwise the caller's bits are used as they are.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // actionText is compared only when the caller left bits 4 to 5 as 0. onAction is always
        // compared by instance.
        dirty = ((changed & 0x30) == 0 ? dirty | (composer.changed(actionText) ? 32 : 16) : dirty)
                | (composer.changedInstance(onAction) ? 256 : 128);
        int modifierDefault = defaults & 8;
        Modifier actualModifier;
        // Defaults bit 8 means the caller left the modifier out. Its bits are then set to 0xc00,
        // marking it as static.
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        // Skipping needs bits 1, 4, 7 and 10 set with no forcing bit. For example, emptyState's
        // call gives 54|128|0xc00 = 3254, and 3254 & 0x493 = 1170, so it can be skipped.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The default modifier is substituted only when the body runs. The restart lambda
            // still gets the defaults word, so it substitutes again on its own.
            if (modifierDefault != 0) {
                actualModifier = modifierCompanion;
            }
            Modifier padded = VoteModifiers.padding(actualModifier, 24.0F);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
            app.composer.Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // The title is drawn only when StringsKt.isBlank(title) is false. The action text
            // below is always drawn, even when the title is not.
            if (!StringsKt.isBlank(title)) {
                composer.startReplaceGroup(1606444792);
                long titleFontSize = TextUnitKt.getSp(14);
                Object textAlign = VoteModifiers.centerAlign();
                VoteModifiers.text(title, null, titleColor, titleFontSize, null, textAlign, composer,
                        0);
            } else {
                // A blank title still opens an empty group under a different key, so the group
                // stays balanced when the title switches between blank and not blank.
                composer.startReplaceGroup(-1758140525);
            }
            composer.endReplaceGroup();
            long actionFontSize = TextUnitKt.getSp(15);
            // The action text is clipped to a 12-radius rounded shape and made clickable, so the
            // tap area matches the rounded highlight.
            VoteModifiers.text(actionText,
                    VoteModifiers.padding(VoteModifiers.clickable(ClipKt.clip(VoteModifiers.padding(modifierCompanion,
                    0.0F, 12.0F, 0.0F, 0.0F), VoteModifiers.roundedShape(12.0F)), onAction),
                    20.0F, 12.0F), subtitleColor, actionFontSize, null, null, composer,
                    0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets all four arguments plus the original changed and defaults
            // words.
            scope.updateScope((Function2) new MessageContent(title, actionText, onAction, actualModifier, changed, defaults));
        }
    }

    /**
     * Draws a 24-size progress indicator in subtitleColor, which contentState places at the center
     * while loading.
     */
    public static final void voteMessage(Modifier modifier, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1657588060);
        int modifierDefault = defaults & 1;
        int dirty;
        // Defaults bit 1 means no modifier was given. Setting 6 in its bits marks it as static, so
        // only a forcing bit can make the body run.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            VoteModifiers.progress(VoteModifiers.size(modifier, 24.0F), subtitleColor, 2.0F, composer, 432);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new VoteCallbackAction(modifier, changed, defaults));
        }
    }
}
