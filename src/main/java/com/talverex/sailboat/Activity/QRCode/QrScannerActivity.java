/*
 * Builds a full-screen camera screen for reading codes, then starts the camera or asks for a
 * permission first. onCreate lays out a viewfinder, a scan frame overlay, a collapsible toolbar
 * with a back button and a bottom hint label. It then starts scanning at once when the permission
 * check returns 0, and otherwise launches a request whose answer goes to a ScanResultCallback.
 * startScan asks for the process camera provider and runs a DispatchTask3 once that future
 * completes; handleResult forwards a scanned value in an Intent; cleanup takes down the analyzer,
 * unbinds the use cases and closes the scanner. Most static helpers take Object arguments, cast
 * them, and act only when a guard check on a helper class passes, returning null, 0 or false
 * otherwise.
 */
package com.talverex.sailboat.Activity.QRCode;

import androidx.activity.result.contract.ActivityResultContract;
import com.google.android.material.appbar.AppBarLayout;
import androidx.camera.core.LegacySessionConfig;
import app.base.BaseActivity;
import app.download.ApkDownloadButton;
import app.binding.BindingTask;
import app.profile.CallbackDispatcher;
import androidx.camera.core.CameraX;
import androidx.camera.core.Preview;
import app.reflect.Internals;
import androidx.camera.core.UseCase;
import androidx.camera.core.ImageAnalysis;
import app.upload.ForumClient;
import app.collections.Collections3;
import androidx.core.content.ContextCompat;
import app.ui2.DialogUtil;
import app.notifications.DispatchTask3;
import app.theme.ColorUtils;
import app.core.SwitchExecutor;
import semaphore.segment.BarcodeDetectorOptions;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.activity.result.ActivityResultCaller;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import app.largetitle.ActionButtonManager;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.core.SessionConfig;
import androidx.camera.core.impl.CameraFactory;
import app.dispatch2.ImagePickerIntentContract;
import qrcode.ClickDispatcher;
import qrcode.ScanFrameView;
import qrcode.ScanResultCallback;
import qrcode.ViewfinderView;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.ui3.MainThreadUtils;
import app.ui3.TraceNames;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * 扫码
 */
