/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the kind byte, fixed
 * at construction, picks one branch of the switch, and that branch casts target to the type it
 * expects and runs one action on it. A target whose type does not match its kind's branch fails
 * with ClassCastException on the first click. Kinds 0 to 22 have their own branches, and any other
 * value falls to the default, which treats target as a WebViewActivity and opens its overflow
 * menu. The default branch is the only one that uses the clicked view. Kind 21 builds a whole
 * category editor.
 */
package qrcode;

import app.notifications.PanelClickDispatcher;
import app.notifications.TaskResultHandler;
import app.notifications.TaskRunnable4;

import app.adapter.MultiTypeAdapter;
import app.adapter.UiEventConsumer;

import okhttp3.Call;
import app.topic.presenter.InputDialogController;
import app.holder.DialogHolder;

import app.galaxy.ui.EditableCardPanel;
import app.galaxy.ui.ListEntry;
import app.galaxy.ui.ShortcutTouchCallback;
import app.galaxy.ui.TabEntry;
import app.galaxy.ui.TagListAdapter;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.ui3.CategoryViewUtils;
import app.ui3.TabListUtils;

import app.community.ImageRequestHolder;

import app.upload.ForumClient;

import app.callbacks2.Interpolation;

import app.discover.HotPageView;
import app.discover.DiscoverTabs;
import app.discover.OrderCallbacks;
import app.discover.GalaxyHotList;
import app.discover.AppListView;
import app.discover.AppCollectionsPage;

import app.session.AppSettings;
import app.session.UpdateDownloader;
import app.session.UpdateHelper;

import app.ui.ThemeStyler;

import app.glass.LiquidGlassLayout;

import app.theme.ColorUtils;
import app.theme.AccentColors;

import app.sheet.BottomSheetDialog;

import app.dispatch.MenuPopup;

import app.live.view.LiveRoomPanel;

import app.emoji2.ImagePickerAdapter;

import app.appversions.AppDownloadButton;

import app.search.view.SearchResultAdapter;

import ui.toggle.ToggleSwitchView;

import app.vote.MultiActionClickListener;

import app.widget.picker.ActionRunnable;

import app.poll.view.PollOptionsEditor;

import app.webbridge.WebActionHandler;

import app.base.BaseActivity;

import app.widget.ActionButton;

import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity;
import com.talverex.sailboat.Activity.community.topic.WallpaperActivity;
import com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity;
import com.talverex.sailboat.R;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;
import com.talverex.sailboat.setting.CacheManagementActivity;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import com.talverex.sailboat.setting.LaboratoryActivity;
import com.talverex.ui.web.view.browser.WebViewActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.LongConsumer;

import org.json.JSONObject;

/**
 * Holds only two final fields, so one instance keeps the same action for as long as it stays
 * attached to a view.
 */
public final class ClickDispatcher implements View.OnClickListener {
    // Selects which click action is run on the target object.
    public final byte kind;
    /**
     * The object acted on; its runtime type must be the one cast to in the branch that kind
     * selects.
     */
    public final Object target;

