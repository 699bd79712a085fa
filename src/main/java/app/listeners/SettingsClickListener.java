/*
 * Dispatches clicks on the main settings screen by action byte. Most actions open another settings
 * or web screen; the rest handle the account session. Action 10 asks for logout confirmation and
 * wires its confirm button to action 3. Action 3 clears the session, stops notification work and
 * the chat socket, then switches to the first remaining stored account or returns to login. Action
 * 9 builds an account switcher popup, stored in the activity's popup field, whose add-account
 * button is action 4. The default action shows a start tab chooser kept in secondaryPopup.
 */
package app.listeners;

import app.appversions.DispatchCallback;
import app.chat2.AccountInfo;
import app.chat2.AccountStore;
import app.avatar.AvatarView;
import app.content.ProfileCache;
import app.galaxy.ui.TaskRunner;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.sheet.ConfirmDialog;
import app.theme.AccentColors;
import app.color.ColorUtils;
import app.typelib.DrawableFactory;
import app.ui2.NotificationScheduler;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.R;
import com.talverex.sailboat.setting.AboutApp;
import com.talverex.sailboat.setting.AppSettingsActivity;
import com.talverex.sailboat.setting.CacheManagementActivity;
import com.talverex.sailboat.setting.LaboratoryActivity;
import com.talverex.sailboat.setting.NotificationSettingsActivity;
import com.talverex.sailboat.setting.PrivacyActivity;
import com.talverex.sailboat.setting.ThemeActivity;
import com.talverex.ui.web.view.browser.WebViewActivity;

import org.json.JSONObject;

public final class SettingsClickListener implements View.OnClickListener {
    public final byte action;
    public final AppSettingsActivity activity;

