package app.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout whose refreshing state can be read as a field: setRefreshing, and a pull
 * released by touch or nested scroll, keep refreshing in step with the spinner.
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

    // A released pull starts the refresh through the layout's private setter, so the field is
    // read back from the layout after each of the two paths that release one.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        refreshing = isRefreshing();
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        refreshing = isRefreshing();
    }
}
