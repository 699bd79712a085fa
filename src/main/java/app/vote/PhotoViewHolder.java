/*
 * Builds one card of the photo voting grid entirely in code, stacking an aspect-ratio image, a
 * vote button and a vote-count line vertically. Colours, the image loader, the ratio cache and the
 * view model come from the parent RefreshRecyclerLayout. bind stores the entry in photo, reloads
 * the image only when asked, then calls updateVoteViews. updateVoteViews derives the button's
 * state and label from the view model, the login state and the submitting flag. It can be called
 * again to repaint and does nothing before the first bind.
 */
package app.vote;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.errors.ErrorFactory;

import app.media2.ImageCategory;

import app.typelib.DrawableFactory;

import app.ui2.StaggeredSpanUtil;

import app.session.SessionUtils;

import app.theme.ColorUtils;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
  public final RefreshRecyclerLayout parent;
  public final LinearLayout container;
  public final AspectRatioImageView photoView;
  public final TextView voteButton;
  public final TextView votesText;
  /**
   * True while this holder's own vote is being sent; updateVoteViews disables the button while it
   * is set.
   */
  public boolean submitting;
  /**
   * Starts at 1 and is replaced in bind from the parent's per-URL cache before the image view
   * re-lays out.
   */
  public float aspectRatio;
  public PhotoEntry photo;

  public PhotoViewHolder(RefreshRecyclerLayout parent) {
    // The layout is built for super, and the same instance (itemView) becomes container.
    super(new LinearLayout(parent.getContext()));
    var layout = (LinearLayout) this.itemView;
    this.parent = parent;
    this.aspectRatio = 1f;
    this.container = layout;
    var context = parent.getContext();
    // The image view receives this holder as well as the parent.
    this.photoView = new AspectRatioImageView(this, parent, context);
    this.voteButton = this.parent.createTextView(0xFF101114, 13f);
    this.votesText = this.parent.createTextView(this.parent.textColor, 12f);

    this.container.setOrientation(LinearLayout.VERTICAL);
    this.container.setBackground(RefreshRecyclerLayout.createRoundedBackground(this.parent.secondaryColor, 18));
    this.container.setClipToOutline(true);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full column width and content height, with a 12
    // dp gap below each card.
    ViewGroup.MarginLayoutParams containerParams = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
    containerParams.bottomMargin = ColorUtils.dipToPx(12);
    this.container.setLayoutParams(containerParams);

    this.photoView.setAdjustViewBounds(true);
    this.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    this.photoView.setContentDescription("摄影作品，点击全屏查看");
    // The rounded drawable with radius 0 is only a ripple mask, so the press ripple covers the
    // whole image without adding a background.
    this.photoView.setForeground(new RippleDrawable(ColorStateList.valueOf(0x24FFFFFF), null, RefreshRecyclerLayout.createRoundedBackground(-1, 0)));
    // The image and the vote button get the same listener class, differing only in the last byte:
    // 0 here and 1 on the vote button.
    this.photoView.setOnClickListener(new ImageClickListener(this, parent, (byte) 0));
    this.container.addView(this.photoView, new LinearLayout.LayoutParams(-1, -2));

    this.voteButton.setGravity(Gravity.CENTER);
    this.voteButton.setMinHeight(ColorUtils.dipToPx(40));
    this.voteButton.setPadding(ColorUtils.dipToPx(8), ColorUtils.dipToPx(9),
      ColorUtils.dipToPx(8), ColorUtils.dipToPx(9));
    // The accent-coloured rounded shape is the button background, and a mask with the same radius
    // of 24 keeps the ripple inside its corners.
    this.voteButton.setBackground(new RippleDrawable(ColorStateList.valueOf(0x22000000),
      RefreshRecyclerLayout.createRoundedBackground(this.parent.accentColor, 24), RefreshRecyclerLayout.createRoundedBackground(-1, 24)));
    this.voteButton.setOnClickListener(new ImageClickListener(this, parent, (byte) 1));
    ViewGroup.MarginLayoutParams voteParams = new LinearLayout.LayoutParams(-1, -2);
    voteParams.setMargins(ColorUtils.dipToPx(10), ColorUtils.dipToPx(10), ColorUtils.dipToPx(10), 0);
    this.container.addView(this.voteButton, voteParams);

    this.votesText.setGravity(Gravity.CENTER);
    this.votesText.setPadding(ColorUtils.dipToPx(8), ColorUtils.dipToPx(7),
      ColorUtils.dipToPx(8), ColorUtils.dipToPx(10));
    DrawableFactory.arrange(-1, -2, this.container, this.votesText);
  }

  public final void bind(PhotoEntry photoEntry, boolean fullyVisible) {
    var parent = this.parent;
    var imageLoader = parent.photoLoader;
    var imageUrl = photoEntry.imageUrl;
    this.photo = photoEntry;
    // Each card occupies a single column, never the full grid width.
    StaggeredSpanUtil.setFullSpan(this.container, false);
    // When fullyVisible is false the image view keeps whatever image and ratio it had; only the
    // entry and the vote views are refreshed.
    if (fullyVisible) {
      var imageView = this.photoView;
      // Cancelling first stops a pending load for the entry this recycled holder showed before
      // from landing on the new card.
      imageLoader.cancel(imageView);
      Float cachedRatio = (Float) parent.itemCache.get(imageUrl);
      // An uncached URL gets a ratio of 1 until a value is stored for it. The layout is requested
      // before load so the view measures with the ratio just set.
      this.aspectRatio = cachedRatio != null ? cachedRatio : 1f;
      imageView.requestLayout();
      imageLoader.load(imageUrl, imageView, ImageCategory.ACTIVITY);
    }
    this.updateVoteViews();
  }

  public final void updateVoteViews() {
    var parent = this.parent;
    var viewModel = parent.viewModel;
    var photo = this.photo;
    if (photo == null) return;
    Integer myVotes = photo.myVotes;
    var loggedIn = SessionUtils.isLoggedIn();
    // A vote in progress (isVoteEnabled true) or this holder's own submission disables the button.
    // Logged-out users keep it enabled even when getVoteEligibility().canVote is false.
    boolean enabled = !viewModel.isVoteEnabled() && !submitting && (viewModel.getVoteEligibility().canVote || !loggedIn);
    var voteButton = this.voteButton;
    voteButton.setEnabled(enabled);
    // Alpha follows the actual enabled state: full opacity when enabled, 0.55 when disabled.
    voteButton.setAlpha(voteButton.isEnabled() ? 1f : 0.55f);
    // Label priority: vote in progress first, then the login prompt, then the eligibility reason,
    // then the plain vote label. A logged-in user who cannot vote sees the reason on a disabled
    // button.
    voteButton.setText(viewModel.isVoteEnabled() ? "正在投票" : !loggedIn ? "登录后投票" : !viewModel.getVoteEligibility().canVote ? viewModel.getVoteEligibility().reason : "投给这张");
    String voteText = myVotes != null ? ErrorFactory.format(myVotes, "已为这张投过 ", " 次") : "";
    TextView votesText = this.votesText;
    votesText.setText(voteText);
    // Only a null count hides the line; a count of 0 is still formatted and shown.
    votesText.setVisibility(myVotes == null ? View.GONE : View.VISIBLE);
  }
}
