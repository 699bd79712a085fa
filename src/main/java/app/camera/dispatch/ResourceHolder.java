/*
 * Bundles many unrelated callback implementations behind one class: the byte kind, fixed at
 * construction, decides what the Object target field holds, and so which methods can be used on
 * that instance. The byte-only constructor builds the collaborator itself (a device quirk lookup,
 * a depth-ordered TreeSet, a Region or a request vector). The other constructors take a long
 * array, a feature request or any object directly. Most methods cast target to the type they
 * expect, so calling a method on an instance built for another kind fails at that cast. Only the
 * constructor, accept and toString branch on kind; the other methods rely on the caller pairing
 * kind and method correctly.
 */
package app.camera.dispatch;

import androidx.camera.core.impl.UseCaseAdditionSimulator;
import app.ui2.MathUtils;

import app.ui3.SetOperations;
import androidx.camera.core.internal.CameraUseCaseAdapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Region;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;

public final class ResourceHolder implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, TokenResultListener, androidx.core.view.OnApplyWindowInsetsListener, android.widget.PopupWindow.OnDismissListener, MenuItemHoverListener, ProfileInstaller.DiagnosticsCallback, javax.inject.Provider, app.codec.BufferQueue, com.google.android.gms.common.api.internal.RemoteCall, androidx.camera.core.impl.Observable.Observer, app.galaxy.ui.EventListener {
    // Selects which behaviour this holder implements for the shared callbacks.
    public final byte kind;
    /**
     * Collaborator whose type depends on kind; it is assigned only in the constructors of this
     * class and read through a cast by each method that needs it.
     */
    public Object target;

    public ResourceHolder(byte k) {
        this.kind = k;
        // Kinds 1 and 2 store a looked-up device quirk. Kinds 3 and 14 leave target null. Kind 11
        // makes the TreeSet used by addNode, removeNode and toString. Kind 22 makes the Region set
        // by setRegion. Any other value makes the request vector used by cancelRequests and
        // finishRequests.
        switch (this.kind) {
            case 1:
                this.target = androidx.camera.camera2.compat.quirk.DeviceQuirks.getAll().get(SmallDisplaySizeQuirk.class);
                return;
            case 2:
                this.target = androidx.camera.camera2.compat.quirk.DeviceQuirks.getAll().get(ExtraCroppingQuirk.class);
                return;
            case 3:
                this.target = null;
                return;
            case 11:
                // The comparator is read reflectively from a static field, so the set orders nodes
                // by it rather than by natural order, and nodes that compare as 0 count as the
                // same element.
                this.target = new java.util.TreeSet((java.util.Comparator) app.reflect.Internals.getStatic("androidx.compose.ui.node.DepthSortedSetKt", "DepthComparator"));
                return;
            case 14:
                return;
            case 22:
                this.target = new Region();
                return;
            default:
                // An empty vector (size 0) backed by a 16-slot array of requests.
                this.target = new androidx.compose.runtime.collection.MutableVector(new androidx.compose.foundation.gestures.ContentInViewNode.Request[16], 0);
                return;
        }
    }

    /**
     * Kind 18 holder wrapping a MutableLongList. A non-null array is copied and appended in order;
     * for example, {5, 9} gives a list of size 2 holding 5 then 9. A null array gives an empty
     * list.
     */
    public ResourceHolder(long[] ticks) {
        this.kind = (byte) 18;
        androidx.collection.MutableLongList longList;
        if (ticks != null) {
            long[] copy = Arrays.copyOf(ticks, ticks.length);
            longList = new androidx.collection.MutableLongList(copy.length);
            // Appends at the end of the new list.
            longList.plusAssign(copy);
        } else {
            longList = new androidx.collection.MutableLongList();
        }
        this.target = longList;
    }

    /**
     * Kind 5 holder: only the request is kept, for use by accept; the call argument is not stored.
     */
    public ResourceHolder(com.google.android.gms.common.moduleinstall.internal.zay call, com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest request) {
        this.kind = (byte) 5;
        this.target = request;
    }

