/*
 * Serves several callback interfaces for the galaxy activity. It applies an edited tab order and
 * hidden set, handles a QR scan result, forwards picks and selections, opens a post by id and
 * opens the QR card. Which work runs depends on the interface method called; the type byte is read
 * only in onPicked. onSelectionChanged saves the order and hidden set to cookiePrefs and rebuilds
 * the pager. onResult turns a scan into either a profile open or a QR login request.
 */
package app.auth;

import app.adapter.MultiTypeAdapter;
import app.community.feed.StringCallback;
import app.discover.ActionCallback;
import app.galaxy.ui.SelectionCallback;
import app.picker.PickListener;
import app.picker.FileChooserCallback;
import androidx.activity.result.ActivityResult;
import app.content.ProfileCache;
import app.notifications.ResultDispatcher;
import app.session.SessionUtils;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import okhttp3.FormBody;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.galaxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class HomeTabCallback implements ActionCallback, SelectionCallback, FileChooserCallback, PickListener, StringCallback, View.OnClickListener {
    public final byte type;
    public final galaxy owner;

    public HomeTabCallback(galaxy galaxy, byte i) {
        this.type = i;
        this.owner = galaxy;
    }

    @Override
    public void onSelectionChanged(ArrayList arrayList, HashSet hashSet) {
        Object obj;
        String str;
        galaxy activity = this.owner;
        ArrayList<String> arrayList2 = activity.pageCount;
        HashSet<String> hashSet2 = activity.pendingIds;
        ArrayList<String> arrayList3 = activity.tabOrder;
        // Without a pager, the current tab is taken to be "mix".
        if (activity.contentSource == null) {
            obj = "mix";
        } else {
            obj = activity.getItemAt(activity.contentSource.getCurrentItem());
        }
        // The new order keeps only non-null keys found in galaxy.stringTable, drops duplicates and
        // preserves first-seen order. For example, if only mix and follow are in the table, [mix,
        // x, mix, follow] becomes [mix, follow].
        arrayList3.clear();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2 != null) {
                String[] strArr = galaxy.stringTable;
                int length = strArr.length;
                int i = 0;
                while (i < length) {
                    if (strArr[i].equals(str2)) {
                        if (!arrayList3.contains(str2)) {
                            arrayList3.add(str2);
                        }
                        break;
                    } else {
                        i++;
                    }
                }
            }
        }
        // normalizeOrder adjusts the filtered list in place before it is saved.
        galaxy.normalizeOrder(arrayList3);
        // The hidden set is replaced, keeping only keys that isValidTab accepts.
        hashSet2.clear();
        Iterator it2 = hashSet.iterator();
        while (it2.hasNext()) {
            String str3 = (String) it2.next();
            if (galaxy.isValidTab(str3)) {
                hashSet2.add(str3);
            }
        }
        activity.refreshSearchHistory();
        // The previously current tab is kept only if pageCount, as it stands after
        // refreshSearchHistory, still contains it; otherwise selection falls back to "mix".
        if (arrayList2.contains(obj)) {
            str = (String) obj;
        } else {
            str = "mix";
        }
        // The order is stored as a comma-joined string, such as "mix,follow". The hidden keys go
        // in as a new HashSet, because SharedPreferences must not keep a set that the caller later
        // mutates.
        activity.cookiePrefs.edit().putString("order", TextUtils.join(",", arrayList3)).putStringSet("hidden", new HashSet<>(hashSet2)).apply();
        activity.selectTab(str);
        if (activity.contentSource != null) {
            // indexOf returns -1 for a missing key, and max clamps that to page 0.
            int max = Math.max(0, arrayList2.indexOf(str));
            // suppressSelection stays true while the adapter is replaced and the position is set.
            // The finally block clears it even if rebuilding throws.
            activity.suppressSelection = true;
            try {
                activity.contentSource.setAdapter(new MultiTypeAdapter(activity.buildViews()));
                // An offscreen limit of size - 1 keeps every other page alive; for example, 5
                // pages keeps 4 offscreen.
                activity.contentSource.setOffscreenPageLimit(arrayList2.size() - 1);
                activity.contentSource.setCurrentItem(max, false);
                activity.adapter2.selectTab(max, false);
            } finally {
                activity.suppressSelection = false;
            }
            activity.currentPosition = -1;
            activity.selectPosition(max);
        }
        Toast.makeText(activity, "首页分类已更新", 0).show();
    }

    @Override
    public void onResult(Object obj) {
        String host;
        ActivityResult activityResult = (ActivityResult) obj;
        Intent intent = activityResult.getData();
        // -1 is Activity.RESULT_OK. Cancelled scans and results with no data are ignored.
        if (activityResult.getResultCode() == -1 && intent != null) {
            String stringExtra = intent.getStringExtra("qr_scan_result");
            if (!TextUtils.isEmpty(stringExtra)) {
                if (stringExtra == null) {
                    host = null;
                } else {
                    host = stringExtra.trim();
                }
                // The scan is first tried as a user link. A non-null id from extractQueryParam
                // opens that profile and ends the handling.
                String extractQueryParam = ProfileCache.extractQueryParam(host, "user", "/web/download", "uid");
                galaxy galaxy = this.owner;
                if (extractQueryParam != null) {
                    Profile.openProfile(galaxy, extractQueryParam);
                    return;
                }
                // Login QR codes look like sailboat://qr-login?request_id=<48 hex chars>
                String str = "";
                try {
                    // Parse errors are swallowed, so malformed text leaves str empty and produces
                    // the unsupported-code toast.
                    Uri parse = Uri.parse(stringExtra == null ? str : stringExtra.trim());
                    if ("sailboat".equalsIgnoreCase(parse.getScheme()) && "qr-login".equalsIgnoreCase(parse.getHost())) {
                        String queryParameter = parse.getQueryParameter("request_id");
                        // Only exactly 48 hex digits are accepted, and they are lowercased, so
                        // "AB12…" becomes "ab12…".
                        if (queryParameter != null && queryParameter.matches("[a-fA-F0-9]{48}")) {
                            str = queryParameter.toLowerCase();
                        }
                    }
                } catch (Exception unused) {
                }
                if (TextUtils.isEmpty(str)) {
                    Toast.makeText(galaxy, "暂不支持此二维码，请扫描云舟名片或登录码", 0).show();
                } else if (SessionUtils.requireLogin(galaxy)) {
                    ForumClient client = ForumClient.getInstance();
                    ResultDispatcher dispatcher = new ResultDispatcher(galaxy, str, (byte) 7);
                    ApiClient2 apiClient = (ApiClient2) client.client;
                    FormBody.Builder form = new FormBody.Builder();
                    form.add("action", "scan");
                    form.add("request_id", str);
                    apiClient.postQrLogin(form.build(), false, dispatcher, "识别二维码失败");
                }
            }
        }
    }

    @Override
    public void onSelected(int i, String str, String str2) {
        galaxy galaxy = this.owner;
        galaxy.submitResult(i, str, str2);
    }

    @Override
    public void onPicked(int i, String str, String str2) {
        byte b = this.type;
        galaxy galaxy = this.owner;
        switch (b) {
            case 6:
                TopicBoard.handlePick(i, galaxy, str, str2);
                return;
            default:
                TopicBoard.handlePick(i, galaxy, str, str2);
                return;
        }
    }

    @Override
    public void onSelected(String str) {
        galaxy galaxy = this.owner;
        try {
            // A numeric id such as "123" opens post 123. Text that does not parse, such as "abc",
            // is ignored without a message.
            TopicPostDetail.openPost(galaxy, Long.parseLong(str));
        } catch (NumberFormatException e) {
        }
    }

    /** The profile card's QR button (type 4) opens the user's own QR card, as the home menu does. */
    @Override
    public void onClick(View view) {
        galaxy galaxy = this.owner;
        galaxy.startActivity(new Intent(galaxy, QrProfileCardActivity.class));
    }
}
