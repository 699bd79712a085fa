/*
 * Deferred tab action on a FrameLayout target, chosen by the action byte: 0 casts the target to
 * TabBarView and calls scrollToTab only once its tabRecycler has a positive width, and any other
 * value casts it to FloatingTabBar and calls moveIndicatorTo; index and flag are passed straight
 * through.
 */
package app.callback2;

import app.badge.FloatingTabBar;

import android.widget.FrameLayout;

public final class TabActionRunnable implements Runnable {
    public final FrameLayout target;
    public final int index;
    public final boolean flag;
    public final byte action;

    public TabActionRunnable(FrameLayout target, int index, boolean flag, byte action) {
        this.action = action;
        this.target = target;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public void run() {

        switch (action){
            case 0: {
                TabBarView tabBar = (TabBarView) target;
                if (tabBar.tabRecycler.getWidth() > 0)
                    tabBar.scrollToTab(index, flag);
                break;
            }
            default:
                ((FloatingTabBar)target).moveIndicatorTo(index, flag);
        }
    }
}
