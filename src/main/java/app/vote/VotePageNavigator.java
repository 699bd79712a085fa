/*
 * Moves a pager one page back (tag 0) or one page forward (any other tag) by launching a
 * PageLoadAction coroutine in the given scope. The target page is clamped to the pager's page
 * range. The MutableState holds the job of the last move: each call cancels it before launching
 * and storing the new job. Rapid taps therefore leave only the newest move running.
 */
package app.vote;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.pager.PagerState;
import paddingEnd.PageLoadAction;
import app.result.UnitValue;
import kotlinx.coroutines.Job;
import app.coroutine.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class VotePageNavigator implements Function0 {
    public final MutableState Companion;
    public final byte errorMessage;
    public final CoroutineScope state;
    public final PagerState voteInfo;

    public VotePageNavigator(PagerState pagerState, CoroutineScope scope, MutableState mutableState, byte b) {
        this.errorMessage = b;
        this.voteInfo = pagerState;
        this.state = scope;
        this.Companion = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.errorMessage) {
            case 0:
                // Example: on page 0 the target is -1, which is clamped to 0, so the pager stays
                // on the first page.
                int coerceAtLeast = this.voteInfo.getCurrentPage() - 1;
                if (coerceAtLeast < 0) {
                    coerceAtLeast = 0;
                }
                Job childJob = (Job) this.Companion.getValue();
                if (childJob != null) {
                    childJob.cancel(null);
                }
                this.Companion.setValue(CoroutineLauncher.launch$default(this.state, null, null, new PageLoadAction(this.voteInfo, coerceAtLeast, null, (byte) 1), 3));
                break;
            default:
                // Example: with 5 pages and the pager on page 4, the target 5 is clamped to
                // lastPage 4.
                int coerceAtMost = this.voteInfo.getCurrentPage() + 1;
                int lastPage = this.voteInfo.getPageCount() - 1;
                if (coerceAtMost > lastPage) {
                    coerceAtMost = lastPage;
                }
                MutableState jobState = this.Companion;
                Job runningJob = (Job) jobState.getValue();
                if (runningJob != null) {
                    runningJob.cancel(null);
                }
                PageLoadAction pageLoadAction = new PageLoadAction(this.voteInfo, coerceAtMost, null, (byte) 2);
                jobState.setValue(CoroutineLauncher.launch$default(this.state, null, null, pageLoadAction, 3));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
