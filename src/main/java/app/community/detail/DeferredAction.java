/*
 * Runs one of several deferred jobs chosen by mode, each with a receiver, an argument and a long
 * value. Mode 0 opens the report web page for a post, comment or reply from TopicPostDetail. Mode
 * 1 replays a first-frame-rendered event through an analytics collector, and also to the player
 * listeners when the frame belongs to the current video output. Mode 2 forwards a completed
 * capture sequence for a CameraCaptureSession, and every other mode hands argument and value to
 * the receiver.
 */
package app.community.detail;

import a30648.a36361_2;
import a30648.a4846_2;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.appversions.DispatchCallback;
import app.reflect.Internals;
import app.session.AppSettings;
import app.session.SessionUtils;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.ui.web.view.browser.WebViewActivity;

public final class DeferredAction implements Runnable {
    public final byte mode;
    public final Object receiver;
    public final Object argument;
    /**
     * Holds the target id in mode 0; the other modes pass it on unchanged.
     */
    public final long value;

    public DeferredAction(
            Object receiver, Object argument, long value, byte mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    // 打开举报页面
                    Context activity = (TopicPostDetail) receiver;
                    String targetType = (String) argument;
                    long targetId = value;
                    // Any target type other than comment or reply, including null, is reported as
                    // a post.
                    String type = "comment".equals(targetType) || "reply".equals(targetType) ? targetType : "post";
                    // An id of zero or below stops here with a toast naming the target kind,
                    // before any login check.
                    if (targetId <= 0) {
                        String label =
                                "comment".equals(type)
                                        ? "评论"
                                        : "reply".equals(type) ? "评论回复" : "帖子";
                        Toast.makeText(activity, label + " ID 不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A null or empty token sends the user to login instead of opening the page.
                    String token = AppSettings.getToken();
                    if (TextUtils.isEmpty(token)) {
                        SessionUtils.redirectToLogin(activity);
                        return;
                    }
                    // Every query value is URL-encoded, and only post reports repeat the id as
                    // post_id. For type reply and id 42 the query is
                    // target_type=reply&target_id=42&token=…, while type post with id 42 also adds
                    // &post_id=42.
                    String reportUrl =
                            "https://api.example/web/report_post/"
                                    + "?target_type="
                                    + Uri.encode(type)
                                    + "&target_id="
                                    + Uri.encode(String.valueOf(targetId))
                                    + ("post".equals(type)
                                    ? "&post_id=" + Uri.encode(String.valueOf(targetId))
                                    : "")
                                    + "&token="
                                    + Uri.encode(token);
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    // The page opens in WebViewActivity with the url extra and with
                    // tablet_rotation set to true.
                    intent.putExtra("tablet_rotation", true);
                    intent.putExtra("url", reportUrl);
                    activity.startActivity(intent);
                    return;
                }
            case 1:
                {
                    // Walks from receiver through listener and this$0 to analyticsCollector by
                    // field name; each step needs the object before it to have that field.
                    Object owner = Internals.get(receiver, "listener");
                    Object state = Internals.get(owner, "this$0");
                    Object dispatcher = Internals.get(state, "analyticsCollector");
                    // A single event time is built here and reused for the analytics dispatch with
                    // event id 26.
                    AnalyticsListener.EventTime eventInfo = (AnalyticsListener.EventTime) Internals.call(dispatcher, "generateReadingMediaPeriodEventTime");
                    // The dispatch always happens first. The second call follows only when
                    // state.videoOutput is the very same object as argument, since == compares
                    // references.
                    Internals.call(dispatcher, "sendEvent", eventInfo, 26, (ListenerSet.Event<AnalyticsListener>) listener -> listener.onRenderedFirstFrame(eventInfo, argument, value));
                    if (Internals.get(state, "videoOutput") == argument) {
                        ((ListenerSet<Player.Listener>) Internals.get(state, "listeners")).sendEvent(26, Player.Listener::onRenderedFirstFrame);
                    }
                    return;
                }
            case 2:
                {
                    a6002.a16969_2 callbackHolder = (a6002.a16969_2) receiver;
                    // argument must be the CameraCaptureSession; value is passed along with -1 as
                    // the middle argument.
                    CameraCaptureSession session = (CameraCaptureSession) argument;
                    callbackHolder.a42688.onCaptureSequenceCompleted(session, -1, value);
                    return;
                }
            default:
                ((a36361_2) receiver).a22761((a4846_2) argument, value);
                return;
        }
    }
}
