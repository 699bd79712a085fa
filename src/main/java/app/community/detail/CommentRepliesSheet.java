/*
 * Runs a draggable bottom sheet that lists the replies to one forum comment, and acts as the
 * RecyclerView adapter for that list. show() resets the per-comment state, works out the collapsed
 * and expanded heights, builds the dialog with a toolbar and a list, and then calls
 * requestReplies(1, false). requestReplies() sends an asynchronous request whose answer reaches
 * onResult(), and onResult() passes the JSON to bindReplies() to rebuild the typed row list.
 * Dragging the toolbar moves currentOffset between minOffset and maxOffset through
 * animateToOffset() and applyOffset(). onDismiss() tears everything down and counts any request
 * still in flight in staleResults, so its late answer is dropped.
 */
package app.community.detail;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.R;

import java.util.ArrayList;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import okhttp3.OkHttpClient;

/**
 * Serves as its own list adapter, toolbar navigation click handler, toolbar drag handler, dialog
 * dismiss listener, offset animator listener and network result callback. Each PostItem's type
 * doubles as its view type: 1 is the comment header, 2 a reply, 3 the empty text, 4 the loading
 * spinner and 5 the end-of-list footer.
 */
public final class CommentRepliesSheet extends RecyclerView.Adapter implements android.view.View.OnClickListener, android.view.View.OnTouchListener, android.content.DialogInterface.OnDismissListener, android.animation.ValueAnimator.AnimatorUpdateListener, app.upload.ResultCallback {

    /**
     * host and detailFragment are given the same fragment in the constructor. host is used as a
     * Context and Window source, and detailFragment for reply binding and reply-target state.
     */
    public final TopicPostDetail host;
    public final app.upload.ForumClient apiClient;
    public final int backgroundColor;
    public final int titleColor;
    public final int emptyTextColor;
    public final TopicPostDetail detailFragment;
    /**
     * Pixel distance a finger must move before a move counts as a drag, and before a change of
     * drag direction is recorded.
     */
    public final int touchSlop;
    /**
     * Corner radius of 24dp, set to 0 by applyOffset while the sheet is fully expanded on a phone.
     */
    public final float cornerRadius;
    /**
     * Rows in display order: an optional type 1 header first, then type 2 replies, then at most
     * one trailing type 3, 4 or 5 row.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Posted on the decor view by scheduleLayout(); onDismiss() removes any pending copy.
     */
    public final app.ui.compat.TaskRunnable layoutRunnable = new app.ui.compat.TaskRunnable(this, (byte) 11);
    /**
     * Added to the decor view in show() and removed in onDismiss(), so it is only registered while
     * a sheet is open.
     */
    public final app.login.LayoutChangeListener layoutChangeListener = new app.login.LayoutChangeListener(this, (byte) 9);

    public app.sheet.BottomSheetDialog dialog;
    public android.widget.LinearLayout rootLayout;
    public android.widget.TextView titleView;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public PostItem currentItem;
    public android.animation.ValueAnimator offsetAnimator;
    /**
     * Id of the comment whose replies are listed; 0 means no sheet, and requestReplies() does
     * nothing while it is not positive.
     */
    public long commentId;
    public String replyToName = "";
    public int totalReplies;
    /**
     * currentPage is the page last reported by the server; requestPage is the page of the request
     * in flight, which onResult() passes to bindReplies().
     */
    public int currentPage = 1;
    public int requestPage = 1;
    /**
     * Holds the append flag of the request in flight, so bindReplies() knows whether to extend the
     * list or rebuild it.
     */
    public boolean isRefresh;
    public boolean hasMore = true;
    public boolean isLoading;
    /**
     * Number of upcoming results to discard. For example, dismissing while a request loads raises
     * it to 1, and the next onResult() drops that answer and brings it back to 0.
     */
    private int staleResults;
    /**
     * Sheet heights in pixels: minOffset is the collapsed height, maxOffset the expanded height,
     * and currentOffset always lies between them.
     */
    public int minOffset;
    public int maxOffset;
    public float currentOffset;
    public android.view.VelocityTracker velocityTracker;
    public float lastRawY;
    public float dragStartY;
    public float startOffset;
    /**
     * 1 while the finger last moved up (toward expanding), -1 while it moved down, 0 before any
     * direction is known.
     */
    public int dragDirection;
    public boolean isDragging;
    public boolean isExpanded;
    /**
     * Reply to reveal once it appears in a loaded page; cleared once found, so later pages do not
     * jump again.
     */
    public long targetReplyId;
    /**
     * Asks the server to embed the parent comment in a fresh first-page load; bindReplies() clears
     * it once a comment arrives.
     */
    public boolean includeComment;
    /**
     * When set, the next comment object bound gets is_pinned set to whether its id matches, and
     * the field is cleared, so the override applies only once.
     */
    public Long pendingPinnedId;

