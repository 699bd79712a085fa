/*
 * Runs one of many unrelated actions behind a single-argument callback, chosen by the kind byte
 * fixed at construction and applied to the receiver bound by the function-reference base class.
 * invoke casts both the argument and that receiver to the types its branch expects, so a
 * dispatcher built with the wrong pairing fails with a ClassCastException when called. The
 * notification and chat kinds open reply sheets, confirmation dialogs, chats, web pages, post
 * details, profiles and menus. The other kinds drive pull-to-refresh touch tracking, check picker
 * indices, stop a task runner, reorder and prune a queue of delayed items, and forward output
 * events. Every branch returns the shared VoidResult instance, except the two index checks, which
 * return null on a bad index.
 */
package app.notifications;

import androidx.dynamicanimation.animation.SpringAnimation;
import app.base.BaseActivity;
import kotlin.jvm.functions.Function1;
import app.camera.output.ChunkEvent;
import app.camera.output.OutputEvent;
import app.camera.output.OutputSink;
import app.camera.output.ResetEvent;
import app.camera.report.ReportTask;
import app.chat.ChatMessage;
import app.chat.image.ChatActionHandler;
import app.chat.image.ClearPendingTask;
import androidx.collection.MutableScatterSet;
import app.comment.CommentViews;
import app.ui3.CommentDialogs;
import app.community.callbacks.DispatchingContinuation;
import app.community.widget.ImagePickerView;
import app.result.VoidResult;
import kotlinx.coroutines.CompletableDeferred;
import app.coroutine.CoroutineLauncher;
import app.coroutine.ErrorSink;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import app.delay.DelayedEntry;
import app.delay.DelayedGroup;
import app.delay.DelayedItem;
import app.delay.DelayedMarker;
import app.delay.DelayedText;
import app.dispatch.MenuPopup;
import app.dispatch.MenuItem2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.emoji2.StickerEditText;
import app.keys.Key;
import app.logging.Logger;
import app.picker.DatePickerModel;
import app.picker.RegionParser;
import app.refresh.OffsetFrameLayout;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.runner.ReleaseBlock;
import app.runner.Runner;
import app.collections.ListUtils;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.sheet.ConfirmDialog;
import app.sheet.BottomSheetDialog;
import app.ui2.ChatLauncher;
import app.ui2.ElasticMath;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.tasks.TaskHolder;
import app.text.Strings;
import app.ui.toggle.ToggleColors;
import ui.toggle.ToggleRow;
import app.strings.Numbers;
import app.text.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.R;
import com.talverex.ui.web.view.browser.WebViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

/**
 * Holds no state of its own beyond kind; the receiver that invoke reads is kept by the
 * FunctionReferenceImpl base from the constructor arguments.
 */
public final class ActionDispatcher extends FunctionReferenceImpl implements Function1 {
   /**
    * Chooses the switch branch in invoke; values 0 to 15 have their own cases and any other value
    * falls to the output-event branch.
    */
   public final byte kind;

