/*
 * Renders a topic's poll from its JSON description as a column of option cards, an optional row
 * counting hidden options, and a footer with status, participant count and deadline. renderPoll
 * rebuilds everything on each call, first cancelling animators and clearing the per-card lists, so
 * it can run repeatedly on the same view. Before a vote or expiry, cards show empty circles and
 * are clickable when voting is allowed; afterwards they show vote counts, percentages and a
 * progress bar that may animate. setBusy then toggles cards using the clickability recorded during
 * rendering, and detaching finishes any running animation.
 */
package app.poll.view;

import static app.collect.UiHelper.createItemBackground;
import static app.collect.UiHelper.createTextView;
import static app.collect.UiHelper.itemLayoutParams;
import static app.collect.UiHelper.styleNumberText;
import static app.colors.ColorTools.withAlpha;
import static app.theme.Dimens.dpToPx;

import app.adapter.ClickHandler;

import app.anim.AnimationListener;

import app.community.detail.TopicInfo;

import app.community.feed.ActionRunnable;

import app.sheet.ClickListener;

import app.text.TextJoiner;

import app.theme.AccentColors;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 话题投票视图。
 */
public final class PollView extends LinearLayout {

    /**
     * Animators started by the latest render, kept so they can be ended or cancelled.
     */
    public final ArrayList<ValueAnimator> animators = new ArrayList<>();
    /**
     * Parallel lists: optionViews[i] is a rendered card and clickableFlags[i] records whether it
     * accepted clicks when rendered.
     */
    public final ArrayList<View> optionViews = new ArrayList<>();
    public final ArrayList<Boolean> clickableFlags = new ArrayList<>();
    /**
     * Last value given to setBusy; each render resets it to false.
     */
    public boolean busy;

    public PollView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public final void cancelAnimators() {
        for (ValueAnimator animator : animators) animator.cancel();
        animators.clear();
    }

