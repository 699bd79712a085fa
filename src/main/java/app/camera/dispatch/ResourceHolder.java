package app.camera.dispatch;

import app.ui2.FeatureGroupValidator;
import app.ui2.MathUtils;

import app.ui3.SetOperations;
import app.ui3.UseCaseChecks;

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
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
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

public final class ResourceHolder implements app.sync.CriticalSection, TokenResultListener, androidx.core.view.OnApplyWindowInsetsListener, app.popup.DismissListener, MenuItemHoverListener, ProfileInstaller.DiagnosticsCallback, app.camera.quirks.InstanceProvider, app.codec.BufferQueue, app.camera.session.FeatureGroupResolver, app.provider.ValueProvider, app.galaxy.ui.EventListener {
    // Selects which behaviour this holder implements for the shared callbacks.
    public final byte kind;
    /**
     * The meaning depends on kind. Each method casts this to the type it expects, so a method
     * called on a holder of another kind fails with ClassCastException.
     */
    public Object target;

    public ResourceHolder(byte k) {
        this.kind = k;
        switch (this.kind) {
            case 1:
                this.target = (SmallDisplaySizeQuirk) androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.getAll().get(SmallDisplaySizeQuirk.class);
                return;
            case 2:
                this.target = (ExtraCroppingQuirk) androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.getAll().get(ExtraCroppingQuirk.class);
                return;
            case 3:
                this.target = null;
                return;
            case 11:
                this.target = new app.layout.NodeTreeSet(app.layout.NodeDepthComparator.INSTANCE);
                return;
            case 14:
                return;
            case 22:
                this.target = new Region();
                return;
            // Kinds without their own case start with an empty vector of 16 slots, used by
            // cancelRequests and finishRequests.
            default:
                this.target = new app.collection.ObjectVector(new ChatScreen[16]);
                return;
        }
    }

