/*
 * Shows and drives the download of one app version. bind stores the app and version JSON.
 * refreshInstalledState then reloads the task from AppDownloadManager and the installed version
 * code from the package manager. updateLabel maps the preparing flag, the task stage and that
 * version comparison to a label, the progress bar's visibility and the enabled state. Clicks go
 * through handleClick, which installs, pauses, resumes or starts a download; startDownload asks
 * for the link asynchronously through ApkDownloadCallback. While attached the button listens to
 * AppDownloadManager, and release drops the listener, the lifecycle observer, the dialog and the
 * pending call.
 */
package app.appversions;

import android.content.Context;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import app.community.callbacks.DispatchingContinuation;
import app.community.detail.PostClickAction;
import app.glass.LiquidGlassLayout;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.sheet.ConfirmDialog;
import app.surface.DefaultProviderFactory;
import app.color.ColorUtils;
import okhttp3.Call;
import okhttp3.internal.connection.RealCall;
import app.ui.ThemeStyler;
import app.ui.compat.RoundProgressView;
import app.ui3.PackageVersions;
import app.upload.ForumClient;
import app.upload.SignedRequests;
import app.vote.VoteLifecycleObserver;
import app.base.BaseActivity;
import qrcode.ClickDispatcher;
import app.text.StringConcat;

import static app.theme.ColorUtils.dipToPx;

/**
 * 应用下载按钮：按下载任务的阶段显示文字与进度条，点击时下载、暂停、继续或安装。
 */
public final class AppDownloadButton extends FrameLayout
{
	public final BaseActivity ctx;

	public final ThemeStyler theme;
	public final TextView txtVersion;
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final RoundProgressView btnProgress;
	public final FrameLayout contentLayout;
	public final LiquidGlassLayout advGlassView;	// 仅大尺寸按钮使用

	/**
	 * Server JSON for the app and the chosen version. Both start empty, so optLong reads 0 until
	 * bind runs.
	 */
	public JSONObject appInfo = new JSONObject();
	public JSONObject versionInfo = new JSONObject();
	public ConfirmDialog dialog;
	public boolean autoInstallEnabled = true;
	/**
	 * Keeps downloadListener from being added twice on repeated attaches. Detach and release clear
	 * it.
	 */
	public boolean attached;
	/**
	 * Installed version code of appInfo's package_name. It is null when the name is blank or the
	 * lookup fails.
	 */
	public Long installedVersionCode;

	/**
	 * Task of the bound version. refreshInstalledState replaces it on bind and on attach.
	 */
	public DownloadState2 task = new DownloadState2(0L, null, 0L, 0L, 30);
	/**
	 * Set by startDownload while the link is requested. While true, clicks are ignored and the
	 * label shows the preparing text. bind clears it when the version id changes.
	 */
	public boolean preparing;
	/**
	 * Set by startInstall and reset by startDownload. After an install request, tryAutoInstall
	 * reopens the installer only if the app may request package installs.
	 */
	public boolean installRequested;
	public final boolean isLarge;
	public final DispatchingContinuation downloadListener = new DispatchingContinuation(this, (byte) 17);
	public final VoteLifecycleObserver lifecycleObserver = new VoteLifecycleObserver(this, (byte) 3);

	/**
	 * Pending link request from startDownload. release cancels it, and so does bind when it
	 * switches to another version id.
	 */
	public Call downloadCall;

	/**
	 * Static, so it is shared by every button. elapsedRealtime is never negative, so the start
	 * value of -1000 lets the first 1000 ms gap check pass.
	 */
	public static long lastInstallTime = -1000;	// 避免安装界面离开时就触发下次自动安装

	public static void tryAutoInstallFor(AppDownloadButton button)
	{
		button.tryAutoInstall();
	}

