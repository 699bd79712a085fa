/*
 * Runs the chat screen for one conversation. onCreate checks the login and copies the stored
 * username, token and session revision. It reads the chat id and other extras from the launching
 * intent, then either restores a saved chat or starts a background load, and hands the Compose
 * content to ChatScreenContent. Text, image, read-receipt and other requests are built as JSON
 * envelopes and sent through the ChatSocketClient, and ChatActionHandler, SendMessageCallback and
 * ImageSendCallback receive the replies. UI state lives in ChatActivityHolder instances, which the
 * accessor helpers and callbacks read and write through the public fields. Most static helpers
 * wrap one cast and call, and return null, false or 0 when their guard check does not pass.
 */
package com.talverex.sailboat.Activity.chat;

import chatlist.ChatMessageAdapter;
import app.notifications.ActivityStateSupplier;

import Logs.Logger2;

import app.chat.image.ChatActionHandler;
import app.chat.image.ChatSocketListener;
import app.chat.image.ChatStateTask;
import app.chat.image.ChatDataLoader;
import app.chat.image.MessageLoadTask;
import app.chat.image.PendingImage;
import app.chat.image.SavedChat;
import app.chat.image.SendMessageCallback;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.strings.Numbers;
import app.text.StringUtils;

import app.dispatch.MenuPopup;

import androidx.activity.result.contract.ActivityResultContract;

import app.dispatch2.ImagePickerIntentContract;

import app.chat.ChatActivityHolder;
import app.chat.ChatScreenContent;
import app.runtime.ContextLookup;

import app.base.BaseActivity;

import app.ui2.MathUtils;

import app.ui3.OrientationUtils;

import app.upload.ChatSocketClient;
import app.upload.ConnectionState;
import app.upload.JsonCallback;
import app.upload.UploadResult;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;

import app.chat2.ImageCache;
import app.chat2.LegacyChatStore;
import app.chat2.MediaPreview;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;
import app.collections.ListUtils;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.internal.Intrinsics;

import app.chat.ChatMessage;
import app.chat.ChatImage;
import app.chat.MessageStatus;

import app.content.ProfileCache;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import app.adapter.ImageSendCallback;


import app.session.AppSettings;
import app.session.SessionUtils;
import app.session.SessionManager;
import app.session.StateBinder;

import okhttp3.Call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are public so the accessor helpers and the callback objects given this activity can read
 * and write them. Several holders come from field initialisers, which run before the constructor
 * body.
 */
public final class ChatActivity extends BaseActivity {
    // Encoded string table; entries are read through the decodeString/decodeText helpers.
    private static final short[] lookupTable = {2738, 2743, 2722, 2743, 459, 450, 496, 461, 462, 449, 2994, 2981, 2977, 2995, 2991, 2990, 2310, 2319, 2365, 2304, 2307, 2316, 2316, 2311, 2310, 2859, 2861, 2875, 2860, 2864, 2879, 2867, 2875, 2181, 2184, 2184, 2187, 2195, 2177, 2176, 1374, 1344, 1364, 28859, 18075, 28217, -24790, 21640, -32303, -24790, 23372, 755, 742, 742, 753, 726, 752, 742, 753, 714, 743, 553, 555, 570, 529, 550, 551, 573, 570, 545, 572, 567, 2329, 2316, 2316, 2331, 2358, 2332, 2330, 2316, 2331, 2358, 2304, 2317, 2111, 2104, 2107, 2098, 2095, 2104, 2050, 2094, 2104, 2092, 2344, 2349, 2345, 2349, 2352, -30207, 20670, -30699, -26734, 25407, -24793, 1313, 1533, 1522, 1528, 1518, 1523, 1525, 1528, 1446, 3193, 3182, 3176, 3170, 3195, 3170, 3182, 3173, 3199, 3138, 3183, 1445, 1459, 1464, 1458, 1417, 1467, 1459, 1445, 1445, 1463, 1457, 1459, 931, 948, 946, 952, 929, 952, 948, 959, 933, 910, 952, 949, 432, 447, 442, 438, 445, 423, 396, 446, 438, 416, 416, 434, 436, 438, 396, 442, 439, 2587, 2570, 2583, 2587, 31330, 19522, -29571, 24582, 24145, 26126, 23715, -849, -30636, 31150, 22445, -28050, -30602, 777, 798, 792, 786, 779, 786, 798, 789, 783, 818, 799, 910, 948, 1016, 947, 997, 1016, 1004, 904, 942, 998, 999, 936, 3073, 3095, 3100, 3094, 3117, 3103, 3095, 3073, 3073, 3091, 3093, 3095, 2745, 2734, 2728, 2722, 2747, 2722, 2734, 2725, 2751, 2708, 2722, 2735, 740, 747, 750, 738, 745, 755, 728, 746, 738, 756, 756, 742, 736, 738, 728, 750, 739, 1564, 1556, 1557, 1560, 1552, 1582, 1560, 1557, 384, 392, 393, 388, 396, 420, 393, 461, 24104, -26218, 26562, 461, 478, 479, 461, 20128, 21164, 20608, -29130, 21467, 23226, 31435, 20447, 2016, 2045, 2033, 2039, 2020, 2010, 2037, 2016, 2016, 2039, 2010, 2028, 2017, 905, 916, 920, 926, 909, 947, 924, 905, 905, 926, 947, 898, 909, 897, 905, 32600, 18808, 764, 737, 749, 747, 760, 710, 745, 764, 764, 747, 710, 760, 751, 760, 749, 760, 747, 1498, 1479, 1483, 1485, 1502, 1504, 1487, 1498, 1498, 1485, 1504, 1481, 1498, 1485, 1494, 1497, 1494, 1500, 1502, 1483, 1494, 1488, 1489, 1504, 1491, 1498, 1481, 1498, 1491, 1250, 1279, 1267, 1269, 1254, 1240, 1252, 1256, 1257, 1265, 1250, 1269, 1268, 1254, 1267, 1262, 1256, 1257, 1240, 1262, 1251, 2344, 2357, 2361, 2367, 2348, 2322, 2337, 2348, 2366, 2361, 2322, 2336, 2344, 2366, 2366, 2348, 2346, 2344, 2322, 2366, 2344, 2364, 2360, 2344, 2339, 2350, 2344, 1329, 1318, 1329, 1316, 1329, 1314, 1295, 1317, 1314, 1340, 1873, 1858, 1877, 1870, 1857, 1870, 1860, 1862, 1875, 1870, 1864, 1865, 1912, 1867, 1858, 1873, 1858, 1867, 1341, 1339, 1325, 1338, 1303, 1313, 1324, 27811, 26006, -29964, 23189, 28802, 18082, 21178, -31454, 1213, 1206, 1215, 1194};
    /**
     * One executor shared by every instance, fetched once when the class loads.
     */
    public static final ExecutorService EXECUTOR = ActivityFieldAccessor.executor();
    /**
     * Popup reference that onStop dismisses and then sets to null, so a stopped screen keeps no
     * popup.
     */
    public MenuPopup menuPopup;
    public boolean isPaused;
    /**
     * Session revision copied in onCreate, before any reply arrives, so it marks the session the
     * screen was opened under.
     */
    public long lastSyncTime;
    /**
     * Long intent extra read in onCreate with the same default value as startTime.
     */
    public long cacheExpiry;
    /**
     * Integer read from the cached profile JSON; 0 when there is no cache, and optInt is given 0
     * as its fallback.
     */
    public int unreadCount;
    /**
     * Set true in onCreate only on the path that restores a saved chat; no other method here
     * writes it.
     */
    public boolean hasSession;
    /**
     * Chat id from a long intent extra. onCreate closes the screen unless the value is greater
     * than the default passed for that extra.
     */
    public long startTime;
    /**
     * Copy of startTime made right after it is read.
     */
    public long targetId;
    /** The signed-in user's numeric id, which the local clear state is kept under; 0 when none is known. */
    public long currentUserId;
    /**
     * True only when the saved chat had history requested and the socket client is connected at
     * restore time.
     */
    public boolean reconnecting;
    /**
     * Long intent extra read with the same default as startTime.
     */
    public long lastMessageTime;
    /**
     * Int intent extra read with a default of 0.
     */
    public int pageIndex;
    public boolean isSending;
    /** Read by ActivityFieldAccessor.chatMessageAdapter; this screen keeps no such adapter, so it stays null. */
    public ChatMessageAdapter messageAdapter;
    /**
     * Socket client from ChatSocketClient.getInstance(). Every request, connection check and
     * listener removal in this class goes through it.
     */
    public final ChatSocketClient store = createStore();
    /**
     * Kotlin lazy value whose initialiser is ChatStateTask built with 3. getChatManager casts its
     * value to LegacyChatStore, so the store is built on first use rather than at construction.
     */
    public final Lazy lazyState = LazyKt.lazy(new ChatStateTask(this, (byte) 3));
    /**
     * Holder seeded with an empty list. chatHolder below is the same instance, so a write through
     * either name is seen through both.
     */
    public final ChatActivityHolder sessionState = createState(createPageKey());
    public final ChatActivityHolder chatHolder = sessionState;
    /**
     * Holder seeded with ConnectionState.STOPPED.
     */
    public final ChatActivityHolder playbackState = createState(createPlaybackKey());
    public final ChatActivityHolder isLoading;
    public final ChatActivityHolder messageQueue;
    public final ChatActivityHolder isTyping;
    public final ChatActivityHolder pendingState;
    public final ChatActivityHolder isReady;
    /**
     * registerForActivityResult has to run before the activity reaches STARTED, so the picker is
     * registered during construction rather than when it is first needed.
     */
    public final ActivityResultLauncher resultLauncher;
    public String title;
    public String nickname;
    public String avatarUrl;
    public String coverUrl;
    public final ChatActivityHolder isOnline;
    public final ChatActivityHolder isRecording;
    public final ChatActivityHolder selectedItems;
    /**
     * onCreate sets it to the stored username, or to the empty string when there is none.
     */
    public String displayName;
    /**
     * onCreate sets it to the stored token, or to the empty string when there is none.
     */
    public String fallbackName;
    public final ChatSocketListener eventHandler;

