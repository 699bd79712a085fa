/*
 * Handles three kinds of callback for the chat screen passed in at construction: a picked image
 * result, a menu action string, and a JSON server reply whose handling depends on mode. A picked
 * image becomes a PendingImage handed to the activity. Menu actions block or unblock the user,
 * open a report page in a web view, or queue a local clear on ChatActivity.EXECUTOR. Replies
 * either reset the activity's message timestamps (mode 0) or, for any other mode, are turned from
 * a history response into ChatMessage objects and dispatched on that same executor.
 */
package app.chat.image;

import app.collections.ListUtils;
import app.dispatch.ItemPickListener;
import app.lang.Equality;
import app.chat.ChatActivityHolder;
import app.notifications.DispatchTask3;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.upload.ForumClient;
import app.upload.JsonCallback;
import app.chat.ChatMessage;
import app.chat.MessageParser;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.ui.web.view.browser.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatActionHandler
        implements JsonCallback, ActivityResultCallback, ItemPickListener {

    public final ChatActivity activity;
    /**
     * Selects the onResult branch: 0 treats the reply as a status result, and any other value
     * treats it as a history load.
     */
    public final byte mode;

    public ChatActionHandler(ChatActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        // The result is cast to a List of Uri, and only its first element is used; an empty list
        // changes nothing.
        List list = (List) obj;
        ExecutorService executorService = ChatActivity.EXECUTOR;
        // A null result throws a NullPointerException here, before any URI is read.
        list.getClass();
        Uri uri = (Uri) ListUtils.firstOrNull(list);
        if (uri != null) {
            // Each pick gets a fresh id of "android:" plus a random UUID, so picking the same URI
            // twice still gives two distinct ids.
            final PendingImage selectImage = new PendingImage(uri, "android:" + UUID.randomUUID(), "");
            this.activity.setSelectedUser(selectImage);
        }
    }

    @Override
    public void onItemPicked(String action) {
        ExecutorService executorService = ChatActivity.EXECUTOR;
        if (action != null) {
            // String switch compiled to hash comparisons: "clear_local", "report", "toggle_block"
            int hashCode = action.hashCode();
            final ChatActivity chatActivity = this.activity;
            // Each branch checks the hash and then equals, so an unknown action, or another string
            // with a matching hash, falls through and does nothing.
            if (hashCode != -1249424647) {
                if (hashCode != -934521548) {
                    if (hashCode == 1447433186 && action.equals("toggle_block")) {
                        // Unblocks when the user is already blocked and blocks otherwise;
                        // ChatApiCallback mode 1 or 2 tells the reply which request it answers.
                        // The user id is startTime written as a decimal string.
                        if (chatActivity.isBlocked()) {
                            ForumClient forumClient = ForumClient.getInstance();
                            String userId = String.valueOf(chatActivity.startTime);
                            forumClient.unblockUser(new ChatApiCallback(chatActivity, (byte) 1), userId);
                            return;
                        }
                        ForumClient forumClient = ForumClient.getInstance();
                        String userId = String.valueOf(chatActivity.startTime);
                        forumClient.blockUser(new ChatApiCallback(chatActivity, (byte) 2), userId);
                        return;
                    }
                } else if (action.equals("report")) {
                    String userId = String.valueOf(chatActivity.startTime);
                    // A startTime of 0 gives "0", which is rejected with a toast before the login
                    // check runs.
                    if (TextUtils.isEmpty(userId) || userId.equals("0")) {
                        Toast.makeText(chatActivity, "用户ID不正确", 0).show();
                        return;
                    }
                    // A null token is treated like an empty one, so both send the user to login
                    // instead of opening the page.
                    String token = AppSettings.getToken();
                    if (token == null) {
                        token = "";
                    }
                    if (TextUtils.isEmpty(token)) {
                        SessionUtils.requireLogin(chatActivity);
                        return;
                    }
                    // Both values are URL-encoded so that characters in the token cannot break the
                    // query string.
                    String reportUrl = "https://reports.example/web/report_post/index.php?user_id=" + Uri.encode(userId) + "&token=" + Uri.encode(token);
                    Intent intent = new Intent(chatActivity, WebViewActivity.class);
                    intent.putExtra("tablet_rotation", true);
                    intent.putExtra("url", reportUrl);
                    chatActivity.startActivity(intent);
                    return;
                }
            } else if (action.equals("clear_local")) {
                String displayName = chatActivity.displayName;
                // The clear runs on the shared executor with the current displayName, not on the
                // calling thread.
                ChatActivity.EXECUTOR.execute(new ChatDataLoader(chatActivity, displayName, (byte) 1));
            }
        }
    }

    @Override
    public void onResult(JSONObject object) {
        switch (mode) {
            case 0:
                ChatActivity chatActivity = this.activity;
                ExecutorService executorService = ChatActivity.EXECUTOR;
                // A reply with no code field counts as success because the default is 200; any
                // other code leaves both fields unchanged.
                if (object.optInt("code", 200) == 200) {
                    chatActivity.lastMessageTime = 0L;
                    chatActivity.cacheExpiry = 0L;
                }
                return;


            default:
                chatActivity = this.activity;
                ChatActivityHolder mutableLiveData = chatActivity.isLoading;
                executorService = ChatActivity.EXECUTOR;
                // Replies that arrive after the session has ended, or while the activity is
                // finishing or destroyed, are dropped without touching the loading state.
                if (!chatActivity.isSessionValid() || chatActivity.isFinishing() || chatActivity.isDestroyed()) {
                    return;
                }
                // The dm_banned reason is checked before the code, so such a reply stops loading
                // and goes to onDataReceived whatever code it carries.
                if (Equality.areEqual(object.optString("reason"), "dm_banned")) {
                    mutableLiveData.setValue(Boolean.FALSE);
                    chatActivity.onDataReceived(object);
                } else if (object.optInt("code", 200) != 200) {
                    mutableLiveData.setValue(Boolean.FALSE);
                    // On a non-200 code the server's msg is posted to messageQueue, with a fixed
                    // fallback text when msg is absent.
                    String optString = object.optString("msg", "聊天记录加载失败");
                    chatActivity.messageQueue.setValue(optString);
                } else {
                    // Messages may come as "messages", "data" or "data.messages"
                    JSONArray optJSONArray = object.optJSONArray("messages");
                    if (optJSONArray == null) optJSONArray = object.optJSONArray("data");
                    List<JSONObject> objects;
                    if (optJSONArray != null) {
                        objects = ChatActivity.toList(optJSONArray);
                    } else {
                        // Reached only when neither top-level key holds an array; if data is an
                        // object without messages, or is absent, an empty array yields an empty
                        // list.
                        JSONObject optJSONObject = object.optJSONObject("data");
                        if (optJSONObject != null && (optJSONArray = optJSONObject.optJSONArray("messages")) != null) {
                        } else {
                            optJSONArray = new JSONArray();
                        }
                        objects = ChatActivity.toList(optJSONArray);
                    }
                    List list = new ArrayList<>();
                    for (JSONObject jSONObject : objects) {
                        // Null entries and messages the parser rejects are skipped, so the list
                        // can be shorter than the array.
                        ChatMessage parse = jSONObject != null ? MessageParser.parseMessageWithDefaults(14, chatActivity.startTime, null, jSONObject) : null;
                        if (parse != null) {
                            list.add(parse);
                        }
                    }
                    // The parsed list, possibly empty, is handed with displayName to a
                    // DispatchTask3 on the executor.
                    ChatActivity.EXECUTOR.execute(new DispatchTask3(chatActivity, chatActivity.displayName, list, (byte) 4));
                }
        }
    }
}