    public final void renderPoll(JSONObject poll, boolean isLoggedIn, boolean animate,
                             final TopicInfo topic, boolean collapsed,
                             final ActionRunnable onVoted) {
        cancelAnimators();
        removeAllViews();
        optionViews.clear();
        clickableFlags.clear();
        busy = false;

        JSONArray options = poll == null ? null : poll.optJSONArray("options");
        // A missing poll, a missing options array or fewer than two options hides the whole view.
        if (options == null || options.length() < 2) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        final Context context = getContext();
        boolean hasVoted = poll.optBoolean("has_voted");
        boolean isExpired = poll.optBoolean("is_expired");
        // Voting needs a logged-in user, a topic for the click handler, server permission, no
        // earlier vote and an open poll.
        boolean canInteract = isLoggedIn && topic != null && poll.optBoolean("can_vote") && !hasVoted && !isExpired;
        // Results appear once the user has voted or the poll has closed, whether or not they
        // voted.
        boolean showProgress = hasVoted || isExpired;
        long totalVotes = Math.max(0L, poll.optLong("total_votes"));
        String headline = isExpired ? "已截止" : (hasVoted ? "已投票" : "单选");
        int optionCount = Math.min(options.length(), 15);
        // For example, 5 options while collapsed shows 2 and leaves 3 for the more row; with
        // exactly 3 options all are shown even when collapsed.
        int visibleCount = (collapsed && optionCount > 3) ? 2 : optionCount;

        int voteColWidth = 0;
        int percentColWidth = 0;
        // Vote and percent columns get fixed widths so numbers line up across cards; the measuring
        // view uses the same text size and number style as the real labels.
        if (showProgress) {
            TextView measure = createTextView(context, "", 12, withAlpha(context.getColor(R.color.Software_text), 153));
            styleNumberText(measure);
            // 100% is the widest percentage the clamped values can produce.
            percentColWidth = (int) Math.ceil(measure.getPaint().measureText("100%"));
            // Widths come from all options up to the cap, not only the visible ones.
            for (int i = 0; i < optionCount; i++) {
                JSONObject option = options.optJSONObject(i);
                if (option == null) continue;
                long count = Math.max(0L, option.optLong("vote_count"));
                voteColWidth = Math.max(voteColWidth, (int) Math.ceil(measure.getPaint().measureText(count + "票")));
            }
        }

        for (int index = 0; index < visibleCount; index++) {
            JSONObject option = options.optJSONObject(index);
            if (option == null) continue;
            // Options without an id fall back to their 1-based position.
            int optionId = option.optInt("id", index + 1);
            String content = option.optString("content", "");
            boolean selected = option.optBoolean("is_selected");
            long voteCount = Math.max(0L, option.optLong("vote_count"));
            // Percentages are clamped to 0–100 so bar and label stay within the card.
            double percentage = Math.max(0.0, Math.min(100.0, option.optDouble("percentage", 0.0)));

            FrameLayout card = new FrameLayout(context);
            card.setMinimumHeight(dpToPx(context, 40));
            // The border flag is on only for the option the user selected.
            PollProgressDrawable progress = new PollProgressDrawable(context, selected);
            card.setBackground(progress);

            LinearLayout inner = new LinearLayout(context);
            // Without baseline alignment the row centers its children by gravity instead of lining
            // them up on text baselines.
            inner.setBaselineAligned(false);
            inner.setGravity(Gravity.CENTER_VERTICAL);
            inner.setPadding(dpToPx(context, 10), dpToPx(context, 8), dpToPx(context, 10), dpToPx(context, 8));

            TextView label = createTextView(context, content, 13, context.getColor(R.color.Software_text));
            label.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            inner.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

            ImageView indicator = new ImageView(context);
            indicator.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (selected) {
                indicator.setImageResource(R.drawable.ic_check);
                indicator.setColorFilter(AccentColors.getAccentColor());
            } else if (!showProgress) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(Color.TRANSPARENT);
                circle.setStroke(dpToPx(context, 1), withAlpha(context.getColor(R.color.Software_text), 153));
                indicator.setImageDrawable(circle);
            } else {
                // INVISIBLE keeps the 16dp slot, so unselected result rows keep the same columns
                // as the selected one.
                indicator.setVisibility(INVISIBLE);
            }
            LayoutParams indicatorParams = new LayoutParams(dpToPx(context, 16), dpToPx(context, 16));
            indicatorParams.setMarginStart(dpToPx(context, 10));
            inner.addView(indicator, indicatorParams);

            if (showProgress) {
                TextView voteText = createTextView(context, voteCount + "票", 12, withAlpha(context.getColor(R.color.Software_text), 153));
                styleNumberText(voteText);
                LayoutParams voteParams = new LayoutParams(voteColWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                voteParams.setMarginStart(dpToPx(context, 6));
                inner.addView(voteText, voteParams);
                // Locale.ROOT keeps ASCII digits; 66.7 becomes 67%.
                TextView percentText = createTextView(context, String.format(Locale.ROOT, "%.0f%%", percentage), 12,
                        selected ? context.getColor(R.color.Software_text) : withAlpha(context.getColor(R.color.Software_text), 153));
                styleNumberText(percentText);
                LayoutParams percentParams = new LayoutParams(percentColWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                percentParams.setMarginStart(dpToPx(context, 12));
                inner.addView(percentText, percentParams);
            }

            card.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
            // Screen readers hear the option text, a selected marker, and after results the vote
            // count and rounded percentage.
            card.setContentDescription(content + (selected ? "，已选择" : "")
                    + (showProgress ? TextJoiner.join("，", " 人投票，", voteCount)
                    .append(Math.round(percentage)).append("%").toString() : ""));

            card.setClickable(canInteract);
            card.setFocusable(canInteract);
            // Non-interactive cards get no click listener at all, besides being marked
            // unclickable.
            if (canInteract) card.setOnClickListener(new ClickHandler(this, topic, optionId, content));
            optionViews.add(card);
            clickableFlags.add(canInteract);
            addView(card, itemLayoutParams(context));

            // For example, 42.5 percent gives a ratio of 0.425; before results the ratio is 0,
            // leaving the bar empty.
            float ratio = showProgress ? (float) (percentage / 100.0) : 0f;
            // Animation runs only when requested, when there is something to fill and when system
            // animations are enabled; otherwise the final value is set at once.
            if (animate && ratio > 0f && ValueAnimator.areAnimatorsEnabled()) {
                ValueAnimator animator = ValueAnimator.ofFloat(0f, ratio);
                animator.setDuration(280);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new AnimationListener(progress, (byte) 13));
                animators.add(animator);
                animator.start();
            } else {
                progress.progress = ratio;
                // The drawable is not redrawn until invalidated, so the new progress would not
                // show without this.
                progress.invalidateSelf();
            }
        }

        if (visibleCount < optionCount) {
            TextView more = createTextView(context, "查看剩余 " + (optionCount - visibleCount) + " 个选项", 13, context.getColor(R.color.Software_text));
            more.setGravity(Gravity.CENTER);
            more.setMinHeight(dpToPx(context, 40));
            more.setPadding(dpToPx(context, 10), dpToPx(context, 8), dpToPx(context, 10), dpToPx(context, 8));
            more.setBackground(createItemBackground(context));
            // Without onVoted the row has no click listener.
            if (onVoted != null) more.setOnClickListener(new ClickListener(onVoted, (byte) 9));
            addView(more, itemLayoutParams(context));
        }

        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(HORIZONTAL);
        footer.setGravity(Gravity.CENTER_VERTICAL);
        TextView meta = createTextView(context, headline + "  " + totalVotes + "人参与", 11, withAlpha(context.getColor(R.color.Software_text), 153));
        meta.setSingleLine(true);
        meta.setEllipsize(TextUtils.TruncateAt.END);
        footer.addView(meta, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        String endsAt = poll.optString("ends_at", "");
        // A missing or empty ends_at leaves out the deadline label.
        if (!endsAt.isEmpty()) {
            TextView deadline = createTextView(context, endsAt + " 截止", 11, withAlpha(context.getColor(R.color.Software_text), 153));
            deadline.setSingleLine(true);
            LayoutParams deadlineParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            deadlineParams.setMarginStart(dpToPx(context, 12));
            footer.addView(deadline, deadlineParams);
        }
        LayoutParams footerParams = itemLayoutParams(context);
        footerParams.topMargin = dpToPx(context, 8);
        addView(footer, footerParams);
    }

    /**
     * Busy disables every card; not busy restores each card to the clickability recorded at render
     * time.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
        for (int index = 0; index < optionViews.size(); index++) {
            boolean clickable = !busy && clickableFlags.get(index);
            optionViews.get(index).setEnabled(clickable);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // end() jumps each animator to its final value before the list is cancelled and cleared,
        // so the bars keep their full progress.
        for (ValueAnimator animator : animators) animator.end();
        cancelAnimators();
        super.onDetachedFromWindow();
    }
}