    /**
     * Boolean holders start at the shared false value, the queue and pending holders start at
     * null, selectedItems starts at activeFlag, and every text field starts empty.
     */
    public ChatActivity() {
        Boolean b = ActivityFieldAccessor.falseValue();
        isLoading = createState(b);
        messageQueue = createState(null);
        isTyping = createState(b);
        pendingState = createState(null);
        isReady = createState(b);
        // The contract is built with false, and picked results go to a ChatActionHandler built
        // with 1.
        resultLauncher = registerPicker(this, new ImagePickerIntentContract(false), new ChatActionHandler(this, (byte) 1));
        String s = PhotographyAccessors.emptyString();
        title = s;
        nickname = s;
        avatarUrl = s;
        coverUrl = s;
        isOnline = createState(b);
        isRecording = createState(b);
        selectedItems = createState(ActivityFieldAccessor.activeFlag());
        displayName = s;
        fallbackName = s;
        eventHandler = new ChatSocketListener(this);
        if (ActivityFieldAccessor.guard() <= 0) {
            Integer integer = Integer.valueOf(LiveViewAccessors.decode("fIFG7Ma0ezpFW"));
            System.out.println(integer);
        }
    }

    /**
     * Copies a JSONArray into an ArrayList by index, walking from 0 up to its length. For a length
     * of 3 it reads indexes 0, 1 and 2, and an empty array gives an empty list.
     */
    public static ArrayList toList(JSONArray array) {
        IntRange range = range(0, ActivityFieldAccessor.length(array));
        // The capacity comes from collectionSizeOrDefault, which uses the size of a Collection and
        // falls back to 10 for any other Iterable.
        ArrayList list = new ArrayList<>(countOf(range));
        Iterator iterator = iteratorOf(range);
        while (true) {
            IntIterator rangeIterator = (IntIterator) iterator;
            if (!hasNext(rangeIterator)) {
                return list;
            }
            PushCallHelper.add(list, LiveViewAccessors.get(array, nextInt(rangeIterator)));
        }
    }

    /**
     * Stored username from AppSettings; onCreate turns a null into the empty string.
     */
    public static String readSessionName() {
        return PushCallHelper.guard() > 0 ? AppSettings.getUsername() : null;
    }

    /**
     * Every holder field is made here, so each starts with the value passed in.
     */
    public static ChatActivityHolder createState(Object o) {
        return StringDecoder.guard() > 0 ? new ChatActivityHolder(o) : null;
    }

    /**
     * Client ids pass through ChatSocketClient.validateClientMessageId before they go into a
     * request.
     */
    public static String encodeText(Object o) {
        return PushCallHelper.guard() >= 0 ? ChatSocketClient.validateClientMessageId((String) o) : null;
    }

    public static String nameOf(Object o) {
        // Returns the pending image's clientId, which uploadFile sends as the request's client id.
        return LiveViewAccessors.guard() > 0 ? ((PendingImage) o).clientId : null;
    }

    /**
     * Checks a value through ChatSocketClient.requirePositive under a label. sendHeartbeat,
     * sendText and uploadFile each call it with the chat id before building a request.
     */
    public static void trace(Object o, long l) {
        if (StringDecoder.guard() > 0) {
            ChatSocketClient.requirePositive((String) o, l);
        }
    }

    public static IntRange range(int i, int i1) {
        return PushCallHelper.guard() >= 0 ? MathUtils.until(i, i1) : null;
    }

    public static LinkedHashSet listenersOf(Object o) {
        return LiveViewAccessors.guard() >= 0 ? ((SessionManager) o).listeners : null;
    }

    public static String replace(Object o, Object o1, Object o2) {
        return StringDecoder.guard() > 0 ? Numbers.replace((String) o, (String) o1, (String) o2) : null;
    }

    public static List takeLast(Object o, int i) {
        return StringDecoder.guard() > 0 ? ListUtils.takeLast((List) o, i) : null;
    }

    /**
     * Cached profile JSON; onCreate handles a null result by falling back to empty strings and 0.
     */
    public static JSONObject loadProfileCache() {
        return StringDecoder.guard() > 0 ? ProfileCache.loadProfileCache() : null;
    }

    public static MessageStatus defaultStatus() {
        // Status given to each outgoing message that sendText builds before the server has
        // replied.
        return PhotographyAccessors.guard() < 0 ? MessageStatus.SENDING : null;
    }

    /**
     * Supplies the store field when the instance is constructed.
     */
    public static ChatSocketClient createStore() {
        return PhotographyAccessors.guard() <= 0 ? ChatSocketClient.getInstance() : null;
    }

    public static String userNameOf(Object o) {
        return StringDecoder.guard() >= 0 ? ((SessionManager) o).username : null;
    }