    /**
     * Generic holder: the caller supplies both the kind and the collaborator, so it must pass an
     * object matching the methods it will later call.
     */
    public ResourceHolder(Object obj, byte k) {
        this.kind = k;
        this.target = obj;
    }

    /**
     * start, shutdown and flush do nothing for every kind.
     */
    @Override
    public final void start() {
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void flush() {
    }

    /**
     * Sends the request held in target to the client's bound service, completing taskSource either
     * through the callback object (kind 5) or directly after sending (every other kind).
     */
    @Override
    public void accept(Object obj, Object obj2) {
        try {
            switch (this.kind) {
                case 5:
                    {
                        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.common.moduleinstall.internal.zaz) obj;
                        com.google.android.gms.tasks.TaskCompletionSource taskSource = (com.google.android.gms.tasks.TaskCompletionSource) obj2;
                        // Reflectively constructs an object of the named class from the task
                        // source and passes it to the service as a binder.
                        android.os.IBinder callback = (android.os.IBinder) app.reflect.Internals.create("com.google.android.gms.common.moduleinstall.internal.zat", null, taskSource);
                        com.google.android.gms.internal.base.zaa service = (com.google.android.gms.common.moduleinstall.internal.zaf) client.getService();
                        com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest request = (com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest) this.target;
                        // Parcel layout is interface token, callback binder, request, then a null
                        // binder; the order matters because parcel fields are read back
                        // positionally.
                        Parcel parcel = Parcel.obtain();
                        parcel.writeInterfaceToken((String) app.reflect.Internals.get(service, "zab"));
                        parcel.writeStrongBinder(callback);
                        com.google.android.gms.internal.base.zac.zac(parcel, request);
                        parcel.writeStrongBinder(null);
                        // Hands the parcel to the service with code 2; the task source is not
                        // completed in this method.
                        app.reflect.Internals.call(service, "zac", 2, parcel);
                        return;
                    }
                default:
                    {
                        com.google.android.gms.common.internal.BaseGmsClient client = (app.telemetry.TelemetryServiceClient) obj;
                        com.google.android.gms.tasks.TaskCompletionSource taskSource = (com.google.android.gms.tasks.TaskCompletionSource) obj2;
                        app.binder.BinderProxyBase service = (app.telemetry.TelemetryServiceProxy) client.getService();
                        com.google.android.gms.common.internal.TelemetryData request = (com.google.android.gms.common.internal.TelemetryData) this.target;
                        Parcel parcel = Parcel.obtain();
                        parcel.writeInterfaceToken(service.descriptor);
                        com.google.android.gms.internal.base.zac.zac(parcel, request);
                        try {
                            // Flag 1 marks the transaction one-way, so no reply parcel is needed
                            // and null is passed for it.
                            service.asBinder().transact(1, parcel, null, 1);
                        } finally {
                            // Recycled even when transact throws, so the pooled parcel is always
                            // returned.
                            parcel.recycle();
                        }
                        // The task completes with null right after the send, without waiting for
                        // any answer from the service.
                        taskSource.setResult(null);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, reaches the caller of accept unchanged and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Valid only for kind 22; replaces the whole region with the rectangle's edges.
     */
    public final void setRegion(androidx.compose.ui.unit.IntRect rect) {
        ((Region) this.target).set(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        layout.InsetLayout layout = (layout.InsetLayout) this.target;
        androidx.core.view.WindowInsetsCompat appliedInsets;
        // When the layout does not fit system windows it records null, so toggling that flag also
        // counts as a change.
        if (layout.getFitsSystemWindows()) {
            appliedInsets = insets;
        } else {
            appliedInsets = null;
        }
        // Layout is requested only when the stored insets differ, which avoids relayout on
        // repeated identical dispatches.
        if (!Objects.equals(layout.lastInsets, appliedInsets)) {
            layout.lastInsets = appliedInsets;
            layout.requestLayout();
        }
        // Returns the incoming insets with system window insets consumed, whatever value was
        // stored.
        return insets.consumeSystemWindowInsets();
    }

    /**
     * Both token callbacks post to the presenter's main handler, so the result is processed on
     * that handler's thread; the byte 0 or 1 tells the task success from failure.
     */
    @Override
    public void onTokenSuccess(String s) {
        ((app.login.OneKeyLoginPresenter) this.target).mainHandler.post(new app.login.TokenResultTask(this, s, (byte) 0));
    }

    @Override
    public void onTokenFailed(String s) {
        ((app.login.OneKeyLoginPresenter) this.target).mainHandler.post(new app.login.TokenResultTask(this, s, (byte) 1));
    }

    @Override
    public final void onDismiss() {
        // When the popup closes, the tag container is set to VISIBLE (0) if the panel holds items
        // and GONE (8) otherwise. This is skipped when the panel is absent or the activity is
        // destroyed.
        TopicPublish topicPublish = (TopicPublish) this.target;
        if (topicPublish.tagPanel != null && !topicPublish.isDestroyed()) {
            app.galaxy.ui.TagPanel tagPanel = topicPublish.tagPanel;
            tagPanel.container.setVisibility(!tagPanel.items.isEmpty() ? 0 : 8);
        }
    }

    /**
     * Schedules the hover runnable 200 ms from now for the menu after the hovered one, keyed by
     * the hovered menu.
     */
    @Override
    public final void onItemHoverEnter(androidx.appcompat.view.menu.MenuBuilder menuModel, MenuItem menuItem) {
        Object cascadingMenu = this.target;
        Handler handler = (Handler) app.reflect.Internals.get(cascadingMenu, "mSubMenuHoverHandler");
        // Clears every pending callback, not just this menu's, so only the latest hover can fire.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = (ArrayList) app.reflect.Internals.get(cascadingMenu, "mShowingMenus");
        int size = arrayList.size();
        int i2 = -1;
        // Finds the hovered menu among the showing menus by identity; if it is not showing,
        // nothing is scheduled.
        for (int i4 = 0; i4 < size; i4++) {
            if (menuModel == app.reflect.Internals.get(arrayList.get(i4), "menu")) {
                i2 = i4;
                break;
            }
        }
        if (i2 == -1) {
            return;
        }
        int i5 = i2 + 1;
        // Takes the menu after the hovered one, or null when the hovered one is last; for example,
        // with three showing menus and a hit at index 2, index 3 is out of range and null is
        // passed.
        Object nextInfo = i5 < arrayList.size() ? arrayList.get(i5) : null;
        // menuModel is the message token, which lets onItemHoverExit cancel just this menu's
        // pending runnable.
        handler.postAtTime(new app.menu.HoverRunnable(this, nextInfo, menuItem, menuModel), menuModel, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public final void onItemHoverExit(androidx.appcompat.view.menu.MenuBuilder menuModel, MenuItem menuItem) {
        ((Handler) app.reflect.Internals.get(this.target, "mSubMenuHoverHandler")).removeCallbacksAndMessages(menuModel);
    }

    /**
     * Maps the installer's result code to its name, logs it, and stores the code as the receiver's
     * result code.
     */
    @Override
    public final void onResultReceived(int i2, Object obj) {
        String str;
        switch (i2) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                // Code 9 and any unknown code log an empty message.
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6 to 8 log at error level with obj as the throwable, so obj must then be a
        // Throwable or null for the cast to succeed.
        if (i2 == 6 || i2 == 7 || i2 == 8) {
            android.util.Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i2);
    }

    /**
     * Searches subsets of the optional features in arrayList, from index i2 on, for the first one
     * the camera in target supports together with the request's required group; list holds the
     * optional features chosen so far. Each step tries including arrayList[i2] first, then
     * excluding it. With candidates [A, B], the subsets are tried as {A, B}, {A}, {B}, then {}.
     * Earlier candidates therefore win over later ones, and up to 2^n combinations may be checked.
     */
    public final androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult resolveByPriority(androidx.camera.core.SessionConfig request, ArrayList arrayList, int i2, List list) {
        // Leaf case: every candidate has been decided, so the required features plus the chosen
        // ones are checked as one group.
        if (i2 >= arrayList.size()) {
            // Required features come first in the set's iteration order, and a feature that is
            // both required and chosen appears only once.
            LinkedHashSet features = (LinkedHashSet) kotlin.collections.SetsKt.plus((Set) request.getRequiredFeatureGroup(), (Iterable) list);
            androidx.camera.core.Logger.d("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + ((List) request.getUseCases()));
            ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(features, 10));
            Iterator it = features.iterator();
            while (it.hasNext()) {
                arrayList2.add(((androidx.camera.core.featuregroup.GroupableFeature) it.next()).getFeatureTypeInternal());
            }
            // A group may hold at most one feature of each type.
            Iterator it2 = kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toSet(arrayList2)).iterator();
            while (it2.hasNext()) {
                androidx.camera.core.featuregroup.impl.feature.FeatureTypeInternal featureType = (androidx.camera.core.featuregroup.impl.feature.FeatureTypeInternal) it2.next();
                ArrayList arrayList3 = new ArrayList();
                for (Object obj : features) {
                    if (((androidx.camera.core.featuregroup.GroupableFeature) obj).getFeatureTypeInternal() == featureType) {
                        arrayList3.add(obj);
                    }
                }
                // For example, two features of the same type give a list of size 2, and the whole
                // combination is rejected.
                if (arrayList3.size() > 1) {
                    return androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult.Unsupported.INSTANCE;
                }
            }
            androidx.camera.core.impl.CameraInfoInternal cameraInfo = (androidx.camera.core.impl.CameraInfoInternal) this.target;
            androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup resolvedFeatureGroup = new androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup(features);
            // Each feature must also pass its own support check against this camera and session
            // before the combined check runs.
            for (Object obj2 : features) {
                if (!((androidx.camera.core.featuregroup.GroupableFeature) obj2).isSupportedIndividually(cameraInfo, request)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(obj2);
                    sb.append(" is not supported.");
                    androidx.camera.core.Logger.d("CameraInfoInternal", sb.toString());
                    return androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult.Unsupported.INSTANCE;
                }
            }
            try {
                // Final check simulates adding the session's use cases with the resolved group.
                // Either listed exception means unsupported; any other exception propagates.
                UseCaseAdditionSimulator.simulateAddUseCases(cameraInfo, request, false, resolvedFeatureGroup);
            } catch (IllegalArgumentException | androidx.camera.core.internal.CameraUseCaseAdapter.CameraException e) {
                if (androidx.camera.core.Logger.isDebugEnabled("CameraInfoInternal")) {
                    android.util.Log.d("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                }
                return androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult.Unsupported.INSTANCE;
            }
            // The Supported result wraps a fresh group built from the same feature set.
            return new androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult.Supported(new androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup(features));
        }
        int i4 = i2 + 1;
        // Include branch; plus builds a new list, so list itself stays unchanged for the exclude
        // branch below.
        androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult withCurrent = resolveByPriority(request, arrayList, i4, kotlin.collections.CollectionsKt.plus((java.util.Collection) list, arrayList.get(i2)));
        if (withCurrent instanceof androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult.Supported) {
            return withCurrent;
        }
        return resolveByPriority(request, arrayList, i4, list);
    }

    /**
     * Completion of the observable needs no action here.
     */
    @Override
    public final void onComplete() {
    }

    /**
     * Forwards each new value to the consumer stored as target.
     */
    @Override
    public final void onNewData(Object obj) {
        ((androidx.core.util.Consumer) this.target).accept(obj);
    }

    /**
     * Forwards with offset 0, passing i4 as the byte count and i5 as the flags, which MediaCodec
     * takes after the timestamp.
     */
    @Override
    public final void queueInputBuffer2(int i2, int i4, int i5, long j2) {
        ((MediaCodec) this.target).queueInputBuffer(i2, 0, i4, j2, i5);
    }

    public final void cancelRequests(CancellationException cancellationException) {
        androidx.compose.runtime.collection.MutableVector vector = (androidx.compose.runtime.collection.MutableVector) this.target;
        int i2 = vector.getSize();
        // Continuations are copied first, so the cancel loop works from a fixed array of size i2
        // rather than from the vector itself.
        kotlinx.coroutines.CancellableContinuation[] requests = new kotlinx.coroutines.CancellableContinuation[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            requests[i4] = ((androidx.compose.foundation.gestures.ContentInViewNode.Request) vector.content[i4]).getContinuation();
        }
        for (int i5 = 0; i5 < i2; i5++) {
            requests[i5].cancel(cancellationException);
        }
        // After cancelling, the vector must be empty; any request still present raises
        // IllegalStateException.
        if (vector.getSize() != 0) {
            throw new IllegalStateException("uncancelled requests present");
        }
    }

    /**
     * Returns a UseCaseMissing naming the use cases the feature needs when none of them is in
     * list. Returns null when the need is met or the feature needs none.
     */
    public static androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult.UseCaseMissing checkFeatureCombination(androidx.camera.core.featuregroup.GroupableFeature feature, List list) {
        boolean hasImageCapture = false;
        boolean hasPreviewOrVideo = false;
        boolean hasPreviewVideoOrAnalysis = false;
        boolean hasVideoCapture = false;
        // Four separate scans set flags for which kinds of use case are present; each scan stops
        // at its first match.
        if (list == null || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (((androidx.camera.core.UseCase) it.next()) instanceof androidx.camera.core.ImageCapture) {
                    hasImageCapture = true;
                    break;
                }
            }
        }
        if (list == null || !list.isEmpty()) {
            Iterator it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                androidx.camera.core.UseCase useCase = (androidx.camera.core.UseCase) it2.next();
                if ((useCase instanceof androidx.camera.core.Preview) || androidx.camera.core.impl.utils.UseCaseUtil.isVideoCapture(useCase)) {
                    hasPreviewOrVideo = true;
                    break;
                }
            }
        }
        if (list == null || !list.isEmpty()) {
            Iterator it3 = list.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                androidx.camera.core.UseCase useCase2 = (androidx.camera.core.UseCase) it3.next();
                if ((useCase2 instanceof androidx.camera.core.Preview) || (useCase2 instanceof androidx.camera.core.ImageAnalysis) || androidx.camera.core.impl.utils.UseCaseUtil.isVideoCapture(useCase2)) {
                    hasPreviewVideoOrAnalysis = true;
                    break;
                }
            }
        }
        if (list == null || !list.isEmpty()) {
            Iterator it4 = list.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    break;
                }
                androidx.camera.core.UseCase useCase3 = (androidx.camera.core.UseCase) it4.next();
                if (androidx.camera.core.impl.utils.UseCaseUtil.isVideoCapture(useCase3)) {
                    hasVideoCapture = true;
                    break;
                }
            }
        }
        // The string names the use cases the feature needs; it is cleared when one of them is present.
        String string = null;
        switch (feature.getFeatureTypeInternal().ordinal()) {
            case 0:
                string = androidx.camera.core.featuregroup.impl.UseCaseType.PREVIEW + " or " + androidx.camera.core.featuregroup.impl.UseCaseType.VIDEO_CAPTURE;
                if (hasPreviewOrVideo) {
                    string = null;
                }
                break;
            case 1:
                string = androidx.camera.core.featuregroup.impl.UseCaseType.PREVIEW + " or " + androidx.camera.core.featuregroup.impl.UseCaseType.VIDEO_CAPTURE + " or " + androidx.camera.core.featuregroup.impl.UseCaseType.IMAGE_ANALYSIS;
                if (hasPreviewVideoOrAnalysis) {
                    string = null;
                }
                break;
            case 2:
                // For the stabilization feature, the need depends on the mode's ordinal: 2 needs
                // video capture, 3 needs preview, video capture or image analysis, and any other
                // mode needs nothing, leaving string null.
                int modeOrdinal = ((androidx.camera.core.featuregroup.impl.feature.VideoStabilizationFeature) feature).getVideoStabilization().ordinal();
                if (modeOrdinal != 2) {
                    if (modeOrdinal == 3) {
                        string = androidx.camera.core.featuregroup.impl.UseCaseType.PREVIEW + " or " + androidx.camera.core.featuregroup.impl.UseCaseType.VIDEO_CAPTURE + " or " + androidx.camera.core.featuregroup.impl.UseCaseType.IMAGE_ANALYSIS;
                        if (hasPreviewVideoOrAnalysis) {
                            string = null;
                        }
                    }
                } else {
                    string = androidx.camera.core.featuregroup.impl.UseCaseType.VIDEO_CAPTURE.toString();
                    if (hasVideoCapture) {
                        string = null;
                    }
                }
                break;
            case 3:
                string = androidx.camera.core.featuregroup.impl.UseCaseType.IMAGE_CAPTURE.toString();
                if (hasImageCapture) {
                    string = null;
                }
                break;
            case 4:
                string = androidx.camera.core.featuregroup.impl.UseCaseType.VIDEO_CAPTURE.toString();
                if (hasVideoCapture) {
                    string = null;
                }
                break;
            default:
                // An unexpected feature type is reported as a failed match and yields null.
                errors.Branches.noMatch();
                return null;
        }
        if (string != null) {
            return new androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult.UseCaseMissing(string, feature);
        }
        return null;
    }

    @Override
    public final void onEventTriggered(int i2, String str, String str2) {
        // Events are dropped once the publish screen has been released; otherwise each is wrapped
        // and passed to the screen's handler.
        TopicPublish topicPublish = (TopicPublish) this.target;
        if (topicPublish.released) {
            return;
        }
        topicPublish.handleEvent(new app.content.Board(i2, str, str2));
    }

    /**
     * Deletes stored events older than the clean-up age inside one transaction and returns the
     * number of rows removed. For example, a wall time of 10000 ms and an age of 3000 ms give a
     * cutoff of 7000, so rows with timestamp_ms below 7000 are deleted.
     */
    @Override
    public final Object execute() {
        com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore settingsCache = (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore) this.target;
        long cutoff = ((com.google.android.datatransport.runtime.time.Clock) app.reflect.Internals.get(settingsCache, "wallClock")).getTime() - (Long) app.reflect.Internals.call(app.reflect.Internals.get(settingsCache, "config"), "getEventCleanUpAge");
        SQLiteDatabase database = (SQLiteDatabase) app.reflect.Internals.call(settingsCache, "getDb");
        database.beginTransaction();
        try {
            String[] strArr = {String.valueOf(cutoff)};
            StringBuilder sb = new StringBuilder();
            sb.append("timestamp_ms");
            sb.append(" < ?");
            int deleted = database.delete("events", sb.toString(), strArr);
            // Marked successful only after the delete returns; if the delete throws,
            // endTransaction rolls it back.
            database.setTransactionSuccessful();
            return deleted;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final String toString() {
        // Kind 11 prints the contents of the depth-ordered set; other kinds use the default
        // identity string.
        switch (this.kind) {
            case 11:
                return ((java.util.TreeSet) this.target).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Logs the diagnostic's name at debug level; unknown codes log an empty message, and data is
     * not used.
     */
    @Override
    public final void onDiagnosticReceived(int code, Object data) {
        String str;
        switch (code) {
            case ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS:
                str = "DIAGNOSTIC_CURRENT_PROFILE_EXISTS";
                break;
            case ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST:
                str = "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST";
                break;
            case ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS:
                str = "DIAGNOSTIC_REF_PROFILE_EXISTS";
                break;
            case ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST:
                str = "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST";
                break;
            case ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED:
                str = "DIAGNOSTIC_PROFILE_IS_COMPRESSED";
                break;
            default:
                str = "";
                break;
        }
        android.util.Log.d("ProfileInstaller", str);
    }

    /**
     * Forwards with offset 0 and the framework crypto info built from cryptoData.
     */
    @Override
    public final void queueSecureInput(int i2, androidx.media3.decoder.CryptoInfo cryptoData, long j2, int i4) {
        ((MediaCodec) this.target).queueSecureInputBuffer(i2, 0, cryptoData.getFrameworkCryptoInfo(), j2, i4);
    }

    /**
     * Resumes every pending request with Unit in vector order, then empties the vector.
     */
    public final void finishRequests() {
        androidx.compose.runtime.collection.MutableVector vector = (androidx.compose.runtime.collection.MutableVector) this.target;
        // For an empty vector the range is 0 until 0, giving first 0 and last -1, so the loop body
        // never runs.
        kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(0, vector.getSize());
        int first = range.getFirst();
        int last = range.getLast();
        if (first <= last) {
            while (true) {
                ((androidx.compose.foundation.gestures.ContentInViewNode.Request) vector.content[first]).getContinuation().resumeWith(kotlin.Unit.INSTANCE);
                if (first == last) {
                    break;
                }
                first++;
            }
        }
        // Cleared after resuming, so a later call does not resume the same requests again.
        vector.clear();
    }

    @Override
    public final void setParameters2(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    @Override
    public final void onError(Throwable th2) {
        // Errors from the observable are only logged; nothing is forwarded to the consumer.
        androidx.camera.core.Logger.e("ObserverToConsumerAdapter", "Unexpected error in Observable", th2);
    }

    @Override
    public final Object get() {
        // Builds a new creation context on every call, from the stored context and fresh wall and
        // uptime clocks.
        Context context = (Context) ((com.google.android.datatransport.runtime.dagger.internal.InstanceFactory) this.target).get();
        com.google.android.datatransport.runtime.time.WallTimeClock clock = new com.google.android.datatransport.runtime.time.WallTimeClock();
        com.google.android.datatransport.runtime.time.UptimeClock timing = new com.google.android.datatransport.runtime.time.UptimeClock();
        return com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory.newInstance(context, clock, timing);
    }

    /**
     * Both node operations require an attached node and report an unattached one through
     * throwIllegalStateException. Removal returns whether the set held a node the comparator
     * treats as equal.
     */
    public boolean removeNode(androidx.compose.ui.node.LayoutNode layoutNodeChain) {
        if (!layoutNodeChain.isAttached()) {
            androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateException("DepthSortedSet.remove called on an unattached node");
        }
        return ((java.util.TreeSet) this.target).remove(layoutNodeChain);
    }

    public void addNode(androidx.compose.ui.node.LayoutNode layoutNodeChain) {
        if (!layoutNodeChain.isAttached()) {
            androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateException("DepthSortedSet.add called on an unattached node");
        }
        ((java.util.TreeSet) this.target).add(layoutNodeChain);
    }

    /**
     * Reads the anchor state without the current snapshot's read observer seeing it, so the read
     * is not tracked as a dependency, then builds the item for index i2.
     */
    public static app.community.ItemResult queryWithSnapshot(ResourceHolder holder, int i2) {
        app.compose.items.Size2 size2 = (app.compose.items.Size2) holder.target;
        androidx.compose.runtime.snapshots.Snapshot snapshot = androidx.compose.runtime.snapshots.Snapshot.Companion.getCurrentThreadSnapshot();
        Function1 observer = snapshot != null ? snapshot.getReadObserver() : null;
        androidx.compose.runtime.snapshots.Snapshot previous = androidx.compose.runtime.snapshots.Snapshot.Companion.makeCurrentNonObservable(snapshot);
        app.compose.items.Anchor value;
        try {
            value = (app.compose.items.Anchor) size2.valueState.getValue();
        } finally {
            // Restored in finally, so the previous snapshot state comes back even if getValue
            // throws.
            androidx.compose.runtime.snapshots.Snapshot.Companion.restoreNonObservable(snapshot, previous, observer);
        }
        // The same anchor value supplies both the item's content and its action router.
        return size2.factory.create(i2, value.content, size2.extra, new app.notifications.ActionRouter(i2, value));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the declared
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