    public SettingsClickListener(AppSettingsActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        AppSettingsActivity activity = this.activity;
        switch (action) {
            case 0: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                // When requireLogin returns false, no screen is opened by this click.
                if (SessionUtils.requireLogin(activity)) {
                    // The editor is opened for the username stored in the current session.
                    String username = AppSettings.getUsername();
                    int BASE_FLAG = EditProfile.BASE_FLAG;
                    Intent intent = new Intent(activity, EditProfile.class);
                    intent.putExtra("extra_username", username);
                    activity.startActivity(intent);
                }
                return;
            }
            case 1: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                activity.startActivity(new Intent(activity, PrivacyActivity.class));
                return;
            }
            case 2: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                int DEFAULT_FLAG = NotificationSettingsActivity.ZERO;
                activity.startActivity(new Intent(activity, NotificationSettingsActivity.class));
                return;
            }
            case 3: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                // The session is cleared first, then scheduled notification work is cancelled and
                // the socket disconnected, so neither keeps running for the logged-out session.
                AppSettings.clearSession();
                NotificationScheduler.cancelNotificationWork(activity);
                app.upload.ChatSocketClient.getInstance().disconnect();
                java.util.List accounts = AccountStore.getAccounts();
                // If accounts remain, the first one in the store's order is loaded with a message
                // and the screen stays open. With none, the activity finishes after redirecting to
                // login, so it is removed from the back stack.
                if (!accounts.isEmpty()) {
                    activity.loadSettings((AccountInfo) accounts.get(0), "已退出当前账号");
                } else {
                    Toast.makeText(activity, "已退出登录", Toast.LENGTH_SHORT).show();
                    SessionUtils.redirectToLogin(activity);
                    activity.finish();
                }
                return;
            }
            case 4: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                // The limit is five stored accounts, and at five or more the add is refused. For
                // example, with 4 accounts the check passes and adding continues.
                if (AccountStore.getAccounts().size() >= 5) {
                    Toast.makeText(activity, "最多添加5个账号", Toast.LENGTH_SHORT).show();
                } else {
                    // Adding continues only by dismissing the account popup held in popup. If
                    // popup is null, the click does nothing.
                    app.dispatch.MenuPopup menuPopup = activity.popup;
                    if (menuPopup != null) {
                        // The continuation is a TaskRunner built with the activity and code 21,
                        // handed to dismiss rather than run directly.
                        menuPopup.dismiss(new TaskRunner(activity, (byte) 21));
                    }
                }
                return;
            }
            case 5: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                int CONTENT_FLAG_NONE = CacheManagementActivity.CONTENT_FLAG_NONE;
                activity.startActivity(new Intent(activity, CacheManagementActivity.class));
                return;
            }
            case 6: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                int DEFAULT_MODE1 = LaboratoryActivity.DEFAULT_MODE;
                activity.startActivity(new Intent(activity, LaboratoryActivity.class));
                return;
            }
            case 7: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                activity.startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("help_center", true)
                        .putExtra("tablet_rotation", true));
                return;
            }
            case 8: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                int NONE = AboutApp.NONE;
                activity.startActivity(new Intent(activity, AboutApp.class));
                return;
            }
            case 9: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                java.util.List accounts = AccountStore.getAccounts();
                // With no stored accounts there is nothing to switch to, so the click goes
                // straight to login.
                if (accounts.isEmpty()) {
                    SessionUtils.redirectToLogin(activity);
                } else {
                    int color = activity.getColor(R.color.Software_CardBackground);
                    int color1 = activity.getColor(R.color.Software_text);
                    float widthPx = activity.getResources().getDisplayMetrics().widthPixels;
                    float density = activity.getResources().getDisplayMetrics().density;
                    // popupWidth is the screen width in dp, not pixels: 1080 px at density 2.75
                    // gives 392.7, which rounds to 393.
                    int popupWidth = Math.round(widthPx / density);
                    app.dispatch.MenuPopup menuPopup = new app.dispatch.MenuPopup(activity);
                    // The width is clamped to 220 to 260. For example, 393 dp minus 48 is 345,
                    // capped to 260. A 300 dp screen gives 252. Any screen under 268 dp stays at
                    // 220.
                    menuPopup.maxWidth = Math.max(220, Math.min(260, popupWidth - 48));
                    menuPopup.singleLine = false;
                    menuPopup.setColors(color, color1, Color.parseColor("#3380FC"));
                    menuPopup.setScrimAlpha(0.28f);
                    // Kept in popup so the add-account action (code 4) can dismiss this same
                    // popup.
                    activity.popup = menuPopup;

                    LinearLayout container = new LinearLayout(activity);
                    container.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout accountList = new LinearLayout(activity);
                    accountList.setOrientation(LinearLayout.VERTICAL);
                    for (AccountInfo accountInfo : (java.util.List<AccountInfo>) accounts) {
                        String uname = accountInfo.username;
                        String avatar = accountInfo.avatarUrl;
                        // An account counts as current when its username equals the session's
                        // username; TextUtils.equals treats two nulls as equal.
                        boolean isCurrent = TextUtils.equals(uname, AppSettings.getUsername());

                        LinearLayout row = new LinearLayout(activity);
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        row.setGravity(Gravity.CENTER_VERTICAL);
                        row.setPadding(ColorUtils.dipToPx(10), 0, ColorUtils.dipToPx(10), 0);
                        // The current row is tinted with the blue passed through withAlpha with
                        // 22; other rows are transparent.
                        int bgColor = isCurrent ? app.color.ColorUtils.withAlpha(Color.parseColor("#3380FC"), 22) : Color.TRANSPARENT;
                        GradientDrawable rowBg = DrawableFactory.create(bgColor);
                        rowBg.setCornerRadius(ColorUtils.dipToPx(12));
                        row.setBackground(rowBg);

                        AvatarView avatarView = new AvatarView(activity);
                        // The launcher icon is set first as a placeholder and stays when the
                        // avatar URL is empty; otherwise the loader is pointed at the same image
                        // view.
                        avatarView.getImageView().setImageResource(R.mipmap.ic_launcher);
                        if (!TextUtils.isEmpty(avatar)) {
                            app.media2.ImageLoader.getInstance(activity).load(avatar, avatarView.getImageView(), app.media2.ImageCategory.AVATAR);
                        }
                        if (isCurrent) {
                            // Verification level and avatar frame come only from the cached
                            // profile and are applied only to the current account's row. A null
                            // cache gives level 0 and an empty frame URL.
                            JSONObject cached = ProfileCache.loadProfileCache();
                            avatarView.setVerification(cached != null ? cached.optInt("verification_level", 0) : 0);
                            String frameUrl = cached != null ? cached.optString("avatar_frame_url", "") : "";
                            avatarView.setAvatarFrame(frameUrl);
                        }
                        LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(ColorUtils.dipToPx(42), ColorUtils.dipToPx(42));
                        row.addView(avatarView, avatarLp);

                        TextView nameTv = new TextView(activity);
                        String displayName = accountInfo.displayName;
                        // An empty display name falls back to the username.
                        if (TextUtils.isEmpty(displayName)) {
                            displayName = accountInfo.username;
                        }
                        nameTv.setText(displayName);
                        nameTv.setTextColor(color1);
                        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        nameTv.setSingleLine(true);
                        nameTv.setEllipsize(TextUtils.TruncateAt.END);
                        // Width 0 with weight 1 gives the name all the space left beside the
                        // avatar and the optional tag, and END ellipsizing cuts a long name at its
                        // end.
                        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                        nameLp.leftMargin = ColorUtils.dipToPx(12);
                        nameTv.setGravity(Gravity.CENTER_VERTICAL);
                        row.addView(nameTv, nameLp);

                        if (isCurrent) {
                            TextView tag = new TextView(activity);
                            tag.setText("当前");
                            tag.setTextColor(Color.parseColor("#3380FC"));
                            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            LinearLayout.LayoutParams tagLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            row.addView(tag, tagLp);
                            tag.setGravity(Gravity.CENTER_VERTICAL);
                        }

                        // Each row gets its own listener carrying that account and whether it is
                        // current, so the handler knows which account was tapped.
                        row.setOnClickListener(new AppSettingsItemClickListener(activity, isCurrent, accountInfo));
                        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, ColorUtils.dipToPx(60));
                        accountList.addView(row, rowLp);
                    }

                    // The rows are put into one linear layout, passed as the single item of the
                    // adapter of a pull-to-refresh recycler. Pulling to refresh and its indicator
                    // are turned off.
                    app.refresh.PullToRefreshLayout refreshRecycler = new app.refresh.PullToRefreshLayout(activity, 0);
                    refreshRecycler.setMaxOverscrollDistanceDp(90f);
                    refreshRecycler.setPullToRefreshEnabled(false);
                    refreshRecycler.setRefreshIndicatorVisible(false);
                    androidx.recyclerview.widget.RecyclerView innerRecycler = refreshRecycler.getRecyclerView();
                    innerRecycler.setLayoutManager(new LinearLayoutManager(activity));
                    // The scroll bar is enabled only when there are more than 4 accounts, matching
                    // the height cap below.
                    innerRecycler.setVerticalScrollBarEnabled(accounts.size() > 4);
                    innerRecycler.setItemAnimator(null);
                    innerRecycler.setAdapter(new app.refresh.ExpandableItem(accountList, true));

                    // The list height is 60 dp per row for at most 4 rows: 2 accounts give 120 dp,
                    // and 6 accounts give 240 dp and must scroll.
                    LinearLayout.LayoutParams listLp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, ColorUtils.dipToPx(Math.min(accounts.size(), 4) * 60));
                    container.addView(refreshRecycler, listLp);

                    TextView addAccount = new TextView(activity);
                    addAccount.setText("添加账号");
                    addAccount.setTextColor(Color.parseColor("#3380FC"));
                    addAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    addAccount.setGravity(Gravity.CENTER_VERTICAL);
                    addAccount.setPadding(ColorUtils.dipToPx(14), 0, ColorUtils.dipToPx(14), 0);
                    GradientDrawable btnBg = new GradientDrawable();
                    btnBg.setColor(Color.TRANSPARENT);
                    btnBg.setCornerRadius(ColorUtils.dipToPx(12));
                    addAccount.setBackground(btnBg);
                    // The add-account button reuses this class with action 4, which checks the
                    // account limit and dismisses the popup stored above.
                    addAccount.setOnClickListener(new SettingsClickListener(activity, (byte) 4));
                    container.addView(addAccount, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, ColorUtils.dipToPx(50)));

                    menuPopup.customView = container;
                    // popup was set to this popup above, so it is the one shown.
                    activity.popup.show(view, null);
                }
                return;
            }
            case 10: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                // Logout is offered only when a token is stored; without one the user is sent to
                // login.
                if (TextUtils.isEmpty(AppSettings.getToken())) {
                    Toast.makeText(activity, "当前未登录", Toast.LENGTH_SHORT).show();
                    SessionUtils.redirectToLogin(activity);
                } else {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.title = "退出登录";
                    dialog.message = "确认后将从本机退出登录当前账号";
                    // Confirming runs action 3 of this class; the cancel button gets a null
                    // listener.
                    SettingsClickListener logoutListener = new SettingsClickListener(activity, (byte) 3);
                    dialog.positiveText = "退出登录";
                    dialog.positiveListener = logoutListener;
                    dialog.negativeText = "取消";
                    dialog.negativeListener = null;
                    dialog.show();
                }
                return;
            }
            case 11: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                activity.startActivity(new Intent(activity, ThemeActivity.class));
                return;
            }
            default: {
                int DEFAULT_MODE = AppSettingsActivity.DEFAULT_MODE;
                // A start tab popup left from an earlier click is dismissed before a new one
                // replaces it in secondaryPopup.
                app.dispatch.MenuPopup rightItem = activity.secondaryPopup;
                if (rightItem != null) {
                    rightItem.dismiss(null);
                }
                // The stored start tab decides which item is checked: "mix" checks the first entry
                // and "applications" the second. Any other value checks neither.
                String startTab = AppSettings.getStartTab(activity);
                int color = activity.getColor(R.color.Software_CardBackground);
                int color1 = activity.getColor(R.color.Software_text);
                app.dispatch.MenuPopup menuPopup = new app.dispatch.MenuPopup(activity);
                menuPopup.singleLine = true;
                menuPopup.setColors(color, color1, AccentColors.getAccentColor());
                menuPopup.addItem("推荐（默认）", "mix", "mix".equals(startTab));
                // The popup is stored before it is shown, so the next click through this path can
                // dismiss it.
                activity.secondaryPopup = menuPopup;
                menuPopup.addItem("应用", "applications", "applications".equals(startTab));
                // The chosen item is handled by a DispatchCallback built with the activity and
                // code 4.
                activity.secondaryPopup.show(view, new DispatchCallback(activity, (byte) 4));
                return;
            }
        }
    }
}
