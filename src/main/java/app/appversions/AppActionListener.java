/*
 * Click handler with two behaviours picked by the action byte: 0 builds and shows a bottom sheet
 * for reporting this app version, and any other value opens the uploader's profile. Both branches
 * first require a login and stop if requireLogin returns false. The report sheet collects a reason
 * type through a picker button and free text through an input field. A ReportSubmitListener
 * receives the token, the sheet, the shared reason holder and the input views, so it can read what
 * the user entered. The sheet is also stored on the host, and a DismissCallbackListener is
 * attached to it.
 */
package app.appversions;

import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.base.BaseActivity;
import app.notifications.ClickDispatcher;
import app.profile.DismissCallbackListener;
import kotlin.Pair;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.sheet.ActionSheetDialog;
import app.surface.DefaultProviderFactory;
import kotlin.jvm.internal.Ref;
import app.theme.ColorUtils;
import app.ui.ThemeStyler;

import com.talverex.sailboat.Activity.community.profile.Profile;

import java.util.LinkedHashMap;

import org.json.JSONObject;

final public class AppActionListener implements View.OnClickListener {

    public AppActionListener(
            AppDetailView dialogHost,
            JSONObject app, byte action
    ) {
        this.action = action;
        this.dialogHost = dialogHost;
        this.app = app;
    }

    /**
     * 0 opens the report sheet; every other value opens the uploader profile.
     */
    public final byte action;
    public final AppDetailView dialogHost;
    public final JSONObject app;

    @Override
    public void onClick(View v) {

        switch (action) {
            // 举报应用
            case 0: {
                AppDetailView outer = dialogHost;
                ThemeStyler ui = outer.uiFactory;
                BaseActivity activity = outer.activity;
                // When requireLogin returns false, nothing is built and no dialog appears.
                if (!SessionUtils.requireLogin(activity)) {
                    return;
                }
                // The token read when the sheet opens is the one handed to the submit listener,
                // not a value read at submit time.
                String token = AppSettings.getToken();
                ActionSheetDialog dialog = new ActionSheetDialog(activity);
                dialog.setSheetBackgroundColor(ui.cardColor);
                dialog.applyBackground();
                // The host keeps a reference to the open sheet through loadingDialog.
                dialogHost.loadingDialog = dialog;

                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(
                        ColorUtils.dipToPx(20), ColorUtils.dipToPx(20),
                        ColorUtils.dipToPx(20), ColorUtils.dipToPx(24));
                layout.addView(ui.createTextView("举报应用", 19, true));

                // The subtitle joins the host app's name and this version's version_name, for
                // example "Notes · 1.2.0".
                String app = dialogHost.appInfo.optString("name") + " · " + this.app.optString("version_name");
                TextView appInfo = ThemeStyler.createLabel(ui, app, 13, 4);
                appInfo.setAlpha(0.55f);
                appInfo.setPadding(0, ColorUtils.dipToPx(8), 0, ColorUtils.dipToPx(16));
                layout.addView(appInfo);
                // One shared holder starts as an empty string and is given to both the picker's
                // ClickDispatcher and ReportSubmitListener, so both work on the same selected
                // reason.
                Ref.ObjectRef reason = new Ref.ObjectRef();
                reason.element = "";
                AppCompatButton reasonButton = ui.createButton("请选择举报类型", false, new DefaultProviderFactory((byte) 24));
                // Each pair maps a key to its Chinese label. The LinkedHashMap below keeps this
                // order.
                Pair[] reasonOptions = {
                        new Pair("malware", "病毒、木马或其他恶意程序"),
                        new Pair("privacy", "窃取隐私或违规收集个人信息"),
                        new Pair("fraud", "诈骗、诱导付款或恶意扣费"),
                        new Pair("piracy", "盗版、破解或知识产权侵权"),
                        new Pair("cheat", "游戏外挂或作弊工具"),
                        new Pair("illegal_content", "色情、赌博及其他违法内容"),
                        new Pair("impersonation", "冒充官方或其他应用"),
                        new Pair("misleading", "虚假宣传或功能与介绍不符"),
                        new Pair("other", "其他违规")};
                // mapCapacity(9) sizes the map for exactly these nine entries.
                LinkedHashMap<String, String> reasons = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(9));
                kotlin.collections.MapsKt.putAll(reasons, reasonOptions);
                reasonButton.setOnClickListener(new ClickDispatcher(
                        dialogHost, reasons, reasonButton, reason, (byte) 11));
                // The width of -1 fills the parent; the height is fixed at 48dp. The submit button
                // uses the same sizing.
                layout.addView(reasonButton, new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(48)));
                EditText details = new EditText(activity);
                details.setHint("补充举报说明");
                details.setTextSize(15);
                details.setMinLines(3);
                details.setMaxLines(6);
                details.setGravity(Gravity.TOP);
                details.setInputType(131073);
                details.setTextColor(ui.textColor);
                // The hint keeps the text colour's RGB and swaps its alpha for 0x77, so it shows
                // at about 47% opacity.
                details.setHintTextColor((ui.textColor & 0xFFFFFF) | 0x77000000);
                details.setBackground(ThemeStyler.roundedBackground(ui.backgroundColor, 16));
                details.setPadding(ColorUtils.dipToPx(14), ColorUtils.dipToPx(12), ColorUtils.dipToPx(14), ColorUtils.dipToPx(12));
                // Report details are capped at 2000 characters.
                details.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
                // The field fills the width (-1) and wraps its content in height (-2).
                LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(-1, -2);
                detailParams.topMargin = ColorUtils.dipToPx(12);
                detailParams.bottomMargin = ColorUtils.dipToPx(16);
                layout.addView(details, detailParams);
                AppCompatButton submit = ui.createButton("提交举报", true, new DefaultProviderFactory((byte) 23));
                // The submit listener receives the dialog, the reason holder, the details field,
                // the button itself and this version's JSON.
                submit.setOnClickListener(new ReportSubmitListener(dialogHost, token, dialog, reason, details, submit, this.app));
                layout.addView(submit, new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(48)));
                dialog.setContentView(layout);
                dialog.dismissListener = new DismissCallbackListener(dialogHost, (byte) 3);
                dialog.show();
            }
            return;

            // 打开主页
            default: {
                BaseActivity activity = dialogHost.activity;
                if (!SessionUtils.requireLogin(activity)) {
                    return;
                }
                // optString returns an empty string when uploader_id is absent, so the profile is
                // opened with "".
                String uploaderId = app.optString("uploader_id");
                Profile.openProfile(activity, uploaderId);
            }
            return;
        }

    }
}
