/*
 * Full-screen thank-you overlay. A BurstView fills the back layer, and a centred column with a
 * title, a message and a home button sits above it. When animation is requested and system
 * animators are on, the constructor starts with the background and content hidden and the button
 * disabled. The first onAttachedToWindow then runs a 4.4 s linear animator that feeds seconds into
 * the burst view and fades the rest in over 0.4 s. resetAnimationState cancels any animator and
 * restores the final, fully visible state. It runs when animation is skipped and on every detach.
 * The attached flag is never cleared, so a later attach shows the final state without replaying.
 */
package app.celebration;

import app.notifications.ActionClickListener;

import app.activity.PhotoSubmissionTask;

import app.adapter.UiEventConsumer;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import app.ui2.ItemViews;

import app.ui3.InsetsHelper;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.R;

public final class ThankYouView extends FrameLayout {
    /**
     * Card-colored backdrop whose alpha the animator drives from 0 to 255.
     */
    @NonNull
    public final ColorDrawable background;

    @NonNull
    public final BurstView burstView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Whether the entrance animation was requested; it still runs only when
     * ValueAnimator.areAnimatorsEnabled() is true.
     */
    public final boolean animate;

    @NonNull
    public final AppCompatButton homeButton;

    /**
     * Set on the first attach so later attaches neither restart nor reset the animation.
     */
    public boolean attached;

    /**
     * Running entrance animator, kept so resetAnimationState can cancel it; null when none is
     * running.
     */
    @Nullable
    public ValueAnimator animator;

    public ThankYouView(@NonNull PhotoSubmissionActivity context, boolean animate, @NonNull PhotoSubmissionTask presenter) {
        super(context);
        this.animate = animate;
        this.background = new ColorDrawable(context.getColor(R.color.Software_CardBackground));
        this.burstView = new BurstView(context);
        this.contentLayout = new LinearLayout(context);
        TextView messageText;
        FrameLayout.LayoutParams burstParams;
        FrameLayout centerLayer;
        FrameLayout.LayoutParams contentLayerParams;

        FrameLayout.LayoutParams contentParams;
        @NonNull var titleText = new TextView(context);
        titleText.setText("参与成功");
        titleText.setTextSize(28.0f);
        titleText.setTextColor(context.getColor(R.color.Software_text));
        titleText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titleText.setGravity(Gravity.CENTER);
        titleText.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        messageText = new TextView(context);
        messageText.setText("感谢你的参与\n每一份支持都让好作品被看见");
        messageText.setTextSize(14.0f);
        // Keeps the text color's RGB and replaces its alpha with 0x99, about 60% opacity.
        messageText.setTextColor((context.getColor(R.color.Software_text) & 0x00FFFFFF) | 0x99000000);
        messageText.setGravity(Gravity.CENTER);
        messageText.setMaxWidth(ColorUtils.dipToPx(280));
        messageText.setLineSpacing(ColorUtils.dipToPx(4), 1.0f);
        @NonNull AppCompatButton returnButton = ItemViews.createButton(context, "返回首页", 16, AccentColors.getAccentColor(), Color.WHITE,
                14, 160, 48, 24);
        returnButton.setOnClickListener(new ActionClickListener(returnButton, presenter, (byte) 6));
        this.homeButton = returnButton;
        setBackground(background);
        // Clickable and focusable so touches and focus stop at the overlay instead of reaching
        // views beneath it.
        setClickable(true);
        setFocusable(true);
        setElevation(ColorUtils.dipToPx(24));
        // The burst view is added first, so the FrameLayout draws the content layer on top of the
        // fireworks.
        burstParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(this.burstView, burstParams);
        centerLayer = new FrameLayout(context);
        contentLayerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(centerLayer, contentLayerParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setPadding(
                ColorUtils.dipToPx(24),
                ColorUtils.dipToPx(24),
                ColorUtils.dipToPx(24),
                ColorUtils.dipToPx(24)
        );
        contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        centerLayer.addView(contentLayout, contentParams);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(titleText, titleParams);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = ColorUtils.dipToPx(10);
        contentLayout.addView(messageText, messageParams);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(160), ColorUtils.dipToPx(48));
        buttonParams.topMargin = ColorUtils.dipToPx(24);
        contentLayout.addView(homeButton, buttonParams);
        InsetsHelper.setInsetsListener(centerLayer, new UiEventConsumer(centerLayer, (byte) 3));
        // Starting hidden matches the animator's first frame; with animators off the content stays
        // visible, since no animator would reveal it.
        if (animate && ValueAnimator.areAnimatorsEnabled()) {
            background.setAlpha(0);
            contentLayout.setAlpha(0.0f);
            homeButton.setEnabled(false);
        }
    }

    /**
     * Final state: progress at DURATION_SECONDS makes the burst view draw nothing, and the
     * backdrop, content and button are fully restored.
     */
    public final void resetAnimationState() {
        if (animator != null) {
            animator.cancel();
        }

        animator = null;
        background.setAlpha(255);
        contentLayout.setAlpha(1.0f);
        homeButton.setEnabled(true);
        burstView.progress = BurstView.DURATION_SECONDS;
        burstView.invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attached) {
            return;
        }

        attached = true;
        // With animation off or disabled by the system, the overlay jumps straight to its final
        // state.
        if (!animate || !ValueAnimator.areAnimatorsEnabled()) {
            resetAnimationState();

            return;
        }

        ValueAnimator nextAnimator = ValueAnimator.ofFloat(0.0f, BurstView.DURATION_SECONDS);
        // 4400 ms equals DURATION_SECONDS, and with a linear interpolator the animated value
        // equals the elapsed seconds, which onDraw compares against each burst's delay.
        nextAnimator.setDuration(4400L);
        nextAnimator.setInterpolator(new LinearInterpolator());
        nextAnimator.addUpdateListener(animation -> {
            burstView.progress = ((Float) animation.getAnimatedValue()).floatValue();
            burstView.invalidate();
            // The background and content fade in over the first 0.4 s; the button works once
            // they are in.
            float entrance = Math.min(1.0f, burstView.progress / 0.4f);
            background.setAlpha((int) (entrance * 255));
            contentLayout.setAlpha(entrance);
            homeButton.setEnabled(entrance >= 1.0f);
        });
        nextAnimator.start();
        // Stored only after start so resetAnimationState can cancel this run.
        animator = nextAnimator;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Reset runs before super, so the animator stops and no further updates invalidate a
        // detached view.
        resetAnimationState();
        super.onDetachedFromWindow();
    }
}