public class QrScannerActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int INITIAL_STATE = 0;
    public static final int defaultMode = 0;
    /**
     * A single flag object; released below points at this same instance, so setting either name
     * sets both.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    /** The same flag, under the name the result tasks read it by */
    public final AtomicBoolean released = finished;
    public final ExecutorService executorService = ActivityFieldAccessor.newExecutor();

    /**
     * Created in onCreate and added as the first child of the root, so the scan frame overlay
     * added after it draws on top; cleanup clears its surfaceCallback and sessionHolder.
     */
    public ViewfinderView viewfinder;
    /**
     * Nulled by cleanup before it is closed, so a second cleanup pass finds nothing left to close.
     */
    public BarcodeScanner scanner;
    /**
     * Process camera provider that owns the bound use cases; cleanup unbinds through it and then
     * sets it back to null.
     */
    public ProcessCameraProvider managementHolder;
    /**
     * Preview use case; cleanup unbinds it together with registrationKey, and only when both are
     * set.
     */
    public Preview buttonListener;
    /**
     * Image analysis use case whose analyzer, subscription fields and state cleanup resets by
     * reflection under its analysis lock.
     */
    public ImageAnalysis registrationKey;
    public Task pendingTask;
    /**
     * Loading dialog; onDestroy dismisses the one returned by PushCallHelper.getLoadingDialog.
     */
    public Dialog loadingDialog;
    public DialogButtonModel actionButton;
    public ApkDownloadButton resultTarget;
    /**
     * True only when onCreate received a saved bundle that holds the decoded key.
     */
    public boolean restored;
    /**
     * Set before the provider future is submitted and cleared again if submission throws, so it
     * marks a start that is under way.
     */
    public boolean scanning;
    /** A picked image is being decoded; camera frames and results are dropped meanwhile */
    public boolean decoding;
    /** Read by PhotographyAccessors under this name; the screen sets none. */
    public scanui.ScanResultHandler scanHandler;


    /**
     * Launcher built on the image picker contract, with callback variant 0; registering in a field
     * initializer meets the Activity Result rule that registration happen before the activity is
     * started.
     */
    public final ActivityResultLauncher scannerLauncher = registerLauncher(this, new ImagePickerIntentContract(false), new ScanResultCallback(this, (byte) 0));
    /**
     * Permission request launcher with callback variant 1; registerLauncher yields null here when
     * its guard check fails.
     */
    public final ActivityResultLauncher imageLauncher = registerLauncher(this, new ActivityResultContracts.RequestPermission(), new ScanResultCallback(this, (byte) 1));

    public QrScannerActivity() {
        if (ActivityFieldAccessor.guard() <= 0) {
            float parseFloat = Float.parseFloat(ActivityFieldAccessor.scramble("WejpYBvoUysVdmtT7Tj1dJ2Gm9tKf"));
            System.out.println(parseFloat);
        }
    }

    /**
     * Copies an Object array into a list for LegacySessionConfig; null when the guard check fails.
     */
    public static ArrayList toArrayList(Object array) {
        return PhotographyAccessors.guard() < 0 ? Collections3.toArrayList((Object[]) array) : null;
    }

    /**
     * Status bar height from ColorUtils, or 0 when the guard check fails; onCreate stores it in
     * the toolbar config.
     */
    public static int statusBarHeight(Object context) {
        return LiveViewAccessors.guard() >= 0 ? ColorUtils.statusBarHeight((Context) context) : 0;
    }

    /**
     * Reads the private analyzer holder of an ImageAnalysis by reflection; cleanup detaches the
     * analyzer through it.
     */
    public static Object getEquipmentView(Object registration) {
        return PushCallHelper.guard() >= 0 ? Internals.get(registration, "mImageAnalysisAbstractAnalyzer") : null;
    }

    /**
     * Attaches an OnCompleteListener to the Task passed as service, running it on the executor
     * passed as request; cleanup uses it to postpone closing the scanner.
     */
    public static void startDownload(Object service, Object request, Object listener) {
        if (PhotographyAccessors.guard() <= 0) {
            ((Task) service).addOnCompleteListener((Executor) request, (OnCompleteListener) listener);
        }
        if (ActivityFieldAccessor.guard() <= 0) {
            Long l = Long.decode(StringDecoder.scramble("SBLJb7ETWgAr0AqzvnEraiffu4X"));
            System.out.println(l);
        }
    }

    /**
     * The parameter names do not match their roles: executor is the ListenableFuture, task is the
     * Runnable, callback is the Executor that runs it once the future completes.
     */
    public static void submit(Object executor, Object task, Object callback) {
        if (LiveViewAccessors.guard() > 0) {
            ((ListenableFuture) executor).addListener((Runnable) task, (Executor) callback);
        }
        if (StringDecoder.guard() <= 0) {
            double parseDouble = Double.parseDouble(LiveViewAccessors.scramble("x8zLVfsLfcuf4UdQZ7Xjj0K9MjwTj"));
            System.out.println(parseDouble);
        }
    }

    /**
     * Dismisses the dialog through DialogUtil when the guard check passes.
     */
    public static void dismissDialog(Object dialog) {
        if (PushCallHelper.guard() > 0) {
            DialogUtil.dismissSafely((Dialog) dialog);
        }
        if (LiveViewAccessors.guard() <= 0) {
            long parseLong = Long.parseLong(LiveViewAccessors.scramble("pP"));
            System.out.println(parseLong);
        }
    }

    /**
     * CameraX binding and unbinding must happen on the main thread; cleanup calls this before
     * touching the provider.
     */
    public static void assertOnMainThread() {
        if (LiveViewAccessors.guard() >= 0) {
            MainThreadUtils.assertMainThread();
        }
    }

    /**
     * Clears a Glide target through its RequestManager, which cancels the request and frees
     * resources held for it.
     */
    public static void bindResult(Object processor, Object result) {
        if (PushCallHelper.guard() > 0) {
            ((RequestManager) processor).clear((Target) result);
        }
        if (LiveViewAccessors.guard() <= 0) {
            Double d = Double.valueOf(StringDecoder.scramble("1NBgm2J2d"));
            System.out.println(d);
        }
    }

    /**
     * Converts dp to px through ColorUtils; returns 0 when the guard check fails, which also
     * zeroes every margin and padding built from it.
     */
    public static int px(int dp) {
        return LiveViewAccessors.guard() > 0 ? ColorUtils.dipToPx(dp) : 0;
    }

    /**
     * Closes the ML Kit barcode scanner, releasing its detector.
     */
    public static void closeQuietly(Object closeable) {
        if (LiveViewAccessors.guard() >= 0) {
            ((BarcodeScanner) closeable).close();
        }
        if (PhotographyAccessors.guard() >= 0) {
            Long l = Long.valueOf(LiveViewAccessors.scramble("57sQg4A"));
            System.out.println(l);
        }
    }

    /**
     * Reads the private camera factory of a CameraX instance by reflection.
     */
    public static CameraFactory getClient(Object result) {
        return PushCallHelper.guard() >= 0 ? (CameraFactory) Internals.get(result, "mCameraFactory") : null;
    }

    /**
     * Returns the future for the process-wide ProcessCameraProvider of this activity.
     */
    public static ListenableFuture getSessionCallback(Object scanner) {
        return LiveViewAccessors.guard() > 0 ? ProcessCameraProvider.getInstance((QrScannerActivity) scanner) : null;
    }

    /**
     * Reads the analyzer an ImageAnalysis is subscribed with; cleanup treats a non-null value as a
     * sign the use case is still active.
     */
    public static ScanResultCallback getSettingsPanel(Object registration) {
        return PhotographyAccessors.guard() < 0 ? (ScanResultCallback) Internals.get(registration, "mSubscribedAnalyzer") : null;
    }

    /**
     * Reads the lifecycle camera repository from the provider's inner lifecycle provider; unbind
     * is called on it.
     */
    public static Object getBindingTarget(Object bindingTask) {
        return PhotographyAccessors.guard() < 0 ? Internals.get(bindingTask, "lifecycleCameraRepository") : null;
    }

    public static RequestManager getBinder(Object context) {
        return StringDecoder.guard() >= 0 ? Glide.with((Context) context) : null;
    }

    /**
     * Navigation bar height, or 0 when the guard check fails; it is added to the hint's bottom
     * margin.
     */
    public static int getNavigationBarHeight(Object context) {
        return PushCallHelper.guard() > 0 ? ColorUtils.navigationBarHeight((Context) context) : 0;
    }

    /**
     * True when the Task is complete, whether it succeeded, failed or was cancelled.
     */
    public static boolean isButtonReady(Object button) {
        return PhotographyAccessors.guard() < 0 ? ((Task) button).isComplete() : false;
    }

    /**
     * Appends a button model to the manager's list before the toolbar is built.
     */
    public static void addButton(Object manager, Object button) {
        if (LiveViewAccessors.guard() >= 0) {
            ((ActionButtonManager) manager).addButton((DialogButtonModel) button);
        }
    }

    /**
     * Calls setAnalyzer by reflection; cleanup passes null for both executor and analyzer so no
     * more frames are handed out.
     */
    public static void attachView(Object actionButton, Object owner, Object callback) {
        if (PushCallHelper.guard() >= 0) {
            Internals.call(actionButton, "setAnalyzer", (Executor) owner, (ImageAnalysis.Analyzer) callback);
        }
    }

    /**
     * Calls the repository's unbind by reflection with a session config and the set of camera
     * keys.
     */
    public static void applyAction(Object action, Object event, Object payload) {
        if (StringDecoder.guard() >= 0) {
            Internals.call(action, "unbind", (SessionConfig) event, (HashSet) payload);
        }
    }

    /**
     * Reads the inner lifecycle camera provider held by a ProcessCameraProvider.
     */
    public static Object getBindingTask(Object holder) {
        return PhotographyAccessors.guard() <= 0 ? Internals.get(holder, "lifecycleCameraProvider") : null;
    }

    /**
     * Returns the manager's config after its validate step; the toolbar is built from this result.
     */
    public static ScaffoldConfig getScaffoldConfig(Object manager) {
        return PushCallHelper.guard() > 0 ? ((ActionButtonManager) manager).validate() : null;
    }

    public static void launchActivity(Object launcher, Object intent) {
        if (PhotographyAccessors.guard() <= 0) {
            ((ActivityResultLauncher) launcher).launch(intent);
        }
    }

    public static Executor getBackgroundExecutor(Object context) {
        // Despite the name, this returns the executor from ContextCompat.getMainExecutor, so
        // listeners submitted with it run on the main thread.
        return StringDecoder.guard() > 0 ? ContextCompat.getMainExecutor((Context) context) : null;
    }

    /**
     * Builds the collapsible app bar inside the coordinator layout and returns its Toolbar, or
     * null when the guard check fails.
     */
    public static Toolbar createToolbar(Object activity, Object actionBar, Object config) {
        return StringDecoder.guard() > 0
                ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) activity, (CoordinatorLayout) actionBar, (ScaffoldConfig) config) : null;
    }

    /**
     * Reads the set of camera keys the use cases were bound under, passed to unbind.
     */
    public static Object getBindingArgs(Object bindingTask) {
        return LiveViewAccessors.guard() > 0 ? Internals.get(bindingTask, "lifecycleCameraKeys") : null;
    }

    public static ActivityResultLauncher registerLauncher(Object host, Object contract, Object callback) {
        return LiveViewAccessors.guard() > 0
                ? ((ActivityResultCaller) host).registerForActivityResult((ActivityResultContract) contract, (ActivityResultCallback) callback) : null;
    }

    /**
     * Reads the coordinator's own lock so its operating mode is read consistently.
     */
    public static Object getLock(Object mode) {
        return PushCallHelper.guard() >= 0 ? Internals.get(mode, "mLock") : null;
    }

    /**
     * Returns the manager's live config object; onCreate edits its fields in place before calling
     * getScaffoldConfig.
     */
    public static ScaffoldConfig getButtonConfig(Object manager) {
        return PhotographyAccessors.guard() <= 0 ? ((ActionButtonManager) manager).config : null;
    }

    /**
     * Gets the camera coordinator from the camera factory.
     */
    public static Object getRootHolder(Object client) {
        return StringDecoder.guard() >= 0 ? ((CameraFactory) client).getCameraCoordinator() : null;
    }

    /**
     * Unboxes the coordinator's private operating-mode field and compares it with 2.
     */
    public static boolean isBound(Object mode) {
        return PushCallHelper.guard() > 0 ? (Integer) Internals.get(mode, "mCameraOperatingMode") == 2 : false;
    }

    /**
     * Returns ContextCompat.checkSelfPermission, which is PERMISSION_GRANTED (0) or
     * PERMISSION_DENIED (-1).
     */
    public static int identifier(Object context, Object permission) {
        return LiveViewAccessors.guard() >= 0 ? ContextCompat.checkSelfPermission((Context) context, (String) permission) : 0;
    }

    public static DialogButtonModel createTextButton(Object text, Object listener) {
        return PushCallHelper.guard() >= 0 ? DialogButtonModel.createTextButton((String) text, (View.OnClickListener) listener) : null;
    }

    /**
     * Reads the CameraX instance held by the lifecycle camera provider; cleanup treats null as
     * status 0.
     */
    public static Object getTaskResult(Object bindingTask) {
        return StringDecoder.guard() > 0 ? Internals.get(bindingTask, "cameraX") : null;
    }

    /**
     * Tells the use case's listeners about its state after cleanup has forced it to INACTIVE.
     */
    public static void resetRoute(Object route) {
        if (PushCallHelper.guard() >= 0) {
            ((UseCase) route).notifyState();
        }
    }

    /**
     * Sets the app bar's elevation only when the guard check passes.
     */
    public static void setElevationSafe(Object appBar, float elevation) {
        if (PhotographyAccessors.guard() < 0) {
            ((AppBarLayout) appBar).setElevation(elevation);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is decoded from the shared table, so onCreate only restores what the saved
        // bundle contains.
        this.restored = savedInstanceState != null && LiveViewAccessors.bundleHasKey(savedInstanceState,
                StringDecoder.decodeString(getEncodedTable(), 149, LiveViewAccessors.xorKeyC ^ 0xfffffe2f, 762));

        Window window = PushCallHelper.getWindow(this);
        PushCallHelper.setWindowFlags(window, 0);
        // Reused below as the root layout's background, so the navigation bar and the screen share
        // one color.
        int baseColor = 0xff000083 ^ PushCallHelper.mask;
        PhotographyAccessors.setNavigationBarColor(window, baseColor);
        ActivityFieldAccessor.setWindowFlag(window, 0x80000292 ^ StringDecoder.mask);
        int windowFlags = PushCallHelper.mask ^ 0x283;
        PushCallHelper.setStatusBarColor(window, windowFlags, windowFlags);
        LiveViewAccessors.setViewFlags(PushCallHelper.getDecorView(window), LiveViewAccessors.xorKeyC ^ 0xfffff921);

        // Root of the whole screen, built in code rather than inflated; every later view is added
        // to it.
        CoordinatorLayout actionBar = new CoordinatorLayout(this);
        int matchParent = PhotographyAccessors.maskD ^ 0x156;
        LiveViewAccessors.setLayoutParams(actionBar, new ViewGroup.LayoutParams(matchParent, matchParent));
        PushCallHelper.setBackgroundColor(actionBar, baseColor);
        LiveViewAccessors.setContentView(this, actionBar);

        // The order of these two children sets the drawing order: the frame overlay is painted
        // over the viewfinder.
        PushCallHelper.addChildView(actionBar, this.viewfinder = new ViewfinderView(this), new CoordinatorLayout.LayoutParams(matchParent, matchParent));
        PushCallHelper.addChildView(actionBar, new ScanFrameView(this), new CoordinatorLayout.LayoutParams(matchParent, matchParent));

        // Click variant 2 of ClickDispatcher handles the text action button.
        ClickDispatcher dispatcher = new ClickDispatcher(this, (byte) 2);
        this.actionButton = createTextButton(LiveViewAccessors.decodeString(getEncodedTable(), 163,
                LiveViewAccessors.xorKeyC ^ 0xfffffe23, 2582), dispatcher);

        ActionButtonManager buttonManager = new ActionButtonManager();
        SpannableString spannableString = new SpannableString(PhotographyAccessors.decodeString(getEncodedTable(), 165,
                PhotographyAccessors.maskD ^ 0xfffffeaa, 1520));
        // The config is edited before getScaffoldConfig validates it, so every field set here is
        // in place before the toolbar exists.
        ScaffoldConfig config = getButtonConfig(buttonManager);
        config.title = spannableString;
        addButton(buttonManager, ActivityFieldAccessor.createBackButton(this));
        config.titleEnabled = false;
        config.statusBarHeight = statusBarHeight(this);
        config.navigationIconPadding = px(ActivityFieldAccessor.xorKeyA ^ 0xffffff77);
        config.collapsedMarginStart = 0;
        config.collapsedHeight = px(PushCallHelper.mask ^ 0xbb);
        config.collapsedMarginEnd = 0;
        config.iconSize = matchParent;
        config.scrimAlpha = 0;
        config.scrimColor = 0;
        config.pinned = false;

        // The app bar is added to the root after the camera views, so it draws above them.
        Toolbar toolbar = createToolbar(this, actionBar, getScaffoldConfig(buttonManager));
        PushCallHelper.setBackgroundColor(toolbar, 0);
        PhotographyAccessors.setToolbarElevation(toolbar, 0.0F);

        // The parent is looked up twice; the cast only runs once the first lookup proves it is an
        // AppBarLayout.
        if (ActivityFieldAccessor.findTitleView(toolbar) instanceof AppBarLayout) {
            AppBarLayout appBar = (AppBarLayout) ActivityFieldAccessor.findTitleView(toolbar);
            PushCallHelper.setBackgroundColor(appBar, 0);
            setElevationSafe(appBar, 0.0F);
            LiveViewAccessors.setTitleText(appBar, null);
            PhotographyAccessors.initView(appBar);
        }

        ActivityFieldAccessor.setToolbarTitle(toolbar,
                PushCallHelper.decodeString(getEncodedTable(), 168, ActivityFieldAccessor.xorKeyA ^ 0xffffff73, 1594));

        TextView hint = new TextView(this);
        PhotographyAccessors.setText(hint,
                PushCallHelper.decodeString(getEncodedTable(), 170, LiveViewAccessors.xorKeyC ^ 0xfffffe2c, 2739));
        PhotographyAccessors.setMinHeight(hint, matchParent);
        PushCallHelper.setTextSize(hint, 2, 14.0F);
        ActivityFieldAccessor.setTextColorRes(hint, LiveViewAccessors.xorKeyC ^ 0xfffffe30);
        LiveViewAccessors.setTextIncludeFontPadding(hint, false);

        // The same dp value gives the hint's start and end padding and the stroke width of its
        // background.
        int horizontalPadding = LiveViewAccessors.xorKeyC ^ 0xfffffe33;
        int startPadding = px(horizontalPadding);
        int densePadding = PhotographyAccessors.maskD ^ 0xfffffea5;
        // Horizontal padding on both sides and the dense value on top and bottom give the label
        // even insets.
        LiveViewAccessors.setPadding(hint, startPadding, px(densePadding), px(horizontalPadding), px(densePadding));

        GradientDrawable background = new GradientDrawable();
        PhotographyAccessors.setGradientRadii(background,
                PhotographyAccessors.cornerRadii(PhotographyAccessors.maskD ^ 0xfffffe3f, 0, 0, 0));
        PushCallHelper.setStrokeWidth(background, px(horizontalPadding));
        LiveViewAccessors.setBackgroundDrawable(hint, background);

        int hintSize = PhotographyAccessors.maskD ^ 0x157;
        CoordinatorLayout.LayoutParams hintParams = new CoordinatorLayout.LayoutParams(hintSize, hintSize);
        // Bottom center anchors the hint at the foot of the screen above the camera view.
        hintParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int sideMargin = StringDecoder.mask ^ 0x28e;
        hintParams.leftMargin = px(sideMargin);
        hintParams.rightMargin = px(sideMargin);
        int navigationBarHeight = getNavigationBarHeight(this);
        // Subtracting (0 - navigationBarHeight) adds the bar height, so the label clears the
        // navigation bar: with a 48 px margin and a 63 px bar it is 111 px.
        hintParams.bottomMargin = px(ActivityFieldAccessor.xorKeyA ^ 0xffffff53) - (0 - navigationBarHeight);
        PushCallHelper.addChildView(actionBar, hint, hintParams);

        String permission = PhotographyAccessors.decodeString(getEncodedTable(), 183,
                PhotographyAccessors.maskD ^ 0xfffffeb0, 3273);
        // A check result of 0 starts scanning here, so the permission launcher below is never
        // started in that case.
        if (identifier(this, permission) == 0) {
            startScan();
            return;
        }

        // Without the permission the request launcher runs, and its callback decides whether
        // scanning starts.
        launchActivity(LiveViewAccessors.getScanLauncher(this), permission);
    }

    @Override
    public final void onDestroy() {
        // Pending work and the loading dialog are released before super.onDestroy tears the
        // activity down.
        ActivityFieldAccessor.releaseResources(PushCallHelper.getPendingResult(this));
        dismissDialog(PushCallHelper.getLoadingDialog(this));
        LiveViewAccessors.clearPending(this);
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as true only when a dialog is pending and no loading dialog object is held.
        boolean dialogShowing = PushCallHelper.hasPendingDialog(this) && PushCallHelper.getLoadingDialog(this) == null;
        ActivityFieldAccessor.saveBoolean(outState,
                PushCallHelper.decodeString(getEncodedTable(), 208, LiveViewAccessors.xorKeyC ^ 0xfffffe2f, 2300),
                dialogShowing);
    }

    public final void startScan() {
        // Returns early when a provider is already held, a dialog is showing, the activity is
        // blocked or locked, or the URL argument passes isAllowed.
        if (ActivityFieldAccessor.getManagementHolder(this) != null
                || PushCallHelper.isDialogShowing(this)
                || ActivityFieldAccessor.isBlocked(this)
                || PhotographyAccessors.isLocked(this)
                || ActivityFieldAccessor.isAllowed(PushCallHelper.getUrlArg(this))) {
            return;
        }
        this.scanning = true;
        // The DispatchTask3 runs on this executor once the provider future completes.
        Executor executor = getBackgroundExecutor(this);
        try {
            ListenableFuture callback = getSessionCallback(this);
            submit(callback, new DispatchTask3(this, callback, executor, (byte) 24), executor);
        } catch (RuntimeException exc) {
            this.scanning = false;
            LiveViewAccessors.clearPending(this);
            if (!ActivityFieldAccessor.isBlocked(this) && !PhotographyAccessors.isLocked(this)) {
                LiveViewAccessors.showError(ActivityFieldAccessor.wrapError(this,
                        PhotographyAccessors.decodeString(getEncodedTable(), 0,
                                LiveViewAccessors.xorKeyC ^ 0xfffffe31, 1993),
                        0));
            }
            return;
        }
        if (ActivityFieldAccessor.guard() <= 0) {
            int parseInt = Integer.parseInt(LiveViewAccessors.scramble("bowKNweZCJQPiZtGH6f6QzJOe2tXM"));
            System.out.println(parseInt);
        }
    }

    /** startScan under the name the accessor classes call it by */
    public final void restartScan() {
        startScan();
    }

    /**
     * Closes the scanner, then clears the Glide target when one was given, using the
     * RequestManager for the binder source.
     */
    public final void finishWith(BarcodeScanner scanner, FutureTarget result) {
        closeQuietly(scanner);
        if (result != null) {
            bindResult(getBinder(PhotographyAccessors.getBinderSource(this)), result);
        }
    }

    /**
     * Does nothing unless the URL argument passes isValidUrl with the flags false and true.
     */
    public final void handleResult(String value) {
        if (!LiveViewAccessors.isValidUrl(PushCallHelper.getUrlArg(this), false, true)) {
            return;
        }
        // The scanned value travels as an Intent extra under the decoded key; the request code is
        // derived by XOR.
        Intent intent = ActivityFieldAccessor.putUrlExtra(new Intent(),
                StringDecoder.decodeString(getEncodedTable(), 135, StringDecoder.mask ^ 0x29c, 363), value);
        PhotographyAccessors.startActivityForResult(this, ActivityFieldAccessor.xorKeyA ^ 0x8e, intent);
        // Pending state is cleared before finishFlow ends the scanning flow.
        LiveViewAccessors.clearPending(this);
        LiveViewAccessors.finishFlow(this);
    }

    /**
     * Reverses the camera setup in order: analyzer, use-case binding, viewfinder, scanner, then
     * the held references.
     */
    public final void cleanup() {
        ImageAnalysis registrationKey = ActivityFieldAccessor.getRegistrationKey(this);
        if (registrationKey != null) {
            // The analysis lock is held while the analyzer fields change, so setAnalyzer cannot
            // run between these steps.
            synchronized (getLockObject(registrationKey)) {
                Object actionButton = getEquipmentView(registrationKey);
                if (actionButton != null) {
                    attachView(actionButton, null, null);
                }
                if (getSettingsPanel(registrationKey) != null) {
                    // Forces the use case state to INACTIVE by reflection and then notifies
                    // listeners of the change.
                    Internals.set(registrationKey, "mState", Internals.getStatic("androidx.camera.core.UseCase$State", "INACTIVE"));
                    resetRoute(registrationKey);
                }
                // Drops the subscription executor and analyzer so the use case keeps no reference
                // to this activity's callback.
                Internals.set(registrationKey, "mSubscribedAnalyzerExecutor", null);
                Internals.set(registrationKey, "mSubscribedAnalyzer", null);
            }
        }

        // Unbinding only happens when the provider, the preview and the analysis use case are all
        // set.
        ProcessCameraProvider managementHolder = ActivityFieldAccessor.getManagementHolder(this);
        if (managementHolder != null) {
            Preview service = PushCallHelper.getButtonListener(this);
            if (service != null) {
                ImageAnalysis request = ActivityFieldAccessor.getRegistrationKey(this);
                if (request != null) {
                    Object listener = getBindingTask(managementHolder);
                    // Both use cases go into one array of length 2 so they are unbound together.
                    UseCase[] callback = (UseCase[]) PushCallHelper.copyArray(new UseCase[]{service, request}, 2);
                    String groupKey = LiveViewAccessors.decodeString(getEncodedTable(), 16,
                            LiveViewAccessors.xorKeyC ^ 0xfffffe28, 2067);
                    PhotographyAccessors.logMessage(getEncodedTableString(groupKey));
                    try {
                        // Every exception thrown in this block leaves cleanup, which skips the
                        // viewfinder, scanner and field clearing below.
                        assertOnMainThread();
                        CameraX result = (CameraX) getTaskResult(listener);
                        int status;
                        if (result != null) {
                            CameraFactory holder = getClient(result);
                            if (holder == null) {
                                // Without a camera factory the coordinator cannot be reached, so
                                // this throws before any unbinding.
                                throw new IllegalStateException(StringDecoder.decodeString(getEncodedTable(), 25,
                                        PhotographyAccessors.maskD ^ 0xfffffeb5, 1565));
                            }
                            Object processor = getRootHolder(holder);
                            // isBound reads the coordinator's operating mode under its own lock:
                            // true in concurrent camera mode, which gives status 1.
                            synchronized (getLock(processor)) {
                                status = isBound(processor) ? 1 : 0;
                            }
                        } else {
                            status = 0;
                        }
                        // Status 1, from the concurrent mode check, throws instead of unbinding.
                        if (status == 1) {
                            throw new UnsupportedOperationException(PhotographyAccessors.decodeString(getEncodedTable(), 53,
                                    ActivityFieldAccessor.xorKeyA ^ 0xffffff23, 2724));
                        }
                        Object bindingScope = getBindingTarget(listener);
                        PushCallHelper.beginBatch(bindingScope);
                        // The session config holds both use cases, a null viewport and an empty
                        // effects list.
                        LegacySessionConfig service2 = new LegacySessionConfig(toArrayList(callback), null, new ArrayList());
                        applyAction(bindingScope, service2, (HashSet) getBindingArgs(listener));
                    } finally {
                        // endBatch runs in finally, for every exception leaving the block, even
                        // one thrown before beginBatch.
                        PushCallHelper.endBatch();
                    }
                }
            }
        }

        ViewfinderView viewfinder = LiveViewAccessors.getViewfinder(this);
        if (viewfinder != null) {
            viewfinder.surfaceCallback = null;
            viewfinder.sessionHolder = null;
        }

        // The field is cleared at once, whichever close path is taken next.
        BarcodeScanner scanner = PhotographyAccessors.getScanner(this);
        this.scanner = null;
        if (scanner != null) {
            Task actionButton = PushCallHelper.getPendingResult(this);
            // When a pending Task has not completed, closing waits for it through a
            // CallbackDispatcher holding the scanner; otherwise the scanner closes now.
            if (actionButton != null && !isButtonReady(actionButton)) {
                startDownload(PushCallHelper.getPendingResult(this), new SwitchExecutor((byte) 1),
                        new CallbackDispatcher(scanner, (byte) 14));
            } else {
                closeQuietly(scanner);
            }
        }

        // These references are cleared last, so a failure during unbinding leaves them set.
        this.managementHolder = null;
        this.buttonListener = null;
        this.registrationKey = null;
    }

    /**
     * Encoded string table read by the decode helpers.
     */
    public static short[] getEncodedTable() {
        return StringDecoder.guard() >= 0 ? encodedTable : null;
    }

    /**
     * Formats the name through TraceNames for the log message in cleanup.
     */
    public static String getEncodedTableString(Object name) {
        return PhotographyAccessors.guard() <= 0 ? TraceNames.format((String) name) : null;
    }

    /**
     * Reads the analysis lock of an ImageAnalysis by reflection; cleanup synchronizes on it.
     */
    public static Object getLockObject(Object registration) {
        return LiveViewAccessors.guard() >= 0 ? Internals.get(registration, "mAnalysisLock") : null;
    }

    /**
     * Read only through getEncodedTable; each decode call passes its own offset, a value and a
     * length into this table.
     */
    private static final short[] encodedTable = new short[]{28977, 24819, 24907, 18884, 21542, 29409, -1851, 21542, 18695, 28977, 22085, -26688, 25888,
            18757, 31037, 32712, 2128, 2123, 2089, 2150, 2173, 2161, 2170, 2173, 2167, 1630, 1660, 1648, 1656, 1647,
            1660, 1605, 1597, 1651, 1650, 1641, 1597, 1652, 1651, 1652, 1641, 1652, 1660, 1649, 1652, 1639, 1656,
            1657, 1597, 1636, 1656, 1641, 1587, 2801, 2762, 2758, 2765, 2762, 2752, 2692, 2801, 2775, 2753, 2791,
            2757, 2775, 2753, 2692, 2765, 2775, 2692, 2762, 2763, 2768, 2692, 2775, 2769, 2772, 2772, 2763, 2774,
            2768, 2753, 2752, 2692, 2765, 2762, 2692, 2759, 2763, 2762, 2759, 2769, 2774, 2774, 2753, 2762, 2768,
            2692, 2759, 2757, 2761, 2753, 2774, 2757, 2692, 2761, 2763, 2752, 2753, 2696, 2692, 2759, 2757, 2760,
            2760, 2692, 2769, 2762, 2758, 2765, 2762, 2752, 2789, 2760, 2760, 2700, 2701, 2692, 2754, 2765, 2774,
            2775, 2768, 2698, 282, 281, 308, 280, 264, 266, 261, 308, 281, 270, 280, 286, 263, 287, 665, 658, 661,
            661, 649, 659, 660, 669, 677, 659, 663, 667, 669, 671, 31982, 23450, 26523, 19440, 26523, -30226, 20708,
            22197, 17442, -30548, 24254, 30964, 26789, 31944, 21990, 29362, 28557, 23510, 25333, 23350, 3240, 3239,
            3245, 3259, 3238, 3232, 3245, 3303, 3257, 3244, 3259, 3236, 3232, 3258, 3258, 3232, 3238, 3239, 3303,
            3210, 3208, 3204, 3212, 3227, 3208, 2207, 2196, 2195, 2195, 2191, 2197, 2194, 2203, 2211, 2197, 2193,
            2205, 2203, 2201};
}