    public CommentRepliesSheet(TopicPostDetail fragment, app.upload.ForumClient api, int background, int title, int emptyText) {
        this.host = fragment;
        this.apiClient = api;
        this.backgroundColor = background;
        this.titleColor = title;
        this.emptyTextColor = emptyText;
        this.detailFragment = fragment;
        // The touch slop is read once from the fragment's view configuration and reused by every
        // drag check.
        this.touchSlop = android.view.ViewConfiguration.get(fragment).getScaledTouchSlop();
        this.cornerRadius = app.theme.ColorUtils.dipToPx(24);
    }

    /**
     * Walks the view tree recursively, turning off fitsSystemWindows everywhere and zeroing the
     * padding of each CoordinatorLayout and each direct child of one, so window-inset padding is
     * not applied inside the sheet's toolbar bar. A null view ends that branch.
     */
    public static void clearSystemWindowPadding(android.view.View view) {
        if (view == null) {
            return;
        }
        view.setFitsSystemWindows(false);
        if (view instanceof CoordinatorLayout || view.getParent() instanceof CoordinatorLayout) {
            view.setPadding(0, 0, 0, 0);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                clearSystemWindowPadding(group.getChildAt(index));
            }
        }
    }

    /**
     * Rebuilds the rows from one page of server JSON. page and append are the values recorded when
     * the request was sent. When the server omits pagination, hasMore falls back to a page-size
     * check.
     */
    public final void bindReplies(org.json.JSONObject data, int page, boolean append) throws org.json.JSONException {
        org.json.JSONObject comment = data.optJSONObject("comment");
        if (comment != null) {
            // Falls back to the open commentId when the comment object carries no id.
            long id = comment.optLong("id", this.commentId);
            if (this.pendingPinnedId != null) {
                comment.put("is_pinned", id == this.pendingPinnedId.longValue());
                this.pendingPinnedId = null;
            }
            String name = comment.optString("username", "");
            PostItem item = new PostItem(1, id, name, comment);
            this.currentItem = item;
            this.replyToName = name;
            // The parent comment has now arrived, so later first-page refreshes no longer ask for
            // it.
            this.includeComment = false;
            TopicPostDetail fragment = this.detailFragment;
            // Makes the fragment's reply box target this comment, but only for a positive id and
            // when the fragment allows replying; an empty item name falls back to the payload's
            // username.
            if (item.itemId > 0 && fragment.canShowReply()) {
                fragment.pendingReplyId = item.itemId;
                String itemName = item.text;
                fragment.pendingReplyName = android.text.TextUtils.isEmpty(itemName) ? item.payload.optString("username", "") : itemName;
                fragment.refreshReplyState();
            }
        }
        // The loading row is removed in both modes, because bindReplies only runs once a request
        // has finished.
        removeItemsOfType(4);
        ArrayList items = this.items;
        // A fresh load keeps only the header that restoreCurrentComment() rebuilds from
        // currentItem. An append instead drops the old footer, which is added again below the new
        // replies if there are no more pages.
        if (!append) {
            items.clear();
            restoreCurrentComment();
        } else {
            removeItemsOfType(5);
        }
        org.json.JSONArray replies = data.optJSONArray("replies");
        org.json.JSONObject pagination = data.optJSONObject("pagination");
        // Pagination from the server wins. Without it, a full page counts as having more: 30
        // replies gives hasMore true and 12 gives false, and 30 matches the per_page sent by
        // requestReplies().
        if (pagination != null) {
            this.currentPage = pagination.optInt("page", page);
            this.hasMore = pagination.optBoolean("has_next", false);
            this.totalReplies = pagination.optInt("total", this.totalReplies);
        } else {
            this.currentPage = page;
            this.hasMore = replies != null && replies.length() >= 30;
        }
        if (this.titleView != null) {
            this.titleView.setText(buildTitle());
        }
        // An empty first page shows the empty-text row; an empty later page adds nothing.
        if (replies != null && replies.length() != 0) {
            for (int index = 0; index < replies.length(); index++) {
                org.json.JSONObject reply = replies.getJSONObject(index);
                long replyId = reply.optLong("id", 0);
                String replyName = reply.optString("username");
                items.add(new PostItem(2, replyId, replyName, reply));
            }
        } else if (page == 1) {
            items.add(new PostItem(3));
        }
        // The end-of-list footer is only shown below actual replies
        if (!this.hasMore) {
            // The scan covers the whole list, so replies kept from earlier pages also qualify the
            // footer after an empty final page.
            int count = items.size();
            for (int i = 0; i < count; i++) {
                if (((PostItem) items.get(i)).type == 2) {
                    items.add(new PostItem(5));
                    break;
                }
            }
        }
        notifyDataSetChanged();
        // Without a target or a live list there is nothing to reveal. Otherwise the sheet snaps to
        // full height and the row index is handed to a runnable posted on the list. A target
        // missing from this page stays set for later pages.
        if (this.targetReplyId <= 0 || this.recyclerView == null) {
            return;
        }
        for (int index = 0; index < items.size(); index++) {
            if (((PostItem) items.get(index)).itemId == this.targetReplyId) {
                animateToOffset(this.maxOffset, false);
                this.recyclerView.post(new app.login.DispatchRunnable(this, index, (byte) 7));
                this.targetReplyId = 0;
                return;
            }
        }
    }

    /**
     * Starts loading one page. It does nothing while another request is loading, when no comment
     * is open, or before show() has created the list. page and append are stored for onResult(),
     * and a loading row is placed at the end.
     */
    public final void requestReplies(int page, boolean append) {
        if (this.isLoading || this.commentId <= 0 || this.recyclerView == null) {
            return;
        }
        this.isLoading = true;
        this.requestPage = page;
        this.isRefresh = append;
        ArrayList items = this.items;
        // A fresh load clears every row except the rebuilt header; an append keeps the replies and
        // swaps any old spinner or footer for a new spinner at the end.
        if (!append) {
            items.clear();
            restoreCurrentComment();
            items.add(new PostItem(4));
        } else {
            removeItemsOfType(4);
            removeItemsOfType(5);
            items.add(new PostItem(4));
        }
        notifyDataSetChanged();
        // The parent comment is only requested for a fresh first page while includeComment is set.
        boolean include = this.includeComment && !append && page == 1;
        long commentId = this.commentId;
        app.upload.ApiClient api = ((app.upload.SailboatApi) this.apiClient.apiHolder).client;
        try {
            String baseUrl = app.upload.ApiClient.baseUrl;
            okhttp3.HttpUrl baseRequestUrl = null;
            try {
                baseRequestUrl = okhttp3.HttpUrl.get(baseUrl);
            } catch (IllegalArgumentException e) {
                // An unparsable base URL is reported below as a failed request
            }
            // HttpUrl.get throws on an unparsable base, leaving the variable null; requireNonNull
            // then throws, so the catch below turns it into an error result.
            java.util.Objects.requireNonNull(baseRequestUrl);
            okhttp3.HttpUrl.Builder urlBuilder = baseRequestUrl.newBuilder();
            urlBuilder.addQueryParameter("action", "comment_replies");
            urlBuilder.addQueryParameter("comment_id", String.valueOf(commentId));
            urlBuilder.addQueryParameter("page", String.valueOf(page));
            // 30 per page matches the full-page test in bindReplies() that decides hasMore when
            // pagination is missing.
            urlBuilder.addQueryParameter("per_page", String.valueOf(30));
            urlBuilder.addQueryParameter("timestamp", app.upload.ApiClient.encodedTimestamp());
            if (include) urlBuilder.addQueryParameter("include_comment", "1");
            okhttp3.HttpUrl url = urlBuilder.build();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            builder.url(url);
            okhttp3.Request authReq = builder.build();
            OkHttpClient caller = api.client;
            okhttp3.Call task = caller.newCall(authReq);
            // The call runs asynchronously and its outcome arrives in onResult(); isLoading stays
            // true until then.
            api.requestData(task, this);
        } catch (Exception e) {
            api.deliverError(this, "请求失败: " + e.getMessage());
        }
    }

    /**
     * Builds the sheet title around the reply count, clamped so a negative total shows as 0.
     */
    public final String buildTitle() {
        return "回复（" + Math.max(this.totalReplies, 0) + "条回复）";
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        TopicPostDetail fragment = this.detailFragment;
        android.content.Context context = this.host;
        if (viewType == 1) {
            LinearLayout wrapper = new LinearLayout(context);
            wrapper.setOrientation(1);
            wrapper.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            android.widget.LinearLayout header = fragment.buildHeaderView();
            wrapper.addView(header, new android.widget.LinearLayout.LayoutParams(-1, -2));
            android.view.View divider = new android.view.View(context);
            int dividerColor = context.getColor(R.color.Software_background);
            divider.setBackgroundColor(dividerColor);
            int dividerHeight = app.theme.ColorUtils.dipToPx(10);
            wrapper.addView(divider, new android.widget.LinearLayout.LayoutParams(-1, dividerHeight));
            return new app.adapter.EquipmentViewHolder(wrapper);
        } else if (viewType == 2) {
            android.widget.LinearLayout header = fragment.buildHeaderView();
            return new app.adapter.EquipmentViewHolder(header);
        } else if (viewType == 3) {
            android.widget.TextView empty = new android.widget.TextView(context);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
            int margin = app.theme.ColorUtils.dipToPx(24);
            params.topMargin = margin;
            params.bottomMargin = margin;
            empty.setLayoutParams(params);
            empty.setGravity(17);
            empty.setText("暂时还没有回复");
            int emptyTextColor = this.emptyTextColor;
            empty.setTextColor(emptyTextColor);
            empty.setTextSize(14.0F);
            return new app.adapter.EquipmentViewHolder(empty);
        } else if (viewType == 5) {
            android.widget.TextView footer = new android.widget.TextView(context);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
            int margin = app.theme.ColorUtils.dipToPx(16);
            params.topMargin = margin;
            params.bottomMargin = margin;
            footer.setLayoutParams(params);
            footer.setGravity(17);
            footer.setText("已经到底了");
            int footerColor = this.emptyTextColor;
            footer.setTextColor(footerColor);
            footer.setTextSize(13.0F);
            return new app.adapter.EquipmentViewHolder(footer);
        } else {
            android.view.View progress = app.ui2.ViewHelper.createProgressBar(context);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
            int margin = app.theme.ColorUtils.dipToPx(24);
            params.topMargin = margin;
            params.bottomMargin = margin;
            progress.setLayoutParams(params);
            return new app.adapter.EquipmentViewHolder(progress);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostItem item = (PostItem) this.items.get(position);
        int type = item.type;
        TopicPostDetail fragment = this.detailFragment;
        if (type == 1) {
            android.view.View itemView = holder.itemView;
            if (itemView instanceof android.widget.LinearLayout) {
                LinearLayout container = (LinearLayout) itemView;
                // An empty wrapper or a first child that is not a LinearLayout is skipped rather
                // than bound.
                if (container.getChildCount() == 0) {
                    return;
                }
                android.view.View child = container.getChildAt(0);
                if (child instanceof android.widget.LinearLayout) {
                    LinearLayout card = (LinearLayout) child;
                    long commentId = 0;
                    if (fragment.repliesSheet != null) {
                        commentId = fragment.repliesSheet.commentId;
                    }
                    fragment.bindItem(card, item, false, commentId);
                    return;
                }
                return;
            }
        }
        if (type == 2) {
            android.view.View itemView = holder.itemView;
            if (itemView instanceof android.widget.LinearLayout) {
                LinearLayout card = (LinearLayout) itemView;
                long commentId = 0;
                if (fragment.repliesSheet != null) {
                    commentId = fragment.repliesSheet.commentId;
                }
                fragment.bindItem(card, item, false, commentId);
            }
        }
    }

    @Override
    public final void onClick(android.view.View view) {
        if (this.dialog != null && this.dialog.showing) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialog) {
        if (this.dialog != dialog) {
            return;
        }
        android.view.View decorView = this.host.getWindow().getDecorView();
        decorView.removeOnLayoutChangeListener(this.layoutChangeListener);
        decorView.removeCallbacks(this.layoutRunnable);
        if (this.offsetAnimator != null) {
            // The field is cleared before cancel(), so any update fired by the cancellation fails
            // the identity check in onAnimationUpdate().
            android.animation.ValueAnimator animator = this.offsetAnimator;
            this.offsetAnimator = null;
            animator.cancel();
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
        this.dialog = null;
        this.rootLayout = null;
        this.titleView = null;
        this.recyclerView = null;
        this.minOffset = 0;
        this.maxOffset = 0;
        this.currentOffset = 0.0f;
        this.items.clear();
        this.currentItem = null;
        this.commentId = 0;
        this.replyToName = "";
        this.totalReplies = 0;
        this.currentPage = 1;
        this.requestPage = 1;
        this.isRefresh = false;
        this.hasMore = true;
        // A request still in flight is counted as stale, so its answer is not bound into a later
        // sheet.
        if (this.isLoading) {
            this.staleResults++;
        }
        this.isLoading = false;
        this.lastRawY = 0.0f;
        this.dragStartY = 0.0f;
        this.startOffset = 0.0f;
        this.dragDirection = 0;
        this.isDragging = false;
        this.isExpanded = false;
        this.targetReplyId = 0;
        this.includeComment = false;
        // Clears the reply target that bindReplies() gave the fragment, so the reply box no longer
        // points at this comment.
        TopicPostDetail fragment = this.detailFragment;
        fragment.pendingReplyId = null;
        fragment.pendingReplyName = null;
        fragment.refreshReplyState();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((PostItem) this.items.get(position)).type;
    }

    /**
     * Uses the decor view's height and falls back to the display height before the decor view is
     * laid out. It never returns less than 1, which keeps later divisions and minimum heights
     * positive.
     */
    public final int getScreenHeight() {
        TopicPostDetail fragment = this.host;
        android.view.View decorView = fragment.getWindow().getDecorView();
        int screenHeight = 0;
        if (decorView != null) {
            screenHeight = decorView.getHeight();
        }
        if (screenHeight <= 0) {
            screenHeight = fragment.getResources().getDisplayMetrics().heightPixels;
        }
        return Math.max(1, screenHeight);
    }

    public final boolean isShowing() {
        return this.dialog != null && this.dialog.showing;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator animation) {
        // Drops frames from a replaced or cancelled animator and any frame after dismissal.
        if (this.offsetAnimator != animation || this.dialog == null) {
            return;
        }
        Float value = (Float) animation.getAnimatedValue();
        applyOffset(value.floatValue());
    }

    @Override
    public final void onResult(app.upload.UploadResult result) {
        // Responses to requests left pending by a dismissal or a newly opened sheet are dropped.
        if (this.staleResults > 0) {
            this.staleResults--;
            return;
        }
        if (!isShowing()) {
            this.isLoading = false;
            return;
        }
        if (result.isSuccess() && result.data != null) {
            try {
                bindReplies((org.json.JSONObject) result.data, this.requestPage, this.isRefresh);
                return;
            } catch (org.json.JSONException e) {
                android.widget.Toast.makeText(this.host, "解析数据失败", 0).show();
                return;
            } finally {
                // The finally block clears isLoading after bindReplies() returns or fails, so any
                // load attempt made during binding is still refused by requestReplies().
                this.isLoading = false;
            }
        }
        this.isLoading = false;
        removeItemsOfType(4);
        notifyDataSetChanged();
        String msg = result.error;
        android.content.Context ctx = this.host;
        String finalMsg = android.text.TextUtils.isEmpty(msg) ? "加载失败" : msg;
        android.widget.Toast.makeText(ctx, finalMsg, 0).show();
    }

    /**
     * Appends a fresh type 1 copy of currentItem as the header. It is skipped when there is no
     * payload, and when the payload is marked notification_placeholder, so a placeholder comment
     * never appears as a header.
     */
    public final void restoreCurrentComment() {
        if (this.currentItem == null || this.currentItem.payload == null) {
            return;
        }
        if (this.currentItem.payload.optBoolean("notification_placeholder", false)) {
            return;
        }
        PostItem item = new PostItem(1, this.currentItem.itemId, this.currentItem.text, this.currentItem.payload);
        this.items.add(item);
    }

    /**
     * Moves the sheet to a target clamped into [minOffset, maxOffset], after cancelling any
     * running animation. The move is immediate when animation is off or the sheet is already
     * there; it does nothing without a dialog.
     */
    public final void animateToOffset(float target, boolean animate) {
        if (this.dialog == null) {
            return;
        }
        float clamped = Math.max(this.minOffset, Math.min(this.maxOffset, target));
        if (this.offsetAnimator != null) {
            android.animation.ValueAnimator anim = this.offsetAnimator;
            this.offsetAnimator = null;
            anim.cancel();
        }
        float start = this.currentOffset;
        if (!animate || start == clamped) {
            applyOffset(clamped);
            return;
        }
        this.offsetAnimator = android.animation.ValueAnimator.ofFloat(start, clamped);
        // Longer distances get a slightly longer animation
        float progress = Math.abs(clamped - start) / Math.max(1, this.maxOffset - this.minOffset);
        // Duration runs from 140 to 240 ms. With min 1440 and max 2304, moving the full 864 px
        // gives 240 ms and moving 432 px gives 190 ms.
        long duration = Math.round(progress * 100.0F) + 140L;
        this.offsetAnimator.setDuration(duration);
        this.offsetAnimator.setInterpolator(new android.view.animation.DecelerateInterpolator(1.45f));
        this.offsetAnimator.addUpdateListener(this);
        // The end listener gets the clamped target the animation is heading for.
        this.offsetAnimator.addListener(new AnimationEndListener(this, clamped));
        this.offsetAnimator.start();
    }

    public final void addVelocityMovement(android.view.MotionEvent event) {
        if (this.velocityTracker == null) {
            return;
        }
        // Track raw screen coordinates so the velocity is independent of the touched view
        float deltaX = event.getRawX() - event.getX();
        float deltaY = event.getRawY() - event.getY();
        // The event is shifted to raw coordinates only for the tracker and then shifted back,
        // because the same event object continues through view dispatch.
        event.offsetLocation(deltaX, deltaY);
        this.velocityTracker.addMovement(event);
        event.offsetLocation(-deltaX, -deltaY);
    }

    /**
     * Removing before posting keeps at most one copy of layoutRunnable queued, however many layout
     * changes occur.
     */
    public final void scheduleLayout() {
        android.view.View decorView = this.host.getWindow().getDecorView();
        decorView.removeCallbacks(this.layoutRunnable);
        decorView.post(this.layoutRunnable);
    }

    /**
     * Returns the expanded sheet height. On phones it is the screen height minus the status bar
     * height from the system dimension, for example 2400 - 96 = 2304. On tablets it is the screen
     * height minus the top and bottom insets and a further 48dp, never less than 1.
     */
    public final int computeMaxHeight() {
        TopicPostDetail fragment = this.host;
        int screenHeight;
        int statusBarHeight;
        if (!app.ui3.OrientationUtils.isTablet(fragment)) {
            screenHeight = getScreenHeight();
            int identifier = fragment.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = 0;
            if (identifier > 0) {
                statusBarHeight = fragment.getResources().getDimensionPixelSize(identifier);
            }
            return Math.max(1, screenHeight - statusBarHeight);
        }
        android.view.View decorView = fragment.getWindow().getDecorView();
        androidx.core.view.WindowInsetsCompat insets = androidx.core.view.ViewCompat.getRootWindowInsets(decorView);
        androidx.core.graphics.Insets navInsets;
        // Without window insets, an Insets value is assembled with the status bar height as top
        // and the navigation bar height as bottom.
        if (insets == null) {
            screenHeight = 0;
            int identifier = fragment.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier <= 0) {
                identifier = 0;
            } else {
                identifier = fragment.getResources().getDimensionPixelSize(identifier);
            }
            statusBarHeight = app.theme.ColorUtils.navigationBarHeight(fragment);
            navInsets = androidx.core.graphics.Insets.of(screenHeight, identifier, 0, statusBarHeight);
        } else {
            navInsets = insets.getInsets(647);
        }
        int screenHeight2 = getScreenHeight();
        int contentHeight = app.theme.ColorUtils.dipToPx(48);
        return Math.max(1, screenHeight2 - navInsets.top - navInsets.bottom - contentHeight);
    }

    /**
     * Stores the clamped offset and pushes the sheet content down by maxOffset minus that offset.
     * For example, max 2304 at offset 1440 gives 864 px, minus the dialog's translationBase,
     * unless translation is locked.
     */
    public final void applyOffset(float target) {
        float clamped = this.currentOffset = Math.max(this.minOffset, Math.min(this.maxOffset, target));
        app.sheet.BottomSheetDialog sheet = this.dialog;
        if (sheet != null) {
            // Shift the sheet content so that its visible height follows the current offset
            float sheetOffset = sheet.sheetOffset = Math.max(0.0f, this.maxOffset - clamped);
            android.view.View sheetView = sheet.sheetView;
            if (sheetView != null && !sheet.translationLocked) {
                sheetView.setTranslationY(sheetOffset - sheet.translationBase);
            }

            float current = this.currentOffset;
            if (this.dialog != null) {
                boolean wasExpanded = this.isExpanded;
                // Only a phone sheet at full height counts as expanded. The corner radius and
                // scrim alpha change only when that state flips: square corners with full scrim
                // when expanded, rounded corners with zero scrim otherwise.
                boolean expanded = !app.ui3.OrientationUtils.isTablet(this.host) && current >= this.maxOffset;

                if (wasExpanded != expanded) {
                    this.isExpanded = expanded;
                    app.sheet.BottomSheetDialog expandedSheet = this.dialog;
                    expandedSheet.cornerRadius = expanded ? 0.0f : this.cornerRadius;
                    expandedSheet.applyBackground();

                    if (expanded) {
                        this.dialog.applyScrimAlpha(1.0f);
                    } else {
                        this.dialog.applyScrimAlpha(0.0f);
                    }
                }
            }
        }
    }

    /**
     * Tablets get a rounded background in the sheet colour and clip to that outline; phones get a
     * transparent root. rootLayout must already exist.
     */
    public final void updateBackground() {
        TopicPostDetail fragment = this.host;
        if (app.ui3.OrientationUtils.isTablet(fragment)) {
            android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
            background.setColor(this.backgroundColor);
            background.setCornerRadius(this.cornerRadius);
            this.rootLayout.setBackground(background);
        } else {
            this.rootLayout.setBackgroundColor(0);
        }
        this.rootLayout.setClipToOutline(app.ui3.OrientationUtils.isTablet(fragment));
    }

    /**
     * Walks backwards, so removing a row never shifts a row that has not been checked yet.
     */
    public final void removeItemsOfType(int type) {
        ArrayList items = this.items;
        for (int index = items.size() - 1; index >= 0; index--) {
            if (((PostItem) items.get(index)).type == type) {
                items.remove(index);
            }
        }
    }

    /**
     * Opens the sheet for one comment, starting at replyId when positive. Items with a
     * non-positive id are ignored, and a visible sheet is dismissed before the new state is set.
     */
    public final void show(PostItem item, long replyId, boolean includeComment) {
        String itemName = item.text;
        long id = item.itemId;
        org.json.JSONObject payload = item.payload;
        
        if (id <= 0) {
            return;
        }
        
        if (this.dialog != null && this.dialog.showing) {
            this.dialog.dismiss();
        }
        
        this.currentItem = item;
        this.commentId = id;
        this.replyToName = android.text.TextUtils.isEmpty(itemName) ? payload.optString("username", "") : itemName;
        org.json.JSONArray replies = payload.optJSONArray("child_replies");
        // Uses child_reply_count when present, else the length of the embedded child_replies, else
        // 0.
        this.totalReplies = payload.optInt("child_reply_count", replies == null ? 0 : replies.length());
        this.currentPage = 1;
        this.hasMore = true;
        // A load still running for the previous comment is marked stale so its answer is
        // discarded.
        if (this.isLoading) {
            this.staleResults++;
        }
        this.isLoading = false;
        this.targetReplyId = replyId;
        this.includeComment = includeComment;
        this.pendingPinnedId = null;
        this.isExpanded = false;
        
        // The sheet opens at 60% of the screen and can be dragged up to the maximum height
        int screenHeight = getScreenHeight();
        this.maxOffset = computeMaxHeight();
        // For example, a 2400 px screen gives 1440, capped at maxOffset so the collapsed height
        // never exceeds the expanded one.
        int minOffset = Math.max(1, screenHeight * 6 / 10);
        this.minOffset = Math.min(this.maxOffset, minOffset);
        
        TopicPostDetail fragment = this.host;
        // Tablets open at full height; phones open collapsed.
        this.currentOffset = app.ui3.OrientationUtils.isTablet(fragment) ? this.maxOffset : this.minOffset;
        
        // Passes whether the device is in night mode to the navigation bar override.
        boolean isDark = (fragment.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        app.sheet.BottomSheetDialog sheet = new app.sheet.BottomSheetDialog(fragment);
        
        sheet.setSheetBackgroundColor(this.backgroundColor);
        sheet.cornerRadius = this.cornerRadius;
        sheet.applyBackground();
        sheet.setScrimMaxAlpha(0.42f);
        sheet.applyNavigationBarPadding = false;
        sheet.updateNavBarPadding();
        sheet.setNavigationLightOverride(isDark);
        
        this.rootLayout = new android.widget.LinearLayout(fragment);
        this.rootLayout.setOrientation(1);
        this.rootLayout.setBackgroundColor(0);
        updateBackground();
        
        CoordinatorLayout bar = new CoordinatorLayout(fragment);
        int barHeight = app.theme.ColorUtils.dipToPx(54);
        bar.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, barHeight));
        bar.setBackgroundColor(0);
        bar.setClipChildren(false);
        bar.setClipToPadding(false);
        
        this.titleView = new android.widget.TextView(fragment);
        this.titleView.setText(buildTitle());
        this.titleView.setTextColor(this.titleColor);
        this.titleView.setTextSize(16.0F);
        this.titleView.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        this.titleView.setGravity(17);
        
        androidx.appcompat.widget.Toolbar.LayoutParams titleParams = new androidx.appcompat.widget.Toolbar.LayoutParams(-2, -2, 17);
        app.largetitle.ScaffoldConfig config = new app.largetitle.ScaffoldConfig();
        config.title = buildTitle();
        config.titleEnabled = false;
        config.collapsedTextAppearance = 0;
        config.titleGravity = 0;
        config.expandedTextColor = this.titleColor;
        config.collapsedHeight = app.theme.ColorUtils.dipToPx(54);
        config.scrollEnabled = false;
        config.headerView = this.titleView;
        config.toolbarLayoutParams = titleParams;
        config.navigationClickListener = this;
        
        // Counts enabled actions in the toolbar config and gives up, logging an error, before any
        // dialog is shown when there are more than layoutMode allows.
        java.util.ArrayList scaffoldList = config.actions;
        int scaffoldCount = scaffoldList.size();
        int activeActionCount = 0;
        for (int index = 0; index < scaffoldCount; index++) {
            if (((app.largetitle.DialogButtonModel) scaffoldList.get(index)).enabled) {
                activeActionCount++;
            }
        }
        
        if (activeActionCount > config.layoutMode) {
            Logs.Logger2.error(app.errors.ErrorFactory.build(new StringBuilder("Toolbar 最多只能同时显示 "), config.layoutMode, " 个副按钮"));
            return;
        }
        
        androidx.appcompat.widget.Toolbar toolbar = app.largetitle.ToolbarHelper.createCollapsibleAppBar(fragment, bar, config);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);
        
        // Runs after the toolbar is created, so the padding that creation applied is cleared too.
        clearSystemWindowPadding(bar);
        this.rootLayout.addView(bar);
        
        this.recyclerView = new androidx.recyclerview.widget.RecyclerView(fragment);
        this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(fragment, 1, false));
        // No item animator is used, since every change goes through notifyDataSetChanged().
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setItemViewCacheSize(2);
        
        androidx.recyclerview.widget.RecyclerView.RecycledViewPool pool = this.recyclerView.getRecycledViewPool();
        // Small recycled-view limits for each row type; only replies (type 2) keep up to three
        // views.
        pool.setMaxRecycledViews(1, 1);
        pool.setMaxRecycledViews(2, 3);
        pool.setMaxRecycledViews(3, 1);
        pool.setMaxRecycledViews(4, 1);
        pool.setMaxRecycledViews(5, 1);
        
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setPadding(0, 0, 0, app.theme.ColorUtils.dipToPx(10));
        // Rows from an earlier sheet are dropped before the adapter is attached; requestReplies()
        // fills the list again below.
        this.items.clear();
        this.recyclerView.setAdapter(this);
        this.recyclerView.addOnScrollListener(new app.adapter.ScrollLoadListener(this, (byte) 9));
        
        androidx.recyclerview.widget.RecyclerView list = this.recyclerView;
        RecyclerTouchListener touchListener = new RecyclerTouchListener(this);
        list.addOnItemTouchListener(touchListener);
        
        this.rootLayout.addView(this.recyclerView, new android.widget.LinearLayout.LayoutParams(-1, 0, 1.0F));
        // Dragging the toolbar bar moves the sheet through onTouch().
        bar.setOnTouchListener(this);
        
        // The dialog must be assigned before animateToOffset(), which does nothing without one, so
        // the initial offset actually reaches the sheet.
        this.dialog = sheet;
        // The content is always laid out at full height, and applyOffset() hides the part below
        // the collapsed height by translation.
        sheet.setContentView(this.rootLayout, new android.view.ViewGroup.LayoutParams(-1, this.maxOffset));
        animateToOffset(this.currentOffset, false);
        sheet.dismissListener = this;
        sheet.show();
        fragment.getWindow().getDecorView().addOnLayoutChangeListener(this.layoutChangeListener);
        scheduleLayout();
        
        // Runs last, because requestReplies() needs the list created above.
        requestReplies(1, false);
    }

    // Drags the sheet between its collapsed and expanded heights and snaps it on release
    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        if (this.rootLayout == null || this.dialog == null) {
            return false;
        }
        int action = event.getActionMasked();
        // ACTION_DOWN starts a fresh velocity tracker and records the anchor points. It returns
        // false so the touched view still handles the press.
        if (action == 0) {
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
            this.velocityTracker = android.view.VelocityTracker.obtain();
            addVelocityMovement(event);
            this.lastRawY = event.getRawY();
            this.dragStartY = this.lastRawY;
            this.startOffset = this.currentOffset;
            this.dragDirection = 0;
            this.isDragging = false;
            return false;
        }
        addVelocityMovement(event);
        // On ACTION_MOVE a drag starts when the finger moves up past the slop below full height,
        // or down past the slop above the collapsed height while the list is scrolled to its top.
        if (action == 2) {
            float deltaY = event.getRawY() - this.lastRawY;
            if (!this.isDragging) {
                boolean canExpand = this.currentOffset < this.maxOffset && deltaY < (float) (-this.touchSlop);
                boolean canCollapse = this.currentOffset > this.minOffset && deltaY > (float) this.touchSlop && !this.recyclerView.canScrollVertically(-1);
                if (!canExpand && !canCollapse) {
                    // When a downward move is left to a list that can still scroll up, the anchor
                    // moves along, so the slop is measured from the latest point.
                    if (deltaY <= 0.0f || !this.recyclerView.canScrollVertically(-1)) {
                        return false;
                    }
                    this.lastRawY = event.getRawY();
                    return false;
                }
                this.isDragging = true;
                if (this.offsetAnimator != null) {
                    android.animation.ValueAnimator anim = this.offsetAnimator;
                    this.offsetAnimator = null;
                    anim.cancel();
                }
                this.dragDirection = deltaY < 0.0f ? 1 : -1;
                this.dragStartY = this.lastRawY;
                this.startOffset = this.currentOffset;
                this.recyclerView.stopScroll();
                // When the drag began on a view other than the list, that view gets a copy of the
                // event as ACTION_CANCEL (3), so it stops its own press or click handling.
                if (view != this.recyclerView) {
                    android.view.MotionEvent cancel = android.view.MotionEvent.obtain(event);
                    cancel.setAction(3);
                    view.onTouchEvent(cancel);
                    cancel.recycle();
                }
            }
            // Moving the finger up lowers raw Y and raises the offset. For example, start offset
            // 1440, drag start 1800 and current Y 1600 give 1640.
            float target = this.startOffset - (event.getRawY() - this.dragStartY);
            // lastRawY is not moved during a drag, so the direction follows the net movement from
            // the drag anchor once that movement exceeds the slop.
            float moveDelta = event.getRawY() - this.lastRawY;
            if (Math.abs(moveDelta) >= this.touchSlop) {
                this.dragDirection = moveDelta < 0.0f ? 1 : -1;
            }
            animateToOffset(Math.max(this.minOffset, Math.min(this.maxOffset, target)), false);
            return true;
        }
        // On ACTION_UP or ACTION_CANCEL a drag snaps to a height. Velocity is measured only on
        // ACTION_UP, in pixels per second. A fling up snaps to maxOffset and a fling down to
        // minOffset. Otherwise the last drag direction decides, and with no direction the midpoint
        // does: min 1440 and max 2304 give 1872.
        if (action == 1 || action == 3) {
            boolean dragging = this.isDragging;
            if (dragging) {
                float yVelocity = 0.0F;
                if (action == 1 && this.velocityTracker != null) {
                    this.velocityTracker.computeCurrentVelocity(1000);
                    yVelocity = this.velocityTracker.getYVelocity();
                }
                
                int direction = this.dragDirection;
                int min = this.minOffset;
                int max = this.maxOffset;
                float current = this.currentOffset;
                int threshold = android.view.ViewConfiguration.get(this.host).getScaledMinimumFlingVelocity();
                
                if (yVelocity <= -threshold) {
                    current = max;
                } else if (yVelocity >= threshold) {
                    current = min;
                } else if (direction > 0) {
                    current = max;
                } else if (direction < 0) {
                    current = min;
                } else if (current >= (max - min) / 2 + min) {
                    current = max;
                } else {
                    current = min;
                }
                
                animateToOffset(current, true);
            }
            this.isDragging = false;
            this.dragDirection = 0;
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
            // Reports the gesture as consumed only when it was a drag.
            return dragging;
        }
        // Other actions are consumed only while a drag is in progress.
        return this.isDragging;
    }
}
