package app.vote;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.Composer;
import app.composer.Updater;

import app.collections.ListUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.callbacks.Listener;

import app.graphics.Clickables;

import app.grid.GridItemScope;
import app.grid.GridState;

import app.lang.FunctionReference;

import androidx.compose.ui.Alignment;
import app.layout.Layouts;
import app.layout.Measures;

import androidx.compose.ui.layout.MeasurePolicy;

import app.node.SlotHolder;
import app.node.SlotKeys;
import app.node.SlotNodeFactory;

import app.result.UnitValue;

import app.chat.image.ImageActionTask;

import androidx.compose.ui.Modifier;
import app.ui.Sizes;

import app.ui3.ComposeStateUtils;

/**
 * Renders one grid cell. An index past the vote items becomes the footer, showing an error with
 * retry or a divider.
 */
public final class StateContent implements Listener {
    public final VotePresenter presenter;
    public final GridState gridState;

    public StateContent(VotePresenter votePresenter, GridState gridState) {
        this.presenter = votePresenter;
        this.gridState = gridState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        Alignment alignment = Layouts.alignment;
        GridItemScope itemScope = (GridItemScope) scopeArg;
        int index = (Integer) indexArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        itemScope.getClass();
        VotePresenter votePresenter = this.presenter;
        // getOrNull yields null for the extra footer index that ListCountProvider adds.
        PhotoEntry photoEntry = (PhotoEntry) ListUtils.getOrNull(votePresenter.getVoteItems(), index);
        Object empty = Composer.Companion.getEmpty();
        if (photoEntry == null) {
            // Each branch uses its own group key so footer and card slots are never mixed across
            // recompositions.
            composer.startGroup(-150028141);
            MeasurePolicy measurePolicy = Measures.rowPolicy(Sizes.spacing, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap screen = composer.getCurrentCompositionLocalMap();
            Modifier retainedModifier = ComposeStateUtils.retainState(composer, alignment);
            SlotHolder.holder.getClass();
            SlotNodeFactory nodeFactory = SlotKeys.node;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(SlotKeys.policyKey, composer, measurePolicy);
            Updater.set(SlotKeys.screenKey, composer, screen);
            Integer hash = keyHash;
            Updater.set(SlotKeys.hashKey, composer, hash);
            Updater.init(composer, SlotKeys.initKey);
            Updater.set(SlotKeys.modifierKey, composer, retainedModifier);
            if (votePresenter.getErrorMessage() != null) {
                composer.startGroup(150188337);
                String errorMessage = votePresenter.getErrorMessage();
                boolean presenterChanged = composer.changedInstance(votePresenter);
                Object remembered = composer.rememberedValue();
                // The loadMore reference is kept until the presenter instance changes.
                if (presenterChanged || remembered == empty) {
                    ImageActionTask retryAction = new ImageActionTask(0, votePresenter, VotePresenter.class, "loadMore", "loadMore()V", 0, (byte) 9);
                    composer.updateRememberedValue(retryAction);
                    remembered = retryAction;
                }
                VoteScreenKt.emptyMessage(errorMessage, "重试", (Function0) (FunctionReference) remembered, null, composer, 48, 8);
                composer.endGroup(false);
            } else {
                composer.startGroup(150190825);
                VoteScreenKt.divider(null, composer, 0, 1);
                composer.endGroup(false);
            }
            // endGroup(true) closes the node started above. The following endGroup(false) closes
            // the footer group.
            composer.endGroup(true);
            composer.endGroup(false);
        } else {
            composer.startGroup(-149751404);
            GridState state = this.gridState;
            // The non-short-circuit | always calls composer.changed(state), keeping slot reads in
            // the same order on every pass. The index is compared only when the caller's flags
            // don't already settle it.
            boolean keyChanged = composer.changed(state)
                    | (((changed & 0x70) ^ 0x30) > 32 && composer.changed(index) || (changed & 0x30) == 32);
            Object remembered = composer.rememberedValue();
            if (keyChanged || remembered == empty) {
                // Rebuilt when state or index changes so a click targets the right card.
                remembered = new CardScaleFunction(state, index);
                composer.updateRememberedValue(remembered);
            }
            VoteScreenKt.voteSection(photoEntry, votePresenter, Clickables.clickable(alignment, (Function1) remembered), composer, 64);
            composer.endGroup(false);
        }
        return UnitValue.INSTANCE;
    }
}
