/*
 * Posted callback on a LargeTitleScaffold. Type 0 clears scrollPosted and expands the app bar if
 * the scroll target is at its top and not suppressed. Any other type scrolls to the top and
 * records whether the target can still scroll up.
 */
package app.largetitle;

// 大标题滚动状态相关的回调,按 type 区分
public final class ScrollStateRunnable implements Runnable {

    public final byte type;
    public final LargeTitleScaffold scaffold;

    public ScrollStateRunnable(LargeTitleScaffold scaffold, byte type) {
        this.type = type;
        this.scaffold = scaffold;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                scaffold.scrollPosted = false;
                // 列表已经在顶部时展开标题栏
                if (!scaffold.suppressed && !scaffold.scrollTarget.canScrollVertically(-1)) {
                    scaffold.appBarLayout.setExpanded(true, true);
                }
                return;
            default:
                scaffold.scrollToTop();
                scaffold.canScrollUp = scaffold.scrollTarget.canScrollVertically(-1);
                return;
        }
    }
}