   /**
    * All arguments except kind are passed unchanged to the base constructor, so the receiver given
    * here is the object each branch casts and acts on.
    */
   public ActionDispatcher(int priority, Object receiver, Class argsClass, String name, String localKey, int cacheConfig, byte kind) {
      super(priority, receiver, argsClass, name, localKey, cacheConfig);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object o) {
      // The locals declared before the switch are shared scratch slots that start fresh on each
      // call, so no branch sees values left from an earlier invocation.
      byte kind = this.kind;
      int lastGroupIndex = -1;
      Long validId = null;
      String profileId = null;
      Object found = null;
      VoidResult done = VoidResult.INSTANCE;
      Object receiver = this.receiver;
      // Used as a boolean flag in the touch-tracking branch and as a loop counter in the
      // queue-pruning branch; both depend on it starting at zero.
      int scratch = 0;
      switch (kind) {
         // Builds and shows the reply bottom sheet for a notification; nothing happens while a
         // reply is still being sent.
         case 0: {
            NotificationItem item = (NotificationItem) o;
            NotificationsView view = (NotificationsView) receiver;
            BaseActivity activity = view.activity;
            if (!view.replySending) {
               long replyTargetId = NotificationsView.replyTargetId(item);
               // Both the post id and the reply target must be positive; otherwise a short toast
               // is shown and no sheet opens.
               if (item.targetPostId > 0L && replyTargetId > 0L) {
                  CommentViews previous = view.replyDialog;
                  // Dismisses a sheet left from an earlier tap, so at most one reply sheet is
                  // tracked in view.replyDialog.
                  if (previous != null) {
                     ((BottomSheetDialog) previous.dialog).dismiss();
                  }
                  view.replySending = false;
                  // night mode is active
                  boolean night;
                  if ((view.getResources().getConfiguration().uiMode & 0x30) == 32) {
                     night = true;
                  } else {
                     night = false;
                  }
                  int cardColor = activity.getColor(R.color.Software_CardBackground);
                  int textColor = activity.getColor(R.color.Software_text);
                  // Track and thumb colours share the dark value at night and use separate light
                  // values by day.
                  int trackColor = night ? ToggleColors.DARK : ToggleColors.LIGHT_TRACK;
                  int thumbColor = night ? ToggleColors.DARK : ToggleColors.LIGHT_THUMB;
                  BaseActivity dialogActivity = view.activity;
                  String actorUsername = item.actorUsername;
                  CommentViews views = CommentDialogs.createCommentPanel(dialogActivity, cardColor, textColor, trackColor, thumbColor, night,
                          "\u56de\u590d " + String.valueOf(StringUtils.isEmpty(actorUsername) ? "\u7528\u6237" : actorUsername));
                  TextView input = (StickerEditText) views.editText;
                  BottomSheetDialog dialog = (BottomSheetDialog) views.dialog;
                  // Stored before the listeners are wired, so callbacks that read view.replyDialog
                  // already see this sheet.
                  view.replyDialog = views;
                  ((ImageView) views.previewImage).setVisibility(View.GONE);
                  ((ImagePickerView) views.imagePicker).setVisibility(View.GONE);
                  // One close action is shared by the close button and the dismiss task, so both
                  // paths run the same teardown.
                  TaskRunnable2 closeAction = new TaskRunnable2(views, dialog, (byte) 1);
                  ((ToggleRow) views.toggle).setOnChangedListener(new SoftInputRunnable(view, views, (byte) 0));
                  ((ImageView) views.closeButton)
                          .setOnClickListener(new ClickDispatcher(views, view, closeAction, dialog, (byte) 0));
                  DispatcherChain attachTask = new DispatcherChain(views, view, dialog, (byte) 1);
                  view.updateReplyDialogState(views);
                  input.addTextChangedListener(new TopicTextWatcher(view, views, (byte) 0));
                  views.setAttachCallback(new SafeCall(attachTask, (byte) 0));
                  ((ImageView) views.imageButton).setOnClickListener(new ClickDispatcher(view, views, attachTask, dialog));
                  // A single send task serves both the send button and the keyboard's editor
                  // action, so either route sends the reply the same way.
                  DispatcherChain sendTask = new DispatcherChain(view, item, views, (byte) 2);
                  ((ImageView) views.sendButton).setOnClickListener(new ClickHandler2(sendTask, (byte) 0));
                  input.setOnEditorActionListener(new SendEditorListener(sendTask, (byte) 0));
                  dialog.onShown = new DialogHook(views, view, (byte) 0);
                  // Dismissal and cancellation are routed to the same dismiss task, so closing by
                  // back press, by outside touch or by code follows one path.
                  DismissTask dismissTask = new DismissTask(view, views, closeAction, dialog, (byte) 2);
                  dialog.addDismissListener(new DismissListener(dismissTask, (byte) 0));
                  dialog.onCancel = new DismissListener(dismissTask, (byte) 1);
                  dialog.setCanceledOnTouchOutside(true);
                  dialog.onApplyTheme = new DialogShowListener(views, night, cardColor, view);
                  int softInputMode = activity.getWindow().getAttributes().softInputMode;
                  // The window's mode is saved only when nothing is saved yet, so opening the
                  // sheet again does not overwrite the original mode with the adjusted one set
                  // below.
                  if (view.previousSoftInputMode == null) {
                     view.previousSoftInputMode = softInputMode;
                  }
                  // replace the adjust bits with SOFT_INPUT_ADJUST_NOTHING
                  int adjustedMode = softInputMode & ~0xf0 | 0x30;
                  activity.getWindow().setSoftInputMode(adjustedMode);
                  dialog.show();
               } else {
                  Toast.makeText(activity, "\u65e0\u6cd5\u83b7\u53d6\u8bc4\u8bba\u4fe1\u606f", Toast.LENGTH_SHORT).show();
               }
            }
            return done;
         }
         // Asks for confirmation before clearing all notifications; the given callback is handed
         // to the positive button's listener, and the negative button gets no listener.
         case 1: {
            Function1 callback = (Function1) o;
            NotificationsView view = (NotificationsView) receiver;
            ConfirmDialog confirm = new ConfirmDialog(view.activity);
            confirm.title = "\u6e05\u7406\u5168\u90e8\u901a\u77e5";
            confirm.message = "\u786e\u5b9a\u6e05\u7406\u5f53\u524d\u8d26\u53f7\u7684\u5168\u90e8\u901a\u77e5\u8bb0\u5f55\u5417\uff1f\u79c1\u4fe1\u4f1a\u8bdd\u4e0d\u4f1a\u88ab\u5220\u9664\u3002";
            ActionClickListener onConfirm = new ActionClickListener(view, callback, (byte) 0);
            confirm.positiveText = "\u5168\u90e8\u6e05\u7406";
            confirm.positiveListener = onConfirm;
            confirm.negativeText = "\u53d6\u6d88";
            confirm.negativeListener = null;
            confirm.show();
            return done;
         }
         // Forwards the callback to the view, which loads the chat conversations.
         case 2: {
            Function1 callback = (Function1) o;
            ((NotificationsView) receiver).loadChatConversations(callback);
            return done;
         }
         // Opens a chat with the conversation's peer; a peer id of zero or less shows a toast
         // instead.
         case 3: {
            ChatConversationItem conversation = (ChatConversationItem) o;
            NotificationsView view = (NotificationsView) receiver;
            long peerUserId = conversation.peerUserId;
            if (peerUserId <= 0L) {
               Toast.makeText(view.activity, "\u65e0\u6cd5\u83b7\u53d6\u79c1\u4fe1\u7528\u6237\u4fe1\u606f",
                       Toast.LENGTH_SHORT).show();
            } else {
               ExecutorService executor = ChatActivity.EXECUTOR;
               BaseActivity activity = view.activity;
               String peerName = conversation.peerName;
               String peerAvatarUrl = conversation.peerAvatarUrl;
               long conversationId = conversation.conversationId;
               long lastMessageId = conversation.lastMessageId;
               ChatLauncher.launch(conversation.peerVerificationLevel, peerUserId, conversationId, lastMessageId, activity,
                       peerName, peerAvatarUrl);
            }
            return done;
         }
         // Opens the target of a tapped notification, choosing in order: activity notice, approved
         // topic, rating invite, direct message, then post or profile.
         case 4: {
            NotificationItem item = (NotificationItem) o;
            NotificationsView view = (NotificationsView) receiver;
            Context context = view.activity;
            boolean activityNotice = item.isActivityNotice();
            String boardName = item.targetBoardName;
            String claimId = item.activityClaimId;
            String trackingNumber = item.trackingNumber;
            int boardId = item.targetBoardId;
            String type = item.type;
            String actorUserId = item.actorUserId;
            if (activityNotice) {
               boolean shipped = type.equals("activity_shipped");
               // Breaking out of this labelled block skips the web page and falls through to the
               // "not available" toast.
               invalid: {
                  if (shipped) {
                     // A shipping notice needs a tracking number of 6 to 40 letters, digits or
                     // hyphens; for example "SF-123456" passes and "12345" fails.
                     Pattern pattern = Pattern.compile("[A-Za-z0-9-]{6,40}");
                     if (!pattern.matcher(trackingNumber).matches()) {
                        break invalid;
                     }
                  }
                  if (!shipped) {
                     // Any other activity notice needs a claim id of exactly 32 lowercase hex
                     // characters, so an uppercase or shorter id falls to the toast.
                     Pattern pattern = Pattern.compile("[a-f0-9]{32}");
                     if (!pattern.matcher(claimId).matches()) {
                        break invalid;
                     }
                  }
                  // Only the prize-claim flow needs a signed-in user; when requireLogin returns
                  // false the branch ends without a toast.
                  if (!shipped && !SessionUtils.requireLogin(context)) {
                     return done;
                  }
                  // The tracking number is URL-encoded before it is appended; the claim id is
                  // appended as is, which the hex check above keeps to URL-safe characters.
                  String url = shipped
                          ? Strings.concat("https://m.kuaidi100.com/result.jsp?nu=", Uri.encode(trackingNumber))
                          : StringUtils.getBaseUrl('/') + "/web/activity_prize/?claim_id=" + claimId;
                  Intent intent = new Intent(context, WebViewActivity.class);
                  intent.putExtra("url", url);
                  // The prize-flow flag is true only for claim pages, never for shipment tracking.
                  intent.putExtra("activity_prize_flow", !shipped);
                  intent.putExtra("cache_enabled", false);
                  intent.putExtra("tablet_rotation", true);
                  context.startActivity(intent);
                  return done;
               }
               Toast.makeText(context, "\u6d3b\u52a8\u4fe1\u606f\u6682\u4e0d\u53ef\u7528", Toast.LENGTH_SHORT).show();
            } else if (item.isApprovedTopicNotice()) {
               TopicBoard.open(boardId, context, null, null);
            } else if (type.equals("equipment_rating_invite")) {
               // A rating invite needs login, a positive board id and a non-empty board name; a
               // missing board id or name gives a toast instead.
               if (SessionUtils.requireLogin(context)) {
                  if (boardId > 0 && !StringUtils.isEmpty(boardName)) {
                     TopicPublish.openRating(boardId, context, AppSettings.getUsername(), boardName);
                  } else {
                     Toast.makeText(context, "\u8bc4\u5206\u8bdd\u9898\u6682\u4e0d\u53ef\u7528", Toast.LENGTH_SHORT).show();
                  }
               }
            } else if (type.equals("dm_message")) {
               // An actor id that is missing or does not parse counts as zero, which leads to the
               // toast below.
               Long parsed = Numbers.parseLong(actorUserId);
               long userId;
               if (parsed != null) {
                  userId = parsed;
               } else {
                  userId = 0L;
               }
               if (userId <= 0L) {
                  Toast.makeText(context, "\u65e0\u6cd5\u83b7\u53d6\u79c1\u4fe1\u7528\u6237\u4fe1\u606f", Toast.LENGTH_SHORT)
                          .show();
               } else {
                  ExecutorService executor = ChatActivity.EXECUTOR;
                  BaseActivity chatContext = view.activity;
                  String actorUsername = item.actorUsername;
                  String actorAvatarUrl = item.actorAvatarUrl;
                  // Zeros are passed for conversation and last message ids because a notification
                  // carries neither, unlike the conversation branch above.
                  ChatLauncher.launch(item.actorVerificationLevel, userId, 0L, 0L, chatContext, actorUsername, actorAvatarUrl);
               }
            } else {
               // Fallback: opens the post, scrolled to the comment and reply when a comment id is
               // given, or else the actor's profile; an actor id of "0" or empty opens nothing.
               long postId = item.targetPostId;
               if (postId > 0L) {
                  long commentId = item.commentId;
                  BaseActivity detailContext = view.activity;
                  if (commentId > 0L) {
                     TopicPostDetail.open(detailContext, postId, commentId, item.replyId);
                  } else {
                     TopicPostDetail.openPost(detailContext, postId);
                  }
               } else if (!StringUtils.isEmpty(actorUserId) && !actorUserId.equals("0")) {
                  Profile.openProfile(context, actorUserId);
               }
            }
            return done;
         }
         // Opens the actor's profile only when the actor id parses to a number above zero; "0",
         // negative or unparsable ids do nothing.
         case 5: {
            NotificationItem item = (NotificationItem) o;
            NotificationsView view = (NotificationsView) receiver;
            Long parsed = Numbers.parseLong(item.actorUserId);
            if (parsed != null) {
               if (parsed.longValue() > 0L) {
                  validId = parsed;
                  found = validId;
               }
               if (found != null) {
                  long userId = validId;
                  Profile.openProfile(view.activity, String.valueOf(userId));
               }
            }
            return done;
         }
         // Works out a profile id for the tapped chat message and opens that profile unless the id
         // is empty or "0".
         case 6: {
            ChatMessage message = (ChatMessage) o;
            ChatActivity activity = (ChatActivity) receiver;
            ExecutorService executor = ChatActivity.EXECUTOR;
            if (message.isMine) {
               // For the user's own messages a positive sender id is used first; zero or negative
               // is treated as absent.
               long senderId = message.senderId;
               Long boxedId = senderId;
               if (senderId <= 0L) {
                  boxedId = null;
               }
               if (boxedId != null) {
                  profileId = boxedId.toString();
                  found = profileId;
               }
               if (found == null) {
                  profileId = "";
                  found = profileId;
               }
               if (StringUtils.isEmpty(profileId)) {
                  profileId = activity.coverUrl;
                  found = profileId;
               }
            } else {
               profileId = String.valueOf(activity.startTime);
               found = profileId;
            }
            if (!StringUtils.isEmpty(profileId) && !found.equals("0")) {
               Profile.openProfile(activity, profileId);
            }
            return done;
         }
         // Shows the chat overflow menu at the given anchor view, dismissing any menu already open
         // first.
         case 7: {
            View anchor = (View) o;
            ChatActivity activity = (ChatActivity) receiver;
            ExecutorService executor = ChatActivity.EXECUTOR;
            MenuPopup previous = activity.menuPopup;
            if (previous != null) {
               previous.dismiss(null);
            }
            int cardColor = activity.getColor(R.color.Software_CardBackground);
            int textColor = activity.getColor(R.color.Software_text);
            // Destructive entries use this red; the block entry is red only when it blocks, and
            // uses plain text colour when it unblocks.
            int dangerColor = Color.parseColor("#E53935");
            MenuPopup popup = new MenuPopup(activity);
            popup.singleLine = true;
            popup.margin = 6;
            popup.setColors(cardColor, textColor, textColor);
            popup.setScrimAlpha(0.16F);
            popup.addItem("\u4e3e\u62a5", "report", false);
            MenuItem2 clearItem = new MenuItem2("\u5220\u9664\u672c\u5730\u804a\u5929\u8bb0\u5f55",
                    "clear_local", false, dangerColor);
            ArrayList items = popup.items;
            items.add(clearItem);
            String blockLabel = activity.isBlocked() ? "\u89e3\u9664\u62c9\u9ed1" : "\u62c9\u9ed1TA";
            int blockColor = !activity.isBlocked() ? dangerColor : textColor;
            items.add(new MenuItem2(blockLabel, "toggle_block", false, Integer.valueOf(blockColor)));
            popup.onDismissed = new ClearPendingTask(activity, popup, (byte) 1);
            // Stored so the next call can dismiss this popup before showing a new one.
            activity.menuPopup = popup;
            popup.show(anchor, new ChatActionHandler(activity, (byte) 3));
            return done;
         }
         // Tracks whether a pull may start and measures fling velocity for the pull-to-refresh
         // layout; the action codes are those of MotionEvent: 0 down, 1 up, 3 cancel.
         case 8: {
            MotionEvent event = (MotionEvent) o;
            PullToRefreshLayout layout = (PullToRefreshLayout) receiver;
            // On down the flag is set fresh; on later events it stays true only if it was already
            // true, the event is not a cancel and a pull is still allowed.
            if (event.getActionMasked() == 0) {
               scratch = layout.canPullToRefresh() ? 1 : 0;
            } else if (layout.canPull && event.getActionMasked() != 3 && layout.canPullToRefresh()) {
               scratch = 1;
            }
            layout.canPull = scratch != 0;
            int actionMasked = event.getActionMasked();
            if (actionMasked != 0) {
               VelocityTracker tracker = layout.velocityTracker;
               // Moves and other actions just feed the tracker; a cancel throws the tracker away
               // and leaves no velocity.
               if (actionMasked != 1) {
                  if (actionMasked != 3) {
                     if (tracker != null) {
                        tracker.addMovement(event);
                     }
                  } else {
                     if (tracker != null) {
                        tracker.recycle();
                     }
                     layout.velocityTracker = null;
                     layout.touchDownY = 0.0F;
                  }
               } else {
                  if (tracker != null) {
                     tracker.addMovement(event);
                     // Units of 1000 give pixels per second; the result is kept in touchDownY and
                     // later passed on as the release velocity by the up branch of the next case.
                     tracker.computeCurrentVelocity(1000);
                     int activePointerId = layout.activePointerId;
                     // The active pointer's velocity is used when one is known; an id of -1 falls
                     // back to the tracker's default pointer.
                     layout.touchDownY = activePointerId != -1 ? tracker.getYVelocity(activePointerId) : tracker.getYVelocity();
                     tracker.recycle();
                  }
                  layout.velocityTracker = null;
               }
            } else {
               // A new gesture ends any drag still in progress before a new tracker is started.
               layout.finishDrag(true);
               VelocityTracker previous = layout.velocityTracker;
               if (previous != null) {
                  previous.recycle();
               }
               VelocityTracker tracker = VelocityTracker.obtain();
               tracker.addMovement(event);
               layout.velocityTracker = tracker;
               layout.touchDownY = 0.0F;
            }
            return done;
         }
         // Handles drag gestures for the pull-to-refresh layout; action 2 is a move and 6 is a
         // secondary pointer going up, as in MotionEvent.
         case 9: {
            MotionEvent event = (MotionEvent) o;
            PullToRefreshLayout layout = (PullToRefreshLayout) receiver;
            int touchSlop = layout.touchSlop;
            View target = layout.recyclerView;
            OffsetFrameLayout frame = layout.contentFrame;
            // A pull permission granted on down is withdrawn here once a pull is no longer
            // allowed; it can never be turned on in this branch.
            layout.canPull = layout.canPull && layout.canPullToRefresh();
            int actionMasked = event.getActionMasked();
            if (actionMasked != 0) {
               if (actionMasked != 1) {
                  if (actionMasked == 2) {
                     // A move whose active pointer is gone is ignored rather than read at a bad
                     // index.
                     int pointerIndex = event.findPointerIndex(layout.activePointerId);
                     if (pointerIndex < 0) {
                        return done;
                     }
                     float x = event.getX(pointerIndex);
                     float y = event.getY(pointerIndex);
                     // While a refresh runs, moves only update the last y, so the next drag
                     // measures from where the finger is now.
                     if (layout.isRefreshInProgress()) {
                        layout.pendingOffset = y;
                        return done;
                     }
                     float dx = x - layout.touchDownX;
                     // totalDy is measured from the down position (stored under lastTouchX), while
                     // dy is the change since the previous event; slop checks use the first and
                     // offsets use the second.
                     float totalDy = y - layout.lastTouchX;
                     float dy = y - layout.pendingOffset;
                     layout.pendingOffset = y;
                     // A downward pull is dropped as soon as the list can scroll up again, and the
                     // upward overscroll below is dropped once it can scroll down.
                     if (layout.pulling && target.canScrollVertically(-1)) {
                        layout.dragAmount = 0.0F;
                        layout.pulling = false;
                        layout.pendingDownOffset = 0.0F;
                        frame.setOffset(0.0F);
                     }
                     if (layout.indicatorAnimating && target.canScrollVertically(1)) {
                        layout.accumulatedDrag = 0.0F;
                        layout.indicatorAnimating = false;
                        layout.pendingUpOffset = 0.0F;
                        frame.setOffset(0.0F);
                     }
                     // mostly horizontal movement is not ours
                     if (!layout.dragging && !layout.pulling && !layout.indicatorAnimating && Math.abs(dx) > Math.abs(totalDy)) {
                        return done;
                     }
                     if (layout.pulling) {
                        // Pull amount grows with downward motion and is clamped at zero; for
                        // example 40 plus a move of -50 gives 0, and with dy negative the pull
                        // ends.
                        float amount = layout.dragAmount + dy;
                        if (amount < 0.0F) {
                           amount = 0.0F;
                        }
                        layout.dragAmount = amount;
                        if (amount == 0.0F && dy < 0.0F) {
                           layout.pulling = false;
                           layout.pendingDownOffset = 0.0F;
                           frame.setOffset(0.0F);
                           return done;
                        }
                        SpringAnimation animator = layout.indicatorAnimator;
                        if (animator.isRunning()) {
                           animator.cancel();
                        }
                        layout.releaseDirection = null;
                        layout.pendingDownOffset = 0.0F;
                        layout.pendingUpOffset = 0.0F;
                        // The visible offset is the pull amount passed through ElasticMath.dampen
                        // against the maximum overscroll distance.
                        frame.setOffset(ElasticMath.dampen(amount, layout.maxOverscrollDistance));
                        return done;
                     }
                     if (layout.indicatorAnimating) {
                        // Upward motion makes dy negative, so subtracting it grows the accumulated
                        // drag; reaching zero while moving down ends the overscroll.
                        float amount = layout.accumulatedDrag - dy;
                        if (amount < 0.0F) {
                           amount = 0.0F;
                        }
                        layout.accumulatedDrag = amount;
                        if (amount == 0.0F && dy > 0.0F) {
                           layout.indicatorAnimating = false;
                           frame.setOffset(0.0F);
                           return done;
                        }
                        layout.applyOverscroll(amount);
                        return done;
                     }
                     boolean canScrollDown = target.canScrollVertically(1);
                     boolean dragging = layout.dragging;
                     // Upward overscroll starts only when the list cannot scroll down and the
                     // finger has moved up past the slop; with slop 8, a down at y 500 and a move
                     // to y 490 gives totalDy -10, which starts it.
                     if (!dragging && !canScrollDown && dy < 0.0F && totalDy < -touchSlop) {
                        layout.indicatorAnimating = true;
                        // Starts from the larger of the pending up offset and the drag that would
                        // give the frame's current offset, so an overscroll caught mid-animation
                        // continues without a jump.
                        float start = Math.max(layout.pendingUpOffset,
                                ElasticMath.dragForOffset(Math.abs(frame.offset), 1.0F, layout.maxOverscrollDistance));
                        if (!(start > 0.0F)) {
                           start = -dy;
                        }
                        layout.accumulatedDrag = start;
                        layout.pendingDownOffset = 0.0F;
                        layout.pendingUpOffset = 0.0F;
                        layout.applyOverscroll(start);
                        return done;
                     }
                     // A push-to-refresh drag starts only when a pull is allowed and the finger
                     // has moved down past the slop; nested scrolling is then disabled so the list
                     // does not scroll as well.
                     if (!dragging && layout.canStartPull() && dy > 0.0F && totalDy > touchSlop) {
                        layout.dragging = true;
                        layout.setNestedScrollDisabled(true);
                     }
                     if (!layout.dragging) {
                        return done;
                     }
                     // The push offset is clamped at zero; returning to zero while moving up ends
                     // the drag, re-enables nested scrolling and refreshes the indicator.
                     float offset = layout.pushOffset + dy;
                     if (offset < 0.0F) {
                        offset = 0.0F;
                     }
                     layout.pushOffset = offset;
                     if (offset == 0.0F && dy < 0.0F) {
                        layout.moveIndicator(0.0F);
                        layout.dragging = false;
                        layout.setNestedScrollDisabled(false);
                        layout.updateIndicatorVisibility();
                        return done;
                     }
                     layout.moveIndicator(offset);
                     return done;
                  }
                  if (actionMasked != 3) {
                     // secondary pointer up: hand over to the remaining pointer
                     if (actionMasked != 6 || event.getPointerId(event.getActionIndex()) != layout.activePointerId) {
                        return done;
                     }
                     int newIndex;
                     // With two pointers, the one not lifting is at index 1 when index 0 lifts,
                     // and at index 0 otherwise.
                     if (event.getActionIndex() == 0) {
                        newIndex = 1;
                     } else {
                        newIndex = 0;
                     }
                     if (newIndex >= event.getPointerCount()) {
                        return done;
                     }
                     layout.activePointerId = event.getPointerId(newIndex);
                     layout.touchDownX = event.getX(newIndex);
                     // Resets both the down and the last y to the new pointer, so the next move
                     // does not see a jump between fingers.
                     layout.pendingOffset = layout.lastTouchX = event.getY(newIndex);
                     return done;
                  }
               }
               // up or cancel
               boolean wasDragging = layout.dragging;
               boolean wasPulling = layout.pulling;
               boolean wasAnimating = layout.indicatorAnimating;
               // hasOffset is 1 when the frame is still visibly offset, by half a pixel or more,
               // or a pull or overscroll still holds a positive amount; it decides whether release
               // velocity drives the settle animation.
               int hasOffset = !(Math.abs(frame.offset) >= 0.5F) && (!wasPulling || !(layout.dragAmount > 0.0F))
                       && (!wasAnimating || !(layout.accumulatedDrag > 0.0F)) ? 0 : 1;
               float finalOffset;
               if (event.getActionMasked() == 1 && layout.dragging) {
                  int pointerIndex = event.findPointerIndex(layout.activePointerId);
                  finalOffset = layout.pushOffset;
                  if (pointerIndex >= 0) {
                     // On release the last bit of motion since the final move is added; for
                     // example push 200, last y 600 and up at y 620 give 220.
                     finalOffset = event.getY(pointerIndex) + finalOffset - layout.pendingOffset;
                     if (finalOffset < 0.0F) {
                        finalOffset = 0.0F;
                     }
                  }
               } else {
                  finalOffset = layout.pushOffset;
               }
               // A refresh is asked for only on up, not cancel, after a real drag, while none is
               // running and at least half the final offset reaches the trigger distance; for
               // example 300 * 0.5 = 150 meets a trigger of 120.
               int shouldRefresh = event.getActionMasked() == 1 && wasDragging && layout.canStartPull() && !layout.refreshing
                       && finalOffset * 0.5F >= layout.effectiveTriggerDistance ? 1 : 0;
               // All drag state is cleared before any refresh or animation starts, so those calls
               // see an idle gesture.
               layout.pushOffset = 0.0F;
               layout.dragAmount = 0.0F;
               layout.accumulatedDrag = 0.0F;
               layout.dragging = false;
               layout.pulling = false;
               layout.indicatorAnimating = false;
               layout.activePointerId = -1;
               layout.setNestedScrollDisabled(false);
               layout.pendingDownOffset = 0.0F;
               layout.pendingUpOffset = 0.0F;
               SwipeRefreshLayout swipeRefresh = layout.swipeRefreshLayout;
               if (swipeRefresh.isRefreshing()) {
                  swipeRefresh.setRefreshing(false);
               }
               if (shouldRefresh != 0) {
                  if (!layout.refreshing) {
                     if (!layout.canStartPull()) {
                        layout.resetDragState(false);
                     } else if (!layout.triggerRefreshIfAtTop()) {
                        layout.resetDragState(false);
                     }
                  }
               } else if (!layout.isRefreshInProgress()) {
                  layout.updateIndicatorVisibility();
               }
               layout.canPull = false;
               float velocity;
               if (event.getActionMasked() == 1) {
                  velocity = layout.touchDownY;
               } else {
                  velocity = 0.0F;
               }
               // The first velocity applies only if a drag was active and the second only if some
               // offset remained; cancel passes zero velocity for both.
               layout.finishPullAnimation(wasDragging ? velocity : 0.0F, hasOffset == 0 ? 0.0F : velocity);
               layout.touchDownY = 0.0F;
            } else {
               // Down records the first pointer and its x and y, then stops the content animation
               // so a new gesture can take over from it.
               layout.activePointerId = event.getPointerId(0);
               layout.touchDownX = event.getX(0);
               layout.pendingOffset = layout.lastTouchX = event.getY(0);
               SpringAnimation animator = layout.contentAnimator;
               boolean wasRunning = animator.isRunning();
               animator.cancel();
               // resume a push that was still animating back
               float resumeOffset;
               if (wasRunning && !layout.isRefreshInProgress() && layout.canPull && layout.refreshIndicatorMode == OverscrollMode.PUSH
                       && !target.canScrollVertically(-1)) {
                  // Converts the list's current translation back into the drag that would produce
                  // it, so the push carries on from where the animation was stopped.
                  resumeOffset = ElasticMath.dragForOffset(target.getTranslationY(), 1.0F, layout.maxOverscrollDistance);
               } else {
                  resumeOffset = 0.0F;
               }
               if (resumeOffset < 0.0F) {
                  resumeOffset = 0.0F;
               }
               layout.pushOffset = resumeOffset;
               layout.dragging = resumeOffset > 0.0F;
               // With no push to resume and no refresh, any leftover translation is cleared so the
               // list starts flat.
               if (!layout.isRefreshInProgress() && layout.pushOffset == 0.0F) {
                  target.setTranslationY(0.0F);
               }
               if (layout.dragging) {
                  layout.setNestedScrollDisabled(true);
               }
               // Pending down and up offsets left by earlier gestures turn back into an active
               // pull or overscroll, unless a refresh is running or a push is being resumed.
               layout.dragAmount = layout.dragging ? 0.0F : layout.pendingDownOffset;
               layout.pulling = !layout.isRefreshInProgress() && layout.dragAmount > 0.0F;
               layout.accumulatedDrag = layout.pendingUpOffset;
               layout.indicatorAnimating = !layout.isRefreshInProgress() && layout.accumulatedDrag > 0.0F;
            }
            return done;
         }
         // Reacts to an animation state change: 1 clears the pending down offset, 3 clears the
         // pending up offset, any other state does nothing, then the pull animation is finished
         // with zero velocity.
         case 10: {
            int state = ((Number) o).intValue();
            PullToRefreshLayout layout = (PullToRefreshLayout) receiver;
            int idleState = PullToRefreshLayout.STATE_IDLE;
            if (state != 1) {
               if (state != 3) {
                  return done;
               }
               layout.pendingUpOffset = 0.0F;
            } else {
               layout.pendingDownOffset = 0.0F;
            }
            layout.finishPullAnimation(0.0F, 0.0F);
            return done;
         }
         case 11: {
            int index = ((Number) o).intValue();
            DatePickerModel model = (DatePickerModel) receiver;
            // Accepts only indices inside the day options; with 31 options, 0 to 30 are stored and
            // 31 or -1 go to the failure path.
            if (index >= 0) {
               if (index < model.getDayOptions().length) {
                  model.day = index;
                  return done;
               }
            }
            // The failure path returns null instead of the shared result.
            Logger.require("Failed requirement.");
            return null;
         }
         case 12: {
            int index = ((Number) o).intValue();
            RegionParser parser = (RegionParser) receiver;
            // Same bounds rule as the day picker, applied to the city names.
            if (index >= 0) {
               if (index < parser.getCityNames().length) {
                  parser.selectedCityIndex = index;
                  return done;
               }
            }
            Logger.require("Failed requirement.");
            return null;
         }
         case 13: {
            // True starts the runner; false releases its tasks and stops it.
            boolean active = (Boolean) o;
            Runner runner = (Runner) receiver;
            MutableScatterSet tasks = runner.activeTasks;
            if (active) {
               runner.start();
            } else {
               // Release coroutines are launched only when the runner has an owner; the clearing
               // and stop steps after this block always run.
               if (runner.owner != null) {
                  Object[] elements = tasks.elements;
                  long[] metadata = tasks.metadata;
                  int lastGroup = metadata.length - 2;
                  if (lastGroup >= 0) {
                     int group = 0;
                     // walk the occupied slots, eight per metadata word
                     while (true) {
                        long word = metadata[group];
                        // The check skips a metadata word whose eight slots are all empty or
                        // deleted; within a word, a byte below 128 marks an occupied slot.
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                           // For every word but the last this gives 8; for the last word (group
                           // equal to lastGroup) the shift yields 1, so only 7 slots are read and
                           // the loop then stops.
                           int slotCount = 8 - (~(group - lastGroup) >>> 31);
                           for (int slot = 0; slot < slotCount; slot++) {
                              if ((word & 0xffL) < 128L) {
                                 TaskHolder task = (TaskHolder) elements[(group << 3) + slot];
                                 CoroutineLauncher.launch(runner.scope(), null, null,
                                         new ReleaseBlock(runner, task, null, (byte) 0), 3);
                              }
                              // Shifting by one byte brings the next slot's metadata into the low
                              // eight bits.
                              word >>= 8;
                           }
                           if (slotCount != 8) {
                              break;
                           }
                        }
                        if (group == lastGroup) {
                           break;
                        }
                        group++;
                     }
                  }
                  // The current task is released separately because it is tracked outside the
                  // active-task set.
                  TaskHolder currentTask = runner.currentTask;
                  if (currentTask != null) {
                     CoroutineLauncher.launch(runner.scope(), null, null,
                             new ReleaseBlock(runner, currentTask, null, (byte) 1), 3);
                  }
               }
               // The set is cleared after the release coroutines are launched, since each launch
               // already holds the task it releases.
               tasks.clear();
               runner.currentTask = null;
               runner.onStopped();
            }
            return done;
         }
         case 14: {
            // Forwards the error to the receiver's error handler.
            Throwable error = (Throwable) o;
            ((ErrorSink) receiver).handleError(error);
            return done;
         }
         // Reorders and prunes the delayed-item list in place: markers move to the front, items
         // before the last group are folded into it, and items overridden by a later item are
         // removed.
         case 15: {
            List list = (List) o;
            ArrayList markers = new ArrayList<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
               Object next = iterator.next();
               // Items are only collected here and removed afterwards, since removing during
               // iteration would break the iterator.
               if ((DelayedItem) next instanceof DelayedMarker) {
                  markers.add(next);
               }
            }
            list.removeAll(markers);
            List ordered;
            // For example markers A, B are reversed to B, A; inserting each at index 0 gives A, B
            // at the front again.
            if (markers.size() <= 1) {
               ordered = ListUtils.copy(markers);
            } else {
               ordered = ListUtils.copyOf(markers);
               Collections.reverse(ordered);
            }
            // markers go to the front, keeping their original order
            for (DelayedItem marker : (List<DelayedItem>) ordered) {
               list.add(0, marker);
            }
            // Scans from the end, so lastGroupIndex holds the position of the last group, or stays
            // -1 when there is none.
            ListIterator reverse = list.listIterator(list.size());
            while (reverse.hasPrevious()) {
               if ((DelayedItem) reverse.previous() instanceof DelayedGroup) {
                  lastGroupIndex = reverse.nextIndex();
                  break;
               }
            }
            // everything before the last group is folded into it
            if (lastGroupIndex > 0) {
               DelayedGroup lastGroup = (DelayedGroup) list.get(lastGroupIndex);
               for (int k = 0; k < lastGroupIndex; k++) {
                  // Always removes index 0, since each removal shifts the rest left, until the
                  // group itself is at the front.
                  DelayedItem removed = (DelayedItem) list.remove(0);
                  CompletableDeferred completion;
                  if (removed instanceof DelayedEntry) {
                     completion = ((DelayedEntry) removed).channel;
                  } else if (removed instanceof DelayedGroup) {
                     completion = ((DelayedGroup) removed).channel;
                  } else {
                     completion = null;
                  }
                  if (completion != null) {
                     // The removed item's deferred is attached as a completion handler on the last
                     // group's channel.
                     lastGroup.channel.invokeOnCompletion(new DispatchingContinuation(completion, (byte) 10));
                  }
                  // Text requests folded away are completed with null so their callers are not
                  // left waiting.
                  if (removed instanceof DelayedText) {
                     ((DelayedText) removed).request.complete(null);
                  }
               }
            }
            // Positions are added in increasing order and the set drops duplicates, which the
            // removal loop below relies on.
            LinkedHashSet prunedIndices = new LinkedHashSet<>();
            Iterator items = list.iterator();
            int position = 0;
            while (items.hasNext()) {
               int nextPosition = position + 1;
               DelayedItem item = (DelayedItem) items.next();
               Integer prunerIndex;
               search: {
                  // A text item looks for the first later item that overrides it: an entry whose
                  // key is in the text's key set, or a text chosen by the key and key-set
                  // comparison.
                  if (item instanceof DelayedText) {
                     DelayedText text = (DelayedText) item;
                     String key = text.request.key;
                     Set keys = ListUtils.toSet(ListUtils.filter(text.items, new Key(key)));
                     int size = list.size();
                     for (int later = nextPosition; later < size; later++) {
                        DelayedItem candidate = (DelayedItem) list.get(later);
                        boolean prunes;
                        if (candidate instanceof DelayedEntry) {
                           String candidateKey = ((DelayedEntry) candidate).key;
                           prunes = keys.contains(new Key(candidateKey));
                        } else if (candidate instanceof DelayedText) {
                           DelayedText candidateText = (DelayedText) candidate;
                           String candidateKey = candidateText.request.key;
                           Set candidateKeys = ListUtils.toSet(ListUtils.filter(candidateText.items, new Key(candidateKey)));
                           if (Intrinsics.areEqual(key, candidateKey) || !keys.equals(candidateKeys)) {
                              prunes = true;
                           } else {
                              prunes = false;
                           }
                        } else {
                           prunes = false;
                        }
                        if (prunes) {
                           prunerIndex = later;
                           break search;
                        }
                     }
                  } else if (item instanceof DelayedEntry) {
                     // An entry is overridden by the first later entry with the same key.
                     int size = list.size();
                     for (int later = nextPosition; later < size; later++) {
                        DelayedItem candidate = (DelayedItem) list.get(later);
                        if (candidate instanceof DelayedEntry
                                && Intrinsics.areEqual(((DelayedEntry) candidate).key, ((DelayedEntry) item).key)) {
                           prunerIndex = later;
                           break search;
                        }
                     }
                  }
                  prunerIndex = null;
               }
               if (prunerIndex != null) {
                  DelayedItem pruner = (DelayedItem) list.get(prunerIndex);
                  Log.d("CXCP", item + " is pruned by " + pruner);
                  prunedIndices.add(position);
                  // When both are entries, the pruned one is attached to the pruner's channel as a
                  // completion handler.
                  if (item instanceof DelayedEntry && pruner instanceof DelayedEntry) {
                     ((DelayedEntry) pruner).channel
                             .invokeOnCompletion(new DispatchingContinuation((DelayedEntry) item, (byte) 11));
                  }
               }
               position = nextPosition;
            }
            ArrayList pruned = new ArrayList<>();
            for (Number index : (List<Number>) ListUtils.toList(prunedIndices)) {
               // Each earlier removal shifts later items left, so the index is reduced by the
               // number already removed; for example positions 1 and 3 are removed at 1 and then
               // at 2.
               pruned.add(list.remove(index.intValue() - pruned.size()));
            }
            int prunedCount = pruned.size();
            // Pruned text requests are completed with null, so no waiter is left behind.
            while (scratch < prunedCount) {
               Object next = pruned.get(scratch);
               scratch++;
               DelayedItem prunedItem = (DelayedItem) next;
               if (prunedItem instanceof DelayedText) {
                  ((DelayedText) prunedItem).request.complete(null);
               }
            }
            return done;
         }
         // Handles a batch of output events in order: a reset clears the sink, a chunk starts a
         // report task, and other event types are ignored.
         default: {
            List events = (List) o;
            OutputSink sink = (OutputSink) receiver;
            for (OutputEvent event : (List<OutputEvent>) events) {
               if (event instanceof ResetEvent) {
                  sink.reset(null);
                  continue;
               }
               if (event instanceof ChunkEvent) {
                  CoroutineScope scope = sink.scope;
                  ReportTask task = new ReportTask((ChunkEvent) event, null, (byte) 2);
                  // UNDISPATCHED runs the task on the calling thread until its first suspension,
                  // so chunks start in the order they appear in the batch.
                  CoroutineLauncher.launch(scope, null, CoroutineStart.UNDISPATCHED, task, 1);
               }
            }
            return done;
         }
      }
   }
}