    /**
     * Initial value of the message list holder.
     */
    public static List createPageKey() {
        return LiveViewAccessors.guard() >= 0 ? CollectionsKt.emptyList() : null;
    }

    /**
     * Casts the activity, contract and callback, then registers them with AndroidX.
     */
    public static ActivityResultLauncher registerPicker(Object o, Object o1, Object o2) {
        return StringDecoder.guard() > 0
                ? ((ComponentActivity) o).registerForActivityResult((ActivityResultContract) o1, (ActivityResultCallback) o2) : null;
    }

    public static Iterator iteratorOf(Object o) {
        return LiveViewAccessors.guard() > 0 ? ((IntProgression) o).iterator() : null;
    }

    public static List copyToList(Object o) {
        return PushCallHelper.guard() > 0 ? ListUtils.toList((Iterable) o) : null;
    }

    /**
     * Applies the orientation policy to the activity; onCreate calls it right after
     * super.onCreate.
     */
    public static void applyOrientation(Object o) {
        if (PushCallHelper.guard() >= 0) {
            OrientationUtils.applyOrientationPolicy((Activity) o);
        }
        if (PushCallHelper.guard() <= 0) {
            Float f = Float.valueOf(PushCallHelper.decode("wUc5aTD2YCCcnYRzHAIoU5CvBm4"));
            System.out.println(f);
        }
    }

    /**
     * Session object for this context, as returned by StateBinder.getInstance.
     */
    public static SessionManager sessionOf(Object o) {
        return PushCallHelper.guard() > 0 ? StateBinder.getInstance((Context) o) : null;
    }

    public static WeakHashMap sessionCache() {
        return PhotographyAccessors.guard() <= 0 ? StateBinder.bindings : null;
    }

    /**
     * Starts a request envelope of the given type. Fields are added afterwards with putField, and
     * the result is sent with sendJson.
     */
    public static JSONObject newRequest(Object o) {
        return StringDecoder.guard() >= 0 ? ChatSocketClient.buildEnvelope((String) o) : null;
    }

    public static void selectImage(Object o, Object o1) {
        if (PushCallHelper.guard() > 0) {
            ((ChatActivity) o).setSelectedUser((PendingImage) o1);
        }
    }

    public static void setStateValue(Object o, Object o1) {
        if (PhotographyAccessors.guard() <= 0) {
            ((ChatActivityHolder) o).setValue(o1);
        }
    }

    /**
     * Sets the Compose content with no parent composition.
     */
    public static void setScreenContent(Object o, Object o1) {
        if (PhotographyAccessors.guard() <= 0) {
            ComponentActivityKt.setContent((BaseActivity) o, null, (Function2) o1);
        }
        if (LiveViewAccessors.guard() <= 0) {
            Integer integer = Integer.decode(PhotographyAccessors.decode("qOFVcxj95"));
            System.out.println(integer);
        }
    }

    public static long sessionRevision(Object o) {
        return StringDecoder.guard() >= 0 ? ((SessionManager) o).sessionRevision : 0L;
    }

    /**
     * Reads the stored messages for chat key o1 and chat id l from the legacy store.
     */
    public static List loadMessages(Object o, Object o1, long l) {
        return StringDecoder.guard() >= 0 ? ((LegacyChatStore) o).loadMessages((String) o1, l) : null;
    }

    /**
     * Registers three callbacks with StateBinder for this context. onResume and onDataReceived
     * both pass three new ChatStateTask objects built with 0, 1 and 2.
     */
    public static void bindStateBinder(Object o, Object o1, Object o2, Object o3) {
        if (LiveViewAccessors.guard() >= 0) {
            StateBinder.bind((Context) o, (Function0) o1, (Function0) o2, (Function0) o3);
        }
        if (LiveViewAccessors.guard() <= 0) {
            int parseInt = Integer.parseInt(StringDecoder.decode("qUomVbQt1O15I9"));
            System.out.println(parseInt);
        }
    }

    /**
     * Hands navigation to SessionUtils.redirectToLogin; onCreate closes this screen right after
     * calling it.
     */
    public static void redirectToLogin(Object o) {
        if (LiveViewAccessors.guard() >= 0) {
            SessionUtils.redirectToLogin((Context) o);
        }
    }

    public static String tokenOf(Object o) {
        return PhotographyAccessors.guard() < 0 ? ((SessionManager) o).token : null;
    }

    /**
     * Dismisses the popup; onStop passes null as the completion runnable.
     */
    public static void dismissPopup(Object o, Object o1) {
        if (PhotographyAccessors.guard() < 0) {
            ((MenuPopup) o).dismiss((Runnable) o1);
        }
        if (LiveViewAccessors.guard() <= 0) {
            Integer integer = Integer.valueOf(PushCallHelper.decode("VRhgCz6KdxwlFlQ86gQhZ6VfR9f"));
            System.out.println(integer);
        }
    }

    public static ChatImage imageOf(Object o) {
        return PhotographyAccessors.guard() < 0 ? ((ChatMessage) o).image : null;
    }

    /**
     * Reads the current value of a holder; callers cast it to the type they stored.
     */
    public static Object stateValue(Object o) {
        return PhotographyAccessors.guard() <= 0 ? ((ChatActivityHolder) o).getValue() : null;
    }

    public static int countOf(Object o) {
        return StringDecoder.guard() >= 0 ? CollectionsKt.collectionSizeOrDefault((Iterable) o, 10) : 0;
    }

    /**
     * Returns what WuiPageState.rememberState gives for the key, with the supplier passed along.
     * onCreate treats null as no saved chat and starts a fresh load.
     */
    public static Object restoreState(Object o, Object o1, Object o2) {
        return PushCallHelper.guard() >= 0 ? WuiPageState.rememberState((Context) o, (String) o1, (Supplier) o2)
                : null;
    }

    /**
     * Returns the saved chat's error field, which onCreate places in the draft state holder.
     */
    public static String draftTextOf(Object o) {
        return PhotographyAccessors.guard() < 0 ? ((SavedChat) o).error : null;
    }

    public static boolean hasNext(Object o) {
        return PushCallHelper.guard() > 0 ? ((IntIterator) o).hasNext() : false;
    }

    public static String currentToken() {
        return LiveViewAccessors.guard() >= 0 ? AppSettings.getToken() : null;
    }

    /**
     * Returns the message's conversationId; updateUnreadCounts sends it as the conversation of a
     * read receipt.
     */
    public static long timestampOf(Object o) {
        return StringDecoder.guard() >= 0 ? ((ChatMessage) o).conversationId : 0L;
    }

    /**
     * Casts and returns the lazily built store, so the first call builds it.
     */
    public static LegacyChatStore chatStoreOf(Object o) {
        return StringDecoder.guard() > 0 ? ((ChatActivity) o).getChatManager() : null;
    }

    /**
     * Passes a text and a flag to ChatSocketClient.validateText. sendText passes the normalised
     * text with false, and uploadFile passes an empty string with true.
     */
    public static void setPending(Object o, boolean z) {
        if (StringDecoder.guard() >= 0) {
            ChatSocketClient.validateText((String) o, z);
        }
    }

    public static short[] lookupTable() {
        return PushCallHelper.guard() >= 0 ? lookupTable : null;
    }

    /**
     * Reads isMine, so updateUnreadCounts can skip the user's own messages.
     */
    public static boolean isOutgoing(Object o) {
        return StringDecoder.guard() >= 0 ? ((ChatMessage) o).isMine : false;
    }

