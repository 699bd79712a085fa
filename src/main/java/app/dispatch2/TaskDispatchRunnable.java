/*
 * Carries two untyped references and a byte selector, and when run calls the one private handler
 * that the selector picks, so callers can post many small callbacks to a Handler or executor
 * without a class for each. Each handler casts first and second to the types its case expects, so
 * a caller must pair the kind with matching objects or the cast throws ClassCastException. The
 * handlers cover avatar cropping and image picking, bitmap delivery to waiting requests,
 * completing and cancelling futures, fanning results and connection states out to socket
 * listeners, toast feedback, and finishing an async broadcast. The instance holds no state beyond
 * its three final fields, so a handler only reads or changes the objects it was given.
 */
package app.dispatch2;

import app.adapter.ActivityHolder;

import androidx.concurrent.futures.ResolvableFuture;

import app.community.detail.TargetHolder;
import app.community.detail.CommentInputDialog;

import app.media.ImageType;

import app.network.BaseHttpClient;

import app.loader.ImageLoader;

import app.media2.RequestHolder;

import app.download.ApkDownloadButton;

import app.color.ColorPickerUtils;
import app.color.ColorSwatch;
import app.color.GroupListener;
import app.color.ListenerGroup;

import app.ui3.IntentUtils;

import app.upload.ToastCallbackHolder;
import app.upload.ConnectionState;
import app.upload.JsonCallback;
import app.upload.UploadTokenListener;
import app.upload.UploadResult;
import app.upload.ChatSocketClient;
import app.upload.ResultCallback;

import app.camera.quirks.SummaryCallback;

import app.appversions.UpdateChecker;
import app.appversions.ResponseCallback;
import app.appversions.AppDownloadManager;

