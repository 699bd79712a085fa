package paddingEnd;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Spring;
import androidx.compose.foundation.pager.PagerState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that VotePageNavigator launches for a page button: scrolls the pager to page with
 * the pager's default animation. Kind 1 is the previous-page button and 2 the next-page one; both
 * scroll the same way, the navigator has already clamped page to the pager's range.
 */
public final class PageLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagerState pagerState;
    public final int page;
    public final byte kind;
    public int label;

    public PageLoadAction(PagerState pagerState, int page, Continuation completion, byte kind) {
        super(2, completion);
        this.pagerState = pagerState;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PageLoadAction(this.pagerState, this.page, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PageLoadAction) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // Offset fraction 0 and the pager's default spring.
                if (this.pagerState.animateScrollToPage(this.page, 0.0f,
                        AnimationSpecKt.spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMedium, null), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