    /**
     * Invokes a listener with one argument; onDataReceived calls it once for each waiting login
     * listener.
     */
    public static Object deliver(Object o, Object o1) {
        return StringDecoder.guard() >= 0 ? ((Function1) o).invoke(o1) : null;
    }

    /**
     * Adds one key and value to a request envelope through ChatSocketClient.putJsonField.
     */
    public static void putField(Object o, Object o1, Object o2) {
        if (LiveViewAccessors.guard() > 0) {
            ChatSocketClient.putJsonField((JSONObject) o, (String) o1, o2);
        }
    }

    /**
     * Returns serverId; clearCachedFiles only looks up files for values above 0.
     */
    public static long localIdOf(Object o) {
        return LiveViewAccessors.guard() >= 0 ? ((ChatMessage) o).serverId : 0L;
    }

    /**
     * Returns the pending image's mediaId, which uploadFile checks before it sends anything.
     */
    public static String localPathOf(Object o) {
        return PhotographyAccessors.guard() <= 0 ? ((PendingImage) o).mediaId : null;
    }

    /**
     * Reads a Kotlin Lazy, which runs its initialiser on the first read and then returns the
     * stored value.
     */
    public static Object lazyValue(Object o) {
        return StringDecoder.guard() >= 0 ? ((Lazy) o).getValue() : null;
    }

    /**
     * Sends the envelope over the socket client together with the callback that receives the
     * reply.
     */
    public static String sendJson(Object o, Object o1, Object o2) {
        return StringDecoder.guard() > 0 ? ((ChatSocketClient) o).sendMessage((JsonCallback) o1, (JSONObject) o2) : null;
    }

    public static PendingImage selectedImageOf(Object o) {
        return LiveViewAccessors.guard() > 0 ? ((SavedChat) o).image : null;
    }

    /**
     * Runs the session's credential check; callers run it before reading the session revision.
     */
    public static void checkCredentials(Object o) {
        if (PushCallHelper.guard() > 0) {
            ((SessionManager) o).checkCredentials();
        }
        if (PhotographyAccessors.guard() >= 0) {
            int parseInt = Integer.parseInt(StringDecoder.decode("XDRhOWrVBEOehpmYi26pg2WMh"));
            System.out.println(parseInt);
        }
    }

    /**
     * HTTP call still held by the session; onDataReceived cancels it when it is non-null.
     */
    public static Call pendingRequestOf(Object o) {
        return LiveViewAccessors.guard() > 0 ? ((SessionManager) o).pendingRequest : null;
    }

    /**
     * Returns historyRequested from the saved chat.
     */
    public static boolean wasConnectedOf(Object o) {
        return PhotographyAccessors.guard() <= 0 ? ((SavedChat) o).historyRequested : false;
    }

    /**
     * Null-tolerant equality from Kotlin Intrinsics: two nulls compare equal, and a null never
     * equals a value.
     */
    public static boolean equalsSafe(Object o, Object o1) {
        return StringDecoder.guard() > 0 ? Intrinsics.areEqual(o, o1) : false;
    }

    /**
     * Result of SessionManager.isBanned on the inner reply object. onDataReceived accepts a reply
     * only when this is true, and it passes a null object straight through.
     */
    public static boolean isValidReply(Object o) {
        return PushCallHelper.guard() > 0 ? SessionManager.isBanned((JSONObject) o) : false;
    }

    public static int nextInt(Object o) {
        return PhotographyAccessors.guard() <= 0 ? ((IntIterator) o).nextInt() : 0;
    }

    /**
     * The client's listener set is a CopyOnWriteArraySet, so removing a listener while the set is
     * being iterated does not throw ConcurrentModificationException.
     */
    public static CopyOnWriteArraySet storeListeners(Object o) {
        return LiveViewAccessors.guard() > 0 ? ((ChatSocketClient) o).listeners : null;
    }

    public static List messagesOf(Object o) {
        return LiveViewAccessors.guard() >= 0 ? ((SavedChat) o).messages : null;
    }

    public static boolean isBlockedOf(Object o) {
        return PushCallHelper.guard() >= 0 ? ((SavedChat) o).blocked : false;
    }

    /**
     * Enables edge-to-edge drawing; onCreate calls it before super.onCreate.
     */
    public static void applyTheme(Object o) {
        if (PushCallHelper.guard() >= 0) {
            EdgeToEdge.enable((BaseActivity) o);
        }
        if (ActivityFieldAccessor.guard() <= 0) {
            Integer integer = Integer.decode(PhotographyAccessors.decode("lFj"));
            System.out.println(integer);
        }
    }

    public static CharSequence trim(Object o) {
        return StringDecoder.guard() >= 0 ? StringUtils.trim((CharSequence) o) : null;
    }

    public static long sequenceOf(Object o) {
        return PhotographyAccessors.guard() < 0 ? ((ChatMessage) o).sequence : 0L;
    }

    public static ImageCache fileCache() {
        return LiveViewAccessors.guard() > 0 ? ImageCache.INSTANCE : null;
    }

    /**
     * File for chat key o1 in the image cache; clearCachedFiles uses it as the parent directory of
     * each per-message file.
     */
    public static File cacheDirFor(Object o, Object o1) {
        return StringDecoder.guard() >= 0 ? ImageCache.cacheFileFor((Context) o, (String) o1) : null;
    }

    /**
     * Wraps a value in a successful UploadResult, as onDataReceived does with the JSON it builds.
     */
    public static UploadResult successResult(Object o) {
        return PhotographyAccessors.guard() <= 0 ? UploadResult.success(o) : null;
    }

    /**
     * Loads a bitmap preview from the file through ImageCache.loadBitmap.
     */
    public static MediaPreview releaseFile(Object o) {
        return PhotographyAccessors.guard() <= 0 ? ImageCache.loadBitmap((File) o) : null;
    }

    /**
     * Initial value of the playback holder.
     */
    public static ConnectionState createPlaybackKey() {
        return PhotographyAccessors.guard() <= 0 ? ConnectionState.STOPPED : null;
    }

    /**
     * Cancels the OkHttp call; cancelling a call that has already finished or been cancelled has
     * no effect.
     */
    public static void cancelTask(Object o) {
        if (LiveViewAccessors.guard() >= 0) {
            ((Call) o).cancel();
        }
    }

    public static long requestCounterOf(Object o) {
        return StringDecoder.guard() > 0 ? ((SessionManager) o).requestCounter : 0L;
    }

    /**
     * Logs a message through Logger2; uploadFile uses it when the media id check fails.
     */
    public static void logError(Object o) {
        if (PushCallHelper.guard() > 0) {
            Logger2.log((String) o);
        }
    }

    public static boolean isBlank(Object o) {
        return PhotographyAccessors.guard() < 0 ? StringUtils.isBlank((CharSequence) o) : false;
    }

    /**
     * Login check through SessionUtils; onCreate stops at the login redirect when it is false.
     */
    public static boolean isLoggedIn() {
        return StringDecoder.guard() >= 0 ? SessionUtils.isLoggedIn() : false;
    }

    /**
     * Connection check made before every send. Callers either show a toast or do nothing when it
     * is false.
     */
    public static boolean isAuthenticated(Object o) {
        return StringDecoder.guard() >= 0 ? ((ChatSocketClient) o).isConnected() : false;
    }

