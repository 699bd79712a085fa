/*
 * A Runnable whose work is picked by a one-byte mode fixed at construction. Mode 5 resyncs the
 * layout-bounds flag of every registered host view while holding the lock of their shared list.
 * Mode 6 drains up to 20 pending link ids from LinkTitleCache and requests their titles over HTTP
 * through the ApiClient held by ApiService. The remaining modes return without further work.
 */
package app.camera.quirks;

import android.os.Build;

import app.api.ApiBackend;
import app.upload.ApiClient;
import app.upload.ApiService;
import app.adapter.ResponseCallback;
import app.collection.ItemArray;
import app.executor.ScheduledDispatcher;
import okhttp3.internal.connection.RealCall;
import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;
import app.upload.ApiClientHolder;
import okhttp3.Request;
import app.ui.host.HostView;
import app.ui.host.LayoutBounds;
import app.ui.host.ViewTask;
import com.talverex.sailboat.Activity.community.apps.AppCollectionsActivity;
import com.talverex.sailboat.Activity.community.profile.favorites;
import link.LinkTitleCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class RegistrationKey implements Runnable {

    /**
     * Selects the branch in run(). The ScheduledDispatcher constructor sets 4, which run() treats
     * as an immediate return.
     */
    public final byte mode;

    public RegistrationKey(ScheduledDispatcher scheduledDispatcher, int timeoutMs) {
        this.mode = (byte) 4;
    }

    public RegistrationKey(byte registrationKey) {
        this.mode = registrationKey;
    }

    public RegistrationKey(CommandBus commandBus, Set set) {
        this.mode = (byte) 0;
    }

    public RegistrationKey(Object obj, byte registrationKey) {
        this.mode = registrationKey;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        int i = 0;
        switch (mode) {
            case 0:
                break;
            case 1: {
                int counter = favorites.counter;
                break;
            }
            case 2:
            case 3:
            case 4:
                return;
            case 5: {
                // Refresh the layout-bounds flag of every host view
                ItemArray views = HostView.instances;
                // Locking the shared list keeps the items array and size read below consistent
                // while the loop walks them.
                synchronized (views) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    Object[] items = views.items;
                    int size = views.size;
                    // Below API 30, each view's flag is reset from LayoutBounds.isShowing(), and a
                    // ViewTask of mode 2 is posted only if the flag changed. On API 30 and above,
                    // every view gets a ViewTask of mode 3 without any comparison.
                    if (sdkInt < 30) {
                        for (; i < size; i++) {
                            HostView view = (HostView) items[i];
                            boolean showLayoutBounds = view.getShowLayoutBounds();
                            Class propertiesClass = HostView.propertiesClass;
                            view.setShowLayoutBounds(LayoutBounds.isShowing());
                            if (showLayoutBounds != view.getShowLayoutBounds()) {
                                view.post(new ViewTask(view, (byte) 2));
                            }
                        }
                    } else {
                        for (; i < size; i++) {
                            HostView view = (HostView) items[i];
                            view.post(new ViewTask(view, (byte) 3));
                        }
                    }
                    return;
                }
            }
            case 6: {
                // Request titles for up to 20 pending post ids
                Set pendingIds = LinkTitleCache.pendingLinks;
                LinkTitleCache.scheduled = false;
                // Pending ids are narrowed to those still referenced in viewRefs. For example,
                // pending {1,2,3} with values {1} and {3,9} leaves pending as {1,3}.
                Set set = new HashSet<>();
                for (Set ids : (Collection<Set>) LinkTitleCache.viewRefs.values()) {
                    set.addAll(ids);
                }
                pendingIds.retainAll(set);
                ArrayList list = new ArrayList<>();
                // The batch takes at most 20 ids in set iteration order, so 45 pending ids send 20
                // now and leave 25 for a later run.
                for (Long id : (Set<Long>) pendingIds) {
                    list.add(id);
                    if (list.size() == 20) {
                        break;
                    }
                }
                if (!list.isEmpty()) {
                    // Moving the batch from pending to fetching before the request stops the next
                    // run from picking the same ids again.
                    pendingIds.removeAll(list);
                    LinkTitleCache.fetching.addAll(list);
                    ApiService apiService = ApiService.getInstance();
                    ResponseCallback callback = new ResponseCallback(list, (byte) 14);
                    ApiClient client = ((ApiClientHolder) apiService.backend).client;
                    if (!list.isEmpty() && list.size() <= 20) {
                        StringBuilder builder = new StringBuilder();
                        int size = list.size();
                        int index = 0;
                        while (index < size) {
                            Object o = list.get(index);
                            index++;
                            Long id = (Long) o;
                            // Each id must lie in 1..Integer.MAX_VALUE. A null, zero, negative or
                            // larger id sends an error message to the callback and abandons the
                            // whole batch without any request.
                            if (id == null || id <= 0L || id > 2147483647L) {
                                client.deliverError(callback, "\u5e16\u5b50 ID \u4e0d\u6b63\u786e");
                                return;
                            }
                            // Ids are comma-joined, so [5,12,7] becomes "5,12,7" for the ids query
                            // parameter.
                            if (builder.length() > 0) {
                                builder.append(',');
                            }
                            builder.append(id);
                        }
                        HttpUrl url = null;
                        // A parse failure leaves url null, so requireNonNull throws a
                        // NullPointerException instead of sending a malformed request.
                        try {
                            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                            urlBuilder.parse$okhttp(null, "https://api.example/web/post/link_titles.php");
                            url = urlBuilder.build();
                        } catch (IllegalArgumentException e) {}
                        Objects.requireNonNull(url);
                        HttpUrl.Builder queryBuilder = url.newBuilder();
                        queryBuilder.addQueryParameter("ids", builder.toString());
                        HttpUrl requestUrl = queryBuilder.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(requestUrl);
                        requestBuilder.header("X-Sailboat-Skip-Active-Auth", "1");
                        Request request = new Request(requestBuilder);
                        OkHttpClient httpClient = client.client;
                        RealCall call = new RealCall(httpClient, request, false);
                        // OkHttp's call timeout bounds the whole call, from connecting to reading
                        // the body, at 8 seconds.
                        call.timeout().timeout(8L, TimeUnit.SECONDS);
                        client.requestData(call, callback);
                        return;
                    }
                    client.deliverError(callback, "\u5e16\u5b50 ID \u4e0d\u6b63\u786e");
                }
                return;
            }
            case 7: {
                int counter = AppCollectionsActivity.counter;
                return;
            }
            default:
                return;
        }
    }

    private final void stepAlpha() {
    }

    private final void stepBeta() {
    }

    private final void stepGamma() {
    }

    private final void stepDelta() {
    }

    private final void stepEpsilon() {
    }

    private final void stepZeta() {
    }
}
