/*
 * Adapts one held object, the public delegate field, to many unrelated callback and helper
 * interfaces; each method casts that field to the type it needs and works on it. The byte
 * constructor fills the field with a ready-made helper chosen by a type code, and the Object
 * constructor stores any given value. The longest paths are a path-data parser and a camera
 * presence update. The parser turns command letters and numbers into Compose PathNode objects,
 * reusing a float array held in the field as its number buffer. The presence update validates a
 * new camera list, pushes it to the repository and listeners, and rolls those changes back on
 * failure. The remaining methods wrap a StreamConfigurationMap, window insets, a disk cache
 * factory, a telemetry binder call, a colour lookup and event scheduling, and share no state other
 * than the delegate.
 */
package app.adapter;

import app.camera.dispatch.SplitStrategy;
import androidx.camera.core.impl.CameraValidator;

import androidx.camera.core.impl.InternalCameraPresenceListener;
import androidx.camera.core.impl.CameraPresenceProvider;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.Quirks;

import com.google.android.gms.common.api.internal.RemoteCall;

import androidx.camera.core.CameraIdentifier;



import com.google.android.material.appbar.AppBarLayout;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.compat.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.discover.SelectionListener;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.RendererCapabilities;

import app.media2.WatermarkRenderer;

import app.ui2.DialogUtil;

import app.ui3.SetOperations;

import Ints.IntConstants;
import androidx.lifecycle.MutableLiveData;
import app.util.PairConsumer;
import app.util.Selectable;
import app.util.Splitter;

import androidx.compose.runtime.collection.MutableVector;

import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API19;
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28;

import app.community.PoolItem;

import semaphore.segment.SegmentQueue;


import app.core.RingBuffer;

import app.upload.ApiClient2;
import app.upload.ForumClient;

import app.session.AppSettings;

import androidx.compose.material3.RippleConfiguration;
import androidx.compose.material3.RippleKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;

import androidx.compose.ui.graphics.Color;

import app.graphics.ColorAlpha;

import app.text.SplitIterator;

import androidx.compose.ui.graphics.vector.FastFloatParserKt;
import androidx.compose.ui.graphics.vector.PathNode;

import com.google.android.gms.tasks.TaskCompletionSource;
import app.telemetry.TelemetryServiceProxy;
import com.google.android.gms.common.internal.TelemetryData;
import app.rpc.client.ResultSinkStub;
import app.binder.BinderProxyBase;
import app.rpc.codec.ParcelCodec;

import app.core2.ContextHolder;
import app.reflect.Internals;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import app.db.CursorMapper;
import eventstore.EventStore;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import app.holder.SharedHolder;

import app.collections.CollectionUtils;
import kotlin.collections.EmptyList;
import app.collections.ListUtils;
import app.collections.ReversedList;

import app.iteration.ReverseIterator;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.datatransport.runtime.TransportContext;

import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.MainActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Parcel;
import android.util.Size;
import android.view.View;

import androidx.camera.camera2.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A method only works on an instance whose delegate holds the type that method casts to. Calling
 * it on an instance built for another use fails with a ClassCastException, or a
 * NullPointerException when the no-argument constructor left the field null.
 */
public class CompatDelegate implements SelectionListener, OnApplyWindowInsetsListener, Splitter, Observable.Observer, Selectable, SynchronizationGuard.CriticalSection, DiskCache.Factory, RemoteCall {
    /**
     * Holds a different kind of object for each use, such as a float buffer, an activity, a camera
     * presence provider or a StreamConfigurationMap. Callers can read and replace it directly, and
     * parsePathNodes swaps in a larger array here when its buffer fills.
     */
    public Object delegate;

    /**
     * Picks the delegate from a type code. Codes 3, 16, 17, 20, 21, 22 and 27 each create a fixed
     * helper, and every other code falls through to the default quirk lookup.
     */
    public CompatDelegate(byte type) {
        switch (type) {
            case 3:
                {
                    ExtraCroppingQuirk extraCroppingquirk = DeviceQuirks.INSTANCE.get(ExtraCroppingQuirk.class);
                    this.delegate = extraCroppingquirk;
                    return;
                }
            case 16:
                // The new HashMap is not stored anywhere, so only the MutableLiveData ends up in
                // the delegate.
                this.delegate = new MutableLiveData();
                new HashMap();
                return;
            case 17:
                // Below API 28 the API 19 emoji config helper is used instead of the API 28 one.
                this.delegate = Build.VERSION.SDK_INT >= 28 ? new DefaultEmojiCompatConfigHelper_API28() : new DefaultEmojiCompatConfigHelper_API19();
                return;
            case 20:
                // Backs the vector with a 16-slot PoolItem array and starts it at size 0, so it
                // holds no items yet.
                this.delegate = new MutableVector(new PoolItem[16], 0);
                return;
            case 21:
                this.delegate = new LinkedHashSet();
                return;
            case 22:
                this.delegate = new SegmentQueue();
                return;
            case 27:
                this.delegate = new RingBuffer((byte) 12);
                return;
            default:
                {
                    // The quirk class is looked up by name through reflection and then fetched
                    // from the set of all device quirks.
                    Quirks quirkHolder = DeviceQuirks.getAll();
                    this.delegate = quirkHolder.get((Class) Internals.callStatic("java.lang.Class", "forName", "androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk"));
                    return;
                }
        }
    }