    /**
     * Builds kind 18 from a copy of ticks, so later changes to the caller's array do not reach the
     * list. A null array gives an empty list.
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

    public ResourceHolder(app.remote.RemoteCall call, app.remote.RemoteRequest request) {
        this.kind = (byte) 5;
        this.target = request;
    }

    public ResourceHolder(Object obj, byte k) {
        this.kind = k;
        this.target = obj;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            switch (this.kind) {
                case 5:
                    {
                        // Kind 5 sends a one-way call. The result comes back later through the
                        // callback binder, which completes taskSource.
                        com.google.android.gms.common.internal.BaseGmsClient client = (app.remote.RemoteClient) obj;
                        com.google.android.gms.tasks.TaskCompletionSource taskSource = (com.google.android.gms.tasks.TaskCompletionSource) obj2;
                        app.remote.ResultCallback callback = new app.remote.ResultCallback(taskSource, (byte) 1);
                        app.binder.BinderProxyBase service = (app.remote.RemoteServiceProxy) client.getService();
                        app.remote.RemoteRequest request = (app.remote.RemoteRequest) this.target;
                        Parcel parcel = Parcel.obtain();
                        // The write order must match the order the remote side reads in: token,
                        // callback binder, request, then a null binder.
                        parcel.writeInterfaceToken(service.descriptor);
                        parcel.writeStrongBinder(callback);
                        app.parcel.ParcelHelper.writeParcelable(parcel, request);
                        parcel.writeStrongBinder(null);
                        service.transactOneway(parcel, 2);
                        return;
                    }
                default:
                    {
                        com.google.android.gms.common.internal.BaseGmsClient client = (app.telemetry.TelemetryServiceClient) obj;
                        com.google.android.gms.tasks.TaskCompletionSource taskSource = (com.google.android.gms.tasks.TaskCompletionSource) obj2;
                        app.binder.BinderProxyBase service = (app.telemetry.TelemetryServiceProxy) client.getService();
                        app.settings.SettingsPanel request = (app.settings.SettingsPanel) this.target;
                        Parcel parcel = Parcel.obtain();
                        parcel.writeInterfaceToken(service.descriptor);
                        app.parcel.ParcelHelper.writeParcelable(parcel, request);
                        try {
                            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is expected. The
                            // task is completed with null as soon as the call is sent.
                            service.asBinder().transact(1, parcel, null, 1);
                        } finally {
                            parcel.recycle();
                        }
                        taskSource.setResult(null);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as RemoteException unchanged rather than wrapping
            // them.
            throw sneakyThrow(thrown);
        }
    }

    public final void setRegion(app.geometry.IntRect rect) {
        ((Region) this.target).set(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        layout.InsetLayout layout = (layout.InsetLayout) this.target;
        androidx.core.view.WindowInsetsCompat appliedInsets;
        // Insets are only kept when the layout fits system windows. Otherwise null is stored, so a
        // later change of that flag is also seen as a change.
        if (layout.getFitsSystemWindows()) {
            appliedInsets = insets;
        } else {
            appliedInsets = null;
        }
        // Relayout only when the stored insets actually change, which avoids a layout pass on
        // every dispatch.
        if (!Objects.equals(layout.lastInsets, appliedInsets)) {
            layout.lastInsets = appliedInsets;
            layout.requestLayout();
        }
        // The insets are always consumed, so child views never receive them.
        return insets.consumeSystemWindowInsets();
    }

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
        TopicPublish topicPublish = (TopicPublish) this.target;
        if (topicPublish.tagPanel != null && !topicPublish.isDestroyed()) {
            app.galaxy.ui.TagPanel tagPanel = topicPublish.tagPanel;
            // 0 is View.VISIBLE and 8 is View.GONE. The panel is hidden when it has no items.
            tagPanel.container.setVisibility(!tagPanel.items.isEmpty() ? 0 : 8);
        }
    }

    @Override
    public final void onItemHoverEnter(androidx.appcompat.view.menu.MenuBuilder menuModel, MenuItem menuItem) {
        Object cascadingMenu = this.target;
        Handler handler = (Handler) app.reflect.Internals.get(cascadingMenu, "mSubMenuHoverHandler");
        // A new hover cancels every pending submenu action, including ones posted for other menus.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = (ArrayList) app.reflect.Internals.get(cascadingMenu, "mShowingMenus");
        int size = arrayList.size();
        int i2 = -1;
        for (int i4 = 0; i4 < size; i4++) {
            if (menuModel == app.reflect.Internals.get(arrayList.get(i4), "menu")) {
                i2 = i4;
                break;
            }
        }
        // Hovering a menu that is not currently showing schedules nothing.
        if (i2 == -1) {
            return;
        }
        int i5 = i2 + 1;
        // nextInfo is the menu shown after the hovered one, or null when the hovered menu is the
        // last one.
        Object nextInfo = i5 < arrayList.size() ? arrayList.get(i5) : null;
        // menuModel is the token, so onItemHoverExit can cancel this delayed action within the 200
        // ms delay.
        handler.postAtTime(new app.menu.HoverRunnable(this, nextInfo, menuItem, menuModel), menuModel, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public final void onItemHoverExit(androidx.appcompat.view.menu.MenuBuilder menuModel, MenuItem menuItem) {
        ((Handler) app.reflect.Internals.get(this.target, "mSubMenuHoverHandler")).removeCallbacksAndMessages(menuModel);
    }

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
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only these three results carry a Throwable in obj. Every other code is logged without
        // one.
        if (i2 == 6 || i2 == 7 || i2 == 8) {
            android.util.Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i2);
    }

    /**
     * Searches the priority list by include-or-skip recursion. Index i2 is the next candidate and
     * list holds the ones chosen so far. Because including a candidate is tried first, earlier
     * entries win: for [A, B] the order tried is {A, B}, {A}, {B}, {}. Worst case is 2^n leaf
     * checks for n candidates.
     */
    public final app.camera.resolve.ResolutionResult resolveByPriority(app.camera.session.FeatureRequest request, ArrayList arrayList, int i2, List list) {
        // Every candidate has been decided, so the fixed request features plus the chosen ones are
        // checked as one group.
        if (i2 >= arrayList.size()) {
            LinkedHashSet features = SetOperations.union((Set) request.features, list);
            app.logging.Logger.debug("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + ((List) request.useCases));
            ArrayList arrayList2 = new ArrayList(app.kt.IterableHelpers.sizeOrDefault(features));
            Iterator it = features.iterator();
            while (it.hasNext()) {
                arrayList2.add(((app.camera.features.GroupableFeature) it.next()).getFeatureType());
            }
            // A group may hold at most one feature of each type.
            Iterator it2 = app.kt.CollectionHelpers.toList(app.kt.CollectionHelpers.toSet(arrayList2)).iterator();
            while (it2.hasNext()) {
                app.camera.featuretypes.FeatureType featureType = (app.camera.featuretypes.FeatureType) it2.next();
                ArrayList arrayList3 = new ArrayList();
                for (Object obj : features) {
                    if (((app.camera.features.GroupableFeature) obj).getFeatureType() == featureType) {
                        arrayList3.add(obj);
                    }
                }
                // Two features of the same type in one group make it unsupported, whatever the
                // camera supports.
                if (arrayList3.size() > 1) {
                    return app.camera.resolve.Unsupported.INSTANCE;
                }
            }
            app.camera.quirks.ObserverHost cameraInfo = (app.camera.quirks.ObserverHost) this.target;
            // This group is only passed to the validator; a successful result carries a fresh
            // group built from the same features.
            features.ResolvedFeatureGroup resolvedFeatureGroup = new features.ResolvedFeatureGroup(features);
            for (Object obj2 : features) {
                // Any single feature the camera does not support rejects the whole group before
                // the more costly validation runs.
                if (!((app.camera.features.GroupableFeature) obj2).isSupportedBy(cameraInfo, request)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(obj2);
                    sb.append(" is not supported.");
                    app.logging.Logger.debug("CameraInfoInternal", sb.toString());
                    return app.camera.resolve.Unsupported.INSTANCE;
                }
            }
            try {
                FeatureGroupValidator.validate(cameraInfo, request, resolvedFeatureGroup);
            } catch (IllegalArgumentException | app.camera.error.CameraUnavailableException e) {
                // Level 3 is Log.DEBUG, so the exception is only logged when debug logging is
                // enabled for this tag.
                if (app.logging.Logger.isLoggable(3, "CameraInfoInternal")) {
                    android.util.Log.d("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                }
                return app.camera.resolve.Unsupported.INSTANCE;
            }
            return new app.camera.resolve.Supported(new features.ResolvedFeatureGroup(features));
        }
        int i4 = i2 + 1;
        app.camera.resolve.ResolutionResult withCurrent = resolveByPriority(request, arrayList, i4, app.kt.CollectionHelpers.plus(list, arrayList.get(i2)));
        if (withCurrent instanceof app.camera.resolve.Supported) {
            return withCurrent;
        }
        return resolveByPriority(request, arrayList, i4, list);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void acceptValue(Object obj) {
        ((app.function.ValueConsumer) this.target).accept(obj);
    }

    @Override
    public final void queueInputBuffer2(int i2, int i4, int i5, long j2) {
        ((MediaCodec) this.target).queueInputBuffer(i2, 0, i4, j2, i5);
    }

    public final void cancelRequests(CancellationException cancellationException) {
        app.collection.ObjectVector vector = (app.collection.ObjectVector) this.target;
        int i2 = vector.size;
        // Requests are copied out first because cancelling one is expected to remove it from the
        // vector while the loop runs.
        app.coroutines.PendingRequest[] requests = new app.coroutines.PendingRequest[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            requests[i4] = ((ChatScreen) vector.content[i4]).request;
        }
        for (int i5 = 0; i5 < i2; i5++) {
            requests[i5].cancel(cancellationException);
        }
        // Every request should have removed itself on cancellation, so any entry left is an
        // illegal state.
        if (vector.size != 0) {
            app.check.Checks.illegalState("uncancelled requests present");
        }
    }

    /**
     * Returns a requirement naming the use cases the feature needs when none of them is in list,
     * and null when it is satisfied. An empty list sets no flags, so every requirement stays
     * unmet.
     */
    public static app.camera.resolve.UseCaseRequirement checkFeatureCombination(app.camera.features.GroupableFeature feature, List list) {
        boolean hasImageCapture = false;
        boolean hasPreviewOrVideo = false;
        boolean hasPreviewVideoOrAnalysis = false;
        boolean hasVideoCapture = false;
        if (list == null || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (((app.camera.cases.UseCase) it.next()) instanceof app.camera.cases.ImageCaptureUseCase) {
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
                app.camera.cases.UseCase useCase = (app.camera.cases.UseCase) it2.next();
                if ((useCase instanceof app.camera.cases.PreviewUseCase) || UseCaseChecks.isVideoCapture(useCase)) {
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
                app.camera.cases.UseCase useCase2 = (app.camera.cases.UseCase) it3.next();
                if ((useCase2 instanceof app.camera.cases.PreviewUseCase) || (useCase2 instanceof app.camera.cases.AnalysisUseCase) || UseCaseChecks.isVideoCapture(useCase2)) {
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
                app.camera.cases.UseCase useCase3 = (app.camera.cases.UseCase) it4.next();
                if (UseCaseChecks.isVideoCapture(useCase3)) {
                    hasVideoCapture = true;
                    break;
                }
            }
        }
        // The string names the use cases the feature needs; it is cleared when one of them is present.
        String string = null;
        switch (feature.getFeatureType().ordinal()) {
            case 0:
                string = app.camera.usecases.UseCaseType.PREVIEW + " or " + app.camera.usecases.UseCaseType.VIDEO_CAPTURE;
                if (hasPreviewOrVideo) {
                    string = null;
                }
                break;
            case 1:
                string = app.camera.usecases.UseCaseType.PREVIEW + " or " + app.camera.usecases.UseCaseType.VIDEO_CAPTURE + " or " + app.camera.usecases.UseCaseType.IMAGE_ANALYSIS;
                if (hasPreviewVideoOrAnalysis) {
                    string = null;
                }
                break;
            case 2:
                // Only mode ordinals 2 and 3 need a use case. Any other mode never produces a
                // requirement.
                int modeOrdinal = ((app.camera.featuretypes.ModeFeature) feature).mode.ordinal();
                if (modeOrdinal != 2) {
                    if (modeOrdinal == 3) {
                        string = app.camera.usecases.UseCaseType.PREVIEW + " or " + app.camera.usecases.UseCaseType.VIDEO_CAPTURE + " or " + app.camera.usecases.UseCaseType.IMAGE_ANALYSIS;
                        if (hasPreviewVideoOrAnalysis) {
                            string = null;
                        }
                    }
                } else {
                    string = app.camera.usecases.UseCaseType.VIDEO_CAPTURE.toString();
                    if (hasVideoCapture) {
                        string = null;
                    }
                }
                break;
            case 3:
                string = app.camera.usecases.UseCaseType.IMAGE_CAPTURE.toString();
                if (hasImageCapture) {
                    string = null;
                }
                break;
            case 4:
                string = app.camera.usecases.UseCaseType.VIDEO_CAPTURE.toString();
                if (hasVideoCapture) {
                    string = null;
                }
                break;
            default:
                app.util.Failures.unreachable();
                return null;
        }
        if (string != null) {
            return new app.camera.resolve.UseCaseRequirement(string, feature);
        }
        return null;
    }

    @Override
    public final void onEventTriggered(int i2, String str, String str2) {
        TopicPublish topicPublish = (TopicPublish) this.target;
        // Events that arrive after the screen is released are dropped.
        if (topicPublish.released) {
            return;
        }
        topicPublish.handleEvent(new app.content.Board(i2, str, str2));
    }

    @Override
    public final Object deleteOldEvents() {
        app.storage.SettingsCache settingsCache = (app.storage.SettingsCache) this.target;
        // Rows older than the configured age are removed. With a time of 10000 and a cleanupAge of
        // 3000, rows with timestamp_ms below 7000 are deleted.
        long cutoff = settingsCache.clock.getTime() - settingsCache.config.cleanupAge;
        SQLiteDatabase database = settingsCache.getDatabase();
        database.beginTransaction();
        try {
            String[] strArr = {String.valueOf(cutoff)};
            StringBuilder sb = new StringBuilder();
            sb.append("timestamp_ms");
            sb.append(" < ?");
            int deleted = database.delete("events", sb.toString(), strArr);
            // If delete throws, endTransaction runs without this call and the deletion is rolled
            // back.
            database.setTransactionSuccessful();
            // The count of deleted rows is returned boxed as an Integer.
            return deleted;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 11:
                return ((app.layout.NodeTreeSet) this.target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onDiagnosticReceived(int code, Object data) {
        android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void queueSecureInput(int i2, androidx.media3.decoder.CryptoInfo cryptoData, long j2, int i4) {
        ((MediaCodec) this.target).queueSecureInputBuffer(i2, 0, cryptoData.getFrameworkCryptoInfo(), j2, i4);
    }

    public final void finishRequests() {
        app.collection.ObjectVector vector = (app.collection.ObjectVector) this.target;
        // until excludes the end. A size of 3 gives indices 0 to 2, and a size of 0 gives first >
        // last, so nothing is resumed.
        app.ranges.IndexRange range = MathUtils.until(0, vector.size);
        int first = range.first;
        int last = range.last;
        if (first <= last) {
            while (true) {
                ((ChatScreen) vector.content[first]).request.resume(app.core.VoidValue.INSTANCE);
                if (first == last) {
                    break;
                }
                first++;
            }
        }
        // The vector is cleared only after every request has been resumed in index order.
        vector.clear();
    }

    @Override
    public final void setParameters2(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    @Override
    public final void onError(Throwable th2) {
        // Errors are only logged, never rethrown.
        app.logging.Logger.errorWithThrowable("ObserverToConsumerAdapter", "Unexpected error in Observable", th2);
    }

    @Override
    public final Object get() {
        Context context = (Context) ((app.camera.quirks.ContextHolder) this.target).context;
        // Each call builds a new factory with its own clock and timing objects.
        app.clock.ClockDispatcher clock = new app.clock.ClockDispatcher((byte) 12);
        app.timing.TimingDispatcher timing = new app.timing.TimingDispatcher((byte) 11);
        return new app.transport.ContextFactory(context, clock, timing, (byte) 6);
    }

    public boolean removeNode(app.layout.LayoutNodeChain layoutNodeChain) {
        // Only attached nodes may be added or removed. A detached node is reported as an illegal
        // state before the set is touched.
        if (!layoutNodeChain.isAttached()) {
            app.diagnostics.TraceUtils.illegalState("DepthSortedSet.remove called on an unattached node");
        }
        return ((app.layout.NodeTreeSet) this.target).remove(layoutNodeChain);
    }

    public void addNode(app.layout.LayoutNodeChain layoutNodeChain) {
        if (!layoutNodeChain.isAttached()) {
            app.diagnostics.TraceUtils.illegalState("DepthSortedSet.add called on an unattached node");
        }
        ((app.layout.NodeTreeSet) this.target).add(layoutNodeChain);
    }

    public static app.community.ItemResult queryWithSnapshot(ResourceHolder holder, int i2) {
        app.compose.items.Size2 size2 = (app.compose.items.Size2) holder.target;
        app.bitset.Snapshot snapshot = app.snapshot.SnapshotScope.current();
        Function1 observer = snapshot != null ? snapshot.getObserver() : null;
        // The state is read with the current snapshot made current. The previous one is restored
        // in finally, even if the read throws.
        app.bitset.Snapshot previous = app.snapshot.SnapshotScope.makeCurrent(snapshot);
        app.compose.items.Anchor value;
        try {
            value = (app.compose.items.Anchor) size2.valueState.getValue();
        } finally {
            app.snapshot.SnapshotScope.restore(snapshot, previous, observer);
        }
        return size2.factory.create(i2, value.content, size2.extra, new app.notifications.ActionRouter(i2, value));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes this cast, so any throwable passes through at runtime.
        throw (T) thrown;
    }
}
