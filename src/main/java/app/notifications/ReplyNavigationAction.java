/*
 * A Kotlin function-reference object whose three-argument invoke branches on the opcode fixed at
 * construction, acting on the bound receiver. Opcode 0 treats the receiver as a NotificationsView
 * and the arguments as a notification, a flag and a result callback. It resolves the id the
 * notification points at and hands it to ForumClient.likeReply, along with a ReplyLoadCallback
 * that carries the view, callback and flag. Every other opcode treats the receiver as a
 * CallbackTarget and passes its target, a value and a Continuation to Dispatcher.dispatch.
 */
package app.notifications;

import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import app.dispatch.Dispatcher;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.stream.CallbackTarget;
import app.stream.Pair;
import app.upload.ForumClient;

public final class ReplyNavigationAction extends FunctionReferenceImpl implements Function3 {
    public final byte opcode;

    public ReplyNavigationAction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte opcode) {
        super(arity, receiver, owner, name, signature, flags);
        this.opcode = opcode;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte opcode = this.opcode;
        Unit unit = Unit.INSTANCE;
        Object context = this.receiver;
        // Opcode 1 and every value other than 0 and 1 fall through to the two dispatch branches;
        // only 0 touches notifications.
        switch (opcode) {
            case 0: {
                NotificationItem notification = (NotificationItem) obj;
                boolean enabled = (Boolean) obj2;
                Function1 callback = (Function1) obj3;
                NotificationsView view = (NotificationsView) context;
                String type = notification.type;
                long replyId = notification.replyId;
                long commentId = notification.commentId;
                // Pick the id the notification points at: the comment for post replies, the reply for nested replies
                if (type.equals("topic_post_reply")) {
                    if (commentId > 0L) {
                        replyId = commentId;
                    }
                } else if (type.equals("topic_reply_to_reply")) {
                    if (replyId <= 0L) {
                        replyId = commentId;
                    }
                } else {
                    replyId = 0L;
                }
                // A non-positive id ends in the toast branch, so unsupported types never reach
                // ForumClient.
                if (replyId > 0L) {
                    ForumClient.getInstance().likeReply(replyId, new ReplyLoadCallback(view, callback, enabled, (byte) 0));
                    return unit;
                }
                // Duration 0 is Toast.LENGTH_SHORT. The callback still receives null, so the
                // caller is notified on failure as well as through ReplyLoadCallback.
                Toast.makeText(view.activity, "无法获取评论信息", 0).show();
                callback.invoke(null);
                return unit;
            }
            case 1: {
                Continuation handle = (Continuation) obj3;
                Function1 target = ((CallbackTarget) context).target;
                // Throws NullPointerException at once if the target is null, before anything is
                // dispatched.
                target.getClass();
                Dispatcher.dispatch(target, obj2, handle);
                return unit;
            }
            default: {
                Object value = ((Pair) obj2).value;
                Continuation handle = (Continuation) obj3;
                Function1 target = ((CallbackTarget) context).target;
                target.getClass();
                // Unlike opcode 1, which forwards the second argument as is, this branch unpacks
                // the Pair's value and re-wraps it with Pair.wrap before dispatching.
                Object wrapped = Pair.wrap(value);
                wrapped.getClass();
                Dispatcher.dispatch(target, wrapped, handle);
                return unit;
            }
        }
    }
}