    /**
     * Scans the string once from left to right. For each command letter it collects the numbers
     * that follow into the float array in compat.delegate, then emits one node per complete group
     * of numbers. The delegate must already hold a float[] of length at least 1, since the first
     * value is written at index 0 before any growth check. Uppercase letters give absolute nodes
     * and lowercase letters give relative ones. An empty or all-whitespace string yields an empty
     * list.
     */
    public static ArrayList parsePathNodes(CompatDelegate compat, String path) {
        ArrayList nodes = new ArrayList();
        // Trims characters at or below a space (code 32) from both ends, so index and end then
        // bound the useful text.
        int end = path.length();
        int index = 0;
        while (index < end && Intrinsics.compare(path.charAt(index), 32) <= 0) {
            index++;
        }
        while (end > index && Intrinsics.compare(path.charAt(end - 1), 32) <= 0) {
            end--;
        }
        // Counts the floats stored for the current command. It is reset for every command that
        // takes numbers, so the buffer is reused from slot 0 each time.
        int count = 0;
        while (index < end) {
            int next;
            char cmd;
            // Look for the next command letter; 'e' belongs to a number's exponent
            while (true) {
                next = index + 1;
                cmd = path.charAt(index);
                // OR-ing with 32 lowercases an ASCII letter. The product test is true only for 'a'
                // to 'z'. For 'M' (77), 77|32 is 109 and (109-122)*(109-97) = -156, so it counts
                // as a command. For '5' (53), (53-122)*(53-97) = 3036, so it is skipped.
                int lowC = cmd | 32;
                if ((lowC - 122) * (lowC - 97) <= 0 && lowC != 101) {
                    break;
                }
                // If no letter is found before the end, cmd becomes the null character and nothing
                // is emitted, so trailing stray characters are ignored.
                if (next >= end) {
                    cmd = '\0';
                    break;
                }
                index = next;
            }
            if (cmd != '\0') {
                int lowC = cmd | 32;
                // Close (z or Z) takes no numbers, so the number scan is skipped for it.
                if (lowC != 122) {
                    while (next < end && Intrinsics.compare(path.charAt(next), 32) <= 0) {
                        next++;
                    }
                    // Marks an arc command. Positions 3 and 4 of each 7-number arc group are
                    // flags. For example, "a25 25 0 1015 5" reads 1 and 0 as flags and then 15 and
                    // 5 as the end point.
                    boolean optional = lowC == 97;
                    count = 0;
                    float value;
                    do {
                        // The result packs the end index in the high and the float bits in the low 32 bits
                        long scanned;
                        // Arc flags are single digits that may stand without separators
                        if (optional && 3 <= count % 7 && count % 7 < 5) {
                            scanned = FastFloatParserKt.nextFloat(path, next, Math.min(next + 1, end));
                        } else {
                            scanned = FastFloatParserKt.nextFloat(path, next, end);
                        }
                        // nextFloat returns NaN in the low half when no number could be read
                        // there, and that ends the do-while loop for this command.
                        next = (int) (scanned >>> 32);
                        value = Float.intBitsToFloat((int) (scanned & 0xffffffffL));
                        if (!Float.isNaN(value)) {
                            float[] tmp = (float[]) compat.delegate;
                            int count2 = count + 1;
                            tmp[count] = value;
                            // The buffer doubles once the slot just written was the last one. For
                            // example, with length 8, writing the value at index 7 makes count2 8
                            // and replaces the delegate with a 16-slot copy.
                            if (count2 >= tmp.length) {
                                float[] v = new float[count2 * 2];
                                System.arraycopy(tmp, 0, v, 0, tmp.length);
                                compat.delegate = v;
                            }
                            count = count2;
                        }
                        // Skips whitespace and commas between numbers, so "10,20" and "10 20"
                        // parse the same way.
                        while (next < end && (Intrinsics.compare(path.charAt(next), 32) <= 0 || path.charAt(next) == ',')) {
                            next++;
                        }
                    } while (next < end && !Float.isNaN(value));
                }
                // The array is re-read from the delegate because it may have been replaced while
                // growing.
                float[] tmp = (float[]) compat.delegate;
                switch (cmd) {
                    case 'A':
                        // Only complete groups are emitted, and leftover numbers are dropped. For
                        // example, 'L' with 5 numbers gives t = 3, so nodes are made at u = 0 and
                        // 2 and the fifth number is discarded.
                        int t = count - 7;
                        for (int u = 0; u <= t; u += 7) {
                            // A flag is true for any non-zero value.
                            nodes.add(new PathNode.ArcTo(tmp[u], tmp[u + 1], tmp[u + 2], Float.compare(tmp[u + 3], 0.0f) != 0, Float.compare(tmp[u + 4], 0.0f) != 0, tmp[u + 5], tmp[u + 6]));
                        }
                        break;
                    case 'C':
                        int t5 = count - 6;
                        for (int u5 = 0; u5 <= t5; u5 += 6) {
                            nodes.add(new PathNode.CurveTo(tmp[u5], tmp[u5 + 1], tmp[u5 + 2], tmp[u5 + 3], tmp[u5 + 4], tmp[u5 + 5]));
                        }
                        break;
                    case 'H':
                        int t6 = count - 1;
                        for (int u6 = 0; u6 <= t6; u6++) {
                            nodes.add(new PathNode.HorizontalTo(tmp[u6]));
                        }
                        break;
                    case 'L':
                        int t7 = count - 2;
                        for (int u7 = 0; u7 <= t7; u7 += 2) {
                            nodes.add(new PathNode.LineTo(tmp[u7], tmp[u7 + 1]));
                        }
                        break;
                    case 'M':
                        int t8 = count - 2;
                        // The first pair of an M becomes a MoveTo and each further pair a LineTo.
                        // An M with fewer than two numbers adds nothing.
                        if (t8 >= 0) {
                            nodes.add(new PathNode.MoveTo(tmp[0], tmp[1]));
                            for (int u8 = 2; u8 <= t8; u8 += 2) {
                                nodes.add(new PathNode.LineTo(tmp[u8], tmp[u8 + 1]));
                            }
                        }
                        break;
                    case 'Q':
                        int t9 = count - 4;
                        for (int u9 = 0; u9 <= t9; u9 += 4) {
                            nodes.add(new PathNode.QuadTo(tmp[u9], tmp[u9 + 1], tmp[u9 + 2], tmp[u9 + 3]));
                        }
                        break;
                    case 'S':
                        int t10 = count - 4;
                        for (int u10 = 0; u10 <= t10; u10 += 4) {
                            nodes.add(new PathNode.ReflectiveCurveTo(tmp[u10], tmp[u10 + 1], tmp[u10 + 2], tmp[u10 + 3]));
                        }
                        break;
                    case 'T':
                        int t11 = count - 2;
                        for (int u11 = 0; u11 <= t11; u11 += 2) {
                            nodes.add(new PathNode.ReflectiveQuadTo(tmp[u11], tmp[u11 + 1]));
                        }
                        break;
                    case 'V':
                        int t12 = count - 1;
                        for (int u12 = 0; u12 <= t12; u12++) {
                            nodes.add(new PathNode.VerticalTo(tmp[u12]));
                        }
                        break;
                    case 'Z':
                    case 'z':
                        // Close is a shared singleton. It ignores any stored numbers because the
                        // number scan was skipped for it.
                        nodes.add(PathNode.Close.INSTANCE);
                        break;
                    case 'a':
                        int t13 = count - 7;
                        for (int u13 = 0; u13 <= t13; u13 += 7) {
                            nodes.add(new PathNode.RelativeArcTo(tmp[u13], tmp[u13 + 1], tmp[u13 + 2], Float.compare(tmp[u13 + 3], 0.0f) != 0, Float.compare(tmp[u13 + 4], 0.0f) != 0, tmp[u13 + 5], tmp[u13 + 6]));
                        }
                        break;
                    case 'c':
                        int t14 = count - 6;
                        for (int u14 = 0; u14 <= t14; u14 += 6) {
                            nodes.add(new PathNode.RelativeCurveTo(tmp[u14], tmp[u14 + 1], tmp[u14 + 2], tmp[u14 + 3], tmp[u14 + 4], tmp[u14 + 5]));
                        }
                        break;
                    case 'h':
                        int t15 = count - 1;
                        for (int u15 = 0; u15 <= t15; u15++) {
                            nodes.add(new PathNode.RelativeHorizontalTo(tmp[u15]));
                        }
                        break;
                    case 'l':
                        int t16 = count - 2;
                        for (int u16 = 0; u16 <= t16; u16 += 2) {
                            nodes.add(new PathNode.RelativeLineTo(tmp[u16], tmp[u16 + 1]));
                        }
                        break;
                    case 'm':
                        int t17 = count - 2;
                        if (t17 >= 0) {
                            nodes.add(new PathNode.RelativeMoveTo(tmp[0], tmp[1]));
                            for (int u17 = 2; u17 <= t17; u17 += 2) {
                                nodes.add(new PathNode.RelativeLineTo(tmp[u17], tmp[u17 + 1]));
                            }
                        }
                        break;
                    case 'q':
                        int t18 = count - 4;
                        for (int u18 = 0; u18 <= t18; u18 += 4) {
                            nodes.add(new PathNode.RelativeQuadTo(tmp[u18], tmp[u18 + 1], tmp[u18 + 2], tmp[u18 + 3]));
                        }
                        break;
                    case 's':
                        int t19 = count - 4;
                        for (int u19 = 0; u19 <= t19; u19 += 4) {
                            nodes.add(new PathNode.RelativeReflectiveCurveTo(tmp[u19], tmp[u19 + 1], tmp[u19 + 2], tmp[u19 + 3]));
                        }
                        break;
                    case 't':
                        int t21 = count - 2;
                        for (int u21 = 0; u21 <= t21; u21 += 2) {
                            nodes.add(new PathNode.RelativeReflectiveQuadTo(tmp[u21], tmp[u21 + 1]));
                        }
                        break;
                    case 'v':
                        int t22 = count - 1;
                        for (int u22 = 0; u22 <= t22; u22++) {
                            nodes.add(new PathNode.RelativeVerticalTo(tmp[u22]));
                        }
                        break;
                    default:
                        // Letters that pass the a-z test but are not path commands, such as 'b' or
                        // 'x', end up here and abort the whole parse.
                        throw new IllegalArgumentException("Unknown command for: " + cmd);
                }
            }
            index = next;
        }
        return nodes;
    }

