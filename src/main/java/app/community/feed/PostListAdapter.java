/*
 * Feeds a RecyclerView from a list of JSON posts. A null entry becomes a loading row, and an empty
 * list becomes either one empty-state row or nothing, depending on layoutConfig.bold. Each post is
 * drawn either as a TopicCardView, when layoutConfig.italic is set, or as a MaterialCardView
 * filled by TopicTags. getItemCount and getItemViewType share the same empty-list rule, so the
 * notify calls in setItems and appendItems must account for the extra placeholder position. Video
 * players that TopicTags.bindPost appends to the shared pendingHolders list are tracked per holder
 * and released on rebind and on recycle.
 */
package app.community.feed;

import com.google.android.material.card.MaterialCardView;
import app.discussion.image.DiscussionImageLayout;
import app.live.player.VideoPlayerView;
import app.media.data.Disposable;
import app.profile.PostActionCallback;
import app.profile.ProfileTabListener;
import androidx.recyclerview.widget.RecyclerView;
import app.theme.ColorUtils;
import app.ui2.StaggeredSpanUtil;
import app.ui2.ViewHelper;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostListAdapter extends RecyclerView.Adapter {
    /**
     * Mutable list shared with the caller; entries are cast to JSONObject on bind, and null
     * entries mark loading rows.
     */
    public final List items;
    public final Context context;
    public final ViewConfig colors;
    public final TopicActionListener userLoader;
    public final Map extras;
    /**
     * Shared list that TopicTags.bindPost may append to; entries are cast to VideoPlayerView, and
     * each one a holder takes is removed again when that holder is cleared.
     */
    public final List pendingHolders;
    /**
     * Mutated by setMargins; bold turns on the empty-state row, and italic switches every post to
     * the topic card layout.
     */
    public final DisplayStyle layoutConfig;
    /**
     * Handed to each bound TopicCardView and read at bind time, so changing it affects only rows
     * bound afterwards.
     */
    public StringCallback headerListener;
    /**
     * When set, type 0 rows get a per-item PostActionCallback instead of the shared userLoader.
     */
    public ProfileTabListener profileCard;

    public PostListAdapter(
            Context context,
            ArrayList items,
            ViewConfig colors,
            TopicActionListener userLoader,
            HashMap extras,
            ArrayList pendingHolders,
            DisplayStyle layoutConfig) {
        this.context = context;
        this.items = items;
        this.colors = colors;
        this.userLoader = userLoader;
        this.extras = extras;
        this.pendingHolders = pendingHolders;
        this.layoutConfig = layoutConfig;
    }

    /**
     * Replaces the content and reports it as a full removal followed by a full insertion rather
     * than a diff. For example, with bold set and an empty list, showing 3 posts removes the 1
     * placeholder row and inserts 3.
     */
    public final void setItems(List items) {
        int previousCount = getItemCount();
        boolean wasEmpty = this.items.isEmpty();
        // Copies before clearing, so passing this adapter's own list does not empty the source
        // before it is re-added.
        ArrayList next = new ArrayList(items);
        this.items.clear();
        this.items.addAll(next);
        // When the list was empty and stays empty the visible row count cannot change, so no
        // notification is sent.
        if (!wasEmpty || !this.items.isEmpty()) {
            if (previousCount > 0) {
                notifyItemRangeRemoved(0, previousCount);
            }

            if (getItemCount() > 0) {
                notifyItemRangeInserted(0, getItemCount());
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView;
        // View type 1 is a 60dp loading row with a centered 32dp progress bar, 2 is the
        // empty-state text, 3 is a TopicCardView and any other value a plain MaterialCardView.
        if (viewType == 1) {
            FrameLayout loading = new FrameLayout(parent.getContext());
            loading.setLayoutParams(new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(60)));
            loading.addView(ViewHelper.createProgressBar(parent.getContext()),
                    new FrameLayout.LayoutParams(ColorUtils.dipToPx(32), ColorUtils.dipToPx(32), Gravity.CENTER));
            cardView = loading;
        } else if (viewType != 2) {
            if (viewType == 3) {
                cardView = new TopicCardView(parent.getContext());
            } else {
                cardView = new MaterialCardView(parent.getContext(), null, R.attr.cardViewStyle);
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the vertical margins come from
            // layoutConfig in dp and are checked again on each bind.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
            params.topMargin = ColorUtils.dipToPx(layoutConfig.topMargin);
            params.bottomMargin = ColorUtils.dipToPx(layoutConfig.bottomMargin);
            cardView.setLayoutParams(params);
            // TopicCardView sets its own 14dp radius, so only plain cards take the radius from
            // layoutConfig.textSize.
            if (viewType != 3) {
                ((MaterialCardView) cardView).setRadius(ColorUtils.dipToPx(layoutConfig.textSize));
            }
            ((MaterialCardView) cardView).setCardBackgroundColor(colors.width);
            ((MaterialCardView) cardView).setCardElevation(0.0F);
            if (viewType != 3) {
                // Plain cards get their TopicTags binding here once; onViewRecycled hands it back
                // through recycleBinding.
                TopicTags.getOrCreateBinding(context, (MaterialCardView) cardView);
            }
        } else {
            TextView emptyView = new TextView(parent.getContext());
            // Empty-state height is layoutConfig.maxLength in dp; the text itself is set again on
            // every bind.
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(layoutConfig.maxLength)));
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setText(layoutConfig.emptyText);
            emptyView.setTextColor(colors.height);
            emptyView.setTextSize(14.0F);
            cardView = emptyView;
        }

        return new FolderViewHolder(cardView);
    }

    /**
     * Adds posts at the end. If the list was empty while the empty-state row showed, position 0
     * turns from that row into the first new post, so it is reported as changed and the insert
     * starts at 1. Example: appending 4 posts in that state changes position 0 and inserts 3 at 1;
     * without the placeholder it inserts 4 at 0.
     */
    public final void appendItems(List newItems) {
        if (!newItems.isEmpty()) {
            int startPosition = items.size();
            boolean previousItemMayBeEmpty = items.isEmpty() && layoutConfig.bold;
            items.addAll(newItems);
            if (previousItemMayBeEmpty) {
                notifyItemChanged(0);
                startPosition = 1;
            }

            notifyItemRangeInserted(startPosition, items.size() - startPosition);
        }
    }

    @Override
    public final int getItemCount() {
        // An empty list counts as one row when layoutConfig.bold is set, for the empty-state view,
        // and as zero otherwise.
        if (items.isEmpty()) {
            return layoutConfig.bold ? 1 : 0;
        } else {
            return items.size();
        }
    }

    /**
     * Rebinds every row only when a margin really changes; the null payload means a full rebind,
     * in which onBindViewHolder applies the new dp values.
     */
    public final void setMargins(int top, int bottom) {
        if (layoutConfig.topMargin != top || layoutConfig.bottomMargin != bottom) {
            layoutConfig.topMargin = top;
            layoutConfig.bottomMargin = bottom;
            if (getItemCount() > 0) {
                notifyItemRangeChanged(0, getItemCount(), null);
            }
        }
    }

    /**
     * Releases every video player this holder picked up in its last bind, drops each from the
     * shared pendingHolders list and then forgets them, so a second call does nothing.
     */
    public final void recycleHolderViews(FolderViewHolder holder) {
        if (!holder.items.isEmpty()) {
            int cachedCount = holder.items.size();
            for (int i = 0; i < cachedCount; i++) {
                VideoPlayerView view = (VideoPlayerView) holder.items.get(i);
                if (view != null) {
                    view.release();
                    pendingHolders.remove(view);
                }
            }

            holder.items.clear();
        }
    }

    /**
     * Undoes bind-time state so a reused view keeps nothing from its last post.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        recycleHolderViews(viewHolder);
        View view = viewHolder.itemView;
        // TopicCardView is tested first because it is itself a MaterialCardView and would
        // otherwise be handed to TopicTags.recycleBinding.
        if (view instanceof TopicCardView) {
            TopicCardView topicCard = (TopicCardView) view;
            topicCard.profileBinder.bind((JSONObject) null);
            topicCard.commentBinder.bindSummary((JSONObject) null);
            DiscussionImageLayout imageGrid = topicCard.imageGrid;
            // The image grid's pending work is disposed and its container and column count are
            // reset, then it stays hidden until the next bind sets it up again.
            Disposable state = imageGrid.gridState;
            if (state != null) {
                state.dispose();
            }

            imageGrid.gridContainer = null;
            imageGrid.gridColumns = 0;
            imageGrid.setVisibility(View.GONE);
            topicCard.postId = "";
            topicCard.boundListener = null;
        } else if (view instanceof MaterialCardView) {
            TopicTags.recycleBinding((MaterialCardView) view);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // RecyclerView only asks for positions below getItemCount, so an empty list reaches here
        // only at position 0, when the empty-state row is on.
        if (items.isEmpty()) {
            return 2;
        } else if (items.get(position) == null) {
            return 1;
        } else {
            return layoutConfig.italic ? 3 : 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        // Clears the players from the holder's previous post before binding, so a reused holder
        // never keeps players from another row.
        recycleHolderViews(viewHolder);
        int viewType = getItemViewType(position);
        View view = viewHolder.itemView;
        StaggeredSpanUtil.setFullSpan(view, viewType == 1 || viewType == 2);
        // Reapplies layoutConfig.emptyText so the row shows its value at bind time.
        if (viewType == 2) {
            ((TextView) view).setText(layoutConfig.emptyText);
        }

        if (viewType == 0 || viewType == 3) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            ViewGroup.MarginLayoutParams margins;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                margins = (ViewGroup.MarginLayoutParams) params;
                int topMargin = ColorUtils.dipToPx(layoutConfig.topMargin);
                int bottomMargin = ColorUtils.dipToPx(layoutConfig.bottomMargin);
                // Layout params are set again only when the dp margins differ, since
                // setLayoutParams requests a new layout.
                if (margins.topMargin != topMargin || margins.bottomMargin != bottomMargin) {
                    margins.topMargin = topMargin;
                    margins.bottomMargin = bottomMargin;
                    view.setLayoutParams(margins);
                }
            }

            JSONObject item = (JSONObject) items.get(position);
            if (item != null) {
                if (viewType == 3) {
                    // Flag 0 is the legacy HTML mode; markup in the title is reduced to plain
                    // text.
                    String title = Html.fromHtml(item.optString("title", ""), 0).toString();
                    TopicCardView topicCard = (TopicCardView) view;
                    LineHeightTextView highlightedComment = topicCard.commentBinder;
                    PendingPublishBanner postMetaBinder = topicCard.profileBinder;
                    String postId = item.optString("id", "");
                    String username = item.optString("username", "");
                    int replyCount = item.optInt("reply_count", 0);
                    String createdAt = item.optString("created_at", "");
                    JSONArray imageUrls = item.optJSONArray("image_urls");
                    StringCallback listener = headerListener;
                    DiscussionImageLayout imageGrid = topicCard.imageGrid;
                    FrameLayout imageContainer = topicCard.thumbContainer;
                    TextView imageCountView = topicCard.metaView;
                    TextView usernameView = topicCard.summaryView;
                    // The header and summary binders are cleared before the new post's state is
                    // set, and are bound with the full item only at the end.
                    postMetaBinder.bind((JSONObject) null);
                    highlightedComment.bindSummary((JSONObject) null);
                    topicCard.postId = postId;
                    topicCard.boundListener = listener;
                    ViewConfig theme = colors;
                    topicCard.setCardBackgroundColor(theme.width);
                    topicCard.titleView.setText(title);
                    // The same title goes to both layouts because only one of imageRow and bodyRow
                    // is shown per post.
                    topicCard.authorView.setText(title);
                    topicCard.titleView.setTextColor(theme.height);
                    topicCard.authorView.setTextColor(theme.height);
                    int characterCount = 0;
                    StringBuilder meta = new StringBuilder();
                    // Meta text joins username, reply count with the 评论 suffix, and creation time,
                    // skipping empty parts; username u1, 3 replies and no date give "u1  3评论". A
                    // missing reply_count reads as 0 and is still shown.
                    TopicCardView.appendPart(meta, username);
                    if (replyCount >= 0) {
                        TopicCardView.appendPart(meta, replyCount + "评论");
                    }

                    TopicCardView.appendPart(meta, createdAt);
                    String metaText = meta.toString();
                    usernameView.setText(metaText);
                    imageCountView.setText(metaText);
                    usernameView.setTextColor(theme.secondaryColor);
                    imageCountView.setTextColor(theme.secondaryColor);
                    // Content description is the title, then a full-width comma and the meta text
                    // when there is any.
                    topicCard.setContentDescription(title + (metaText.isEmpty() ? "" : "，" + metaText));
                    if (imageUrls != null) {
                        // Counts usable URLs only, skipping blanks and the literal text null in
                        // any case; bindImages still receives the raw array.
                        for (int i = 0; i < imageUrls.length(); i++) {
                            String url = imageUrls.optString(i, "").trim();
                            if (!url.isEmpty() && !"null".equalsIgnoreCase(url)) {
                                characterCount++;
                            }
                        }
                    }

                    // Exactly one image uses the side-by-side imageRow with the grid in its 116dp
                    // container. Zero or several images use bodyRow, where thumbContainer is shown
                    // only for two or more. The grid is a single view moved between these
                    // containers.
                    boolean hasTopImage = characterCount == 1;
                    topicCard.imageRow.setVisibility(hasTopImage ? View.VISIBLE : View.GONE);
                    topicCard.bodyRow.setVisibility(hasTopImage ? View.GONE : View.VISIBLE);
                    imageContainer.setVisibility(characterCount > 1 ? View.VISIBLE : View.GONE);
                    if (hasTopImage) {
                        imageContainer = topicCard.imageContainer;
                    }

                    if (imageGrid.getParent() != imageContainer) {
                        // A view can have only one parent, so the grid is detached from its old
                        // container before addView, which would otherwise throw.
                        if (imageGrid.getParent() instanceof ViewGroup) {
                            ((ViewGroup) imageGrid.getParent()).removeView(imageGrid);
                        }

                        imageContainer.addView(imageGrid, new FrameLayout.LayoutParams(-1, -2));
                    }

                    // With no usable URL, null is passed instead of the array.
                    imageGrid.bindImages(characterCount > 0 ? imageUrls : null, theme.placeholder, false,
                            false);
                    topicCard.profileBinder.bind(item);
                    topicCard.commentBinder.bindSummary(item);
                } else {
                    // Remembers the size of pendingHolders so that this holder claims only the
                    // players appended by this bindPost call.
                    int extraStartIndex = pendingHolders.size();
                    MaterialCardView roundCard = (MaterialCardView) view;
                    TopicActionListener actionListener = profileCard == null ? userLoader
                            : new PostActionCallback(profileCard.profile, item, (byte) 0);
                    TopicTags.bindPost(context, roundCard, item, colors, actionListener, extras);

                    for (int i = extraStartIndex; i < pendingHolders.size(); i++) {
                        viewHolder.items.add((VideoPlayerView) pendingHolders.get(i));
                    }
                }
            }

        }
    }
}
