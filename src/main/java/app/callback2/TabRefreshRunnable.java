/*
 * Posted refresh of a TabStripView, chosen by the action byte: 4 acts only when the strip is
 * shown, has width and no page scroll is running; 2 smooth-scrolls the selection into view; 3 only
 * snaps the indicator; 1 and any other value snap the indicator and scroll position unless
 * scrolling.
 */
package app.callback2;

public final class TabRefreshRunnable implements Runnable {
    public final TabStripView tabBar;
    public final byte action;

    public TabRefreshRunnable(TabStripView tabBar, byte action) {
        this.action = action;
        this.tabBar = tabBar;
    }

    @Override
    public void run() {
        switch (action) {
            case 4:
                if (tabBar.isShown() && tabBar.getWidth() > 0 && !tabBar.scrolling) {
                    tabBar.updateIndicator(false);
                    tabBar.scrollSelectedIntoView(false);
                }
                break;
            case 2:
                // Skipped during a page drag so the scroll position set by onPageScrolled is not
                // overridden.
                if (!tabBar.scrolling)
                    tabBar.scrollSelectedIntoView(true);
                break;
            case 3:
                tabBar.updateIndicator(false);
                break;
            case 1:
                if (!tabBar.scrolling) {
                    tabBar.updateIndicator(false);
                    tabBar.scrollSelectedIntoView(false);
                }
                break;
            default:
                if (!tabBar.scrolling) {
                    tabBar.updateIndicator(false);
                    tabBar.scrollSelectedIntoView(false);
                }
        }
    }
}