    /**
     * Maps a media format to packed renderer capabilities. Format support 4 means handled, 1 means
     * an image type with an unsupported subtype, and 0 means not an image at all. The last three
     * parts are always 0.
     */
    public int getImageTypeFlags(Format media) {
        String str = media.sampleMimeType;
        // The "application/x-image-uri" type counts as an image, but it matches no subtype below,
        // so it gets support 1.
        if (str != null && (MimeTypes.isImage(str) || "application/x-image-uri".equals(str))) {
            String str2 = media.sampleMimeType;
            int sdkVersion = IntConstants.sdkVersion;
            int format = -1;
            switch (str2) {
                case "image/heif":
                    format = 0;
                    break;
                case "image/jpeg":
                    format = 1;
                    break;
                case "image/webp":
                    format = 2;
                    break;
                case "image/bmp":
                    format = 3;
                    break;
                case "image/png":
                    format = 4;
                    break;
                default:
                    break;
            }
            switch (format) {
                case 0:
                    // HEIF is handled only from SDK 26 upward. Below that it breaks out and falls
                    // to support 1.
                    if (IntConstants.sdkVersion >= 26) {
                        return RendererCapabilities.create(4, 0, 0, 0);
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    return RendererCapabilities.create(4, 0, 0, 0);
                default:
                    break;
            }
            return RendererCapabilities.create(1, 0, 0, 0);
        }
        return RendererCapabilities.create(0, 0, 0, 0);
    }

    @Override
    public boolean canSelect(int boardId, String boardName) {
        // Opens the category picker only while no board has been chosen (state 0). It always
        // returns true.
        AddEquipmentActivity addEquipmentActivity = (AddEquipmentActivity) this.delegate;
        if (addEquipmentActivity.state == 0) {
            int defaultFlag = DigitalLibraryCategoryActivity.DEFAULT_FLAG;
            addEquipmentActivity.resultLauncher.launch(new Intent(addEquipmentActivity, DigitalLibraryCategoryActivity.class).putExtra("digital_library_category_id", boardId).putExtra("digital_library_category_name", boardName).putExtra("equipment_mode", true));
        }
        return true;
    }

    @Override
    public void onNewData(Object complete) {
        Iterable cameraItems = (List) complete;
        // Updates arriving while monitoring is off are dropped without effect.
        if (((AtomicBoolean) Internals.get(this.delegate, "isMonitoring")).get()) {
            CameraPresenceProvider cameraSource = (CameraPresenceProvider) this.delegate;
            ForumClient client = (ForumClient) Internals.get(cameraSource, "cameraFactory");
            // All three of the factory, repository and validator must be present. If any is null
            // the update is silently skipped.
            if (client != null) {
                CameraRepository repository = (CameraRepository) Internals.get(cameraSource, "cameraRepository");
                if (repository != null) {
                    CameraValidator validator = (CameraValidator) Internals.get(cameraSource, "cameraValidator");
                    if (validator != null) {
                        List cameraKeys;
                        // A null list is treated as an empty one, so every camera can be reported
                        // as removed.
                        if (cameraItems != null) {
                            ArrayList keys = new ArrayList(CollectionUtils.copyOf(cameraItems));
                            cameraKeys = keys;
                            for (CameraIdentifier item : (Iterable<CameraIdentifier>) cameraItems) {
                                keys.add(item.getInternalId());
                            }
                        } else {
                            cameraKeys = EmptyList.INSTANCE;
                        }
                        // This block only asks whether the proposed removal is allowed. Any
                        // exception here is logged, and the code goes on to a full update without
                        // the check.
                        try {
                            List cameras = (List) Internals.get(this.delegate, "currentFilteredIds");
                            Iterable availableIds;
                            // A shut-down client reports no available cameras, so all current
                            // cameras count as removed.
                            if (((AtomicBoolean) client.shutdownFlag).get()) {
                                availableIds = EmptyList.INSTANCE;
                            } else {
                                availableIds = ListUtils.asList(client.resolveAvailableCameras(cameraKeys));
                            }
                            ArrayList available = new ArrayList(CollectionUtils.copyOf(availableIds));
                            for (String id : (Iterable<String>) availableIds) {
                                available.add(CameraIdentifier.Factory.create(id, null, null));
                            }
                            // Holds the cameras that are filtered now but missing from the
                            // factory's available set. For example, current {A, B} and available
                            // {B} give {A}.
                            Set removed = SetOperations.minusElements(ListUtils.toSet(cameras), ListUtils.toSet(available));
                            // A rejected removal aborts before the factory or any state is
                            // touched.
                            if (!removed.isEmpty() && validator.isChangeInvalid(repository.getCameras(), removed)) {
                                WatermarkRenderer.warn("CameraPresencePrvdr", "Camera removal update invalid. Aborting.");
                                return;
                            }
                        } catch (Exception e) {
                            WatermarkRenderer.warnWithThrowable("CameraPresencePrvdr", "Failed to interrogate camera factory. Falling back to full update.", e);
                        }
                        try {
                            // If the factory fails to update, the method returns before any
                            // provider state changes.
                            client.updateCameraList(cameraKeys);
                        } catch (Exception e) {
                            WatermarkRenderer.warnWithThrowable("CameraPresencePrvdr", "CameraFactory failed to update. The camera list may be stale until the next update.", e);
                            return;
                        }
                        // Rebuilds identifiers from the factory's refreshed id list. These
                        // identifiers are compared with the provider's current list.
                        Iterable cameraIds = (Iterable) client.getCameraIds();
                        ArrayList current = new ArrayList(CollectionUtils.copyOf(cameraIds));
                        for (String id : (Iterable<String>) cameraIds) {
                            current.add(CameraIdentifier.Factory.create(id, null, null));
                        }
                        if (!current.equals(Internals.get(this.delegate, "currentFilteredIds"))) {
                            CameraPresenceProvider target = (CameraPresenceProvider) this.delegate;
                            Iterable previous = ListUtils.asList((List) Internals.get(target, "currentFilteredIds"));
                            if (!current.equals(previous)) {
                                // Any scheduled retry scan is cancelled under retryLock, since a
                                // changed list has just arrived. cancel(false) lets a scan that is
                                // already running finish.
                                synchronized (Internals.get(target, "retryLock")) {
                                    ScheduledFuture pendingRetry = (ScheduledFuture) Internals.get(target, "retryScanFuture");
                                    if (pendingRetry != null) {
                                        WatermarkRenderer.debug("CameraPresencePrvdr", "Camera list updated. Cancelling any pending retries.");
                                        Future retry = (Future) Internals.get(target, "retryScanFuture");
                                        retry.cancel(false);
                                        Internals.set(target, "retryScanFuture", null);
                                    }
                                }
                                Set previousSet = ListUtils.toSet(previous);
                                Set currentSet = ListUtils.toSet(current);
                                // For example, previous {A, B} and current {B, C} give added {C}
                                // and removed {A}.
                                Set added = SetOperations.minusElements(currentSet, previousSet);
                                Set removed = SetOperations.minusElements(previousSet, currentSet);
                                // Records, in call order, every module that accepted the new list,
                                // so a failure can roll back only those modules, newest first.
                                ArrayList updated = new ArrayList();
                                ArrayList currentKeys = new ArrayList(CollectionUtils.copyOf(current));
                                for (Object item : current) {
                                    currentKeys.add(((CameraIdentifier) item).getInternalId());
                                }
                                try {
                                    // State observers for removed cameras are detached before the
                                    // repository and listeners see the new list.
                                    for (CameraIdentifier item : (Set<CameraIdentifier>) removed) {
                                        Internals.call(target, "removeCameraStateObserver", item.getInternalId());
                                    }
                                    CameraRepository targetRepository = (CameraRepository) Internals.get(target, "cameraRepository");
                                    if (targetRepository != null) {
                                        WatermarkRenderer.debug("CameraPresencePrvdr", "Updating CameraRepository...");
                                        // The repository receives internal ids, not identifiers.
                                        targetRepository.onCamerasUpdated(currentKeys);
                                        updated.add(targetRepository);
                                        WatermarkRenderer.debug("CameraPresencePrvdr", "CameraRepository updated successfully.");
                                    }
                                    if (!((CopyOnWriteArrayList) Internals.get(target, "dependentInternalListeners")).isEmpty()) {
                                        WatermarkRenderer.debug("CameraPresencePrvdr", "Updating " + ((CopyOnWriteArrayList) Internals.get(target, "dependentInternalListeners")).size() + " dependent listeners...");
                                        for (InternalCameraPresenceListener listener : (CopyOnWriteArrayList<InternalCameraPresenceListener>) Internals.get(target, "dependentInternalListeners")) {
                                            listener.onCamerasUpdated(currentKeys);
                                            updated.add(listener);
                                        }
                                    }
                                    // The filtered list is stored only after the repository and
                                    // every dependent listener accepted it.
                                    Internals.set(target, "currentFilteredIds", current);
                                    for (CameraIdentifier item : (Set<CameraIdentifier>) added) {
                                        Internals.call(target, "conditionallySetupCameraStateObserver", item.getInternalId());
                                    }
                                    // Public listeners are told last, with both the added and
                                    // removed sets.
                                    Internals.call(target, "notifyPublicListeners", added, removed);
                                } catch (Exception e) {
                                    WatermarkRenderer.errorWithThrowable("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e);
                                    // Builds the old internal id list that the modules are pushed
                                    // back to.
                                    ArrayList previousKeys = new ArrayList(CollectionUtils.copyOf(previous));
                                    for (CameraIdentifier item : (Iterable<CameraIdentifier>) previous) {
                                        previousKeys.add(item.getInternalId());
                                    }
                                    // Roll back the updated modules in reverse order
                                    Iterator iterator = new ReversedList(updated).iterator();
                                    while (true) {
                                        ReverseIterator reverse = (ReverseIterator) iterator;
                                        // Walks the underlying list iterator backwards from its
                                        // end, so the last module updated is restored first.
                                        if (!((ListIterator) reverse.delegate).hasPrevious()) {
                                            break;
                                        }
                                        InternalCameraPresenceListener item = (InternalCameraPresenceListener) reverse.delegate.previous();
                                        try {
                                            // One failed rollback is logged and does not stop the
                                            // others.
                                            item.onCamerasUpdated(previousKeys);
                                        } catch (Exception e4) {
                                            WatermarkRenderer.errorWithThrowable("CameraPresencePrvdr", "Failed to rollback listener: " + item, e4);
                                        }
                                    }
                                    // The observer changes are undone crosswise: removed cameras
                                    // get observers again, and added ones lose theirs.
                                    for (CameraIdentifier item : (Set<CameraIdentifier>) removed) {
                                        Internals.call(target, "conditionallySetupCameraStateObserver", item.getInternalId());
                                    }
                                    for (CameraIdentifier item : (Set<CameraIdentifier>) added) {
                                        Internals.call(target, "removeCameraStateObserver", item.getInternalId());
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when no map is held. Otherwise it returns the map's sizes for the given format
     * unchanged.
     */
    public Size[] getOutputSizes(int i) {
        StreamConfigurationMap streamConfigurationMap2 = (StreamConfigurationMap) this.delegate;
        if (streamConfigurationMap2 != null) {
            Size[] images = streamConfigurationMap2.getOutputSizes(i);
            return images;
        }
        return null;
    }

    public List splitToList(CharSequence charSequence) {
        // Calling getClass throws a NullPointerException on a null input before any splitting
        // starts.
        charSequence.getClass();
        SplitStrategy strategy = (SplitStrategy) this.delegate;
        // The iterator is given this instance along with the strategy held in the delegate.
        SplitIterator splitIterator = new SplitIterator(strategy, this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (splitIterator.hasNext()) {
            arrayList.add((String) splitIterator.next());
        }
        // The returned list cannot be modified, so callers must copy it to change it.
        return Collections.unmodifiableList(arrayList);
    }

    @Override
    public void onSelected(int boardId, String boardName, String thumbnailUrl) {
        AddEquipmentActivity addEquipmentActivity = (AddEquipmentActivity) this.delegate;
        int defaultFlag = AddEquipmentActivity.DEFAULT_STATE;
        // state is set to the board id before the request is posted, so repeated selections are
        // ignored until it is reset.
        if (!addEquipmentActivity.destroyed && boardId > 0 && addEquipmentActivity.state == 0) {
            addEquipmentActivity.state = boardId;
            addEquipmentActivity.loadingDialog = DialogUtil.showLoadingDialog(addEquipmentActivity, addEquipmentActivity.loadingDialog);
            ForumClient navigator = addEquipmentActivity.navigator;
            ResponseCallback defaultCallback = new ResponseCallback(addEquipmentActivity, (byte) 0);
            ((ApiClient2) navigator.client).postAction("add_equipment", "board_id", String.valueOf(boardId), defaultCallback);
        }
    }

    /**
     * Remembers guest browsing only when no session exists, and clears the flag otherwise. It then
     * moves on to the main screen.
     */
    public void saveGuestBrowsingState() {
        SharedPreferences.Editor editor = AppSettings.getUserPrefs().edit();
        if (AppSettings.isSessionEmpty()) {
            editor.putBoolean("guest_browsing_remembered", true);
        } else {
            editor.remove("guest_browsing_remembered");
        }
        // apply writes the preference asynchronously, so proceedToMain runs without waiting for it
        // to reach disk.
        editor.apply();
        MainActivity mainActivity = (MainActivity) this.delegate;
        String deviceHash2 = MainActivity.deviceHash;
        mainActivity.proceedToMain(true);
    }

    /**
     * Resolves a colour packed in a long, not a size. The value 0x10 means unspecified, so each
     * source in turn is tried until one gives a real value.
     */
    public long getDiskCacheSize() {
        CompositionLocalConsumerModifierNode holder = (CompositionLocalConsumerModifierNode) this.delegate;
        // 16 marks a value that is not set; fall back to the next source
        long configured = (Long) Internals.call(Internals.get(holder, "color"), "invoke-0d7_KjU");
        if (configured != 0x10L) {
            return configured;
        }
        // Lookup order is the node's own colour, then LocalRippleConfiguration's colour, then
        // LocalContentColor, which is returned without the 0x10 check.
        RippleConfiguration cacheSize = CompositionLocalConsumerModifierNodeKt.currentValueOf(holder, RippleKt.getLocalRippleConfiguration());
        if (cacheSize != null) {
            long bytes = (Long) Internals.call(cacheSize, "getColor-0d7_KjU");
            if (bytes != 0x10L) {
                return bytes;
            }
        }
        // The content colour is unboxed directly and is the final fallback.
        return (Long) Internals.call(CompositionLocalConsumerModifierNodeKt.currentValueOf(holder, ContentColorKt.getLocalContentColor()), "unbox-impl");
    }

    @Override
    public Object execute() {
        SharedHolder holder = (SharedHolder) this.delegate;
        SQLiteDatabase database = ((EventStore) holder.eventStore).getDatabase();
        // Reading inside a transaction that is marked successful only after the query gives a
        // consistent snapshot. If the query throws, the transaction ends without being marked
        // successful and the exception propagates.
        database.beginTransaction();
        Iterable contexts;
        try {
            contexts = (List) EventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    new String[0]), CursorMapper.INSTANCE);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Scheduling runs after the transaction has ended, with attempt number 1 and false as the
        // last argument for every context.
        for (TransportContext context : (Iterable<TransportContext>) contexts) {
            ((WorkScheduler) holder.scheduler).schedule(context, 1, false);
        }
        return null;
    }

    /**
     * Calling getClass rejects a null size first. The method returns 0 when no map is held.
     */
    public long getOutputMinFrameDuration(int format, Size size) {
        size.getClass();
        StreamConfigurationMap map = (StreamConfigurationMap) this.delegate;
        if (map != null) {
            return map.getOutputMinFrameDuration(format, size);
        }
        return 0L;
    }

    /**
     * Copies the map's int formats into boxed Integers. It returns null when there is no map or
     * when the map throws.
     */
    public Integer[] getOutputFormats() {
        Integer[] formats = null;
        int[] outputFormats;
        try {
            StreamConfigurationMap map = (StreamConfigurationMap) this.delegate;
            if (map != null) {
                outputFormats = map.getOutputFormats();
            } else {
                outputFormats = null;
            }
        } catch (NullPointerException e) {
            WatermarkRenderer.warnWithThrowable("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e);
            outputFormats = null;
        } catch (IllegalArgumentException e) {
            WatermarkRenderer.warnWithThrowable("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e);
            outputFormats = null;
        }
        if (outputFormats != null) {
            formats = new Integer[outputFormats.length];
            int length = outputFormats.length;
            for (int i = 0; i < length; i++) {
                formats[i] = outputFormats[i];
            }
        }
        return formats;
    }

    @Override
    public void accept(Object supplier, Object consumer) throws android.os.RemoteException {
        com.google.android.gms.common.internal.GmsClient client = (com.google.android.gms.common.internal.GmsClient) supplier;
        TaskCompletionSource resultSink = (TaskCompletionSource) consumer;
        ResultSinkStub callback = new ResultSinkStub(resultSink, (byte) 0);
        BinderProxyBase service = (TelemetryServiceProxy) Internals.call(client, "getService");
        TelemetryData request = (TelemetryData) this.delegate;
        Parcel obtain = Parcel.obtain();
        // The parcel order is fixed: the interface token, then the callback binder, then the
        // encoded request. The service reads it in that order.
        obtain.writeInterfaceToken(service.descriptor);
        int codecVersion = ParcelCodec.version;
        obtain.writeStrongBinder(callback);
        ParcelCodec.write(obtain, request);
        // Sends the parcel as transaction code 1.
        service.transactOrThrow(obtain, 1);
    }

    @Override
    public DiskCache build() {
        File cacheDir = ((ContextHolder) this.delegate).context.getCacheDir();
        File file;
        if (cacheDir == null) {
            file = null;
        } else {
            file = new File(cacheDir, "image_manager_disk_cache");
        }
        // Returns null when there is no cache directory, or when the path is not a directory and
        // cannot be created.
        if (file == null || !file.isDirectory() && !file.mkdirs()) {
            return null;
        }
        return DiskLruCacheWrapper.create(file, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insetsCompat) {
        AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
        WeakHashMap tagged = ViewCompat.tags;
        // When the bar does not fit system windows, null is stored, so a later switch to fitting
        // still counts as a change.
        WindowInsetsCompat windowInsetsCompat2 = (!appBarLayout.getFitsSystemWindows()) ? null : insetsCompat;
        // Layout and drawing are redone only when the stored insets actually change.
        if (!Objects.equals(Internals.get(appBarLayout, "lastInsets"), windowInsetsCompat2)) {
            Internals.set(appBarLayout, "lastInsets", windowInsetsCompat2);
            // The bar draws only when it has a status bar foreground and a positive top inset.
            // Otherwise willNotDraw is set.
            appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && (Integer) Internals.call(appBarLayout, "getTopInset") > 0));
            appBarLayout.requestLayout();
        }
        return insetsCompat;
    }

    @Override
    public void onError(Throwable throwable) {
        // Calling getClass makes a null throwable fail at once.
        throwable.getClass();
        CameraPresenceProvider camera = (CameraPresenceProvider) this.delegate;
        // Errors after stop are ignored. While started, the source observable, if any, is asked
        // to fetch its camera list again.
        if (((AtomicBoolean) Internals.get(camera, "isMonitoring")).get()) {
            WatermarkRenderer.errorWithThrowable("CameraPresencePrvdr", "Error from source camera presence observable. Triggering refresh.", throwable);
            Observable task = (Observable) Internals.get(camera, "sourcePresenceObservable");
            if (task != null) {
                task.fetchData();
            }
        }
    }

    /**
     * Stores any object as the delegate. It is the only constructor here that can supply the
     * float[] buffer parsePathNodes needs.
     */
    public CompatDelegate(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Leaves the delegate null until a caller assigns it.
     */
    public CompatDelegate() {
    }
}
