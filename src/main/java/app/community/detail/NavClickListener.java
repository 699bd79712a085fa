/*
 * Click listener for a replies activity that either closes it or reloads the list in its current
 * pager tab, depending on the mode byte fixed at construction.
 */
package app.community.detail;

import android.view.View;

import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;

// Mode 0 finishes the activity; other modes reload the current reply page
// when its flag is set.
public final class NavClickListener implements View.OnClickListener {

    public final byte mode;
    public final MyRepliesActivity activity;

    public NavClickListener(MyRepliesActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                done();
                return;
            default:
                retry();
                return;
        }
    }

    private void done() {
        MyRepliesActivity activity = this.activity;
        int i = MyRepliesActivity.categoryName;
        activity.finish();
    }

    /**
     * The pager's current item indexes tabPages, so the array has to line up with the pager
     * positions; when the page's ended flag is false the click does nothing.
     */
    private void retry() {
        MyRepliesActivity activity = this.activity;
        int i = MyRepliesActivity.categoryName;
        ReplyListController pages[] = activity.tabPages;
        int index = activity.viewPager.getCurrentItem();
        ReplyListController page = pages[index];
        if(page.ended) {
            page.loadPage(1);
        }
    }
}