    /**
     * The target comes first and the kind second here, the reverse of the field order.
     */
    public ClickDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.kind;
        Object obj = this.target;
        // Only kind 21's inline-panel path overwrites this, with the label of the selected tab; if
        // no tab matches, that panel receives an empty label.
        String str2 = "";
        switch (b) {
            case 0:
                int i = QrLoginActivity.DEFAULT_MODE;
                ((QrLoginActivity) obj).refreshQrCode();
                return;
            case 1:
                QrProfileCardActivity qrProfileCardActivity = (QrProfileCardActivity) obj;
                int i2 = QrProfileCardActivity.DEFAULT_FLAG;
                // Shows the "preparing card" hint first; the false flag is passed through
                // unchanged.
                qrProfileCardActivity.showHint("正在准备名片…", false);
                JSONObject jSONObject = qrProfileCardActivity.profileData;
                // Cached profile data is rendered at once when present; the server fetch below
                // runs either way.
                if (jSONObject != null) {
                    qrProfileCardActivity.handleProfileData(jSONObject);
                }
                String username = AppSettings.getUsername();
                String token = AppSettings.getToken();
                // Credentials are read at click time, so a login change after this listener was
                // made is still used; TaskResultHandler kind 3 carries the reply back to the same
                // activity.
                ForumClient.getInstance().fetchUserInfo(new TaskResultHandler((Object) qrProfileCardActivity, username, token, (byte) 3));
                return;
            case 2:
                QrScannerActivity qrScannerActivity = (QrScannerActivity) obj;
                int i3 = QrScannerActivity.DEFAULT_FLAG;
                // Acts only when no decode is in progress and the finished flag is not set.
                // Setting decoding before the launch makes a second tap return early: first tap,
                // decoding false, so it becomes true and the picker opens; second tap, decoding
                // true, so nothing happens. Nothing in this branch clears the flag again.
                if (!qrScannerActivity.decoding && !qrScannerActivity.finished.get()) {
                    qrScannerActivity.decoding = true;
                    qrScannerActivity.scannerLauncher.launch(1);
                    return;
                }
                return;
            case 3:
                ((LiquidGlassLayout) obj).performClick();
                return;
            case 4:
                PhotoActivityListActivity photoActivityListActivity = (PhotoActivityListActivity) obj;
                int i4 = PhotoActivityListActivity.DEFAULT_FLAG;
                photoActivityListActivity.finish();
                return;
            case 5:
                PhotoRankingActivity photoRankingActivity = (PhotoRankingActivity) obj;
                int i5 = PhotoRankingActivity.DEFAULT_FLAG;
                photoRankingActivity.finish();
                return;
            case 6:
                LiveRoomPanel panel = (LiveRoomPanel) obj;
                long j = panel.hostUserId;
                // Only a positive host id is forwarded; an id of 0 or below is ignored, and so is
                // a missing listener.
                if (j > 0) {
                    LongConsumer userClickListener = panel.userClickListener;
                    if (userClickListener != null) {
                        userClickListener.accept(j);
                    }
                    return;
                }
                return;
            case 7:
                ImagePickerAdapter adapter = (ImagePickerAdapter) obj;
                // The pending runnable is not cleared here, so every further click runs it again.
                Runnable runnable2 = adapter.pendingUpdate;
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
            case 8:
                ToggleSwitchView toggleSwitchView = (ToggleSwitchView) obj;
                // Toggles from the view's current checked field, so each click flips the state
                // once.
                toggleSwitchView.setChecked(!toggleSwitchView.checked);
                return;
            case 9:
                // The adapter's stored search activity serves as the Context that starts the
                // wallpaper screen.
                Context context = ((SearchResultAdapter) obj).searchActivity;
                context.startActivity(new Intent(context, WallpaperActivity.class));
                return;
            case 10:
                AppDownloadButton.handleClick((AppDownloadButton) obj);
                return;
            case 11:
                ((BaseActivity) ((ThemeStyler) obj).context).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 12:
                ((ImageRequestHolder) obj).release();
                return;
            case 13:
                BlockedKeywordsActivity blockedKeywordsActivity = (BlockedKeywordsActivity) obj;
                int i6 = BlockedKeywordsActivity.MODE_DEFAULT;
                blockedKeywordsActivity.addKeywordFromInput();
                return;
            case 14:
                CacheManagementActivity cacheManagementActivity = (CacheManagementActivity) obj;
                int i7 = CacheManagementActivity.CONTENT_FLAG_NONE;
                // Asks for the confirmation dialog with a null argument.
                cacheManagementActivity.showConfirmDialog(null);
                return;
            case 15:
                // The laboratory screen is itself the Context used to open the HDR image test
                // screen.
                Context context2 = (LaboratoryActivity) obj;
                int i8 = LaboratoryActivity.DEFAULT_MODE;
                int i9 = HdrImageTestActivity.DEFAULT_FLAG;
                context2.startActivity(new Intent(context2, HdrImageTestActivity.class));
                return;
            case 16:
                DialogHolder controller = (DialogHolder) obj;
                // The submitted flag makes this one-shot: the first click cancels the download,
                // closes the sheet and queues the follow-up, and any later click finds submitted
                // true and does nothing.
                if (!controller.submitted) {
                    UpdateDownloader downloader = (UpdateDownloader) controller.downloader;
                    // The canceled flag is set before the network call is cancelled, so code that
                    // reacts to the cancellation already sees the flag.
                    downloader.canceled = true;
                    Call call = downloader.call;
                    // The call is null when no request has been started; then only the flag is
                    // set.
                    if (call != null) {
                        call.cancel();
                    }
                    controller.submitted = true;
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) controller.dialog;
                    // Dismisses only a sheet that is still showing.
                    if (bottomSheetDialog.showing) {
                        bottomSheetDialog.dismiss();
                    }
                    // The follow-up work, ActionRunnable kind 1 on the same downloader, runs on
                    // the helper's executor and not inside this click handler.
                    UpdateHelper.executor.execute(new ActionRunnable((UpdateDownloader) controller.downloader, (byte) 1));
                    return;
                }
                return;
            case 17:
                ((AppCollectionsPage) obj).loadCollections();
                return;
            case 18:
                ((AppListView) obj).fetchPage(false);
                return;
            case 19:
                MultiTypeAdapter holder = (MultiTypeAdapter) obj;
                ((HotPageView) holder.host).loadTab((GalaxyHotList) holder.data);
                return;
            case 20:
                ShortcutOrderActivity shortcutOrderActivity = (ShortcutOrderActivity) obj;
                int i10 = ShortcutOrderActivity.MODE_DEFAULT;
                shortcutOrderActivity.finish();
                return;
            case 21:
                DiscoverTabs tabs = (DiscoverTabs) obj;
                BaseActivity baseActivity = tabs.context;
                ArrayList arrayList = tabs.catalogItems;
                // With no catalog items there is nothing to edit, and the click is ignored.
                if (arrayList.isEmpty()) {
                    return;
                }
                // A non-null context gets the bottom-sheet editor; a null one takes the
                // inline-panel path further down.
                if (baseActivity != null) {
                    ArrayList arrayList2 = tabs.getTabItems();
                    boolean z = tabs.isLightBackground;
                    OrderCallbacks orderCallbacks = new OrderCallbacks(tabs, (byte) 1);
                    int color = baseActivity.getColor(R.color.Software_text);
                    int color2 = baseActivity.getColor(R.color.Software_CardBackground);
                    int color3 = baseActivity.getColor(R.color.Software_background);
                    // Hint colour is the text colour at alpha 145 of 255: for example 0xFF202020
                    // becomes 0x91202020.
                    int argb = Color.argb(145, Color.red(color), Color.green(color), Color.blue(color));
                    int size = arrayList2.size();
                    // Each entry is copied into a new list, so reordering in the sheet changes
                    // only the copy; the copy is what the Save button hands on.
                    ArrayList arrayList3 = new ArrayList(size);
                    int size2 = arrayList2.size();
                    for (int i11 = 0; i11 < size2; i11++) {
                        ListEntry listEntry = (ListEntry) arrayList2.get(i11);
                        arrayList3.add(new ListEntry(listEntry.title, listEntry.summary, listEntry.pinned, listEntry.expanded));
                    }
                    BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(baseActivity);
                    bottomSheetDialog2.setSheetBackgroundColor(color2);
                    // 24 dp corner radius in pixels; applyBackground is called after both the
                    // colour and the radius are set.
                    bottomSheetDialog2.cornerRadius = ColorUtils.dipToPx(24);
                    bottomSheetDialog2.applyBackground();
                    bottomSheetDialog2.setNavigationLightOverride(z);
                    LinearLayout linearLayout = new LinearLayout(baseActivity);
                    // Vertical column: title, hint-and-edit row, grid, Save button.
                    linearLayout.setOrientation(1);
                    linearLayout.setPadding(ColorUtils.dipToPx(20), ColorUtils.dipToPx(18), ColorUtils.dipToPx(20), ColorUtils.dipToPx(18));
                    TextView textView = new TextView(baseActivity);
                    textView.setText("发现分类");
                    textView.setTextColor(color);
                    textView.setTextSize(20.0f);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    // -1 is MATCH_PARENT; the title row is 38 dp high.
                    linearLayout.addView(textView, new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(38)));
                    LinearLayout linearLayout2 = new LinearLayout(baseActivity);
                    linearLayout2.setOrientation(0);
                    // Gravity 16 is CENTER_VERTICAL; the row is horizontal (orientation 0).
                    linearLayout2.setGravity(16);
                    TextView textView2 = new TextView(baseActivity);
                    textView2.setText("点击右上角编辑显示的分类");
                    textView2.setTextColor(argb);
                    textView2.setTextSize(13.0f);
                    textView2.setGravity(16);
                    textView2.setIncludeFontPadding(false);
                    // Width 0 with weight 1 lets the hint fill all the width left beside the 54 dp
                    // edit button.
                    linearLayout2.addView(textView2, new LinearLayout.LayoutParams(0, ColorUtils.dipToPx(32), 1.0f));
                    TextView textView3 = new TextView(baseActivity);
                    textView3.setText("编辑");
                    textView3.setTextColor(AccentColors.getAccentColor());
                    textView3.setTextSize(13.0f);
                    // Gravity 17 is CENTER.
                    textView3.setGravity(17);
                    textView3.setIncludeFontPadding(false);
                    textView3.setClickable(true);
                    textView3.setFocusable(true);
                    textView3.setContentDescription("编辑发现分类");
                    linearLayout2.addView(textView3, new LinearLayout.LayoutParams(ColorUtils.dipToPx(54), ColorUtils.dipToPx(32)));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(32));
                    layoutParams.bottomMargin = ColorUtils.dipToPx(10);
                    linearLayout.addView(linearLayout2, layoutParams);
                    RecyclerView recyclerView = new RecyclerView(baseActivity);
                    // A four-column grid; overscroll mode 2 is OVER_SCROLL_NEVER, and the item
                    // animator is removed.
                    recyclerView.setLayoutManager(new GridLayoutManager(baseActivity, 4));
                    recyclerView.setOverScrollMode(2);
                    recyclerView.setItemAnimator(null);
                    TagListAdapter tagAdapter = new TagListAdapter(baseActivity, arrayList3, color, argb, color3, z, false);
                    recyclerView.setAdapter(tagAdapter);
                    // The grid's height comes from the entry count through computeRecyclerHeight,
                    // not from wrap_content.
                    linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(-1, CategoryViewUtils.computeRecyclerHeight(recyclerView, tagAdapter.getEntryCount())));
                    // The touch callback works on the same adapter and copied list, so moves made
                    // by touch change the copy that Save uses.
                    new ItemTouchHelper(new ShortcutTouchCallback(tagAdapter, arrayList3)).attachToRecyclerView(recyclerView);
                    // The adapter's dismiss action and the edit button's listener,
                    // PanelClickDispatcher kind 10, both get the same edit button, hint and grid.
                    tagAdapter.dismissAction = new TaskRunnable4(tagAdapter, textView3, textView2, recyclerView, (byte) 7);
                    textView3.setOnClickListener(new PanelClickDispatcher(tagAdapter, textView3, textView2, recyclerView, (byte) 10));
                    ActionButton actionButton = new ActionButton(baseActivity, null, 0);
                    actionButton.setText("保存");
                    actionButton.setTextSize(15.0f);
                    actionButton.setTextColor(AccentColors.getOnAccentColor(baseActivity));
                    actionButton.setBackgroundTintList(ColorStateList.valueOf(AccentColors.getAccentColor()));
                    actionButton.setElevation(0.0f);
                    actionButton.setStateListAnimator(null);
                    // Save passes the copied list, an OrderCallbacks on the tabs and the sheet to
                    // MultiActionClickListener kind 5.
                    actionButton.setOnClickListener(new MultiActionClickListener(arrayList3, orderCallbacks, bottomSheetDialog2, (byte) 5));
                    // Full width and wrap-content height, 14 dp below the grid.
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams2.topMargin = ColorUtils.dipToPx(14);
                    linearLayout.addView(actionButton, layoutParams2);
                    bottomSheetDialog2.setContentView(linearLayout);
                    bottomSheetDialog2.show();
                    return;
                }
                // loadTask holds the inline panel; a new one is built only when none exists or the
                // last one has lost its parent, so repeated clicks do not stack panels.
                View editPanel = tabs.loadTask;
                if (editPanel == null || editPanel.getParent() == null) {
                    View parent = (View) tabs.tabScroller.getParent();
                    ArrayList arrayList4 = tabs.getTabItems();
                    // Walks the tabs in sorted order and takes the label of the first whose
                    // boardKey equals selectedTabId.
                    Iterator it = TabListUtils.sortTabs(arrayList, tabs.orderedNames).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        TabEntry entry = (TabEntry) it.next();
                        if (entry.tab.boardKey.equals(tabs.selectedTabId)) {
                            str2 = entry.label;
                            break;
                        }
                    }
                    boolean z2 = tabs.isLightBackground;
                    OrderCallbacks orderCallbacks2 = new OrderCallbacks(tabs, (byte) 1);
                    EditableCardPanel cardPanel = new EditableCardPanel(baseActivity, parent, null, "发现分类", arrayList4, str2, z2, orderCallbacks2, new UiEventConsumer(tabs, (byte) 22));
                    // Stored before show, so a click during display finds a panel with a parent
                    // and returns.
                    tabs.loadTask = cardPanel;
                    cardPanel.show();
                    return;
                }
                return;
            case 22:
                PollOptionsEditor editor = (PollOptionsEditor) obj;
                editor.addOption("");
                ((EditText) Interpolation.select(1, editor.editTexts)).requestFocus();
                return;
            default:
                WebViewActivity webViewActivity = (WebViewActivity) obj;
                // Menu: 168 maximum width, multi-line items, card-background fill, the activity's
                // text colour and a 0.22 scrim.
                int i12 = WebViewActivity.NOT_SET;
                int color4 = webViewActivity.getColor(R.color.Software_CardBackground);
                MenuPopup menu = new MenuPopup(webViewActivity);
                menu.maxWidth = 168;
                menu.singleLine = false;
                menu.setColors(color4, webViewActivity.textColor, webViewActivity.textColor);
                menu.setScrimAlpha(0.22f);
                // Two items, keyed "browser" and "refresh"; the key is what identifies the chosen
                // item.
                menu.addItem("在浏览器打开", "browser", false);
                menu.addItem("刷新网页", "refresh", false);
                // The menu is stored on the activity before it is shown, and is then anchored at
                // the clicked view with WebActionHandler receiving the choice.
                webViewActivity.pendingChooser = menu;
                menu.show(view, new WebActionHandler(webViewActivity));
                return;
        }
    }
}
