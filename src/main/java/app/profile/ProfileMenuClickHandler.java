/*
 * Handles clicks on the Profile screen, one handler per action byte, each reading state from the
 * host Profile. Action 0 opens author search, 1 builds a report and block bottom sheet for other
 * users' profiles, 2 finishes the activity, and 3 opens the equipment screen when it is enabled.
 * Action 4 and any other value call refresh.
 */
package app.profile;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.sheet.BottomSheetDialog;
import app.theme.ColorUtils;

import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.topic.search;

/**
 * 个人主页上各按钮的点击处理，按 action 区分。
 */
public final class ProfileMenuClickHandler implements View.OnClickListener {

    /**
     * Selects the click behavior; every value above 3 refreshes.
     */
    public final byte action;
    public final Profile profile;

    public ProfileMenuClickHandler(Profile profile, byte action) {
        this.action = action;
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        Profile host = profile;
        switch (action) {
            case 0:
                String selfId = host.userId;
                // The name falls back to empty text when there is no nameView.
                String name = host.nameView == null ? "" : host.nameView.getText().toString();
                long authorId;
                try {
                    // A non-numeric or null userId makes parseLong throw and shows a toast, while
                    // a zero or negative id returns with no message.
                    authorId = Long.parseLong(selfId);
                    if (authorId <= 0L) {
                        return;
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(host, "无法获取用户信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent searchIntent = new Intent(host, search.class);
                searchIntent.putExtra("extra_author_id", authorId);
                searchIntent.putExtra("extra_author_name", name);
                host.startActivity(searchIntent);
                break;
            case 1:
                // The sheet is built only for another user's profile; on the user's own profile
                // this click does nothing.
                if (!host.isSelf) {
                    // Night mode is read from the current configuration and passed as the
                    // navigation light override.
                    boolean dark = (host.getResources().getConfiguration().uiMode
                            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                    BottomSheetDialog sheet = new BottomSheetDialog(host);
                    sheet.setSheetBackgroundColor(host.sheetColor);
                    sheet.cornerRadius = ColorUtils.dipToPx(24);
                    sheet.applyBackground();
                    sheet.setNavigationLightOverride(dark);
                    LinearLayout root = new LinearLayout(host);
                    root.setOrientation(LinearLayout.VERTICAL);
                    int pad = ColorUtils.dipToPx(20);
                    int padV = ColorUtils.dipToPx(16);
                    root.setPadding(pad, padV, pad, padV);
                    TextView report = host.addMenuItem("举报");
                    root.addView(report, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Each row's listener gets the host and the sheet, with 0 for the report row
                    // and 1 for the block row.
                    report.setOnClickListener(new ProfileActionClickListener(host, sheet, (byte) 0));
                    // The label depends on blockedByMe, and only the block label, not the unblock
                    // one, is drawn in red.
                    TextView block = host.addMenuItem(host.blockedByMe ? "解除TA的拉黑" : "拉黑TA");
                    if (!host.blockedByMe) {
                        block.setTextColor(Color.parseColor("#E53935"));
                    }
                    root.addView(block, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    block.setOnClickListener(new ProfileActionClickListener(host, sheet, (byte) 1));
                    sheet.setContentView(root);
                    sheet.show();
                }
                break;
            case 2:
                host.finish();
                break;
            case 3:
                // When equipment is disabled the click is ignored; the user's own profile opens
                // with no uid, other profiles pass userId as extra_target_uid.
                if (host.equipmentEnabled) {
                    if (host.isSelf) {
                        host.startActivity(new Intent(host, MyEquipmentActivity.class));
                    } else {
                        String equipmentUid = host.userId;
                        Intent intent = new Intent(host, MyEquipmentActivity.class);
                        intent.putExtra("extra_target_uid", equipmentUid);
                        host.startActivity(intent);
                    }
                }
                break;
            case 4:
                host.refresh();
                break;
            default:
                host.refresh();
                break;
        }
    }
}