import app.form.FormBuilder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.largetitle.DialogButtonModel;
import app.sheet.BottomSheetDialog;
import app.live.view.DiscussionView;
import app.imageviewer.pager.RootPostCallback;
import app.image.ImageEntry;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import app.live.player.TransitionHelper;
import app.async.ResultListener;
import calls.PendingCall;
import app.pending.PendingTask;
import app.registry.FeatureRegistry;
import app.resolver.FeatureResolver;
import app.result.PostHolder;
import app.result.StateUpdate;
import app.result.ValueHolder;
import app.comment.CommentViews;
import app.emoji2.StickerEditText;
import app.text.TextChecks;
import app.async.CallbackFuture;
import kotlin.jvm.internal.Ref;
import app.tasks.MainTask;
import features.ResolvedFeatureGroup;
import async.TaskFuture;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.materialColor;
import com.talverex.ui.community.view.media.FullScreenImageActivity;
import com.talverex.ui.waterui.activity.imagepicker.WuiAvatarCropActivity;
import com.talverex.ui.waterui.activity.imagepicker.WuiImagePickerActivity;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class TaskDispatchRunnable implements Runnable {
    
    /**
     * Selects the handler in run(); every value outside 0 to 28 falls to the default branch,
     * including negative bytes.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    
    /**
     * The selector comes last in the arguments, after the two payload objects.
     */
    public TaskDispatchRunnable(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                onCropBitmapLoaded();
                return;
            case 1:
                onCroppedFileSaved();
                return;
            case 2:
                refreshMatchingImage();
                return;
            case 3:
                restoreListState();
                return;
            case 4:
                completeLoad();
                return;
            case 5:
                deliverBitmapToAll();
                return;
            case 6:
                deliverBitmap();
                return;
            case 7:
                finishPendingCall();
                return;
            case 8:
                finishPendingTask();
                return;
            case 9:
                collectFeatures();
                return;
            case 10:
                applyCaptureResults();
                return;
            case 11:
                notifyGroupListeners();
                return;
            case 12:
                propagateCancellation();
                return;
            case 13:
                addSwatch();
                return;
            case 14:
                focusStickerEditor();
                return;
            case 15:
                onStickerAdded();
                return;
            case 16:
                onStickerSaved();
                return;
            case 17:
                forwardFutureResult();
                return;
            case 18:
                deliverJsonSuccess();
                return;
            case 19:
                deliverFailure();
                return;
            case 20:
                deliverClientSuccess();
                return;
            case 21:
                deliverResult();
                return;
            case 22:
                broadcastConnectionState();
                return;
            case 23:
                notifyConnectionState();
                return;
            case 24:
                deliverJson();
                return;
            case 25:
                timeoutRequest();
                return;
            case 26:
                broadcastMessage();
                return;
            case 27:
                attachSummary();
                return;
            case 28:
                activateFlow();
                return;
            default:
                handleBroadcast();
                return;
        }
    }
    
    /**
     * Runs for an async broadcast: first must be a materialColor, which is used as a Context, and
     * second the PendingResult the receiver obtained.
     */
    private final void handleBroadcast() {
        final Context context = (materialColor) this.first;
        final BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.second;
        try {
            AppDownloadManager.INSTANCE.checkInstalledPackages(context);
            final Handler handler = UpdateChecker.mainHandler;
            final Context applicationContext = context.getApplicationContext();
            final MainTask mainTask = new MainTask(applicationContext, (byte) (6));
            handler.post(mainTask);
        } finally {
            pendingResult.finish();
        }
    }
    
    private final void activateFlow() {
        Ref.BooleanRef flowActiveFlag = (Ref.BooleanRef) this.first;
        final TransitionHelper helper = (TransitionHelper) this.second;
        // The flag is set before invoke(), so anything invoke() triggers sees it as true.
        flowActiveFlag.element = true;
        helper.invoke();
    }
    
    /**
     * Restores a saved scroll or layout state, but only once the RecyclerView has a layout
     * manager; without one the call returns and the state is dropped.
     */
    private final void restoreListState() {
        final RecyclerView recyclerView = (RecyclerView) this.first;
        final Parcelable state = (Parcelable) this.second;
        int mysql_port = galaxy.primaryKey;
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        WuiPageState.restoreRecyclerState(recyclerView, state);
    }
    
    /**
     * Receives the decoded bitmap for the crop screen; a null bitmap means loading failed.
     */
    private final void onCropBitmapLoaded() {
        final WuiAvatarCropActivity activity = (WuiAvatarCropActivity) this.first;
        final Bitmap bitmap = (Bitmap) this.second;
        int mysql_port = WuiAvatarCropActivity.INITIAL_STATE;
        // If the screen is already going away, the bitmap is recycled at once so its pixels are
        // not held by an activity that will never show them.
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            return;
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so the spinner is hidden on both the failure and
        // the success path.
        activity.progressBar.setVisibility(8);
        if (bitmap == null) {
            activity.messageView.setText("图片加载失败，请返回重新选择");
            activity.messageView.setVisibility(0);
            return;
        }
        activity.bitmap = bitmap;
        activity.cropView.setImageBitmap(bitmap);
        activity.cropView.setVisibility(0);
        activity.hintView.setVisibility(0);
        // The bitmap is stored and shown first, so applyPendingCrop works on the image that was
        // just loaded, and the confirm action appears only after that.
        activity.applyPendingCrop();
        activity.confirmItem.setVisible(true);
    }
    
    /**
     * Finds the picker entry whose URI string equals second and refreshes only that row with the
     * "image_motion" payload.
     */
    private final void refreshMatchingImage() {
        final ActivityHolder holder = (ActivityHolder) this.first;
        final String s = (String) this.second;
        final WuiImagePickerActivity activity = (WuiImagePickerActivity) holder.activity;
        if (activity.isDestroyed()) {
            return;
        }
        final ArrayList<ImageEntry> filteredImages = activity.filteredImages;
        // The loop stops at the first match, so duplicate URIs refresh only the lowest index; with
        // no match nothing is refreshed. second must be non-null whenever the list is not empty,
        // since equals is called on it.
        for (int i = 0; i < filteredImages.size(); ++i) {
            if (!s.equals(((ImageEntry) filteredImages.get(i)).uri.toString())) {
                continue;
            }
            holder.refreshItem(i, "image_motion");
            break;
        }
    }
    
    /**
     * If the loader's own future was cancelled, the cancellation is passed to the completer and
     * the task is never run; otherwise task.call() runs on this thread and its return value
     * resolves the completer.
     */
    private final void completeLoad() {
        final ImageLoader loader = (ImageLoader) this.first;
        final ResolvableFuture completer = (ResolvableFuture) this.second;
        if (loader.resultFuture.isCancelled()) {
            completer.cancel(true);
            return;
        }
        completer.set(loader.task.call());
    }
    
    /**
     * Hands the same bitmap instance to every request in the list whose isActive flag is still
     * true at delivery time; inactive requests are skipped, not removed.
     */
    private final void deliverBitmapToAll() {
        final List<RequestHolder> list = (List<RequestHolder>) this.first;
        final Bitmap bitmap = (Bitmap) this.second;
        for (final RequestHolder requestHolder : list) {
            if (!requestHolder.isActive.get()) {
                continue;
            }
            requestHolder.callback.onBitmap(bitmap);
        }
    }
    
    /**
     * Single-request form of the bitmap delivery: the callback fires only while the request is
     * still active.
     */
    private final void deliverBitmap() {
        final RequestHolder requestHolder = (RequestHolder) this.first;
        final Bitmap bitmap = (Bitmap) this.second;
        if (!requestHolder.isActive.get()) {
            return;
        }
        requestHolder.callback.onBitmap(bitmap);
    }
    
    /**
     * The listener is compared by identity, so a runnable posted for a listener that has since
     * been replaced does nothing and cannot finish a newer call.
     */
    private final void finishPendingCall() {
        final PendingCall pendingCall = (PendingCall) this.first;
        final ResultListener listener = (ResultListener) this.second;
        if (pendingCall.currentListener == listener) {
            pendingCall.finishCurrent();
        }
    }
    
    /**
     * Same identity guard as for PendingCall: only the listener that is still current may finish
     * the task.
     */
    private final void finishPendingTask() {
        final PendingTask pendingTask = (PendingTask) this.first;
        final ResultListener listener = (ResultListener) this.second;
        if (pendingTask.currentListener == listener) {
            pendingTask.finishCurrent();
        }
    }
    
    private final void collectFeatures() {
        final ResolvedFeatureGroup resolvedFeatureGroup = (ResolvedFeatureGroup) this.first;
        final FeatureRegistry registry = (FeatureRegistry) this.second;
        final Set set = new HashSet();
        if (resolvedFeatureGroup != null) {
            set.addAll(resolvedFeatureGroup.featureGroups);
        }
        // Only the resolver's presence is checked; the collected set is not used further.
        ((FeatureResolver) registry.resolver).getClass();
    }
    
    private final void applyCaptureResults() {
        ((AndroidContentCaptureManager) this.first).onVirtualViewTranslationResponses$ui((AndroidContentCaptureManager) this.first, (LongSparseArray) this.second);
    }
    
    /**
     * Calls every listener with the update and false while holding the group's lock, so listeners
     * run one after another under that lock.
     */
    private final void notifyGroupListeners() {
        final ListenerGroup listenerGroup = (ListenerGroup) this.first;
        final StateUpdate update = (StateUpdate) this.second;
        synchronized (listenerGroup.lock) {
            final ArrayList<GroupListener> listeners = listenerGroup.listeners;
            // The size is read once before the loop, so the loop visits exactly the listeners
            // present when it began.
            for (int j = 0, size = listeners.size(); j < size; ++j) {
                listeners.get(j).onUpdate(update, false);
            }
        }
    }
    
    /**
     * Only passes cancellation on; when the result future is not cancelled the completer is left
     * untouched for another path to resolve.
     */
    private final void propagateCancellation() {
        final ColorPickerUtils utils = (ColorPickerUtils) this.first;
        final Future completer = (ResolvableFuture) this.second;
        if (utils.resultFuture.isCancelled()) {
            completer.cancel(true);
        }
    }
    
    /**
     * The holder's value must be a FormBuilder; the swatch is added with the fixed argument 3.
     */
    private final void addSwatch() {
        final ValueHolder valueHolder = (ValueHolder) this.first;
        final ColorSwatch colorSwatch = (ColorSwatch) this.second;
        ((FormBuilder) valueHolder.value).addItem(colorSwatch, 3);
    }
    
    /**
     * Opens the keyboard for the comment editor only if this dialog is still the view's current
     * input dialog and its bottom sheet is still showing; a stale or dismissed dialog is ignored.
     */
    private final void focusStickerEditor() {
        final DiscussionView view = (DiscussionView) this.first;
        final CommentViews commentViews = (CommentViews) this.second;
        if (view.inputDialog != commentViews) {
            return;
        }
        if (!((BottomSheetDialog) commentViews.dialog).showing) {
            return;
        }
        final StickerEditText stickerEditText = (StickerEditText) commentViews.editText;
        view.showKeyboard(stickerEditText);
    }
    
    /**
     * second holds the saved file and an optional message; a null file means adding the sticker
     * failed, and an empty message falls back to a fixed failure text.
     */
    private final void onStickerAdded() {
        final TargetHolder targetHolder = (TargetHolder) this.first;
        final PostHolder resultHolder = (PostHolder) this.second;
        final File file = (File) resultHolder.first;
        final String message = (String) resultHolder.second;
        final CommentInputDialog target = targetHolder.target;
        final TopicPostDetail host = target.host;
        if (file == null) {
            Toast.makeText((Context) host, TextUtils.isEmpty(message) ? "添加图片表情失败" : message, 0).show();
            // postDismissCheck runs after both the failure toast and the success toast.
            target.postDismissCheck();
            return;
        }
        Toast.makeText((Context) host, (CharSequence) "已添加到图片表情", 0).show();
        target.postDismissCheck();
    }
    
    /**
     * A non-null file means success; otherwise the message is shown only if it is non-null and not
     * blank. For example, a message of three spaces counts as blank and is replaced by the fixed
     * failure text.
     */
    private final void onStickerSaved() {
        final RootPostCallback rootPostCallback = (RootPostCallback) this.first;
        final PostHolder resultHolder = (PostHolder) this.second;
        final File file = (File) resultHolder.first;
        final String message = (String) resultHolder.second;
        final FullScreenImageActivity activity = rootPostCallback.activity;
        final PathInterpolator mysql_port = FullScreenImageActivity.SHARED_INTERPOLATOR;
        if (file != null) {
            Toast.makeText((Context) activity, "已保存为图片表情", 0).show();
            return;
        }
        String errorMessage;
        if (message != null) {
            if (!TextChecks.isBlank(message)) {
                errorMessage = message;
            }
            else {
                errorMessage = null;
            }
            if (errorMessage == null) {
                errorMessage = "保存图片表情失败";
            }
        }
        else {
            errorMessage = "保存图片表情失败";
        }
        Toast.makeText((Context) activity, (CharSequence) errorMessage, 0).show();
    }
    
    /**
     * Blocks on the task future and forwards its outcome to the callback future's listener: a
     * value goes to onSuccess, a cause goes to onFailure, and a cancellation cancels the callback
     * future.
     */
    private final void forwardFutureResult() {
        final CallbackFuture callbackFuture = (CallbackFuture) this.first;
        final Future taskFuture = (TaskFuture) this.second;
        boolean interrupted = false;
        try {
            // getClass() is used as a null check: a null future throws NullPointerException before
            // any waiting starts.
            taskFuture.getClass();
            Object value;
            // Waits without giving up on interrupts, then restores the interrupt flag.
            while (true) {
                try {
                    value = taskFuture.get();
                    break;
                }
                catch (InterruptedException ex) {
                    interrupted = true;
                }
                catch (Throwable ex) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw ex;
                }
            }
            // After a successful get(), an interrupt seen while waiting is re-asserted so code
            // further up the thread still sees it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            final ResultListener listener = callbackFuture.listener;
            // With no listener attached the value is dropped, though pendingFuture is still
            // cleared in finally.
            if (listener == null) {
                return;
            }
            listener.onSuccess(value);
        }
        catch (CancellationException ex2) {
            // false is passed, so the callback future is cancelled without interrupting any
            // thread.
            callbackFuture.cancel(false);
        }
        catch (ExecutionException executionException) {
            final Throwable cause = executionException.getCause();
            // An ExecutionException that has no cause is swallowed without notifying the listener.
            if (cause != null) {
                final ResultListener listener = callbackFuture.listener;
                if (listener != null) {
                    listener.onFailure(cause);
                }
            }
        }
        finally {
            // Clearing pendingFuture happens on every path: success, missing listener,
            // cancellation and failure.
            callbackFuture.pendingFuture = null;
        }
    }
    
    private final void deliverJsonSuccess() {
        ((ResponseCallback) this.first).onResult(UploadResult.success((JSONObject) this.second));
    }
    
    /**
     * Wraps the message as a failure result with the fixed code 0.
     */
    private final void deliverFailure() {
        ((ResultCallback) this.first).onResult(UploadResult.failure(0, (String) this.second));
    }
    
    /**
     * The client's context field is the callback here; it must implement ResultCallback, and the
     * payload is wrapped as a success result.
     */
    private final void deliverClientSuccess() {
        final BaseHttpClient baseHttpClient = (BaseHttpClient) this.first;
        final Object obj = this.second;
        ((ResultCallback) baseHttpClient.context).onResult(UploadResult.success(obj));
    }
    
    private final void deliverResult() {
        ((ResultCallback) this.first).onResult((UploadResult) this.second);
    }
    
    /**
     * Iterates a CopyOnWriteArraySet, so listeners that are added or removed during the pass do
     * not change it and cannot cause ConcurrentModificationException; each listener receives the
     * state through onFailure.
     */
    private final void broadcastConnectionState() {
        final ChatSocketClient chatSocketClient = (ChatSocketClient) this.first;
        final ConnectionState connectionState = (ConnectionState) this.second;
        final Iterator<UploadTokenListener> iterator = ((CopyOnWriteArraySet<UploadTokenListener>) chatSocketClient.listeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onFailure(connectionState);
        }
    }
    
    private final void notifyConnectionState() {
        ((UploadTokenListener) this.first).onFailure((ConnectionState) this.second);
    }
    
    private final void deliverJson() {
        ((JsonCallback) this.first).onResult((JSONObject) this.second);
    }
    
    /**
     * Handles a timeout for the request keyed by second. remove() returns the holder at most once,
     * so if the entry is already gone no error is posted.
     */
    private final void timeoutRequest() {
        final ChatSocketClient chatSocketClient = (ChatSocketClient) this.first;
        final String s = (String) this.second;
        final ToastCallbackHolder toastCallbackHolder = (ToastCallbackHolder) chatSocketClient.pendingRequests.remove(s);
        if (toastCallbackHolder != null) {
            // The error JSON carries code 408, the request key, and a fixed timeout message, and
            // it is sent to the callback that was stored for that request.
            chatSocketClient.postResult(toastCallbackHolder.toaster, ChatSocketClient.buildErrorJson(408, s, "请求超时"));
        }
    }
    
    /**
     * Sends the same JSONObject instance to every registered listener through onResult, using the
     * same snapshot iteration as the connection-state broadcast.
     */
    private final void broadcastMessage() {
        final ChatSocketClient chatSocketClient = (ChatSocketClient) this.first;
        final JSONObject jsonObject = (JSONObject) this.second;
        final Iterator<UploadTokenListener> iterator = ((CopyOnWriteArraySet<UploadTokenListener>) chatSocketClient.listeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onResult(jsonObject);
        }
    }
    
    /**
     * Once the callback is cancelled it is neither linked to the source nor attached.
     */
    private final void attachSummary() {
        final SummaryCallback summaryCallback = (SummaryCallback) this.first;
        final ImageType stream = (ImageType) this.second;
        if (!summaryCallback.cancelled) {
            // source is assigned before attach(), so the callback already knows its source if
            // attach calls back into it.
            summaryCallback.source = stream;
            stream.attach(summaryCallback);
        }
    }
    
    /**
     * Handles the outcome of saving the crop; a null file means saving failed.
     */
    private final void onCroppedFileSaved() {
        final WuiAvatarCropActivity activity = (WuiAvatarCropActivity) this.first;
        final File file = (File) this.second;
        int mysql_port = WuiAvatarCropActivity.INITIAL_STATE;
        // If the activity is leaving, the file that was just written is deleted because no caller
        // will receive it.
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (file != null) {
                file.delete();
            }
            return;
        }
        if (file != null) {
            try {
                // -1 is Activity.RESULT_OK, and the URI authority is the package name followed by
                // ".fileprovider"; getUriForFile throws if the file lies outside that provider's
                // configured paths.
                activity.setResult(-1, IntentUtils.buildResultIntent(Collections.singletonList(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file))));
                activity.finish();
                return;
            }
            catch (RuntimeException ex) {
                // The file is deleted and control falls through to the failure handling below, the
                // same as when no file was produced.
                file.delete();
            }
        }
        // Resets the crop state and re-enables the crop view and confirm button so the user can
        // try again, then hides the spinner and shows a short toast.
        activity.cropInitialized = false;
        activity.cropView.setEnabled(true);
        final DialogButtonModel confirmItem = activity.confirmItem;
        confirmItem.setText("确定");
        confirmItem.setVisible(true);
        activity.progressBar.setVisibility(8);
        Toast.makeText((Context) activity, (CharSequence) "裁剪保存失败，请重试", 0).show();
    }
}
