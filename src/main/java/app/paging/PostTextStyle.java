package app.paging;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Spring;
import androidx.compose.foundation.MutatePriority;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The pager calls NeighborPageLoader makes with its own continuation. Each returns
 * COROUTINE_SUSPENDED while the pager is still moving and resumes the continuation when done.
 */
public final class PostTextStyle {
    private PostTextStyle() {
    }

    /** Animates the pager to page with the pager's default spring (no bounce, medium stiffness). */
    public static Object getIndex(BarcodeDetectorInterface source, int page, Object continuation) {
        return source.pagerState.animateScrollToPage(page, 0f,
                AnimationSpecKt.spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMedium, null), (Continuation) continuation);
    }

    /** Runs block as a scroll of the pager under priority, waiting for any scroll it outranks. */
    public static Object fetch(BarcodeDetectorInterface source, MutatePriority priority, Function2 block, Object continuation) {
        return source.pagerState.scroll(priority, block, (Continuation) continuation);
    }
}
