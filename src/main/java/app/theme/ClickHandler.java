/*
 * Click listener for a StateLayout: mode 0 always runs retryAction, and any other mode runs
 * loadMoreAction when canLoadMore is true at click time, otherwise retryAction.
 */
package app.theme;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final byte mode;
    public final StateLayout host;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0         -> { this.host.retryAction.invoke(); return; }
            default        -> { (this.host.canLoadMore ? this.host.loadMoreAction : this.host.retryAction).invoke(); return; }
        }
    }

    public ClickHandler(StateLayout host, byte mode) {
        this.mode = mode;
        this.host = host;
    }
}
