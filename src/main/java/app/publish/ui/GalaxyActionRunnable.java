/*
 * Runs one of several navigation actions on a galaxy activity, chosen by the action code given at
 * construction. Codes 0, 5, 7 and 8 open other screens. Codes 1, 4 and 6 call back into the
 * activity. Code 3 switches to the discover tab list, and 2 and any unlisted code show profile
 * setup if needed.
 */
package app.publish.ui;

import app.discover.DiscoverTabs;
import app.galaxy.ui.GalaxyBottomBar;
import app.profile.NewUserProfileDialog;
import app.session.AppSettings;

import android.content.Intent;

import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.galaxy;

public final class GalaxyActionRunnable implements Runnable {

    public final byte action;
    public final galaxy activity;

    @Override
    public final void run() {
        int actionId = action;
        galaxy act = activity;
        switch (actionId) {
            case 0: {
                int i = RatingPlazaActivity.ZERO;
                act.startActivity(new Intent(act, RatingPlazaActivity.class));
                return;
            }
            case 1: {
                int id = galaxy.primaryKey;
                act.loadContent();
                return;
            }
            case 2: {
                int id = galaxy.primaryKey;
                NewUserProfileDialog.showProfileSetupIfNeeded(act);
                return;
            }
            case 3: {
                int id = galaxy.primaryKey;
                // Nothing happens unless both controllers exist. The bar selects index 1, since
                // max(0, min(3, 1)) is 1, after adjustTabIndex maps it with newBottomNav.
                if (act.listController == null || act.pagerController == null) {
                    return;
                }
                act.pagerController.navBar.selectIndex(GalaxyBottomBar.adjustTabIndex(Math.max(0, Math.min(3, 1)),
                        act.pagerController.newBottomNav), true);
                DiscoverTabs listController = act.listController;
                // The tab list is reloaded only while it is alive and has no initial page.
                // selectPending is set before loadTabs, and refreshTabs runs only when a catalog
                // is present.
                if (!listController.isDestroyed && listController.initialPage == null) {
                    listController.selectPending = true;
                    listController.loadTabs();
                    if (listController.hasCatalog) {
                        listController.refreshTabs();
                    }
                }
                return;
            }
            case 4: {
                int id = galaxy.primaryKey;
                act.restoreState();
                return;
            }
            case 5: {
                int id = galaxy.primaryKey;
                String username = AppSettings.getUsername();
                int i = TopicPublish.DEFAULT_MODE;
                // Opens the composer with the current username and a wallpaper post type as
                // extras.
                Intent intent = new Intent(act, TopicPublish.class);
                intent.putExtra("extra_user", username);
                intent.putExtra("extra_post_type", "wallpaper");
                act.startActivity(intent);
                return;
            }
            case 6: {
                int id = galaxy.primaryKey;
                // Unlike case 4, this skips restoreState when the activity is finishing or already
                // destroyed, so a late run does nothing.
                if (act.isFinishing() || act.isDestroyed()) {
                    return;
                }
                act.restoreState();
                return;
            }
            case 7: {
                int id = galaxy.primaryKey;
                TopicPublish.launch(0, act, AppSettings.getUsername(), null);
                return;
            }
            case 8: {
                int id = galaxy.primaryKey;
                int i = PostDraftsActivity.STATE_LOADING;
                act.startActivity(new Intent(act, PostDraftsActivity.class));
                return;
            }
            // Unknown codes fall back to the same profile-setup check as case 2.
            default: {
                int id = galaxy.primaryKey;
                NewUserProfileDialog.showProfileSetupIfNeeded(act);
                return;
            }
        }
    }

    public GalaxyActionRunnable(galaxy activity, byte action) {
        this.action = action;
        this.activity = activity;
    }
}
