/*
 * Bundles many small callbacks into one Function0 whose byte kind picks the branch that invoke
 * runs, and each branch casts payload and extra to the two operands it needs. The branches cover
 * paging triggers, tab switching, playback teardown, HTTP/2 stream and settings handling, Compose
 * lazy item providers, slot-table inspection, link clicks, camera executors and listener cleanup.
 * Nothing checks that the operands match the kind, so a wrong pairing fails with a
 * ClassCastException when invoke runs. Branch 6 creates a kind 7 instance, so one branch's work
 * can hand off to another on a task queue.
 */
package app.notifications;


import tooling.GroupPaths;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.reflect.Internals;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap;
import kotlin.jvm.internal.Ref;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Settings;
import okhttp3.internal.platform.Platform;

/**
 * Kinds 0 to 28 each have their own case, and any other kind value falls through to the default
 * camera-listener cleanup.
 */
public final class DispatchTask4 implements Function0 {
    /**
     * Selects the switch branch in invoke; it is set once by a constructor and never changes.
     */
    public final byte kind;
    /**
     * First operand; its runtime type depends on kind, for example an Http2Connection for kind 5
     * or a LazyListState-paired Ready for kind 0.
     */
    public final Object payload;
    /**
     * Second operand, cast to a different type in each branch.
     */
    public final Object extra;

    /**
     * Always builds a kind 19 task, so invoke later treats routeHolder as the clicked link range
     * and navigator as the URI opener.
     */
    public DispatchTask4(androidx.compose.foundation.text.TextLinkScope routeFilter, androidx.compose.ui.text.AnnotatedString.Range routeHolder, androidx.compose.ui.platform.UriHandler navigator) {
        this.kind = 19;
        this.payload = routeHolder;
        this.extra = navigator;
    }

