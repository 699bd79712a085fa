/*
 * Handles a click by branching on actionType and casting target to the class that branch needs.
 * Type 0 opens a month picker sheet on a phone price ladder screen. Type 1 sends an app delete
 * request from an app management screen. Every other value opens the digital release screen from a
 * discover view. The enabled flag means something different in each branch, and a target of the
 * wrong class for its type fails with a ClassCastException when clicked.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.appversions.AppActionCallback;
import app.discover.DiscoverHomeView;
import kotlin.Pair;
import app.notifications.ClickDispatcher;
import app.session.AppSettings;
import app.sheet.BottomSheetDialog;
import app.theme.ColorUtils;
import app.upload.ForumClient;
import app.upload.SignedRequests;
import app.util.Checks;
import app.widget.picker.ValuePickerView;

import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class ActionClickListener implements View.OnClickListener {
    public final byte actionType;
    public final boolean enabled;
    public final Object target;

    /**
     * Arguments arrive as type, target, flag, unlike the field order; the target must match the
     * class that branch b casts to.
     */
    public ActionClickListener(byte b, Object obj, boolean z) {
        this.actionType = b;
        this.target = obj;
        this.enabled = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte type = this.actionType;
        boolean enabled = this.enabled;
        Object target = this.target;
        switch (type) {
            case 0:
                PhonePriceLadderActivity phonePriceLadderActivity = (PhonePriceLadderActivity) target;
                String[] labels = PhonePriceLadderActivity.labelArray;
                // With enabled false no sheet is built here; the screen's own range picker is
                // shown instead.
                if (!enabled) {
                    phonePriceLadderActivity.showRangePicker();
                    return;
                }
                // Both bounds need at least a yyyy-MM prefix because the parsing below reads
                // characters 0-4 and 5-7; shorter values fall through to the months-not-loaded
                // toast.
                if (phonePriceLadderActivity.since.length() >= 7 && phonePriceLadderActivity.asOf.length() >= 7) {
                    // monthKeys and monthLabels are parallel lists: index 0 pairs the empty key
                    // with the all-months label, and each later index pairs a yyyy-MM key with its
                    // display label.
                    ArrayList monthKeys = new ArrayList();
                    ArrayList monthLabels = new ArrayList();
                    monthKeys.add("");
                    monthLabels.add("全部（近18个月）");
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
                    // clear() zeroes every field so only the year, month and day 1 from the set
                    // call remain, giving a clean first-of-month start.
                    calendar.clear();
                    // Calendar months are zero-based, so the parsed month is reduced by one; field
                    // 1 is YEAR and field 2 is MONTH, which is why the labels add one back.
                    calendar.set(Integer.parseInt(phonePriceLadderActivity.asOf.substring(0, 4)), Integer.parseInt(phonePriceLadderActivity.asOf.substring(5, 7)) - 1, 1);
                    String earliestMonth = phonePriceLadderActivity.since.substring(0, 7);
                    // walk back month by month, at most 18 months, stopping before the earliest month
                    for (int i = 0; i <= 18; i++) {
                        String month = String.format(Locale.CHINA, "%04d-%02d", Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1));
                        // Zero-padded yyyy-MM strings sort in date order, so a plain string
                        // compare finds the cutoff. Example: asOf 2024-03 and since 2023-01 add
                        // 2024-03 down to 2023-01, fifteen months, then 2022-12 compares lower and
                        // ends the loop.
                        if (month.compareTo(earliestMonth) < 0) {
                            break;
                        }
                        monthKeys.add(month);
                        monthLabels.add(calendar.get(1) + " 年 " + (calendar.get(2) + 1) + " 月");
                        calendar.add(2, -1);
                    }
                    // indexOf gives -1 when minVersion is not among the keys, and that clamps to
                    // 0, so the all-months entry is preselected.
                    int max = Math.max(0, monthKeys.indexOf(phonePriceLadderActivity.minVersion));
                    final BottomSheetDialog bottomSheetDialog = new app.sheet.SheetDialog(phonePriceLadderActivity);
                    bottomSheetDialog.setSheetBackgroundColor(phonePriceLadderActivity.surfaceColor);
                    bottomSheetDialog.cornerRadius = ColorUtils.dipToPx(24);
                    bottomSheetDialog.applyBackground();
                    bottomSheetDialog.setNavigationLightOverride(phonePriceLadderActivity.darkMode);
                    LinearLayout content = new LinearLayout(phonePriceLadderActivity);
                    // Orientation 1 is vertical; in the layout params -1 is match_parent and -2 is
                    // wrap_content.
                    content.setOrientation(1);
                    content.setPadding(ColorUtils.dipToPx(20), ColorUtils.dipToPx(20), ColorUtils.dipToPx(20), ColorUtils.dipToPx(20));
                    TextView titleView = new TextView(phonePriceLadderActivity);
                    titleView.setText("起始上市时间");
                    titleView.setTextSize(18.0f);
                    titleView.setTypeface(Typeface.DEFAULT_BOLD);
                    titleView.setTextColor(phonePriceLadderActivity.primaryTextColor);
                    content.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
                    final ValuePickerView valuePickerView = new ValuePickerView(phonePriceLadderActivity);
                    valuePickerView.setContentDescription("上市起始年月");
                    LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(132));
                    pickerParams.topMargin = ColorUtils.dipToPx(16);
                    content.addView(valuePickerView, pickerParams);
                    valuePickerView.setValues((String[]) monthLabels.toArray(new String[0]), max);
                    LinearLayout buttonRow = new LinearLayout(phonePriceLadderActivity);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(48));
                    rowParams.topMargin = ColorUtils.dipToPx(20);
                    content.addView(buttonRow, rowParams);
                    View resetButton = phonePriceLadderActivity.createActionButton("重置", false);
                    // Zero width with weight 1 on both buttons splits the row evenly between reset
                    // and confirm.
                    LinearLayout.LayoutParams resetParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
                    resetParams.rightMargin = ColorUtils.dipToPx(8);
                    buttonRow.addView(resetButton, resetParams);
                    View confirmButton = phonePriceLadderActivity.createActionButton("确定", true);
                    buttonRow.addView(confirmButton, new LinearLayout.LayoutParams(0, -1, 1.0f));
                    // Reset receives the picker and the label list, and confirm receives the
                    // picker, the key list and the dialog; both lists share indexes, so a picker
                    // index names the same month in either.
                    resetButton.setOnClickListener(new app.notifications.ActionClickListener(valuePickerView, monthLabels, (byte) 5));
                    confirmButton.setOnClickListener(new ClickDispatcher(phonePriceLadderActivity, valuePickerView, monthKeys, bottomSheetDialog, (byte) 5));
                    bottomSheetDialog.setContentView(content);
                    bottomSheetDialog.show();
                    return;
                }
                Toast.makeText(phonePriceLadderActivity, "上市月份尚未加载", 0).show();
                return;
            case 1:
                AppManagementActivity appManagementActivity = (AppManagementActivity) target;
                // Returns early while a refresh or an earlier request is running, or when
                // pageTitle differs from AppSettings.getToken(); pageTitle is also the value
                // passed along with the request.
                if (appManagementActivity.refreshing || appManagementActivity.loadingMore || !Checks.isEqual(appManagementActivity.pageTitle, AppSettings.getToken())) {
                    return;
                }
                // Set before posting so that a second click during this request hits the guard
                // above.
                appManagementActivity.loadingMore = true;
                // Posts app_delete with the app id and confirmed=1. The returned call is kept in
                // pendingRequest, and the enabled flag goes to the AppActionCallback that receives
                // the outcome.
                appManagementActivity.pendingRequest = (okhttp3.internal.connection.RealCall) ((SignedRequests) ForumClient.getInstance().shutdown).postAction("app_delete", kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("app_id", String.valueOf(appManagementActivity.appId)), new Pair("confirmed", "1")}), appManagementActivity.pageTitle, new AppActionCallback(appManagementActivity, enabled, (byte) 1));
                return;
            default:
                // Reached for every actionType other than 0 and 1; enabled becomes the
                // recent_releases extra of the started activity.
                DiscoverHomeView discoverHomeView = (DiscoverHomeView) target;
                Context context = discoverHomeView.context;
                int baseCode = DigitalReleaseActivity.baseCode;
                Intent intent = new Intent(context, DigitalReleaseActivity.class);
                intent.putExtra("recent_releases", enabled);
                context.startActivity(intent);
                return;
        }
    }
}