	public AppDownloadButton(BaseActivity ctx, boolean isLarge)
	{
		super(ctx);
		this.ctx = ctx;
		this.isLarge = isLarge;
		this.theme = new ThemeStyler(ctx);
		this.txtVersion = new TextView(ctx);
		btnProgress = new RoundProgressView(this, ctx, (byte) 2);
		this.contentLayout = new FrameLayout(ctx);
		// Only large buttons get the glass layer. Small ones use a theme button as the background
		// instead.
		this.advGlassView = isLarge ? new LiquidGlassLayout(ctx, 0) : null;
		setClipChildren(false);
		setClipToPadding(false);

		if(advGlassView != null)
		{
			advGlassView.setCornerRadiusPx(dipToPx(28));
			advGlassView.setElevationPx(dipToPx(10));
			advGlassView.setGlassStrokeWidthPx(dipToPx(1));
			advGlassView.setMaxDeformationScale(1.22f);
			advGlassView.setDragFollowFraction(0.025f);
			advGlassView.getGlassView().setBlurRadiusPx(24);
			advGlassView.getGlassView().setRefractionHeightPx(dipToPx(12));
			advGlassView.getGlassView().setRefractionOffsetPx(-dipToPx(18));
			advGlassView.getGlassView().setDispersion(0.16f);
			advGlassView.setAdvancedBlurRadiusPx(dipToPx(24));
			advGlassView.setSurfaceColor(ColorUtils.withAlpha(theme.cardColor, 154));
			advGlassView.chooseSurfaceMode(AppSettings.isAdvancedEdition(), AppSettings.isHighTierOnApi33());
			advGlassView.setContentView(contentLayout);
			addView(advGlassView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		else
		{
			// The theme button is only a background. Its click, focus and accessibility are off
			// and it mirrors the parent's pressed state, so clicks reach the listener on
			// contentLayout.
			View button = theme.createButton("", false, new DefaultProviderFactory((byte) 21));
			button.setOnClickListener(null);
			button.setClickable(false);
			button.setFocusable(false);
			button.setDuplicateParentStateEnabled(true);
			button.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			contentLayout.addView(button, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			addView(contentLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		txtVersion.setTextSize(isLarge ? 15 : 13);
		txtVersion.setTextColor(theme.dpScale);
		txtVersion.setGravity(Gravity.CENTER);
		txtVersion.setIncludeFontPadding(false);
		txtVersion.setSingleLine();
		txtVersion.setPadding(dipToPx(8), 0, dipToPx(8), 0);
		contentLayout.addView(txtVersion, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// A 3dp bar pinned to the bottom. Large buttons inset it 26dp at the sides and 11dp at the
		// bottom; small ones use 16dp and 7dp.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(3), Gravity.BOTTOM);
		int horizontalMargin = dipToPx(isLarge ? 26 : 16);
		params.setMargins(horizontalMargin, 0, horizontalMargin, dipToPx(isLarge ? 11 : 7));
		contentLayout.addView(btnProgress, params);

		contentLayout.setFocusable(true);
		// contentLayout, not the outer frame, takes the clicks, and updateLabel sets whether it is
		// enabled.
		contentLayout.setOnClickListener(new ClickDispatcher(this, (byte) 10));

		ctx.getLifecycle().addObserver(lifecycleObserver);
	}

	/**
	 * Checks run in order. Clicks are ignored while preparing or pausing; READY installs; any
	 * stage in progress pauses; PAUSED resumes. Every other stage starts a new download, asking
	 * first when the same version is already installed.
	 */
	public static void handleClick(AppDownloadButton button)
	{
		if(button.preparing || button.task.stage == DownloadState.PAUSING)
			return;
		BaseActivity ctx = button.ctx;
		if(button.task.stage == DownloadState.READY)
			button.startInstall();
		else if(button.task.isInProgress())
		{
			try
			{
				// If pausing fails, a toast shows the exception message, or a fixed retry text
				// when the message is null.
				AppDownloadManager.pauseDownload(ctx, button.task.taskId);
			}
			catch (Exception e)
			{
				String message = e.getMessage();
				Toast.makeText(ctx, message == null ? "暂停失败，请重试" : message, Toast.LENGTH_LONG).show();
			}
		}
		else if(button.task.stage == DownloadState.PAUSED)
			button.startDownload(false);
		else
		{
			if(button.getSameVersionInstalled())
			{	// 已安装同一版本，下载前先让用户确认
				// The version id read at click time is what gets passed to the positive action.
				long versionId = button.versionInfo.optLong("id");
				// Any earlier dialog is dismissed, so only one confirmation is open at a time.
				if(button.dialog != null)
					button.dialog.dismiss();
				button.dialog = new ConfirmDialog(ctx);
				button.dialog.title = "重新下载？";
				button.dialog.message = "该版本已安装，是否重新下载安装包？";
				button.dialog.negativeText = "取消";
				button.dialog.negativeListener = null;
				button.dialog.positiveText = "重新下载";
				button.dialog.positiveListener = new PostClickAction(button, versionId, (byte) 1);
				button.dialog.show();
			} else {
				// 下载
				button.startDownload(false);
			}
		}
	}

	/**
	 * False when version_code is missing or 0. For example, installed 42 and version_code 42 gives
	 * true.
	 */
	private boolean getSameVersionInstalled()
	{
		// 是否已安装目标版本
		return versionInfo.optLong("version_code") > 0
			&& installedVersionCode != null
			&& installedVersionCode == versionInfo.optLong("version_code");
	}

	/**
	 * False when nothing is installed. A missing version_code reads as 0, so it never counts as an
	 * update.
	 */
	private boolean getUpdateAvailable()
	{
		// 目标版本高于已安装版本时算作可更新
		return installedVersionCode != null
			&& versionInfo.optLong("version_code") > installedVersionCode;
	}

	/**
	 * Returns early if requireLogin reports false. Setting preparing and refreshing the label
	 * before the request disables the button while it runs. The earlier stage, the token, the JSON
	 * objects and pauseBeforeStart all go to ApkDownloadCallback.
	 */
	public void startDownload(boolean pauseBeforeStart)
	{
		BaseActivity ctx = this.ctx;
		if(!SessionUtils.requireLogin(ctx))
			return;
		String token = AppSettings.getToken();
		JSONObject versionInfo = this.versionInfo;
		JSONObject appInfo = this.appInfo;
		final long versionId = versionInfo.optLong("id");
		final DownloadState state = AppDownloadManager.task(ctx, versionId).stage;
		preparing = true;
		installRequested = false;
		updateLabel();
		SignedRequests requests = (SignedRequests) ForumClient.getInstance().shutdown;
		Map<String, String> params = Collections.singletonMap("version_id", String.valueOf(versionId));
		downloadCall = requests.request("app_download", params, token, new ApkDownloadCallback(this, versionId, token, state, pauseBeforeStart, appInfo, versionInfo));
	}

	/**
	 * Undoes what the constructor and attach registered. Call it when the button is discarded.
	 */
	public void release()
	{
		if(dialog != null)
			dialog.dismiss();
		dialog = null;
		if(downloadCall != null)
			downloadCall.cancel();
		AppDownloadManager.listeners.remove(downloadListener);
		ctx.getLifecycle().removeObserver(lifecycleObserver);
		attached = false;
	}

	/**
	 * lastInstallTime is stamped before the install call, so even a failed attempt holds off
	 * auto-install for 1000 ms.
	 */
	public void startInstall()
	{
		BaseActivity ctx = this.ctx;
		try
		{
			lastInstallTime = SystemClock.elapsedRealtime();
			installRequested = true;
			AppDownloadManager.INSTANCE.install(ctx, task.taskId);
		}
		catch (Exception e)
		{
			String message = e.getMessage();
			Toast.makeText(ctx, message == null ? "无法打开安装器，请重试" : message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Needs all of these: auto-install enabled, the view shown, the activity resumed and the task
	 * READY. The install_<id> preference must also be true, and after a requested install it
	 * retries only if canRequestPackageInstalls is true. At least 1000 ms must have passed since
	 * the last install: a last install at 5000 and now at 5600 skips.
	 */
	public void tryAutoInstall()
	{
		if(autoInstallEnabled && isShown() && ctx.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) && task.stage == DownloadState.READY)
		{
			BaseActivity ctx = this.ctx;
			long versionId = task.taskId;
			boolean autoInstall = ctx.getSharedPreferences("app_package_downloads", Context.MODE_PRIVATE).getBoolean("install_" + versionId, false);
			if(autoInstall && (!installRequested || ctx.getPackageManager().canRequestPackageInstalls()) && SystemClock.elapsedRealtime() - lastInstallTime >= 1000)
				startInstall();
		}
	}

	/**
	 * The order of checks sets the label. preparing wins over every stage. The installed-version
	 * check comes after READY but before FAILED, so a failed task for the installed version reads
	 * as installed.
	 */
	public void updateLabel()
	{
		boolean isLarge = this.isLarge;
		String text;
		if(preparing)
			text = isLarge ? "正在获取下载…" : "准备中";
		else if(task.stage == DownloadState.CONNECTING)
			text = isLarge ? "正在连接…" : "连接中";
		else if(task.stage == DownloadState.DOWNLOADING)
			text = StringConcat.concat(task.getProgressPercent(), "暂停 ", "%");
		else if(task.stage == DownloadState.VERIFYING)
			text = isLarge ? "正在校验…" : "校验中";
		else if(task.stage == DownloadState.PAUSING)
			text = "正在暂停…";
		else if(task.stage == DownloadState.PAUSED)
			text = isLarge ? StringConcat.concat(task.getProgressPercent(), "继续下载 ", "%") : "继续";
		else if(task.stage == DownloadState.READY)
			text = "安装";
		else if(getSameVersionInstalled())	// 版本与已安装的一致
			text = "已安装";
		else if(task.stage == DownloadState.FAILED)
			text = "重新下载";
		else
		{	// 未安装
			if(isLarge && versionInfo.optLong("bytes") > 0)
			{
				String action;
				if(getUpdateAvailable())
					action = "更新";
				else
					action = "下载";
				// Bytes are shown in MB with one decimal: 5767168 / 1048576 gives 5.5. Locale.ROOT
				// keeps the decimal point as a dot.
				text = String.format(Locale.ROOT, "%s（%.1f MB）", action, versionInfo.optLong("bytes") / 1048576.0D);
			}
			else
			{
				String action;
				if(getUpdateAvailable())
					action = "更新";
				else
					action = "下载";
				text = action;
			}
		}
		TextView txtVersion = this.txtVersion;
		txtVersion.setText(text);
		FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) txtVersion.getLayoutParams();
		// The text moves up 12dp only while the progress bar shows. Layout params are set again
		// only when the margin changes.
		int textBottomMargin = task.isInProgress() || task.stage == DownloadState.PAUSED
			? dipToPx(12)
			: 0;
		if(textParams.bottomMargin != textBottomMargin)
		{
			textParams.bottomMargin = textBottomMargin;
			txtVersion.setLayoutParams(textParams);
		}
		btnProgress.setVisibility(task.isInProgress() || task.stage == DownloadState.PAUSED ? VISIBLE : GONE);
		// Matches the early return in handleClick: the button is disabled while preparing or
		// pausing.
		contentLayout.setEnabled(!preparing && task.stage != DownloadState.PAUSING);
		contentLayout.setContentDescription(txtVersion.getText());
		btnProgress.invalidate();
	}

	public void refreshInstalledState()
	{
		// The task is reloaded first, so updateLabel sees the current stage.
		task = AppDownloadManager.task(ctx, versionInfo.optLong("id"));
		String packageName = kotlin.text.StringsKt.trim((CharSequence) appInfo.optString("package_name")).toString();
		Long versionCode = null;
		if(packageName.length() > 0)
		{	// 查不到安装包时视为未安装
			Object result;
			try
			{
				// Any throwable from the lookup is wrapped as a Kotlin Result failure, and the
				// package then counts as not installed.
				result = PackageVersions.versionCodeOf(ctx.getPackageManager().getPackageInfo(packageName, 0));
			}
			catch (Throwable e)
			{
				result = kotlin.ResultKt.createFailure(e);
			}
			if(!(result instanceof kotlin.Result.Failure))
				versionCode = (Long) result;
		}
		installedVersionCode = versionCode;
		updateLabel();
	}

	/**
	 * A change of version id cancels the pending request and clears preparing, installRequested
	 * and the dialog. Binding the same id again keeps them.
	 */
	public void bind(JSONObject appInfo, JSONObject versionInfo)
	{
		if(this.versionInfo.optLong("id") != versionInfo.optLong("id"))
		{
			if(downloadCall != null)
				downloadCall.cancel();
			preparing = false;
			installRequested = false;
			if(dialog != null)
				dialog.dismiss();
			dialog = null;
		}
		this.appInfo = appInfo;
		this.versionInfo = versionInfo;
		AppDownloadManager.saveForegroundIcon(ctx, appInfo.optString("icon_url"), appInfo.optInt("board_id"));
		setVisibility(View.VISIBLE);
		refreshInstalledState();
		post(new ActionRunnable(this, (byte) 0));
	}

	public void setCaptureSourceView(View view)
	{
		if(advGlassView != null)
			advGlassView.setCaptureSourceView(view);
	}

	/**
	 * The attached flag guards the listener registration. The installed state is refreshed on
	 * every attach.
	 */
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if(!attached)
		{
			attached = true;
			AppDownloadManager.listeners.add(downloadListener);
		}
		refreshInstalledState();
		post(new ActionRunnable(this, (byte) 2));
	}

	/**
	 * Detaching drops only the download listener; release also removes the lifecycle observer.
	 */
	@Override
	public void onDetachedFromWindow()
	{
		attached = false;
		AppDownloadManager.listeners.remove(downloadListener);
		super.onDetachedFromWindow();
	}

	/**
	 * Enabling posts an ActionRunnable. Disabling only clears the flag.
	 */
	public void setAutoInstallEnabled(boolean enabled)
	{
		autoInstallEnabled = enabled;
		if(enabled)
			post(new ActionRunnable(this, (byte) 1));
	}
}
