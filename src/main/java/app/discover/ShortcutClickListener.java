/*
 * Routes taps on the profile card's shortcut buttons, and the byte action code picks the
 * destination screen. Each click reads the owning ProfileCardView for its context, and for some
 * actions its userId or requestQueue. It then starts an activity or sends the user to login. Most
 * destinations sit behind SessionUtils.requireLogin, which gates the launch. Codes 25, 26 and 27
 * skip that check, and codes that are not handled do nothing.
 */
package app.discover;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.session.AppSettings;
import app.session.SessionUtils;

import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.setting.AppSettingsActivity;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;
import com.talverex.ui.web.view.browser.WebViewActivity;

public final class ShortcutClickListener implements View.OnClickListener {
    /**
     * The card's context, userId and requestQueue are read at click time, not at construction.
     */
    public final ProfileCardView owner;
    public final byte action;

    /**
     * The int action is narrowed to a byte, so codes above 127 wrap; every code handled here is
     * below 30.
     */
    public ShortcutClickListener(ProfileCardView owner, int action) {
        this.owner = owner;
        this.action = (byte) action;
    }

    @Override
    public final void onClick(View view) {
        ProfileCardView host = this.owner;
        byte action = this.action;
        // Codes 5, 17 and 18 are tested first in an if/else chain, and all other codes fall to the
        // nested switches below.
        if (action != 5) {
            if (action != 17) {
                if (action != 18) {
                    switch (action) {
                        case 13:
                            // The profile opens only when there is both a stored token and a known
                            // userId. If either is empty, the user goes straight to login instead
                            // of through requireLogin.
                            if (!TextUtils.isEmpty(AppSettings.getToken()) && !TextUtils.isEmpty(host.userId)) {
                                Profile.openProfile(host.getContext(), host.userId);
                                return;
                            }
                            SessionUtils.redirectToLogin(host.getContext());
                            return;
                        case 14:
                            if (SessionUtils.requireLogin(host.getContext())) {
                                // false here opens the followers list and true under code 5 opens
                                // the following list, matching the followers and following keys in
                                // ShortcutRegistry.
                                Follow.openFollowList(host.getContext(), false);
                                return;
                            }
                            return;
                        case 15:
                            if (!SessionUtils.requireLogin(host.getContext())) {
                                return;
                            }
                            String str;
                            try {
                                // If requestQueue is null this call throws, the catch returns, and
                                // no page opens.
                                host.requestQueue.getClass();
                                // The session token is URL-encoded with Uri.encode before it is
                                // appended as the sgin query value.
                                str = "https://ms.forum.example/web/level_progress/index.php?sgin=" + Uri.encode(AppSettings.getToken());
                            } catch (Exception unused) {
                                return;
                            }
                            Intent intent = new Intent(host.getContext(), WebViewActivity.class);
                            intent.putExtra("url", str);
                            host.getContext().startActivity(intent);
                            return;
                        default:
                            switch (action) {
                                case 20:
                                    if (!SessionUtils.requireLogin(host.getContext())) {
                                        return;
                                    }
                                    // Code 20 opens favorites once login passes.
                                    Context context = host.getContext();
                                    int i = favorites.ZERO;
                                    context.startActivity(new Intent(context, favorites.class));
                                    return;
                                case 21:
                                    if (!SessionUtils.requireLogin(host.getContext())) {
                                        return;
                                    }
                                    // Code 21 opens the drafts list once login passes.
                                    Context context2 = host.getContext();
                                    int i2 = PostDraftsActivity.STATE_LOADING;
                                    context2.startActivity(new Intent(context2, PostDraftsActivity.class));
                                    return;
                                case 22:
                                    if (!SessionUtils.requireLogin(host.getContext())) {
                                        return;
                                    }
                                    Context context3 = host.getContext();
                                    int i3 = Follow.DEFAULT_PAGE;
                                    Intent intent2 = new Intent(context3, Follow.class);
                                    // This is the same Follow activity as the follow lists, told
                                    // apart only by the mode extra set to frequent_boards.
                                    intent2.putExtra("mode", "frequent_boards");
                                    context3.startActivity(intent2);
                                    return;
                                default:
                                    switch (action) {
                                        case 25:
                                            // Settings (25) and the blocked keyword list (26) open
                                            // without any login check.
                                            Context context4 = host.getContext();
                                            int i4 = AppSettingsActivity.DEFAULT_MODE;
                                            context4.startActivity(new Intent(context4, AppSettingsActivity.class));
                                            return;
                                        case 26:
                                            Context context5 = host.getContext();
                                            int i5 = BlockedKeywordsActivity.MODE_DEFAULT;
                                            context5.startActivity(new Intent(context5, BlockedKeywordsActivity.class));
                                            return;
                                        case 27:
                                            // The scanner is launched only through galaxy's
                                            // qrLauncher, not startActivity. On any other host
                                            // context the tap does nothing.
                                            if (host.getContext() instanceof galaxy) {
                                                galaxy expectedOwner = (galaxy) host.getContext();
                                                expectedOwner.qrLauncher.launch(new Intent(expectedOwner, QrScannerActivity.class));
                                                return;
                                            }
                                            return;
                                        default:
                                            // Unhandled action codes end here with no effect.
                                            return;
                                    }
                            }
                    }
                } else if (SessionUtils.requireLogin(host.getContext())) {
                    // Code 18 opens followed topics once login passes.
                    Follow.openFollowedTopics(host.getContext());
                }
            } else if (SessionUtils.requireLogin(host.getContext())) {
                // Code 17 opens browsing history once login passes.
                Intent intent3 = new Intent(host.getContext(), history.class);
                host.getContext().startActivity(intent3);
            }
        } else if (SessionUtils.requireLogin(host.getContext())) {
            // Code 5 opens the list of users being followed.
            Follow.openFollowList(host.getContext(), true);
        }
    }
}
