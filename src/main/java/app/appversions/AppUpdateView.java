/*
 * Builds the update-check page of the downloads activity: a full-size pull-to-refresh list of
 * apps, with a centred bottom bar on top holding a status line and a button. updateViews works out
 * every visibility and text from update-check consent, login state and the current ListState in
 * updateChecker. While attached to a window, the view keeps its observer registered with
 * UpdateChecker. setActive copies an auto-install flag to each tracked download button.
 */
package app.appversions;

import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionDispatcher;
import app.adapter.ActivityHolder;
import app.community.callbacks.DispatchingContinuation;
import app.grid.GridConfig;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshCondition;
import app.refresh.PullToRefreshLayout;
import app.session.SessionUtils;
import app.sheet.ConfirmDialog;
import app.theme.ColorUtils;
import app.ui.ThemeStyler;

import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class AppUpdateView extends FrameLayout {
    public final AppDownloadsActivity activity;
    public final ThemeStyler uiFactory;
    public final ArrayList apps = new ArrayList();
    /**
     * Holds the download buttons whose auto-install setting follows setActive. The set keeps each
     * button once and iterates in insertion order.
     */
    public final LinkedHashSet autoInstallViews = new LinkedHashSet();
    public final PullToRefreshLayout refreshLayout;
    public final TextView statusText;
    public final LinearLayout bottomBar;
    public final AppCompatButton checkButton;
    public final GridConfig scrollHelper;
    public final DispatchingContinuation observer;
    public final ActivityHolder adapter;
    public ConfirmDialog pendingUpdate;
    public boolean active;
    public ListState updateChecker = new ListState(null, 15);

    public AppUpdateView(AppDownloadsActivity activity) {
        super(activity);
        this.activity = activity;
        this.uiFactory = new ThemeStyler(activity);
        TextView text;
        LinearLayout bottom;
        this.refreshLayout = new PullToRefreshLayout(activity, 0);
        RecyclerView recyclerView = this.refreshLayout.getRecyclerView();
        text = this.uiFactory.createTextView("", 14.0F, false);
        text.setGravity(17);
        text.setAlpha(0.65F);
        this.statusText = text;
        bottom = new LinearLayout(activity);
        bottom.setOrientation(1);
        bottom.setGravity(17);
        this.bottomBar = bottom;
        // Each listener created here gets this view plus a byte code that selects its action.
        this.checkButton = this.uiFactory.createButton("启用更新检查", false, new ActionDispatcher(this, (byte) 8));
        this.adapter = new ActivityHolder(this, (byte) 22);
        this.observer = new DispatchingContinuation(this, (byte) 19);
        this.refreshLayout.setMaxOverscrollDistanceDp(160.0F);
        this.refreshLayout.setRefreshIndicatorVisible(true);
        this.refreshLayout.setShowIndicatorForProgrammaticRefresh(true);
        this.refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        this.refreshLayout.setIndicatorColors(this.uiFactory.dpScale, this.uiFactory.cardColor);
        this.refreshLayout.setOnRefreshListener(new DispatchCallback(this, (byte) 2));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(this.adapter);
        // Side and bottom padding with setClipToPadding(false) lets items scroll through the
        // padded area instead of being cut off at it.
        recyclerView.setPadding(ColorUtils.dipToPx(17), ColorUtils.dipToPx(8), ColorUtils.dipToPx(17), ColorUtils.dipToPx(24));
        recyclerView.setClipToPadding(false);
        this.scrollHelper = GridConfig.attach(this, recyclerView, 0);
        // The refresh layout fills the frame. The bottom bar is added after it, so it draws on
        // top, wrap-content high and centred by gravity 17.
        this.addView(this.refreshLayout, new FrameLayout.LayoutParams(-1, -1));
        this.bottomBar.setPadding(ColorUtils.dipToPx(24), 0, ColorUtils.dipToPx(24), 0);
        this.bottomBar.addView(this.statusText, new LinearLayout.LayoutParams(-1, -2));
        bottom = this.bottomBar;
        final int height = -2;
        // The button is wrap-content wide and 42dp high, with a 16dp gap above it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, ColorUtils.dipToPx(42));
        params.topMargin = ColorUtils.dipToPx(16);
        bottom.addView(this.checkButton, params);
        this.addView(this.bottomBar, new FrameLayout.LayoutParams(-1, -2, 17));
        this.statusText.setOnClickListener(new AppClickListener(this, (byte) 0));
        // This first pass makes the bar and button match consent and login before any checker
        // state arrives.
        this.updateViews();
    }

    public final void updateViews() {
        boolean canUpdate = UpdateChecker.hasConsent(this.activity);
        boolean showCheckButton = !this.apps.isEmpty() && canUpdate;
        // The bottom bar is GONE (8) only when the list has apps and consent is given. In every
        // other case it is VISIBLE (0).
        int visibility = showCheckButton ? 8 : 0;

        this.bottomBar.setVisibility(visibility);
        this.refreshLayout.setVisibility(canUpdate ? 0 : 8);
        // Pull to refresh needs both consent and a logged-in session.
        this.refreshLayout.setPullToRefreshEnabled(canUpdate && SessionUtils.isLoggedIn());
        // The button shows whenever consent or login is missing, and it carries the login label
        // while logged out.
        this.checkButton.setVisibility((!canUpdate || !SessionUtils.isLoggedIn()) ? 0 : 8);
        this.checkButton.setText(!SessionUtils.isLoggedIn() ? "登录" : "启用更新检查");
        String statusMessage = null;
        // Login is checked first, so a logged-out user gets the login message even without
        // consent.
        if (!SessionUtils.isLoggedIn()) {
            statusMessage = "登录后检查应用更新";
        } else if (!canUpdate) {
            statusMessage = "开启后检查手机中第三方应用的新版本";
        } else {
            ListState state = this.updateChecker;
            if (state.loading) {
                statusMessage = "正在检查更新…";
            } else {
                String error = state.error;
                // Example: logged in, consent given, not loading, error "timeout" gives
                // "timeout，点击重试". With no error, the text is the up-to-date message once checked
                // and the pull hint before that.
                statusMessage = error != null ? error + "，点击重试" : state.checked ? "全部版本已是最新" : "下拉检查应用更新";
            }
        }
        this.statusText.setText(statusMessage);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Handler handler = UpdateChecker.mainHandler;
        AppDownloadsActivity activity = this.activity;
        DispatchingContinuation observer = this.observer;
        // The check starts first, then the observer is added and only then fed the current state,
        // so a change published after registration still reaches the view.
        UpdateChecker.check(activity, false);
        UpdateChecker.pendingListeners.add(observer);
        // Deliver the current state right away so the view is in sync.
        observer.invoke(UpdateChecker.state);
    }

    @Override
    public final void onDetachedFromWindow() {
        Handler handler = UpdateChecker.mainHandler;
        DispatchingContinuation observer = this.observer;
        // The observer is removed before super, so UpdateChecker stops calling into a view that is
        // leaving the window.
        UpdateChecker.pendingListeners.remove(observer);
        super.onDetachedFromWindow();
    }

    public final void setActive(boolean active) {
        // The flag is stored and applied to every button currently in autoInstallViews.
        this.active = active;
        Iterator iterator = this.autoInstallViews.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            AppDownloadButton it = (AppDownloadButton)element;

            it.setAutoInstallEnabled(active);
        }

    }

    public final void setPullToRefreshCondition(PullToRefreshCondition condition) {
        // getClass() throws NullPointerException for a null condition before it reaches the
        // refresh layout.
        condition.getClass();
        this.refreshLayout.setPullToRefreshCondition(condition);
    }
}
