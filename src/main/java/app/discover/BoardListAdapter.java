/*
 * Drives two RecyclerView lists on a topic board page from one adapter class, chosen by the
 * viewType byte given at construction. Mode 0 shows board cards, loading spinners and message rows
 * from pageController.boards. Any other value shows tab chips: two fixed tabs followed by
 * pageController.categories. Tapping a chip hands its key to ClickDispatcher type 7, which updates
 * pageController.selectedTab and notifies the old and new chip positions with the "mode_selection"
 * payload. That payload comes back through the three-argument onBindViewHolder into bindTabItem
 * with animation allowed, so only the selection colors fade and the row is not rebound plainly.
 */
package app.discover;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapter.ClickHandler;
import app.adapter.EquipmentViewHolder;
import app.callbacks2.Interpolation;
import androidx.recyclerview.widget.RecyclerView;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui.settings.AnimationUpdateListener;
import app.ui2.TopicCardHelper;
import app.ui2.ViewHelper;
import com.google.android.material.card.MaterialCardView;

import com.talverex.sailboat.R;

import java.util.List;

import org.json.JSONObject;

public final class BoardListAdapter extends RecyclerView.Adapter {
    /**
     * 0 selects board list mode and every other value selects tab chip mode; onCreateViewHolder's
     * parameter of the same name is the per-item type, not this field.
     */
    public final byte viewType;
    public final TopicBoardView pageController;

