/*
 * Dispatches taps on the edit-profile screen by the byte action. 0 switches the screen to mode 1,
 * 1 and 2 open token-bearing web pages in WebViewActivity, 3 builds and shows the invite-code
 * bottom sheet, and any other value opens the account-appeal page for a logged-in user. The invite
 * sheet is the involved path: it wires together its views, three shared Ref holders, an updater
 * runnable, a click listener and a response handler, then sends an initial "status" request.
 */
package app.profile;

import app.ui2.InviteCodeHelper;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.session.AppSettings;
import app.session.SessionUtils;
import app.color.ColorUtils;
import app.sheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref;
import app.adapter.MediaTaskRunnable;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.text.StringUtils;
import app.callbacks2.Interpolation;
import app.theme.AccentColors;
import app.theme.Dimensions;
import app.widget.ActionButton;

import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.R;
import com.talverex.ui.web.view.browser.WebViewActivity;

import java.util.ArrayList;

/**
 * EditProfile 页面上的点击动作，按 action 分派。
 */
public final class EditProfileClickListener2 implements View.OnClickListener {
    public final byte action;
    public final EditProfile profile;

    public EditProfileClickListener2(EditProfile profile, byte action) {
        this.action = action;
        this.profile = profile;
    }

    @Override
    public final void onClick(View v) {
        byte act = action;
        EditProfile p = profile;
        switch (act) {
            case 0: {
                int _lmf = EditProfile.BASE_FLAG;
                p.updateSelectedMode(1);
                return;
            }
            case 1: {
                int _lmf = EditProfile.BASE_FLAG;
                String token;
                try {
                    // A failure to read the token ends the tap silently, with no toast and no
                    // navigation.
                    token = AppSettings.getToken();
                } catch (Exception exception) {
                    return;
                }
                // A null or empty token shows a login prompt instead of opening the page.
                if (token == null || StringUtils.isEmpty(token)) {
                    Toast.makeText(p, "请先登录", 0).show();
                    return;
                }
                // The token is URL-encoded before it is joined to the page address, so characters
                // such as & or + cannot break the query string.
                String target = Interpolation.format(
                        "https://service.example/web/login_devices/index.php?token=",
                        Uri.encode(token));
                Intent intent = new Intent(p, WebViewActivity.class);
                intent.putExtra("tablet_rotation", true);
                intent.putExtra("url", target);
                p.startActivity(intent);
                return;
            }
            case 2: {
                int _lmf = EditProfile.BASE_FLAG;
                String url;
                try {
                    String token = AppSettings.getToken();
                    if (token == null || StringUtils.isEmpty(token)) {
                        Toast.makeText(p, "请先登录", 0).show();
                        return;
                    }
                    // Same flow as action 1 but for the blocked-users page; here the exception
                    // guard also covers the toast and the URL building.
                    url = "https://service.example/web/blocked_users/index.php?token=" +
                            Uri.encode(token);
                } catch (Exception exception) {
                    return;
                }
                Intent intent = new Intent(p, WebViewActivity.class);
                intent.putExtra("tablet_rotation", true);
                intent.putExtra("url", url);
                p.startActivity(intent);
                return;
            }
            case 3: {
                int _lmf = EditProfile.BASE_FLAG;
                EditProfile host = this.profile;
                int surface = host.getColor(R.color.Software_CardBackground);
                int textColor = host.getColor(R.color.Software_text);
                int accent = AccentColors.getAccentColor();
                // Muted secondary text colour, a blend of the text and surface colours with factor
                // 0.36.
                int muted = ColorUtils.blend(textColor, 0.36f, surface);
                // Night mode is read from the current configuration and passed to the sheet's
                // navigation-bar override.
                boolean isNight = (host.getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                BottomSheetDialog sheet = new BottomSheetDialog(host);
                sheet.setSheetBackgroundColor(surface);
                sheet.setNavigationLightOverride(isNight);
                ForumClient apiClient = ForumClient.getInstance();

                // 根布局
                LinearLayout root = new LinearLayout(host);
                root.setOrientation(LinearLayout.VERTICAL);
                root.setPadding(Dimensions.dpToPx(20), Dimensions.dpToPx(18), Dimensions.dpToPx(20), Dimensions.dpToPx(20));

                // 卡片
                LinearLayout card = new LinearLayout(host);
                card.setOrientation(LinearLayout.VERTICAL);
                // Diagonal gradient between the surface colour blended with the accent at factor
                // 0.18 and at factor 0.05.
                GradientDrawable background = new GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{ColorUtils.blend(surface, 0.18f, accent), ColorUtils.blend(surface, 0.05f, accent)});
                background.setCornerRadius(Dimensions.dpToPx(22));
                card.setBackground(background);
                card.setPadding(Dimensions.dpToPx(18), Dimensions.dpToPx(16), Dimensions.dpToPx(18), Dimensions.dpToPx(16));
                card.addView(InviteCodeHelper.createText(host, "邀请码  /  邀请有礼", 13f, accent, true));
                card.addView(InviteCodeHelper.createText(host, "邀请好友一起上船", 23f, textColor, true), InviteCodeHelper.marginParams(6));
                card.addView(InviteCodeHelper.createText(host, "好友注册时填入你的邀请码，并连续登录两天，你和好友各得 300 经验。", 14f, muted, false), InviteCodeHelper.marginParams(7));
                root.addView(card);

                // 邀请码显示
                root.addView(InviteCodeHelper.createText(host, "我的邀请码", 16f, textColor, true), InviteCodeHelper.marginParams(20));
                final LinearLayout codeContent = new LinearLayout(host);
                // The code row starts hidden, and the status text below shows a loading message in
                // its place.
                codeContent.setVisibility(View.GONE);
                ArrayList inviteCodePairs = new ArrayList(6);
                // Builds six equal cells: width 0 with weight 1 splits the row evenly, and every
                // cell after the first gets a 6dp start margin, giving five gaps.
                for (int i = 0; i < 6; i++) {
                    TextView codeView = InviteCodeHelper.createText(host, "", 23f, textColor, true);
                    codeView.setGravity(Gravity.CENTER);
                    codeView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    int cellBackgroundColor = ColorUtils.blend(surface, 0.06f, textColor);
                    GradientDrawable cellBg = new GradientDrawable();
                    cellBg.setCornerRadius(Dimensions.dpToPx(11));
                    cellBg.setColor(cellBackgroundColor);
                    codeView.setBackground(cellBg);
                    LinearLayout.LayoutParams codeCellParams = new LinearLayout.LayoutParams(0, Dimensions.dpToPx(49), 1.0f);
                    if (i > 0) codeCellParams.setMarginStart(Dimensions.dpToPx(6));
                    codeContent.addView(codeView, codeCellParams);
                    // The list keeps the cells in left-to-right order and is handed to both the
                    // click listener and the response handler.
                    inviteCodePairs.add(codeView);
                }
                root.addView(codeContent, InviteCodeHelper.marginParams(10));

                // 状态文字
                final TextView statusText = InviteCodeHelper.createText(host, "正在加载…", 13f, muted, false);
                root.addView(statusText, InviteCodeHelper.marginParams(8));

                // 生成/领取按钮
                final ActionButton generateButton = new ActionButton(host, null, 0);
                // Starts disabled and is disabled again just before the initial request, so it is
                // not tappable while the first status request is outstanding.
                generateButton.setEnabled(false);
                generateButton.setText("获取邀请码");
                generateButton.setTextColor(AccentColors.getOnAccentColor(host));
                generateButton.setBackgroundTintList(ColorStateList.valueOf(accent));
                generateButton.setCornerRadius(Dimensions.dpToPx(20));
                // -1 is MATCH_PARENT, so the button spans the sheet's width at 48dp high.
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, Dimensions.dpToPx(48));
                buttonParams.topMargin = Dimensions.dpToPx(13);
                root.addView(generateButton, buttonParams);

                // Creates three mutable holders shared by the updater, the click listener and the
                // response handler, so a change made by one is seen by the others. They hold the
                // code string, starting empty; a long compared against
                // SystemClock.elapsedRealtime(), starting at 0; and a boolean that picks
                // "generate" or "status" for the next tap, starting false.
                Ref.ObjectRef previousModel = new Ref.ObjectRef();
                previousModel.element = "";
                Ref.LongRef cooldownState = new Ref.LongRef();
                Ref.BooleanRef inviteStatus = new Ref.BooleanRef();
                // The updater gets the code and time holders plus the code row, status text and
                // button; kind 3 selects its behaviour.
                MediaTaskRunnable updater = new MediaTaskRunnable(
                        previousModel, cooldownState,
                        codeContent, statusText, generateButton, (byte) 3);
                // While the code is still empty, a tap takes this listener's request path and asks
                // for "generate", because the boolean holder is false.
                InviteCodeClickListener invitePresenterListener = new InviteCodeClickListener(
                        previousModel, cooldownState, host, inviteStatus, generateButton, apiClient,
                        sheet, inviteCodePairs, codeContent, statusText, root, updater);
                generateButton.setOnClickListener(invitePresenterListener);
                // Dismissing the sheet hands the root and the updater to
                // InviteSheetDismissListener with kind 4.
                sheet.dismissListener = new InviteSheetDismissListener(root, updater, (byte) 4);
                sheet.setContentView(root);
                sheet.show();
                generateButton.setEnabled(false);
                // The initial request passes false as the handler's flag, whereas the click
                // listener passes true when it asks for "generate". This request goes through
                // ForumClient's stateHolder, while the click listener's requests go through
                // formBuilder.
                InviteCodeResponseHandler callback = new InviteCodeResponseHandler(
                        sheet, generateButton, inviteStatus, false,
                        previousModel, cooldownState, inviteCodePairs,
                        codeContent, statusText, root, updater);
                ((ApiClient2) apiClient.stateHolder).manageInvitation("status", null, callback);
                return;
            }
            default: {
                int _lmf = EditProfile.BASE_FLAG;
                // The appeal page opens only for a logged-in session; otherwise the tap does
                // nothing.
                if (SessionUtils.isLoggedIn()) {
                    Intent intent = new Intent(p, WebViewActivity.class);
                    // Unlike actions 1 and 2, no url extra is passed here, only the account_appeal
                    // and tablet_rotation flags.
                    intent.putExtra("account_appeal", true);
                    intent.putExtra("tablet_rotation", true);
                    p.startActivity(intent);
                }
                return;
            }
        }
    }
}
