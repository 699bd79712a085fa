package app.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout whose refreshing state can be read as a field: setRefreshing keeps
 * refreshing in step with the spinner.
 */
public class SwipeRefresh extends SwipeRefreshLayout {

    public boolean refreshing;

    public SwipeRefresh(Context context) {
        super(context);
    }

    public SwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        super.setRefreshing(refreshing);
    }
}
