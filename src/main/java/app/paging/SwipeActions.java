package app.paging;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.pager.PagerState;

import app.coroutine.CoroutineLauncher;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The paging accessibility actions of a pager (FlagUpdater): kind 0 is page up and kind 2 page
 * left, both a page back; kind 1 is page down and kind 3 page right, both a page forward. An
 * action that the pager cannot scroll toward reports false and does nothing; otherwise the page
 * change is animated in the scope and the action reports true at once.
 */
public final class SwipeActions implements Function0 {
    public final PagerState pager;
    public final CoroutineScope scope;
    public final byte kind;

    public SwipeActions(PagerState pager, CoroutineScope scope, byte kind) {
        this.pager = pager;
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        boolean forward = kind == 1 || kind == 3;
        if (forward ? !pager.getCanScrollForward() : !pager.getCanScrollBackward()) {
            return Boolean.FALSE;
        }
        CoroutineLauncher.launch(scope, null, null, new PageStep(pager, forward), 3);
        return Boolean.TRUE;
    }

    /**
     * Animates the pager one page on from the page it is on when the step runs, if that page
     * exists, with the pager's own default spring.
     */
    public static final class PageStep implements Function2 {
        public final PagerState pager;
        public final boolean forward;

        public PageStep(PagerState pager, boolean forward) {
            this.pager = pager;
            this.forward = forward;
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            int page = pager.getCurrentPage() + (forward ? 1 : -1);
            if (page < 0 || page >= pager.getPageCount()) {
                return kotlin.Unit.INSTANCE;
            }
            // 1f and 400f are Spring.DampingRatioNoBouncy and Spring.StiffnessMediumLow.
            return pager.animateScrollToPage(page, 0f, AnimationSpecKt.spring(1f, 400f, null), (Continuation) continuation);
        }
    }
}
