/*
 * Page content for the vote pager. For each page index it renders the presenter's vote item at
 * that index, or a status box when no item exists there. The status box fills the page and centres
 * either the error message with a retry action or, when there is no error, a placeholder message.
 * A page with an item renders it through voteItems, with a graphics layer driven by a
 * CardScaleFunction built from the pager state and index. Each branch sits in its own replace
 * group, so switching branches replaces the page's slots instead of mixing them.
 */
package app.vote;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.Composer;
import app.composer.Updater;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import app.runtime.ContextLookup;
import kotlin.jvm.functions.Function4;

import app.collections.ListUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;



import kotlin.jvm.internal.FunctionReference;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.layout.MeasurePolicy;


import app.result.UnitValue;

import app.chat.image.ImageActionTask;

import androidx.compose.ui.Modifier;

import app.ui3.ComposeStateUtils;

public final class StateContent implements Function4 {
    public final VotePresenter presenter;
    public final PagerState gridState;

    public StateContent(VotePresenter votePresenter, PagerState gridState) {
        this.presenter = votePresenter;
        this.gridState = gridState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        Modifier alignment = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        PagerScope itemScope = (PagerScope) scopeArg;
        int index = (Integer) indexArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        itemScope.getClass();
        VotePresenter votePresenter = this.presenter;
        // getOrNull yields null for an index past the end: with 5 items, index 5 takes the status
        // branch.
        PhotoEntry photoEntry = (PhotoEntry) ListUtils.getOrNull(votePresenter.getVoteItems(), index);
        Object empty = Composer.Companion.getEmpty();
        if (photoEntry == null) {
            // Distinct group keys keep the status branch and the item branch apart in the slot
            // table.
            composer.startReplaceGroup(-150028141);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap screen = composer.getCurrentCompositionLocalMap();
            Modifier retainedModifier = ComposeStateUtils.retainState(composer, alignment);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, screen);
            Integer hash = keyHash;
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hash);
            Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, retainedModifier);
            // An error message takes precedence over the placeholder.
            if (votePresenter.getErrorMessage() != null) {
                composer.startReplaceGroup(150188337);
                String errorMessage = votePresenter.getErrorMessage();
                boolean presenterChanged = composer.changedInstance(votePresenter);
                Object remembered = composer.rememberedValue();
                // The retry reference to presenter.loadMore is rebuilt only when the presenter
                // instance changes.
                if (presenterChanged || remembered == empty) {
                    ImageActionTask retryAction = new ImageActionTask(0, votePresenter, VotePresenter.class, "loadMore", "loadMore()V", 0, (byte) 9);
                    composer.updateRememberedValue(retryAction);
                    remembered = retryAction;
                }
                // The second argument is the retry label text.
                VoteScreenKt.emptyMessage(errorMessage, "重试", (Function0) (FunctionReference) remembered, null, composer, 48, 8);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(150190825);
                VoteScreenKt.voteMessage(null, composer, 0, 1);
                composer.endReplaceGroup();
            }
            // endNode() closes the node started above. The following endReplaceGroup() closes
            // the footer group.
            composer.endNode();
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-149751404);
            PagerState state = this.gridState;
            // The single | makes sure composer.changed(state) runs on every pass, because
            // remembered-slot reads must happen in the same order each time. The index counts as
            // changed when its caller flags masked with 0x30 equal 32. For other flag values, such
            // as 0, composer.changed(index) decides.
            boolean keyChanged = composer.changed(state)
                    | (((changed & 0x70) ^ 0x30) > 32 && composer.changed(index) || (changed & 0x30) == 32);
            Object remembered = composer.rememberedValue();
            if (keyChanged || remembered == empty) {
                // The layer block is recreated when the pager state or the index changes, so it
                // reads the current pair.
                remembered = new CardScaleFunction(state, index);
                composer.updateRememberedValue(remembered);
            }
            VoteScreenKt.voteItems(photoEntry, votePresenter, GraphicsLayerModifierKt.graphicsLayer(alignment, (Function1) remembered), composer, 64);
            composer.endReplaceGroup();
        }
        return UnitValue.INSTANCE;
    }
}