    /**
     * Accepts any kind byte without checking it against the operand types.
     */
    public DispatchTask4(Object payload, Object extra, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // Stays null unless branch 6 takes a snapshot of open streams to resize after its locks
        // are released.
        Http2Stream[] streams = null;
        inspection.SlotLocation location = null;
        // Shared counter: branch 0 uses it as a 0/1 flag, and branches 6 and 18 use it as a loop
        // index starting at zero.
        int i = 0;
        switch (kind) {
            case 0:
                Ready ready = (Ready) this.payload;
                LazyListState listState = (LazyListState) this.extra;
                // Paging is requested only when more data exists, no load is running and the last
                // load did not fail.
                if (ready != null && ready.hasMore && !ready.isLoadingMore && ready.loadMoreError == null) {
                    LazyListLayoutInfo layoutInfo = listState.getLayoutInfo();
                    LazyListItemInfo lastVisible = CollectionsKt.lastOrNull(layoutInfo.getVisibleItemsInfo());
                    // With no visible items lastIndex is -1, which can never reach the threshold,
                    // which is at least zero.
                    int lastIndex = lastVisible != null ? lastVisible.getIndex() : -1;
                    int count = layoutInfo.getTotalItemsCount();
                    // load more once the last visible item is within five items of the end
                    int threshold = count - 5;
                    // Example: 20 items gives a threshold of 15, so the result is true once item
                    // 15 is visible. With 3 items the threshold -2 is clamped to 0, and with 0
                    // items the count check makes the result false.
                    if (count > 0 && lastIndex >= (threshold < 0 ? 0 : threshold)) {
                        i = 1;
                    }
                }
                return Boolean.valueOf(i != 0);
            case 1:
                players.PlayerHolder playerHolder = (players.PlayerHolder) this.payload;
                posters.Poster poster = (posters.Poster) this.extra;
                playback.PlaybackController controller = (playback.PlaybackController) playerHolder.controller;
                // Deactivates only an active controller, and refreshes the poster only then, so
                // repeated calls do nothing.
                if (controller.active) {
                    controller.deactivate();
                    if (poster != null) {
                        poster.refresh();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ScreenState state = (ScreenState) this.payload;
                State selectedType = (MutableState) this.extra;
                // Copies the currently selected type into the screen state's home value.
                state.home.setValue((NoticeType) selectedType.getValue());
                return Unit.INSTANCE;
            case 3:
                Function0 callback = (Function0) this.payload;
                MutableState selectedTab = (MutableState) this.extra;
                // Back-style handling: on the HOME tab the callback runs, and on any other tab the
                // press only returns to HOME.
                if (selectedTab.getValue() == NoticeType.HOME) {
                    callback.invoke();
                } else {
                    selectedTab.setValue(NoticeType.HOME);
                }
                return Unit.INSTANCE;
            case 4:
                ((Function1) this.payload).invoke((View) this.extra);
                return Unit.INSTANCE;
            case 5:
                Http2Connection connection = (Http2Connection) this.payload;
                Http2Stream stream = (Http2Stream) this.extra;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Passes the new stream to the connection's listener.
                    connection.getListener$okhttp().onStream(stream);
                } catch (IOException e) {
                    // A listener failure is logged with the connection name, and the stream is
                    // then reset with PROTOCOL_ERROR; a failure of that close is ignored.
                    Platform logPlatform = Platform.get();
                    Platform.get().log("Http2Connection.Listener failure for " + connection.getConnectionName$okhttp(), 4, e);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        stream.close(ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException e2) {
                    }
                }
                return Unit.INSTANCE;
            case 6:
                Http2Connection.ReaderRunnable readerTask = (Http2Connection.ReaderRunnable) this.payload;
                Settings incoming = (Settings) this.extra;
                Ref.ObjectRef newSettingsRef = new Ref.ObjectRef();
                // Reads the outer Http2Connection from the reader task through Internals.get.
                Http2Connection owner = (Http2Connection) Internals.get(readerTask, "this$0");
                long size;
                // Takes the writer lock before the connection lock, so no frame is written while
                // peer settings are being replaced.
                synchronized (owner.getWriter()) {
                    synchronized (owner) {
                        Settings previous = owner.getPeerSettings();
                        Settings merged = new Settings();
                        // Copies each of the ten settings slots set in the previous settings, and
                        // the second loop then overwrites them with the slots set in the incoming
                        // frame, so incoming values take priority.
                        for (int bit = 0; bit < 10; bit++) {
                            if (previous.isSet(bit)) {
                                merged.set(bit, previous.get(bit));
                            }
                        }
                        for (int bit = 0; bit < 10; bit++) {
                            if (incoming.isSet(bit)) {
                                merged.set(bit, incoming.get(bit));
                            }
                        }
                        newSettingsRef.element = merged;
                        // Window delta: a previous initial window of 65535 and a merged one of
                        // 131070 give a size of 65535, which is added to every open stream later.
                        size = (long) merged.getInitialWindowSize() - previous.getInitialWindowSize();
                        if (size != 0 && !owner.getStreams$okhttp().isEmpty()) {
                            // Takes the stream snapshot while holding the lock, and only when the
                            // window changed and streams exist.
                            streams = owner.getStreams$okhttp().values().toArray(new Http2Stream[0]);
                        }
                        Settings applied = (Settings) newSettingsRef.element;
                        owner.setPeerSettings(applied);
                        String str = owner.getConnectionName$okhttp() + " onSettings";
                        ((TaskQueue) Internals.get(owner, "settingsListenerQueue")).execute(str, 0L, true, new DispatchTask4(owner, newSettingsRef, (byte) 7));
                    }
                    try {
                        // Applies and acknowledges the merged settings while still holding the
                        // writer lock; an IOException closes the whole connection with
                        // PROTOCOL_ERROR.
                        owner.getWriter().applyAndAckSettings((Settings) newSettingsRef.element);
                    } catch (IOException e3) {
                        ErrorCode errorKind = ErrorCode.PROTOCOL_ERROR;
                        owner.close$okhttp(errorKind, errorKind, e3);
                    }
                }
                // Stream windows are adjusted outside the connection lock, locking each stream on
                // its own in turn.
                if (streams != null) {
                    int length = streams.length;
                    while (i < length) {
                        Http2Stream openStream = streams[i];
                        synchronized (openStream) {
                            // A negative delta shrinks the stream's write window, and a positive
                            // one grows it.
                            openStream.setWriteBytesMaximum$okhttp(openStream.getWriteBytesMaximum() + size);
                            if (size > 0) {
                                // Only growth wakes threads waiting on the stream, because
                                // shrinking cannot let a blocked writer go on.
                                openStream.notifyAll();
                            }
                        }
                        i++;
                    }
                }
                return Unit.INSTANCE;
            case 7:
                Http2Connection settingsOwner = (Http2Connection) this.payload;
                Ref.ObjectRef settingsRef = (Ref.ObjectRef) this.extra;
                // Delivers the merged settings that branch 6 stored in the shared reference.
                settingsOwner.getListener$okhttp().onSettings(settingsOwner, (Settings) settingsRef.element);
                return Unit.INSTANCE;
            case 8:
                State state2 = (State) this.payload;
                LazyGridState gridState = (LazyGridState) this.extra;
                // Reads the interval content from State at call time, so the provider reflects the
                // latest content.
                LazyGridIntervalContent gridContent = (LazyGridIntervalContent) state2.getValue();
                // Builds the grid item provider by class name, with a key-to-index map limited to
                // the grid state's nearest range.
                return Internals.create("androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl", gridState, gridContent, new NearestRangeKeyIndexMap(gridState.getNearestRange$foundation(), gridContent));
            case 9:
                nodes.NodeHost nodeHost = (nodes.NodeHost) this.payload;
                nodes.NodeSpec nodeSpec = (nodes.NodeSpec) this.extra;
                // Creates a hosted node for the host and spec with an empty values collection.
                return new positions.HostedNode(nodeHost, collect.EmptyValues.EMPTY, nodeSpec);
            case 10:
                Context context = (Context) this.payload;
                String imageUrl = (String) this.extra;
                PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                // Opens the image viewer with a one-item list holding this URL, starting at index
                // 0.
                app.media.ImageViewerLauncher.openImageViewer(context, CollectionsKt.listOf(imageUrl), 0);
                return Unit.INSTANCE;
            case 11:
                lazygrid.GridStateBase gridStateBase = (lazygrid.GridState) this.payload;
                paging.PagedItems pagedItems = (paging.PagedItems) this.extra;
                // Example: with 10 loaded items the result is true once the last visible index
                // reaches 7, and only while more data exists, nothing is loading and there is no
                // error.
                return gridStateBase.lastVisibleIndex() >= pagedItems.getItems().size() - 3 && pagedItems.hasMore() && !pagedItems.isLoading() && pagedItems.getError() == null;
            case 12:
                inspection.Inspector inspector = (inspection.Inspector) this.payload;
                Object target = this.extra;
                runtime.CompositionOwner composer = inspector.composer;
                slots.SlotTable slotTable = composer.slots;
                // Scans with one reader that the finally block always closes, even if a lookup
                // throws.
                slots.SlotReader reader = slotTable.openReader();
                try {
                    int nextGroup;
                    // The search stops at the first group in table order that holds the target by
                    // identity, in either its object key or one of its slots.
                    search:
                    for (int group = 0; group < slotTable.groupsSize; group = nextGroup) {
                        // a group matches when its object key, or the owner it wraps, is the target
                        if (reader.hasObjectKey(group)) {
                            Object key = reader.groupObjectKey(group);
                            if (key == target) {
                                location = new inspection.SlotLocation(group, null);
                                break;
                            }
                            // An OwnedSlot key matches when its owner is the target, so wrapped
                            // objects are found as well.
                            runtime.OwnedSlot ownedKey = key instanceof runtime.OwnedSlot ? (runtime.OwnedSlot) key : null;
                            Object keyOwner = ownedKey != null ? ownedKey.owner : null;
                            if (keyOwner == target) {
                                location = new inspection.SlotLocation(group, null);
                                break;
                            }
                        }
                        int[] groups = reader.groups;
                        // Slot range of a group: groups holds five ints per group, and the next
                        // group's fifth int marks where its data starts. Example: dataStart 9 and
                        // a next start of 12 give 3 slots. The last group runs to slotsSize.
                        int dataStart = slots.SlotMath.dataIndex(groups, group);
                        nextGroup = group + 1;
                        int slotCount = (nextGroup < reader.size ? groups[(nextGroup * 5) + 4] : reader.slotsSize) - dataStart;
                        int slot = 0;
                        while (slot < slotCount) {
                            Object slotValue = reader.groupGet(group, slot);
                            if (slotValue == target) {
                                // A slot match records the slot index, while a key match records
                                // null in its place.
                                location = new inspection.SlotLocation(group, Integer.valueOf(slot));
                                break search;
                            }
                            runtime.OwnedSlot ownedValue = slotValue instanceof runtime.OwnedSlot ? (runtime.OwnedSlot) slotValue : null;
                            Object valueOwner = ownedValue != null ? ownedValue.owner : null;
                            if (valueOwner == target) {
                                location = new inspection.SlotLocation(group, Integer.valueOf(slot));
                                break search;
                            }
                            slot++;
                        }
                    }
                } finally {
                    reader.close();
                }
                List list;
                if (location != null) {
                    int groupIndex = location.index;
                    Integer slotIndex = location.key;
                    slots.SlotReader pathReader = slotTable.openReader();
                    ArrayList path;
                    try {
                        // Builds the group path with a second reader, closed in finally, and
                        // appends the composer's source trail.
                        path = GroupPaths.collect(pathReader, groupIndex, slotIndex);
                    } finally {
                        pathReader.close();
                    }
                    list = collect.ListUtils.plus(path, composer.sourceTrail());
                } else {
                    // Without a match the result carries an empty list together with the
                    // composer's state holder.
                    list = collect.EmptyItems.EMPTY;
                }
                return new inspection.InspectionResult(list, composer.stateHolder);
            case 13:
                androidx.camera.camera2.pipe.config.ThreadConfigModule configHolder = (androidx.camera.camera2.pipe.config.ThreadConfigModule) this.payload;
                androidx.camera.camera2.pipe.internal.CameraPipeLifetime cleanupRegistry = (androidx.camera.camera2.pipe.internal.CameraPipeLifetime) this.extra;
                // Uses the configured default camera executor when there is one.
                Executor executor = ((androidx.camera.camera2.pipe.CameraPipe.ThreadConfig) Internals.get(configHolder, "threadConfig")).getDefaultCameraExecutor();
                if (executor == null) {
                    // no executor configured: create a dedicated single thread and register it for cleanup
                    java.util.concurrent.ThreadFactory namedFactory = androidx.camera.camera2.pipe.core.AndroidThreads.INSTANCE.withPrefix(androidx.camera.camera2.pipe.core.AndroidThreads.INSTANCE.getFactory(), "CXCP-Camera-E");
                    // Otherwise it creates a one-thread pool whose threads have a named prefix and
                    // Android priority -3.
                    executor = Executors.newFixedThreadPool(1, androidx.camera.camera2.pipe.core.AndroidThreads.INSTANCE.withAndroidPriority(namedFactory, -3));
                    // Registers a THREAD-type shutdown action built from the new executor, so the
                    // lifetime ends that thread.
                    cleanupRegistry.addShutdownAction(androidx.camera.camera2.pipe.internal.CameraPipeLifetime.ShutdownType.THREAD, new TaskRunnable(executor, (byte) 25));
                }
                return executor;
            case 14:
                app.ui.toolbar.ApkDownloadButton dismissHandle = (app.ui.toolbar.ApkDownloadButton) this.payload;
                Function0 callback2 = (Function0) this.extra;
                // Releases the download button handle when present, then always runs the callback.
                if (dismissHandle != null) {
                    dismissHandle.onRelease.invoke();
                }
                callback2.invoke();
                return Unit.INSTANCE;
            case 15:
                app.ui.toolbar.ApkDownloadButton dismissHandle2 = (app.ui.toolbar.ApkDownloadButton) this.payload;
                app.ui.toolbar.ToolbarItem sheetState = (app.ui.toolbar.ToolbarItem) this.extra;
                if (dismissHandle2 != null) {
                    dismissHandle2.onRelease.invoke();
                }
                // The action stored in the item's click state may be null, and then nothing more
                // runs.
                Function0 pendingAction = (Function0) sheetState.onClick.getValue();
                if (pendingAction != null) {
                    pendingAction.invoke();
                }
                return Unit.INSTANCE;
            case 16:
                Function1 viewConsumer = (Function1) this.payload;
                View value = (View) ((MutableState) this.extra).getValue();
                // The consumer runs only when the state holds a view; a null view is skipped.
                if (value != null) {
                    viewConsumer.invoke(value);
                }
                return Unit.INSTANCE;
            case 17:
                overlay.OverlayState overlayState = (overlay.OverlayState) this.payload;
                State progress = (State) this.extra;
                // True only while the overlay is visible and progress has reached at least 0.95.
                return ((Boolean) overlayState.visible.getValue()).booleanValue() && ((Number) progress.getValue()).floatValue() >= 0.95f;
            case 18:
                androidx.compose.foundation.text.TextLinkScope routeFilter = (androidx.compose.foundation.text.TextLinkScope) this.payload;
                androidx.compose.ui.text.AnnotatedString fallback = (androidx.compose.ui.text.AnnotatedString) this.extra;
                // With no scope the fallback text is returned unchanged.
                if (routeFilter != null) {
                    List listeners = (List) Internals.get(routeFilter, "annotators");
                    boolean empty = listeners.isEmpty();
                    androidx.compose.ui.text.AnnotatedString filteredRoute = routeFilter.getText$foundation();
                    // Each annotator runs in list order on one shared annotator scope, and the
                    // scope's styled text then replaces the plain text.
                    if (!empty) {
                        Object filterEvent = Internals.create("androidx.compose.foundation.text.TextAnnotatorScope", filteredRoute);
                        int listenerCount = listeners.size();
                        while (i < listenerCount) {
                            ((Function1) listeners.get(i)).invoke(filterEvent);
                            i++;
                        }
                        filteredRoute = (androidx.compose.ui.text.AnnotatedString) Internals.call(filterEvent, "getStyledText");
                    }
                    // The scope's text is always written back, styled or not, before it is chosen
                    // over the fallback.
                    routeFilter.setText$foundation(filteredRoute);
                    // A null result keeps the fallback text.
                    if (filteredRoute != null) {
                        fallback = filteredRoute;
                    }
                }
                return fallback;
            case 19:
                androidx.compose.ui.text.AnnotatedString.Range routeHolder = (androidx.compose.ui.text.AnnotatedString.Range) this.payload;
                androidx.compose.ui.platform.UriHandler navigator = (androidx.compose.ui.platform.UriHandler) this.extra;
                androidx.compose.ui.text.LinkAnnotation destination = (androidx.compose.ui.text.LinkAnnotation) routeHolder.getItem();
                // For a URL link its own interaction listener takes priority, and only without one
                // is the URL opened.
                if (destination instanceof androidx.compose.ui.text.LinkAnnotation.Url) {
                    androidx.compose.ui.text.LinkInteractionListener dispatcher = ((androidx.compose.ui.text.LinkAnnotation.Url) destination).getLinkInteractionListener();
                    if (dispatcher != null) {
                        dispatcher.onClick(destination);
                    } else {
                        try {
                            // An IllegalArgumentException from openUri is ignored, so the click
                            // simply has no effect.
                            navigator.openUri(((androidx.compose.ui.text.LinkAnnotation.Url) destination).getUrl());
                        } catch (IllegalArgumentException e4) {
                        }
                    }
                } else if (destination instanceof androidx.compose.ui.text.LinkAnnotation.Clickable) {
                    androidx.compose.ui.text.LinkInteractionListener dispatcher2 = ((androidx.compose.ui.text.LinkAnnotation.Clickable) destination).getLinkInteractionListener();
                    if (dispatcher2 != null) {
                        dispatcher2.onClick(destination);
                    }
                }
                return Unit.INSTANCE;
            case 20:
                State state3 = (State) this.payload;
                LazyListState listState2 = (LazyListState) this.extra;
                androidx.compose.foundation.lazy.LazyListIntervalContent listContent = (androidx.compose.foundation.lazy.LazyListIntervalContent) state3.getValue();
                // Limits key lookups to the list state's current nearest range.
                NearestRangeKeyIndexMap keyIndexMap = new NearestRangeKeyIndexMap(listState2.getNearestRange$foundation(), listContent);
                // Builds the list item provider by class name with a new item scope for this
                // provider.
                return Internals.create("androidx.compose.foundation.lazy.LazyListItemProviderImpl", listState2, listContent, new androidx.compose.foundation.lazy.LazyItemScopeImpl(), keyIndexMap);
            case 21:
                counters.CounterHolder counterHolder = (counters.CounterHolder) this.payload;
                runtime.PendingTask pendingTask = (runtime.PendingTask) this.extra;
                // The pending task runs only when the counter is exactly zero.
                if (((java.util.concurrent.atomic.AtomicInteger) counterHolder.payload).get() == 0) {
                    pendingTask.run();
                }
                return Unit.INSTANCE;
            case 22:
                androidx.collection.ScatterSet hashedSet = (androidx.collection.ScatterSet) this.payload;
                Function1 recorder = (Function1) this.extra;
                Object[] setKeys = hashedSet.elements;
                long[] metadata = hashedSet.metadata;
                // The metadata holds eight one-byte control slots per long; lastGroup indexes the
                // final word to scan, and an array with fewer than two words makes the loop skip
                // entirely.
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int groupIndex2 = 0;
                    while (true) {
                        long word = metadata[groupIndex2];
                        // Skips a word when none of its eight control bytes marks an occupied
                        // slot.
                        if (((((~word) << 7) & word) & (-9187201950435737472L)) != (-9187201950435737472L)) {
                            // Eight slots for every word but the last. At groupIndex2 ==
                            // lastGroup, ~0 is -1, and shifting it right by 31 gives 1, so only 7
                            // slots are read there.
                            int slotsInGroup = 8 - ((~(groupIndex2 - lastGroup)) >>> 31);
                            for (int slotInGroup = 0; slotInGroup < slotsInGroup; slotInGroup++) {
                                // occupied slots have a control byte below 0x80
                                if ((255 & word) < 128) {
                                    // Word g, slot s maps to element index g*8+s, so word 2 slot 3
                                    // is element 19.
                                    recorder.invoke(setKeys[(groupIndex2 << 3) + slotInGroup]);
                                }
                                // Moves the next slot's control byte into the low byte.
                                word >>= 8;
                            }
                            if (slotsInGroup != 8) {
                                break;
                            }
                        }
                        if (groupIndex2 == lastGroup) {
                            break;
                        }
                        groupIndex2++;
                    }
                }
                return Unit.INSTANCE;
            case 23:
                drawing.LayoutCache layoutCache = (drawing.LayoutCache) this.payload;
                measuring.LayoutScope layoutScope = (measuring.LayoutScope) this.extra;
                // Recomputes the cached layout from the scope's current density and layout
                // direction.
                layoutCache.lastLayout = layoutCache.layoutFactory.run(layoutScope.density.getDensity(), layoutScope.getLayoutDirection(), layoutScope);
                return Unit.INSTANCE;
            case 24:
                ((refs.ValueRef) this.payload).payload = measuring.Measurer.measure((drawing.Measurable) this.extra, constraints.LayoutLimits.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                // Sets the payload's currentOnBackCompleted field by name to the callback in
                // extra.
                Internals.set(this.payload, "currentOnBackCompleted", (Function0) this.extra);
                return Unit.INSTANCE;
            case 26:
                refs.ValueRef resourceRef = (refs.ValueRef) this.payload;
                refs.ValueRef handleRef = (refs.ValueRef) this.extra;
                // Closes the resource first, then the playback handle if one was stored.
                closing.Closeables.close((Closeable) resourceRef.payload);
                playback.PlaybackHandle handle = (playback.PlaybackHandle) handleRef.payload;
                if (handle != null) {
                    closing.Closeables.close(handle);
                }
                return Unit.INSTANCE;
            case 27:
                ((handlers.CameraEventHandler) this.payload).invoke((cameras.CameraEvent) this.extra);
                return Unit.INSTANCE;
            case 28:
                ((CameraManager) this.payload).unregisterAvailabilityCallback((CameraManager.AvailabilityCallback) this.extra);
                return Unit.INSTANCE;
            default:
                cameras.CameraAccess cameraAccess = (cameras.CameraAccess) this.payload;
                cameras.AvailabilityListener availabilityListener = (cameras.AvailabilityListener) this.extra;
                // Unregisters the listener from the camera manager that the access object holds.
                cameraAccess.manager.unregisterAvailabilityCallback(availabilityListener);
                return Unit.INSTANCE;
        }
    }

    /**
     * Runs the task from a coroutine and resumes continuation (a Continuation) with its result;
     * the caller suspends until then.
     */
    public final void await(Object continuation) {
        ((kotlin.coroutines.Continuation<Object>) continuation).resumeWith(invoke());
    }
}
