/*
 * Dispatches taps from the home menu according to the type byte given at construction. Type 0
 * opens the editable category panel for home tabs, and 1 opens the scanner for logged-in users.
 * Types 2 and 3 start the app downloads and ranking screens, and any other value opens the QR
 * profile card after a login check. Every branch reads or changes state on the owning galaxy
 * activity.
 */
package app.auth;

import app.adapter.UiEventConsumer;
import app.galaxy.ui.EditableCardPanel;
import app.galaxy.ui.ListEntry;
import app.session.SessionUtils;

import android.content.Intent;
import android.view.View;

import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.galaxy;

import java.util.ArrayList;

public final class HomeMenuListener implements View.OnClickListener {
    public final byte type;
    public final galaxy owner;

    public HomeMenuListener(galaxy galaxy, byte i) {
        this.type = i;
        this.owner = galaxy;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        galaxy galaxy = this.owner;
        switch (i) {
            case 0: {
                ArrayList<String> tabOrder = galaxy.tabOrder;
                View categoryEditor = galaxy.categoryEditor;
                // Only open the category editor when it is not already shown
                if (categoryEditor == null || categoryEditor.getParent() == null) {
                    // Builds one ListEntry per key in the current tab order. Each entry carries
                    // the key's title, whether isValidTab accepts it, and whether it is shown,
                    // meaning it is absent from pendingIds.
                    ArrayList list = new ArrayList<>(tabOrder.size());
                    for (String key : tabOrder) {
                        "applications".equals(key);
                        list.add(new ListEntry(key, galaxy.getTabTitle(key), galaxy.isValidTab(key),
                                !galaxy.pendingIds.contains(key)));
                    }
                    // The panel is attached to the content frame's parent and given the key of the
                    // tab currently selected in the pager. Two tagged callbacks handle its events.
                    EditableCardPanel panel = new EditableCardPanel(galaxy, (View) galaxy.contentFrame.getParent(),
                            galaxy.progressView, "首页分类", list,
                            galaxy.getItemAt(galaxy.contentSource.getCurrentItem()), galaxy.panelConfig,
                            new HomeTabCallback(galaxy, (byte) 4), new UiEventConsumer(galaxy, (byte) 11));
                    // Keeping the panel in categoryEditor lets the check above skip reopening it
                    // while it is still attached.
                    galaxy.categoryEditor = panel;
                    panel.show();
                }
                return;
            }
            case 1:
                // Users who are not logged in are sent to login instead of the scanner.
                if (!SessionUtils.isLoggedIn()) {
                    SessionUtils.redirectToLogin(galaxy);
                } else {
                    galaxy.openScanner();
                }
                return;
            case 2:
                // Passes 1 as the "tab" extra to the downloads screen.
                galaxy.startActivity(new Intent(galaxy, AppDownloadsActivity.class).putExtra("tab", 1));
                return;
            case 3:
                galaxy.startActivity(new Intent(galaxy, RankingIndexActivity.class));
                return;
            default:
                // When requireLogin returns false, nothing is started here.
                if (SessionUtils.requireLogin(galaxy)) {
                    galaxy.startActivity(new Intent(galaxy, QrProfileCardActivity.class));
                    return;
                }
                return;
        }
    }
}