    /**
     * Sends a read receipt. loadHistory passes a ChatActionHandler to receive the reply, and
     * updateUnreadCounts passes null.
     */
    public static void markRead(Object o, long l, long l1, Object o1) {
        if (StringDecoder.guard() > 0) {
            ((ChatSocketClient) o).markRead(l, l1, (ChatActionHandler) o1);
        }
    }

    /**
     * True only when the stored name and token are both non-empty, the session revision still
     * equals the one captured in onCreate, and both values still equal what AppSettings holds now.
     * A token that changed after the screen opened makes the result false even when the revision
     * is the same.
     */
    public final boolean isSessionValid() {
        if (ActivityFieldAccessor.textLength(ActivityFieldAccessor.getDisplayName(this)) > 0
                && ActivityFieldAccessor.textLength(PhotographyAccessors.getFallbackName(this)) > 0) {
            long l = PhotographyAccessors.getLastSyncTime(this);
            SessionManager session = sessionOf(this);
            // checkCredentials runs before the revision is read, so the comparison sees the
            // session as it stands after that check.
            checkCredentials(session);
            if (l == sessionRevision(session) && equalsSafe(ActivityFieldAccessor.getDisplayName(this), readSessionName())
                    && equalsSafe(PhotographyAccessors.getFallbackName(this), currentToken())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while the screen is neither finishing nor destroyed, so late results and socket events
     * are dropped once it closes.
     */
    public final boolean isAdmin() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Boxes the flag and stores it in the notification state holder.
     */
    public final void applyNotifications(boolean isNotificationEnabled) {
        setStateValue(PhotographyAccessors.getNotificationState(this), LiveViewAccessors.box(isNotificationEnabled));
        if (PhotographyAccessors.guard() >= 0) {
            Double d = Double.valueOf(PhotographyAccessors.decode("2O9"));
            System.out.println(d);
        }
    }

    /**
     * Sends a read receipt for the last read sequence and time. It does so only in the foreground,
     * with the socket connected, the screen active and a session present, and with both values
     * above 0; if either value is 0, nothing is sent.
     */
    public final void loadHistory() {
        long l = ActivityFieldAccessor.getLastReadSequence(this);
        long l1 = PushCallHelper.getLastReadTime(this);
        if (PushCallHelper.isForeground(this) && isAuthenticated(ActivityFieldAccessor.getStore(this))
                && ActivityFieldAccessor.isActive(this) && LiveViewAccessors.hasSession(this) && l > 0L && l1 > 0L) {
            ChatActionHandler handler = new ChatActionHandler(this, (byte) 0);
            markRead(ActivityFieldAccessor.getStore(this), l, l1, handler);
        }
    }

    /**
     * Reads the boolean held in the blocked state holder.
     */
    public final boolean isBlocked() {
        return PhotographyAccessors.isTrue((Boolean) stateValue(LiveViewAccessors.getBlockedState(this)));
    }

    /**
     * The message list opens at the last message and scrolls to each new last message, so the
     * screen holds no other position to report.
     */
    public final boolean isAtBottom() {
        return true;
    }

    /**
     * Replaces the value of the messages state holder with the given list.
     */
    public final void setContacts(List contacts) {
        setStateValue(PushCallHelper.getMessagesState(this), contacts);
    }

    /**
     * Acts only while a session exists. It first clears the connecting and sending flags and
     * detaches the socket listener, then either completes the waiting login or closes the screen.
     */
    public final void onDataReceived(JSONObject jsonObject) {
        if (LiveViewAccessors.hasSession(this)) {
            Boolean falseValue = ActivityFieldAccessor.falseValue();
            ChatActivityHolder connectingState = LiveViewAccessors.getConnectingState(this);
            setStateValue(connectingState, falseValue);
            ActivityFieldAccessor.setSending(this, false);
            ChatSocketListener listener = LiveViewAccessors.getSocketListener(this);
            ActivityFieldAccessor.removeListener(storeListeners(ActivityFieldAccessor.getStore(this)), listener);
            sessionCache();
            // The revision and the session are captured before the reply is parsed, and the check
            // below compares them.
            long syncTime = PhotographyAccessors.getLastSyncTime(this);
            SessionManager session = sessionOf(this);
            checkCredentials(session);
            // The reply is read two levels down: the inner object sits under key s in the outer
            // one, and stays null when the outer object is missing.
            JSONObject jsonObject2 = PushCallHelper.optJSONObject(jsonObject,
                    StringDecoder.decodeText(lookupTable(), 0, PhotographyAccessors.xorKey ^ 0xfffffead, 2774));
            String s = PushCallHelper.decodeString(lookupTable(), 4, PhotographyAccessors.xorKey ^ 0xfffffeaf,
                    431);
            JSONObject jsonObject3;
            if (jsonObject2 != null) {
                jsonObject3 = PushCallHelper.optJSONObject(jsonObject2, s);
            } else {
                jsonObject3 = null;
            }
            // All five conditions must hold: an unchanged revision, a non-blank username, a
            // non-blank token, a string field equal to a fixed value, and isValidReply on the
            // inner object. If any fails, the else branch runs.
            if (sessionRevision(session) == syncTime && !isBlank(userNameOf(session)) && !isBlank(tokenOf(session))
                    && equalsSafe(ActivityFieldAccessor.optString(jsonObject,
                    PhotographyAccessors.decodeString(lookupTable(), 10, LiveViewAccessors.mask ^ 0xfffffe27, 3008)),
                    StringDecoder.decodeText(lookupTable(), 16, LiveViewAccessors.mask ^ 0xfffffe28, 2402))
                    && isValidReply(jsonObject3)) {
                // Subtracting (0 - 1) adds one, so a counter of 4 becomes 5.
                session.requestCounter = requestCounterOf(session) - (0L - 1L);
                // A pending HTTP call is cancelled and dropped, and the in-progress flag is
                // cleared, before the result is published.
                Call pendingTask = pendingRequestOf(session);
                if (pendingTask != null) {
                    cancelTask(pendingTask);
                }
                session.pendingRequest = null;
                session.loginInProgress = false;
                // The success result wraps a new JSON object holding the username, a false
                // boolean, and the inner reply object under key s. The same result is stored on
                // the session and handed to every listener.
                UploadResult success = session.loginResult = successResult(ActivityFieldAccessor.put(ActivityFieldAccessor.putBoolean(ActivityFieldAccessor.put(new JSONObject(),
                        LiveViewAccessors.decodeString(lookupTable(), 25, PhotographyAccessors.xorKey ^ 0xfffffea1,
                        2910), userNameOf(session)),
                        StringDecoder.decodeText(lookupTable(), 33, ActivityFieldAccessor.mask ^ 0xffffff76, 2276),
                        false), s, jsonObject3));
                LinkedHashSet sessionListeners = listenersOf(session);
                // Listeners are copied and the set is cleared before any listener runs. Each
                // copied listener runs once, and one that registers again during its call waits
                // for a later result.
                List list = copyToList(sessionListeners);
                LiveViewAccessors.clear(sessionListeners);
                Iterator iterator = ActivityFieldAccessor.iterator(list);
                while (ActivityFieldAccessor.hasNext(iterator)) {
                    deliver((Function1) PushCallHelper.next(iterator), success);
                }
                // Connecting is cleared again once the listeners have run, and the StateBinder
                // callbacks are then bound as in onResume.
                setStateValue(connectingState, ActivityFieldAccessor.falseValue());
                bindStateBinder(this, new ChatStateTask(this, (byte) 0), new ChatStateTask(this, (byte) 1),
                        new ChatStateTask(this, (byte) 2));
                if (ActivityFieldAccessor.guard() <= 0) {
                    String s1 = PhotographyAccessors.decode("TbRwa9JfWWsX14kgUu8F3sep2aX");
                    System.out.println(s1);
                }
            } else {
                // A rejected reply shows a text field of the reply as a toast, or a fixed default
                // when that field is missing, and then closes the screen.
                LiveViewAccessors.show(ActivityFieldAccessor.makeToast(this,
                        LiveViewAccessors.optString(jsonObject,
                        PhotographyAccessors.decodeString(lookupTable(), 40, LiveViewAccessors.mask ^ 0xfffffe22,
                        1331),
                        StringDecoder.decodeText(lookupTable(), 43, PhotographyAccessors.xorKey ^ 0xfffffea1, 2426)),
                        0));
                LiveViewAccessors.close(this);
            }
        }
    }

    /**
     * Sends a request for this chat only when the socket is connected and the screen is active
     * with a session. The history loading state is set to the active flag and the draft is cleared
     * before the request goes out.
     */
    public final void sendHeartbeat() {
        ChatSocketClient socketKey = ActivityFieldAccessor.getStore(this);
        if (isAuthenticated(socketKey) && ActivityFieldAccessor.isActive(this) && LiveViewAccessors.hasSession(this)) {
            setStateValue(ActivityFieldAccessor.getHistoryLoadingState(this), ActivityFieldAccessor.activeFlag());
            setStateValue(PhotographyAccessors.getDraftState(this), null);
            long lastHeartbeat = LiveViewAccessors.getStartTime(this);
            // The reply goes to a ChatActionHandler built with 2.
            ChatActionHandler handler = new ChatActionHandler(this, (byte) 2);
            trace(PhotographyAccessors.decodeString(lookupTable(), 51, ActivityFieldAccessor.mask ^ 0xffffff7b,
                    643), lastHeartbeat);
            // The envelope carries the chat id, a long derived from xorKey, and an integer field.
            JSONObject jsonString = newRequest(PushCallHelper.decodeString(lookupTable(), 61,
                    PushCallHelper.mask ^ 0x88, 590));
            putField(jsonString,
                    PhotographyAccessors.decodeString(lookupTable(), 72, LiveViewAccessors.mask ^ 0xfffffe2d, 2409),
                    PushCallHelper.boxLong(lastHeartbeat));
            putField(jsonString, StringDecoder.decodeText(lookupTable(), 84, StringDecoder.mask ^ 0x298, 2141),
                    PushCallHelper.boxLong(0xfffffffffffffea9L ^ PhotographyAccessors.xorKey));
            // maxOf(i, i) is i, so the integer field is 1 shifted left by i, where i is derived
            // from xorKey.
            int i = PhotographyAccessors.xorKey ^ 0xfffffecd;
            Integer integer = PushCallHelper.boxInt(PhotographyAccessors.shiftLeft(1,
                    ActivityFieldAccessor.maxOf(i, i)));
            putField(jsonString,
                    PhotographyAccessors.decodeString(lookupTable(), 94, PhotographyAccessors.xorKey ^ 0xfffffeac,
                    2372), integer);
            sendJson(socketKey, handler, jsonString);
        }
    }

    /**
     * Loads the stored messages for chat s. Only the most recent ones, as counted by takeLast, are
     * scanned; for each of those that carries an image and has a positive server id, the cached
     * file named after that id is loaded into the preview cache. The full loaded list is returned, not just the scanned
     * tail.
     */
    public final List clearCachedFiles(String s) {
        List messages = loadMessages(chatStoreOf(this), s, LiveViewAccessors.getStartTime(this));
        // The number of messages takeLast keeps is derived from mask, and only that tail is
        // scanned.
        Iterator iterator = LiveViewAccessors.iterator(takeLast(messages, StringDecoder.mask ^ 0x28a));
        while (ActivityFieldAccessor.hasNext(iterator)) {
            ChatMessage chatMessage = (ChatMessage) PushCallHelper.next(iterator);
            if (imageOf(chatMessage) != null) {
                long localId = localIdOf(chatMessage);
                if (localId > 0L) {
                    fileCache();
                    // The file sits in the chat's cache directory, and its name comes from the
                    // message's server id.
                    releaseFile(new File(cacheDirFor(this, s), PushCallHelper.longToString(localId)));
                }
            }
        }
        return messages;
    }

    /**
     * Stores the image in the selected-image holder; the restore path in onCreate passes the saved
     * chat's image.
     */
    public final void setSelectedUser(PendingImage x) {
        setStateValue(PushCallHelper.getSelectedImageState(this), x);
    }

    /**
     * Clears the uploading flag and shows s as a toast; no message is sent here.
     */
    public final void sendMessage(String s) {
        setStateValue(ActivityFieldAccessor.getUploadingState(this), ActivityFieldAccessor.falseValue());
        LiveViewAccessors.show(ActivityFieldAccessor.makeToast(this, s, 0));
    }

    /**
     * Reads the boolean held in the connecting state holder.
     */
    public final boolean isConnecting() {
        return PhotographyAccessors.isTrue((Boolean) stateValue(LiveViewAccessors.getConnectingState(this)));
    }

    /**
     * Sends nothing unless the screen is active with a session. When sending is blocked, it only
     * shows a toast.
     */
    public final void sendText(String s) {
        if (ActivityFieldAccessor.isActive(this) && LiveViewAccessors.hasSession(this)) {
            if (LiveViewAccessors.isSendBlocked(this)) {
                LiveViewAccessors.show(ActivityFieldAccessor.makeToast(this,
                        PushCallHelper.decodeString(lookupTable(), 99, PhotographyAccessors.xorKey ^ 0xfffffeaf,
                        502), 0));
                if (PhotographyAccessors.guard() >= 0) {
                    double parseDouble = Double.parseDouble(ActivityFieldAccessor.decode("wXDWqEmcaF"));
                    System.out.println(parseDouble);
                }
            } else {
                // The text is trimmed first, so an input of three spaces becomes empty and is
                // dropped. When the socket is disconnected, the text is also dropped, and no toast
                // is shown.
                String s1 = PushCallHelper.asString(trim(s));
                if (ActivityFieldAccessor.textLength(s1) != 0) {
                    ChatSocketClient socketKey = ActivityFieldAccessor.getStore(this);
                    if (isAuthenticated(socketKey)) {
                        // The client id is a new UUID string with every occurrence of one table
                        // string removed, then prefixed with another table string. The same id
                        // goes into the local message, the callback and the request.
                        String s2 = PhotographyAccessors.asString(ActivityFieldAccessor.newUuid());
                        String s3 = replace(s2, PushCallHelper.decodeString(lookupTable(), 105, 1, 1292),
                                PhotographyAccessors.emptyString());
                        String s4 = PhotographyAccessors.concat(LiveViewAccessors.decodeString(lookupTable(), 106,
                                StringDecoder.mask ^ 0x29a, 1436), s3);
                        // One millisecond timestamp sets the message time and the formatted date,
                        // and is also passed to SendMessageCallback with the client id.
                        long l = LiveViewAccessors.currentTimeMillis();
                        long l1 = LiveViewAccessors.getStartTime(this);
                        String s5 = PushCallHelper.format(PhotographyAccessors.toDate(l));
                        ChatMessage chatMessage = new ChatMessage(s4, 0L, 0L, 0L, l1, 0L, l1, s1, s5, l, true,
                                defaultStatus(), null, 8192);
                        // The local copy is saved on the background executor, keyed by
                        // displayName, before the socket request is built. The save and the send
                        // then run independently.
                        MessageLoadTask saveTask = new MessageLoadTask(this, ActivityFieldAccessor.getDisplayName(this),
                                chatMessage, (byte) 1);
                        PhotographyAccessors.execute(ActivityFieldAccessor.backgroundExecutor(), saveTask);
                        long l2 = LiveViewAccessors.getStartTime(this);
                        SendMessageCallback callback = new SendMessageCallback(this, s4, l);
                        trace(PushCallHelper.decodeString(lookupTable(), 114,
                                StringDecoder.mask ^ 0x299, 3083), l2);
                        // The request carries the normalised text, while the local message keeps
                        // the trimmed text.
                        String s6 = LiveViewAccessors.normalize(s1);
                        setPending(s6, false);
                        // The client id is checked through validateClientMessageId before it is
                        // put into the request.
                        String s7 = encodeText(s4);
                        JSONObject jsonString = newRequest(PushCallHelper.decodeString(lookupTable(), 125,
                                PushCallHelper.mask ^ 0x8f, 1494));
                        putField(jsonString,
                                PhotographyAccessors.decodeString(lookupTable(), 137,
                                PushCallHelper.mask ^ 0x8f, 977), PushCallHelper.boxLong(l2));
                        putField(jsonString,
                                PushCallHelper.decodeString(lookupTable(), 149,
                                PushCallHelper.mask ^ 0x92, 467), s7);
                        putField(jsonString,
                                PushCallHelper.decodeString(lookupTable(), 166,
                                ActivityFieldAccessor.mask ^ 0xffffff75, 2671), s6);
                        sendJson(socketKey, callback, jsonString);
                    }
                }
            }
        }
    }

    /**
     * The first call runs the lazy initialiser, and later calls return the same store.
     */
    public final LegacyChatStore getChatManager() {
        return (LegacyChatStore) lazyValue(ActivityFieldAccessor.getLazyState(this));
    }

    /**
     * Without a connection it only shows a toast, and actionCallback is not run. With a
     * connection, the reply goes to ImageSendCallback together with the image, s and
     * actionCallback.
     */
    public final void uploadFile(PendingImage pendingImage, String s, Function0 actionCallback) {
        ChatSocketClient socketKey = ActivityFieldAccessor.getStore(this);
        if (!isAuthenticated(socketKey)) {
            ActivityFieldAccessor.showToast(this,
                    LiveViewAccessors.decodeString(lookupTable(), 170, LiveViewAccessors.mask ^ 0xfffffe2c, 931));
            if (PushCallHelper.guard() <= 0) {
                Double d = Double.valueOf(StringDecoder.decode("63YTgi9iiJujDjiPqumqVh6Kd"));
                System.out.println(d);
            }
        } else {
            // The chat id is read once and used both for the check and in the request.
            long nowMillis = LiveViewAccessors.getStartTime(this);
            String s1 = localPathOf(pendingImage);
            String s2 = nameOf(pendingImage);
            ImageSendCallback replyHandler = new ImageSendCallback(this, pendingImage, s, actionCallback);
            trace(PushCallHelper.decodeString(lookupTable(), 183, PhotographyAccessors.xorKey ^ 0xfffffea2,
                    891), nowMillis);
            // The trimmed, lower-cased media id must match a fixed pattern. On a mismatch only an
            // error is logged and neither the request nor the callback runs.
            String tokenKey = LiveViewAccessors.withSuffix(LiveViewAccessors.normalize(s1),
                    ActivityFieldAccessor.defaultSuffix());
            if (PushCallHelper.isEqual(tokenKey,
                    PushCallHelper.decodeString(lookupTable(), 194, LiveViewAccessors.mask ^ 0xfffffe2d, 981))) {
                setPending(PhotographyAccessors.emptyString(), true);
                // The request's client id comes from the pending image's clientId after
                // validation.
                String s4 = encodeText(s2);
                JSONObject jsonString = newRequest(LiveViewAccessors.decodeString(lookupTable(), 206,
                        ActivityFieldAccessor.mask ^ 0xffffff7d, 3186));
                putField(jsonString,
                        PhotographyAccessors.decodeString(lookupTable(), 218,
                        ActivityFieldAccessor.mask ^ 0xffffff7d, 2763), PushCallHelper.boxLong(nowMillis));
                putField(jsonString,
                        PhotographyAccessors.decodeString(lookupTable(), 230, PhotographyAccessors.xorKey ^ 0xfffffeb8,
                        647), s4);
                // The request carries tokenKey, which is the normalised media id with the default
                // suffix, rather than the raw mediaId.
                putField(jsonString,
                        LiveViewAccessors.decodeString(lookupTable(), 247, ActivityFieldAccessor.mask ^ 0xffffff79,
                        1649), tokenKey);
                sendJson(socketKey, replyHandler, jsonString);
            } else {
                logError(StringDecoder.decodeText(lookupTable(), 255, PushCallHelper.mask ^ 0x94, 493));
            }
        }
    }

    /**
     * Acts only in the foreground, with the socket connected and the screen active with a session;
     * otherwise it returns without sending.
     */
    public final void updateUnreadCounts(List list) {
        if (PushCallHelper.isForeground(this) && isAuthenticated(ActivityFieldAccessor.getStore(this))
                && ActivityFieldAccessor.isActive(this) && LiveViewAccessors.hasSession(this)) {
            // The iterator starts past the last element, so an empty list has no previous element
            // and nothing is sent. With [incoming seq 5, own seq 6], the walk skips the own
            // message and stops at seq 5.
            ListIterator listIterator = PhotographyAccessors.listIterator(list, ActivityFieldAccessor.size(list));
            ChatMessage chatMessage;
            Object o;
            // Walk backwards to the newest incoming message with a sequence and timestamp.
            do {
                if (!PushCallHelper.hasPrevious(listIterator)) {
                    o = null;
                    break;
                }
                Object o1;
                o = o1 = LiveViewAccessors.previous(listIterator);
                chatMessage = (ChatMessage) o1;
            } while (isOutgoing(chatMessage) || sequenceOf(chatMessage) <= 0L || timestampOf(chatMessage) <= 0L);
            ChatMessage lastMessage = (ChatMessage) o;
            if (lastMessage != null) {
                long l = sequenceOf(lastMessage);
                long l1 = timestampOf(lastMessage);
                // No result handler is passed here, unlike loadHistory. markRead takes the
                // conversation id first, then the sequence read up to.
                markRead(ActivityFieldAccessor.getStore(this), l1, l, null);
            }
            return;
        }
    }

    /**
     * Edge-to-edge is enabled before super.onCreate and orientation is applied right after. A user
     * who is not logged in is sent to login and the screen is closed before any field is read.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        boolean z = false;
        applyTheme(this);
        super.onCreate(bundle);
        applyOrientation(this);
        if (!isLoggedIn()) {
            redirectToLogin(this);
            LiveViewAccessors.close(this);
            if (PushCallHelper.guard() <= 0) {
                Double d = Double.valueOf(StringDecoder.decode("GcZHHl7CQk3AKVmna"));
                System.out.println(d);
            }
        } else {
            // A null username or token becomes the empty string.
            String s = readSessionName();
            String s1 = PhotographyAccessors.emptyString();
            displayName = s == null ? s1 : s;
            String s2 = currentToken();
            fallbackName = s2 == null ? s1 : s2;
            SessionManager sessionOf = sessionOf(this);
            checkCredentials(sessionOf);
            // The revision is captured once here, and the session checks compare the current
            // revision against it.
            lastSyncTime = sessionRevision(sessionOf);
            Intent intent = ActivityFieldAccessor.getIntent(this);
            String s3 = PushCallHelper.decodeString(lookupTable(), 278, StringDecoder.mask ^ 0x29f, 1925);
            // Default for the long extras, derived from xorKey; the same value is later the
            // threshold that startTime must exceed.
            long l = 0xfffffffffffffea9L ^ PhotographyAccessors.xorKey;
            startTime = PhotographyAccessors.getLongExtra(intent, s3, l);
            targetId = startTime;
            String s4 = LiveViewAccessors.getStringExtra(ActivityFieldAccessor.getIntent(this),
                    PushCallHelper.decodeString(lookupTable(), 291, ActivityFieldAccessor.mask ^ 0xffffff7e,
                    1004));
            // A missing title extra becomes empty, and a blank title is then replaced by a fixed
            // table string.
            if (s4 == null) {
                s4 = s1;
            }
            title = isBlank(s4)
                    ? StringDecoder.decodeText(lookupTable(), 306, LiveViewAccessors.mask ^ 0xfffffe23, 1689)
                    : s4;
            String s5 = LiveViewAccessors.getStringExtra(ActivityFieldAccessor.getIntent(this),
                    LiveViewAccessors.decodeString(lookupTable(), 308, PhotographyAccessors.xorKey ^ 0xfffffeb8, 665));
            nickname = s5 == null ? s1 : s5;
            pageIndex = PhotographyAccessors.getIntExtra(ActivityFieldAccessor.getIntent(this),
                    LiveViewAccessors.decodeString(lookupTable(), 325, StringDecoder.mask ^ 0x28f, 1471), 0);
            lastMessageTime = PhotographyAccessors.getLongExtra(ActivityFieldAccessor.getIntent(this),
                    PhotographyAccessors.decodeString(lookupTable(), 354, PhotographyAccessors.xorKey ^ 0xfffffebc,
                    1159), l);
            cacheExpiry = PhotographyAccessors.getLongExtra(ActivityFieldAccessor.getIntent(this),
                    LiveViewAccessors.decodeString(lookupTable(), 375, StringDecoder.mask ^ 0x289, 2381), l);
            // When there is no profile cache, avatarUrl and coverUrl stay empty and unreadCount is
            // 0.
            JSONObject profileCache = loadProfileCache();
            String s6;
            if (profileCache != null) {
                s6 = ActivityFieldAccessor.optString(profileCache,
                        StringDecoder.decodeText(lookupTable(), 402, StringDecoder.mask ^ 0x298, 1360));
            } else {
                s6 = null;
            }
            avatarUrl = s6 == null ? s1 : s6;
            unreadCount = profileCache != null
                    ? PhotographyAccessors.optInt(profileCache,
                    LiveViewAccessors.decodeString(lookupTable(), 412, PhotographyAccessors.xorKey ^ 0xfffffebb, 1831),
                    0) : 0;
            String s7;
            if (profileCache != null) {
                s7 = ActivityFieldAccessor.optString(profileCache,
                        LiveViewAccessors.decodeString(lookupTable(), 430, StringDecoder.mask ^ 0x295, 1352));
            } else {
                s7 = null;
            }
            coverUrl = s7 != null ? s7 : s1;
            // A chat id that is not above the default shows a toast and closes the screen before
            // any state is restored or content is set.
            if (LiveViewAccessors.getStartTime(this) <= l) {
                LiveViewAccessors.show(ActivityFieldAccessor.makeToast(this,
                        LiveViewAccessors.decodeString(lookupTable(), 437, PhotographyAccessors.xorKey ^ 0xfffffea1,
                        2371), 0));
                LiveViewAccessors.close(this);
            } else {
                ActivityStateSupplier stateSupplier = new ActivityStateSupplier(this, (byte) 7);
                // Restoring copies the messages, draft, blocked flag and selected image, marks the
                // session present and sets syncing to false. With nothing saved, ChatDataLoader
                // runs on the background executor instead.
                SavedChat savedChat = (SavedChat) restoreState(this,
                        StringDecoder.decodeText(lookupTable(), 445, ActivityFieldAccessor.mask ^ 0xffffff75,
                        1246), stateSupplier);
                if (savedChat != null) {
                    PushCallHelper.setMessages(this, messagesOf(savedChat));
                    String s8 = draftTextOf(savedChat);
                    setStateValue(PhotographyAccessors.getDraftState(this), s8);
                    // Needs both the saved flag and a live connection; z is false, so in every
                    // other case the field becomes false.
                    reconnecting = wasConnectedOf(savedChat) && isAuthenticated(ActivityFieldAccessor.getStore(this)) ? true : z;
                    boolean z1 = isBlockedOf(savedChat);
                    setStateValue(LiveViewAccessors.getBlockedState(this), LiveViewAccessors.box(z1));
                    selectImage(this, selectedImageOf(savedChat));
                    hasSession = true;
                    setStateValue(LiveViewAccessors.getSyncingState(this), ActivityFieldAccessor.falseValue());
                } else {
                    ChatDataLoader loadTask = new ChatDataLoader(this, ActivityFieldAccessor.getDisplayName(this), (byte) 0);
                    PhotographyAccessors.execute(ActivityFieldAccessor.backgroundExecutor(), loadTask);
                }
                // Content is set on both paths, so the screen is built while a background load may
                // still be running.
                ChatScreenContent lifecycleCallback = new ChatScreenContent(this, (byte) 0);
                setScreenContent(this, ComposableLambdaKt.composableLambdaInstance(0xfe17374 ^ LiveViewAccessors.mask, true, lifecycleCallback));
            }
        }
    }

    @Override
    public final void onPause() {
        isPaused = false;
        super.onPause();
    }

    /**
     * Closes the screen after clearing the sending flag when there is no session. Otherwise it
     * clears connecting and binds the StateBinder callbacks again on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!LiveViewAccessors.hasSession(this)) {
            ActivityFieldAccessor.setSending(this, false);
            LiveViewAccessors.close(this);
        } else {
            setStateValue(LiveViewAccessors.getConnectingState(this), ActivityFieldAccessor.falseValue());
            bindStateBinder(this, new ChatStateTask(this, (byte) 0), new ChatStateTask(this, (byte) 1), new ChatStateTask(this, (byte) 2));
        }
    }

    /**
     * Clears connecting, dismisses and drops the popup, and detaches the socket listener before
     * super.onStop, so socket events no longer reach this screen while it is stopped.
     */
    @Override
    public final void onStop() {
        setStateValue(LiveViewAccessors.getConnectingState(this), ActivityFieldAccessor.falseValue());
        MenuPopup panelKey = ActivityFieldAccessor.getMenuPopup(this);
        if (panelKey != null) {
            dismissPopup(panelKey, null);
        }
        menuPopup = null;
        ChatSocketListener listener = LiveViewAccessors.getSocketListener(this);
        ActivityFieldAccessor.removeListener(storeListeners(ActivityFieldAccessor.getStore(this)), listener);
        super.onStop();
        if (PhotographyAccessors.guard() >= 0) {
            Float f = Float.valueOf(LiveViewAccessors.decode("pnk5v7gKuM7P7mEEZyL0ziCw"));
            System.out.println(f);
        }
    }
}