    public BoardListAdapter(TopicBoardView pageController, byte viewType) {
        this.viewType = viewType;
        this.pageController = pageController;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter mode, not the per-item parameter. In board mode the parameter is
        // the ApiResult code returned by getItemViewType: 0 builds a card, 1 builds a 64dp spinner
        // row, and anything else builds a 160dp grey message row whose text is set in
        // onBindViewHolder.
        switch (this.viewType) {
            case 0:
                Context ctx = pageController.activity;
                if (viewType == 0) {
                    LinearLayout container = new LinearLayout(ctx);
                    container.setOrientation(LinearLayout.VERTICAL);
                    RecyclerView.LayoutParams contParams0 = new RecyclerView.LayoutParams(-1, -2);
                    contParams0.bottomMargin = ColorUtils.dipToPx(10);
                    container.setLayoutParams(contParams0);
                    // The card sits inside a vertical LinearLayout so the 10dp bottom margin
                    // belongs to the container; BoardHolder receives both the container and the
                    // card.
                    MaterialCardView card = new MaterialCardView(ctx, null, R.attr.cardViewStyle);
                    card.setRadius(ColorUtils.dipToPx(18));
                    card.setCardElevation(0);
                    card.setUseCompatPadding(false);
                    card.setCardBackgroundColor(ctx.getColor(R.color.Software_CardBackground));
                    card.setClickable(true);
                    card.setFocusable(true);
                    LinearLayout.LayoutParams cp0 = new LinearLayout.LayoutParams(-1, -2);
                    container.addView(card, cp0);
                    return new BoardHolder(container, card);
                }
                if (viewType == 1) {
                    FrameLayout frame = new FrameLayout(ctx);
                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(64));
                    frame.setLayoutParams(lp);
                    ProgressBar bar = ViewHelper.createProgressBar(ctx);
                    int barSize = ColorUtils.dipToPx(30);
                    FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(barSize, barSize, Gravity.CENTER);
                    frame.addView(bar, barParams);
                    return new EquipmentViewHolder(frame);
                }
                TextView hint = new TextView(ctx);
                hint.setGravity(Gravity.CENTER);
                hint.setTextColor(android.graphics.Color.parseColor("#999999"));
                hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                RecyclerView.LayoutParams msgParams = new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(160));
                hint.setLayoutParams(msgParams);
                return new EquipmentViewHolder(hint);
            default:
                Context ctx1 = pageController.activity;
                TextView chip = new TextView(ctx1);
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                chip.setTypeface(null, Typeface.BOLD);
                chip.setGravity(Gravity.CENTER);
                chip.setSingleLine(true);
                chip.setEllipsize(TextUtils.TruncateAt.END);
                chip.setClickable(true);
                chip.setFocusable(true);
                RecyclerView.LayoutParams chipParams = new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(38));
                chipParams.bottomMargin = ColorUtils.dipToPx(6);
                chip.setLayoutParams(chipParams);
                return new AnimatedTitleHolder(chip);
        }
    }

    /**
     * In mode 1, a bind carrying the "mode_selection" payload animates the chip. Other modes go to
     * the superclass, whose default implementation calls the two-argument onBindViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        switch (viewType) {
            case 1:
                bindTabItem((AnimatedTitleHolder) holder, position, payloads.contains("mode_selection"));
                break;
            default:
                super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Positions 0 and 1 are the fixed recent and followed tabs, and position n from 2 onward maps
     * to categories.get(n - 2); for example, position 4 binds the third category. The category key
     * is built by Interpolation.withPrefix from the category id and "category:". The key becomes
     * the view tag and is compared with selectedTab to choose active or muted styling.
     */
    public void bindTabItem(AnimatedTitleHolder holder, int pos, boolean fromDiv) {
        TopicBoardView pageController = this.pageController;
        String key;
        String tabTitle;
        if (pos == 0) {
            key = "recent";
            tabTitle = "最近浏览";
        } else if (pos == 1) {
            key = "followed";
            tabTitle = "我关注的";
        } else {
            CategoryItem category = (CategoryItem) pageController.categories.get(pos - 2);
            int categoryId = category.categoryId;
            key = Interpolation.withPrefix(categoryId, "category:");
            tabTitle = category.title;
        }
        TextView label = holder.label;
        label.setText(tabTitle);
        label.setTag(key);
        boolean isActive = key.equals(pageController.selectedTab);
        // A running fade is cancelled before any new styling, so two animators never write to the
        // same chip when the selection changes quickly.
        ValueAnimator oldAnimator = holder.pulseAnimator;
        if (oldAnimator != null) {
            oldAnimator.cancel();
            holder.pulseAnimator = null;
        }
        int targetBg;
        // Active chips get an accent background from accentWithAlpha, which is passed 51 when the
        // page has a header and 26 otherwise. Inactive chips get background 0 and the sourceType
        // text color at 0.62 alpha.
        if (isActive)
            targetBg = AccentColors.accentWithAlpha(pageController.withHeader ? 51 : 26);
        else targetBg = 0;
        int targetText = isActive ? AccentColors.getAccentColor() : pageController.sourceType;
        float targetAlpha = isActive ? 1.0f : 0.62f;
        // Animates only when the bind carries a selection payload, the holder has already been
        // styled once (animating is set after a plain bind and cleared on recycle), and system
        // animations are enabled. The start values come from the previous styling, with
        // lastPosition holding the last background color applied.
        if (fromDiv && holder.animating && ValueAnimator.areAnimatorsEnabled()) {
            int startBg = holder.lastPosition;
            int startText = label.getCurrentTextColor();
            float startAlpha = label.getAlpha();
            ArgbEvaluator evaluator = new ArgbEvaluator();
            // A 0-to-1 fraction over 180 ms drives AnimationUpdateListener, which gets the start
            // and target background, text color and alpha along with the holder.
            ValueAnimator animator0 = ValueAnimator.ofFloat(0, 1);
            holder.pulseAnimator = animator0;
            animator0.setDuration(180L);
            animator0.setInterpolator(new DecelerateInterpolator());
            animator0.addUpdateListener(new AnimationUpdateListener
                    (pageController, evaluator, startBg,targetBg, startText, targetText, startAlpha, targetAlpha, holder));
            animator0.start();
        } else {
            // Applies the final style at once, remembers the background as the start for a later
            // fade, and marks the holder as ready to animate.
            TopicBoardView.styleChip(label, targetBg, targetText, targetAlpha);
            holder.lastPosition = targetBg;
            holder.animating = true;
        }
        // Each bind installs a new listener carrying this chip's key; type 7 reaches
        // ClickDispatcher's tab-switching branch.
        label.setOnClickListener(new ClickDispatcher(this, key, (byte) 7));
    }

    @Override
    public final int getItemCount() {
        // Board mode counts every entry, including spinner and message rows. Chip mode adds the
        // two fixed tabs to the category count, so 5 categories give 7 chips.
        switch (this.viewType) {
            case 0:
                return this.pageController.boards.size();
            default:
                return 2 + this.pageController.categories.size();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycling a chip stops its fade and clears animating, so the holder's next use starts
        // with a plain bind rather than fading from another chip's colors.
        if (this.viewType == 1) {
            AnimatedTitleHolder titleHolder = (AnimatedTitleHolder) holder;
            ValueAnimator oldAnimator = titleHolder.pulseAnimator;
            if (oldAnimator != null) {
                oldAnimator.cancel();
                titleHolder.pulseAnimator = null;
            }
            titleHolder.animating = false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In board mode each row's layout follows its ApiResult.code, which onCreateViewHolder
        // reads as 0 for a card, 1 for a spinner, and anything else for a message.
        if (this.viewType == 0) {
            return ((ApiResult) pageController.boards.get(position)).code;
        } else return super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                TopicBoardView pageController = this.pageController;
                ApiResult entry = (ApiResult) pageController.boards.get(position);
                // Only code 0 rows that actually received a BoardHolder are bound as cards. Other
                // rows show entry.message when their item view is a TextView, which leaves the
                // spinner frame untouched.
                if (entry.code == 0 && holder instanceof BoardHolder) {
                    BoardHolder boardHolder = (BoardHolder) holder;
                    JSONObject board = entry.json;
                    // Fields are read with fallbacks for two JSON shapes: board_id, then id, then
                    // 0; board_name, then name, then a default title; and cover_image when cover
                    // is empty.
                    int boardId = board.optInt("board_id", board.optInt("id", 0));
                    String boardTitle = board.optString("board_name", board.optString("name", "未知话题"));
                    String cover = board.optString("cover", "");
                    if (TextUtils.isEmpty(cover))
                        cover = board.optString("cover_image", "");
                    // The card helper is told whether the recent tab is selected.
                    boolean isRecent = "recent".equals(pageController.selectedTab);
                    int subject = pageController.sourceType;
                    int description = TopicBoardView.GRAY_COLOR;
                    // The ClickHandler carries the board id, title and cover with type 7 for taps
                    // on this card.
                    ClickHandler handler = new ClickHandler(pageController, boardId, boardTitle, cover, (byte) 7);
                    TopicCardHelper.bindHotBoardCard
                            (pageController.activity, boardHolder.panel, board, subject, description, isRecent, false, handler);
                } else {
                    View itemView = holder.itemView;
                    if (itemView instanceof TextView)
                        ((TextView) itemView).setText(entry.message);
                }
                break;
            default:
                bindTabItem((AnimatedTitleHolder) holder, position, false);
        }
    }
}
