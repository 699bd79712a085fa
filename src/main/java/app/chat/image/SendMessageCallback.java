/*
 * Handles the server's JSON reply to sending a direct message, but only while the activity is
 * still usable. A reply with code 200, or with no code, that carries a message object is parsed
 * into a ChatMessage and saved on the executor through MessageLoadTask type 0. Any other reply
 * produces an error text, which is queued on the executor as TaskRunnable4 type 2 together with
 * the display name and the peer id.
 */
package app.chat.image;

import app.notifications.TaskRunnable4;

import app.upload.JsonCallback;

import app.chat.ChatMessage;
import app.chat.MessageParser;
import app.text.StringUtils;
import app.lang.Equality;

import com.talverex.sailboat.Activity.chat.ChatActivity;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class SendMessageCallback implements JsonCallback {
    public final ChatActivity activity;
    public final String peerId;
    public final long sinceTime;

    public SendMessageCallback(ChatActivity chatActivity, String str, long j) {
        this.activity = chatActivity;
        this.peerId = str;
        this.sinceTime = j;
    }

    @Override
    public final void onResult(JSONObject jSONObject) {
        Executor executor = ChatActivity.EXECUTOR;
        ChatActivity chatActivity = this.activity;
        if (chatActivity.isSessionValid() && !chatActivity.isFinishing() && !chatActivity.isDestroyed()) {
            // A dm_banned reason is also forwarded to onDataReceived, and processing then
            // continues with the normal success or error path.
            if (Equality.equal(jSONObject.optString("reason"), "dm_banned")) {
                chatActivity.onDataReceived(jSONObject);
            }
            String str = chatActivity.displayName;
            JSONObject messageJson = jSONObject.optJSONObject("message");
            String str2 = this.peerId;
            // code defaults to 200 here, so a reply that has no code but has a message object
            // counts as success.
            if (jSONObject.optInt("code", 200) == 200 && messageJson != null) {
                ChatMessage message = MessageParser.parseMessage(messageJson, chatActivity.startTime, str2, Boolean.TRUE, this.sinceTime);
                executor.execute(new MessageLoadTask(chatActivity, str, message, (byte) 0));
                return;
            }
            // The error text prefers msg, then reason, then error, then an empty string. For
            // example, a reply of {"code":429} with none of these keys falls through to the status
            // switch below.
            String optString = jSONObject.optString("msg", jSONObject.optString("reason", jSONObject.optString("error", "")));
            optString.getClass();
            String obj2 = StringUtils.trimmed(optString).toString();
            if (obj2.length() == 0) {
                // No server text: derive a message from the status code
                switch (jSONObject.optInt("code", 0)) {
                    case 401: obj2 = "登录状态已失效"; break;
                    case 408: obj2 = "请求超时"; break;
                    case 429: obj2 = "发送过于频繁"; break;
                    case 503: obj2 = "私信服务暂时不可用"; break;
                    default: obj2 = "服务端未接受这条消息"; break;
                }
            }
            // The text goes through StringUtils.truncate with a limit of 160 before it is queued.
            executor.execute(new TaskRunnable4(chatActivity, str, str2, StringUtils.truncate(160, obj2), (byte) 2));
        }
    }
}
