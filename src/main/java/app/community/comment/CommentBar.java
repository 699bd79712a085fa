/*
 * Builds the bottom comment bar for a post detail screen in code, adds it to the given container
 * and returns its views in a CommentBarViews holder. One static create call checks blur support
 * and picks one of three looks: a separate liquid glass view under the pill, a pill that blurs the
 * page content itself, or a plain pill filled with the theme color. In every mode it builds a
 * read-only hint field and three icon buttons in one row. A glow view is added to the container
 * first, sized so its inner pill lines up with the bar.
 */
package app.community.comment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import app.login.LayoutChangeListener;

import app.collections.SizeUtils;

import holder.CommentBarViews;

import feature.BlurSupport;

import app.glass.GlassBlurContainer;
import app.glass.LiquidGlassLayout;

import app.glass.LiquidGlassView;
import app.glass.GlassSurfaceDrawable;
import app.imageviewer.pager.OutlineProvider;
import app.widget.expandable.CenteredHintEditText;





import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.R;

public abstract class CommentBar {
    /**
     * Gray shared by every button icon and label; icons get it as a color filter, so drawables are
     * recolored whatever their own colors.
     */
    public static final int ACTION_COLOR = Color.parseColor("#666666");
    public static final int HINT_COLOR = Color.parseColor("#999999");
    /**
     * Each call adds two new views to container, the glow and then the bar root, so calling it
     * twice stacks two bars; the caller wires clicks and counts through the returned holder.
     */
    public static CommentBarViews create(final TopicPostDetail topicPostDetail, FrameLayout container, int themeColor,  int cachedTextColor) {
        // Fixed pill height; the glow height and the deformable wrapper height are both derived
        // from it.
        int barHeight = SizeUtils.dp2px(52);

        // Root is pinned to the container bottom with padding 12/8/12/6 dp; the glow margins below
        // reuse the 12 and 6 dp values, so change them together.
        LinearLayout linearLayout = new LinearLayout(topicPostDetail);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(8), SizeUtils.dp2px(12), SizeUtils.dp2px(6));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Clipping is off so content drawn or scaled past the root bounds is not cut off.
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);


        FrameLayout barFrame = new FrameLayout(topicPostDetail);
        LinearLayout.LayoutParams barFrameLp = new LinearLayout.LayoutParams(
                MATCH_PARENT, barHeight);
        barFrame.setLayoutParams(barFrameLp);
        barFrame.setClipChildren(false);
        barFrame.setClipToPadding(false);

        // 辉光在胶囊外侧预留的边距
        int cornerRadiusDp = SizeUtils.dp2px(10);

        GlassBlurContainer blurLayout =
                new GlassBlurContainer(topicPostDetail);

        blurLayout.setLayoutParams(new FrameLayout.LayoutParams(
                MATCH_PARENT, MATCH_PARENT));

        blurLayout.setClickable(true);
        blurLayout.setCornerRadiusPx(SizeUtils.dp2px(26));
        blurLayout.setBlurRadiusPx(20f);
        boolean unlocked = BlurSupport.isAvailable();
        // Glass mode needs blur support, the glass setting and the API check; without the last two
        // it falls back to plain blur.
        boolean usePastelScroll = unlocked && BlurSupport.isGlassEnabled() && LiquidGlassView.isAtLeastT();

        // The activity's content view is the capture source in both blur modes.
        ViewGroup contentRoot = topicPostDetail.getWindow().getDecorView().findViewById(android.R.id.content);
        // 半透明的主题色叠加层
        int overlayColor = Color.argb(128,
                Color.red(themeColor),
                Color.green(themeColor),
                Color.blue(themeColor));
        // Glass mode: the glass view is added to barFrame before blurLayout, so it draws behind
        // it, and blurLayout turns its own blur and tint off so the glass shows through.
        if (usePastelScroll) {
            // 玻璃效果由单独的 GlassView 绘制，胶囊自身不再模糊。
            LiquidGlassView glassView = new LiquidGlassView(topicPostDetail);
            glassView.setLayoutParams(new FrameLayout.LayoutParams(
                    MATCH_PARENT, MATCH_PARENT));
            glassView.setClickable(false);
            glassView.setRadiusPx(SizeUtils.dp2px(26));
            glassView.addOnLayoutChangeListener(new LayoutChangeListener(glassView, (byte) 25));
            glassView.setBlurRadiusPx(12f);
            glassView.setOverlayColor(overlayColor);
            // The bar root is given as the view to exclude from what the glass captures.
            glassView.setExcludeView(linearLayout);
            glassView.setCaptureSourceView(contentRoot);
            barFrame.addView(glassView);
            blurLayout.setBlurEnabled(false);
            blurLayout.setOverlayColor(Color.TRANSPARENT);
        } else if (unlocked) {
            blurLayout.setCaptureSourceView(contentRoot); // 底栏按钮取景整页画面，才溶得进背后彩色
            blurLayout.setBlurAutoUpdate(true);
            blurLayout.setOverlayColor(overlayColor);
            blurLayout.setBlurEnabled(true);
        } else {
            blurLayout.setOverlayColor(Color.TRANSPARENT);
            blurLayout.setBlurEnabled(false);
        }
        // Together with the outline provider set below, this clips the blur and the row of buttons
        // to the pill shape.
        blurLayout.setClipToOutline(true);
        // 无法模糊时胶囊以主题色填充；描边始终为主题色。
        int fillColor = unlocked ? Color.TRANSPARENT : themeColor;
        GlassSurfaceDrawable pillDrawable = new GlassSurfaceDrawable(
                SizeUtils.dp2px(1000), 2f, fillColor, true, themeColor);
        blurLayout.setOutlineProvider(new OutlineProvider(pillDrawable, (byte) 4));
        blurLayout.setBackground(pillDrawable);
        // Both are zeroed so the pill casts no system shadow; the glow view supplies the only
        // halo.
        blurLayout.setElevation(0f);
        blurLayout.setTranslationZ(0f);
        barFrame.addView(blurLayout);

        // Only in glass mode is barFrame wrapped in the deformable layout, and the wrapper is
        // added to the root in its place; in other modes this stays null, which the companion call
        // near the end checks.
        LiquidGlassLayout deformable = null;
        if (usePastelScroll) {
            deformable = new LiquidGlassLayout(topicPostDetail, 0);
            deformable.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, barHeight));
            deformable.setCustomContentView(barFrame);
            deformable.setCornerRadiusPx(SizeUtils.dp2px(26));
            deformable.setMaxDeformationScale(1.22f);
            deformable.setDragFollowFraction(0.025f);
            linearLayout.addView(deformable);
        } else {
            linearLayout.addView(barFrame);
        }

        // The content sits inside blurLayout, so it is clipped to the pill and drawn above the
        // blur or glass.
        LinearLayout textBox = new LinearLayout(topicPostDetail);
        textBox.setLayoutParams(new FrameLayout.LayoutParams(
                MATCH_PARENT, MATCH_PARENT
        ));
        textBox.setOrientation(LinearLayout.VERTICAL);
        textBox.setPadding(SizeUtils.dp2px(13), SizeUtils.dp2px(6), SizeUtils.dp2px(13), SizeUtils.dp2px(6));
        blurLayout.addView(textBox);

        LinearLayout linearLayout3 = new LinearLayout(topicPostDetail);
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(
                MATCH_PARENT, MATCH_PARENT
        ));
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout3.setBaselineAligned(false);
        textBox.addView(linearLayout3);

        CenteredHintEditText input = new CenteredHintEditText(topicPostDetail);
        // Width 0 with weight 1 lets the hint take whatever the buttons leave: 54+6, 20+2+5 and
        // 44+2 dp, so 133 dp in all.
        LinearLayout.LayoutParams inputLp = new LinearLayout.LayoutParams(0, MATCH_PARENT, 1);
        input.setLayoutParams(inputLp);
        input.setBackground(null);
        input.setHint("发表你的看法");
        input.setTextSize(15);
        input.setHintTextColor(HINT_COLOR);
        input.setTextColor(cachedTextColor);
        input.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
        
        // mutate keeps the tint from changing other users of the same drawable; the tint reads the
        // hint color, so it must follow setHintTextColor.
        Drawable penIcon = topicPostDetail.getDrawable(R.drawable.ic_comment_input_pen);
        if (penIcon != null) {
            Drawable tintedPen = penIcon.mutate();
            tintedPen.setTint(input.getCurrentHintTextColor());
            int iconSize = SizeUtils.dp2px(20);
            // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are set
            // to 20 dp first.
            tintedPen.setBounds(0, 0, iconSize, iconSize);
            input.setCompoundDrawablesRelative(tintedPen, null, null, null);
            input.setCompoundDrawablePadding(SizeUtils.dp2px(4));
        }

        input.setSingleLine(true);
        input.setEllipsize(TextUtils.TruncateAt.END);
        input.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        input.setIncludeFontPadding(true);
        input.setOpticalVerticalCenteringEnabled(true);

        // 输入框只显示提示，不可编辑
        input.setFocusable(false);
        input.setFocusableInTouchMode(false);      // 禁止 View 获得焦点
        input.setCursorVisible(false);
        // Both minimums are cleared so only the MATCH_PARENT layout height sets the field height.
        input.setMinHeight(0);
        input.setMinimumHeight(0);
        input.setOnClickListener(null);
        linearLayout3.addView(input);

        // ===== 按钮 =====
        LinearLayout likeLayout = new LinearLayout(topicPostDetail);
        // The like button is 54 dp wide, wider than the other two, to leave room for its count;
        // the row is centered vertically in the 52 dp pill.
        LinearLayout.LayoutParams likeLp = new LinearLayout.LayoutParams(SizeUtils.dp2px(54), SizeUtils.dp2px(46));
        likeLp.leftMargin = SizeUtils.dp2px(6);
        likeLayout.setLayoutParams(likeLp);
        likeLayout.setGravity(Gravity.CENTER);
        likeLayout.setOrientation(LinearLayout.VERTICAL);
        likeLayout.setPadding(0, 0, 0, 0);
        likeLayout.setClickable(true);

        ImageView likeIcon = new ImageView(topicPostDetail);
        likeIcon.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(29)));
        likeIcon.setImageResource(R.drawable.ic_unity_unlike);
        likeIcon.setColorFilter(ACTION_COLOR);
        likeLayout.addView(likeIcon);

        TextView likeTv = new TextView(topicPostDetail);
        LinearLayout.LayoutParams likeTvLp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // The negative top margin pulls the count 3 dp up into the icon's 29 dp box; the other two
        // labels do the same.
        likeTvLp.topMargin =-  SizeUtils.dp2px(3);
        likeTv.setLayoutParams(likeTvLp);
        // Starts at zero; the caller updates it, and its icon, through the holder.
        likeTv.setText("0");
        likeTv.setTextSize(12);
        likeTv.setTextColor(ACTION_COLOR);
        likeLayout.addView(likeTv);

        linearLayout3.addView(likeLayout);

        // ===== 收藏 =====
        LinearLayout favoriteLayout = new LinearLayout(topicPostDetail);
        // This box is exactly as wide as its icon, so a longer count can overflow it.
        LinearLayout.LayoutParams favLp = new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(46));
        favLp.leftMargin = SizeUtils.dp2px(2);
        favLp.rightMargin = SizeUtils.dp2px(5);
        favoriteLayout.setLayoutParams(favLp);
        favoriteLayout.setGravity(Gravity.CENTER);
        favoriteLayout.setOrientation(LinearLayout.VERTICAL);
        favoriteLayout.setPadding(0, 0, 0, 0);
        favoriteLayout.setClickable(true);

        ImageView favoriteIcon = new ImageView(topicPostDetail);
        favoriteIcon.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(29)));
        favoriteIcon.setImageResource(R.drawable.ic_collect);
        favoriteIcon.setColorFilter(ACTION_COLOR);
        favoriteLayout.addView(favoriteIcon);

        TextView favoriteTv = new TextView(topicPostDetail);
        LinearLayout.LayoutParams favTvLp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        favTvLp.topMargin = - SizeUtils.dp2px(3);
        favoriteTv.setLayoutParams(favTvLp);
        favoriteTv.setText("0");
        favoriteTv.setTextSize(12);
        favoriteTv.setTextColor(ACTION_COLOR);
        favoriteLayout.addView(favoriteTv);

        linearLayout3.addView(favoriteLayout);

        // ===== 转发 =====
        LinearLayout forwardLayout = new LinearLayout(topicPostDetail);
        LinearLayout.LayoutParams fwdLp = new LinearLayout.LayoutParams(SizeUtils.dp2px(44), SizeUtils.dp2px(46));
        fwdLp.leftMargin = SizeUtils.dp2px(2);
        forwardLayout.setLayoutParams(fwdLp);
        forwardLayout.setGravity(Gravity.CENTER);
        forwardLayout.setOrientation(LinearLayout.VERTICAL);
        forwardLayout.setClickable(true);

        ImageView forwardIcon = new ImageView(topicPostDetail);
        forwardIcon.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(29)));
        forwardIcon.setImageResource(R.drawable.ic_share);
        forwardIcon.setColorFilter(ACTION_COLOR);
        forwardLayout.addView(forwardIcon);

        TextView forwardTv = new TextView(topicPostDetail);
        LinearLayout.LayoutParams forwardTvLp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        forwardTvLp.topMargin = - SizeUtils.dp2px(3);
        forwardTv.setLayoutParams(forwardTvLp);
        // The share button shows a fixed label instead of a count.
        forwardTv.setText("转发");
        forwardTv.setTextSize(12);
        forwardTv.setTextColor(ACTION_COLOR);
        forwardLayout.addView(forwardTv);

        linearLayout3.addView(forwardLayout);

        // Sizes the glow so its inner pill matches the bar: height 52 dp + 2 × 10 dp = 72 dp, left
        // margin 12 − 10 = 2 dp, bottom margin 6 − 10 = −4 dp; inset by 10 dp, that leaves a 52 dp
        // pill 12 dp from the side and 6 dp from the bottom, matching the root padding.
        GlowView glowView = new GlowView(topicPostDetail, cachedTextColor, cornerRadiusDp);
        FrameLayout.LayoutParams glowLp = new FrameLayout.LayoutParams(
                MATCH_PARENT, barHeight + cornerRadiusDp * 2);
        glowLp.gravity = Gravity.BOTTOM;
        glowLp.leftMargin = SizeUtils.dp2px(12) - cornerRadiusDp;
        glowLp.rightMargin = SizeUtils.dp2px(12) - cornerRadiusDp;
        glowLp.bottomMargin = SizeUtils.dp2px(6) - cornerRadiusDp;
        // Added before the bar root, so the glow draws behind it.
        container.addView(glowView, glowLp);
        if (deformable != null) deformable.setDeformationCompanion(glowView);
        container.addView(linearLayout);
        // Hands back every view the caller updates later; root is the outer layout, not the
        // deformable wrapper.
        CommentBarViews views = new CommentBarViews(0);
        views.root = linearLayout;
        views.glow = glowView;
        views.input = input;
        views.likeButton = likeLayout;
        views.likeIcon = likeIcon;
        views.likeCount = likeTv;
        views.collectButton = favoriteLayout;
        views.collectIcon = favoriteIcon;
        views.collectCount = favoriteTv;
        views.shareButton = forwardLayout;
        views.shareIcon = forwardIcon;
        views.shareLabel = forwardTv;
        return views;
    }
}
