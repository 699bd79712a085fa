/*
 * Applies window insets to the topic-creation screen's layout each time they change. The status
 * bar's top inset becomes the app bar's top margin, and the navigation bar's bottom inset plus a
 * fixed extra becomes the bottom card's margin. The scroll view gets top padding from the status
 * bar and bottom padding from the larger of the keyboard and navigation bar insets. When that
 * padding changes while the keyboard is taller than the navigation bar and the description field
 * has focus, a runnable built with the card view is posted to the scroll view.
 */
package app.topic;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.widget.RoundedCardView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import app.listeners.DispatchRunnable;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;

public final class TopicCreateInsetsListener implements OnApplyWindowInsetsListener {
    public final int bottomExtra;
    public final TopicCreateActivity activity;
    public final int paddingExtra;
    public final NestedScrollView scrollView;
    public final int topExtra;
    public final RoundedCardView insetsCallback;
    public final AppBarLayout holder;

    public TopicCreateInsetsListener(TopicCreateActivity activity, AppBarLayout holder, int bottomExtra, int topExtra, int paddingExtra, NestedScrollView scrollView, RoundedCardView insetsCallback) {
        this.activity = activity;
        this.holder = holder;
        this.bottomExtra = bottomExtra;
        this.topExtra = topExtra;
        this.paddingExtra = paddingExtra;
        this.scrollView = scrollView;
        this.insetsCallback = insetsCallback;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int i = TopicCreateActivity.EMPTY_FLAG;
        WindowInsetsCompat windowInsetsCompat = insets;
        // The getInsets type masks follow WindowInsetsCompat.Type: 1 is status bars, 2 is
        // navigation bars and 8 is the IME keyboard.
        int i2 = windowInsetsCompat.getInsets(1).top;
        View view = this.holder;
        ViewGroup.MarginLayoutParams marginParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        // Layout params are reassigned only when the value actually changed, which avoids a
        // needless relayout on every insets dispatch.
        if (marginParams.topMargin != i2) {
            marginParams.topMargin = i2;
            view.setLayoutParams(marginParams);
        }
        int i3 = windowInsetsCompat.getInsets(8).bottom;
        int i4 = windowInsetsCompat.getInsets(2).bottom;
        TopicCreateActivity topicCreateActivity = this.activity;
        ViewGroup.MarginLayoutParams marginParams2 = (CoordinatorLayout.LayoutParams) topicCreateActivity.bottomCard.getLayoutParams();
        int i5 = this.bottomExtra + i4;
        if (marginParams2.bottomMargin != i5) {
            marginParams2.bottomMargin = i5;
            topicCreateActivity.bottomCard.setLayoutParams(marginParams2);
        }
        int i6 = i2 + this.topExtra;
        // For example, a keyboard inset of 800, a navigation bar of 48 and a paddingExtra of 24
        // give a bottom padding of 824. With the keyboard hidden, the padding is 48 + 24 = 72.
        int max = Math.max(i3, i4) + this.paddingExtra;
        NestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView.getPaddingTop() != i6 || nestedScrollView.getPaddingBottom() != max) {
            nestedScrollView.setPadding(0, i6, 0, max);
            // keyboard is taller than the navigation bar while editing the description
            if (i3 > i4 && topicCreateActivity.bodyEditText.hasFocus()) {
                nestedScrollView.post(new DispatchRunnable(nestedScrollView, this.insetsCallback, (byte) 11));
            }
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
