/*
 * Shows a horizontal strip of emoji shortcut icons, as many 42 dp icons as the measured width
 * allows. onMeasure derives visibleCount from the width and calls rebuildItems when it changes.
 * rebuildItems recreates the icon views with weighted spacers between them, and each icon gets a
 * ClickHandler carrying the panel and its NamedResource. onAttachedToWindow reloads the list from
 * EmojiRegistry and rebuilds only when names or resource ids differ. The strip is visible only
 * while available is true and panelExpanded is false.
 */
package app.emoji2;

import app.activity.AspectImageView;
import app.community.feed.ClickHandler;
import app.theme.ColorUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public final class EmojiPanel extends LinearLayout {
    /**
     * The edit text this panel was created for.
     */
    public final StickerEditText callback;
    /**
     * Converted to pixels once at construction; used as both icon width and height and as the
     * divisor in onMeasure.
     */
    public final int itemWidth = ColorUtils.dipToPx(42);
    public ArrayList emojis;
    /**
     * -1 means not yet measured, so rebuildItems adds no icons before the first onMeasure.
     */
    public int visibleCount = -1;
    public boolean panelExpanded;
    public boolean available = true;

    public EmojiPanel(Context context, StickerEditText editText) {
        super(context);
        this.callback = editText;
        
        // 获取所有可用表情
        this.emojis = EmojiRegistry.listEmojis(context);
        
        // 设置为水平方向
        setOrientation(LinearLayout.HORIZONTAL);
        // 设置为左对齐并垂直居中
        setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
    }

    public final void rebuildItems() {
        removeAllViews();
        int padding = ColorUtils.dipToPx(6);
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless,
                typedValue, true);

        // With visibleCount -1 this is negative and the loop adds nothing; for 3 icons, 2 spacers
        // of weight 1 are placed between them.
        int itemCount = Math.min(visibleCount, emojis.size());
        // 添加表情图标
        for (int i = 0; i < itemCount; i++) {
            if (i > 0) {
                View spacer = new View(getContext());
                // 权重为1，拉开表情之间的距离
                addView(spacer, new LinearLayout.LayoutParams(0, 0, 1));
            }
            NamedResource item = (NamedResource) emojis.get(i);
            
            // 创建图标视图
            AspectImageView imageView = new AspectImageView(getContext(), (byte) 1);
            Drawable drawable = getContext().getDrawable(item.resourceId);
            // Drawables that AspectImageView treats as posters are shown without the 6 dp inset.
            int defaultPadding = AspectImageView.isPosterDrawable(drawable) ? 0 : padding;
            // 设置内边距
            imageView.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
            imageView.setImageDrawable(drawable);
            
            // 去除方括号显示友好名称
            String displayName = item.name.replace("[", "").replace("]", "");
            // 设置无障碍信息
            imageView.setContentDescription("插入表情：" + displayName);
            imageView.setTooltipText(displayName);
            
            // resourceId stays 0 when the theme attribute did not resolve, and then the default
            // background is kept.
            if (typedValue.resourceId != 0) {
                imageView.setBackgroundResource(typedValue.resourceId);
            }
            imageView.setFocusable(true);
            // New icons copy the panel's current enabled state, because setEnabled only updates
            // children that already exist.
            imageView.setEnabled(isEnabled());
            imageView.setOnClickListener(new ClickHandler(this, item, (byte) 14));

            // 设置图标宽高
            addView(imageView, new LinearLayout.LayoutParams(itemWidth, itemWidth));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ArrayList latestEmojis = EmojiRegistry.listEmojis(getContext());
        boolean sameSize = emojis.size() == latestEmojis.size();
        // 检查表情列表是否有变化
        for (int i = 0; sameSize && i < emojis.size(); i++) {
            NamedResource existingItem = (NamedResource) emojis.get(i);
            NamedResource newItem = (NamedResource) latestEmojis.get(i);
            sameSize = existingItem.name.equals(newItem.name) && existingItem.resourceId == newItem.resourceId;
        }
        if (sameSize) {
            return;
        }
        emojis = latestEmojis;
        rebuildItems();
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = Math.max(0,
                MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        // 根据父布局宽度计算可显示的表情数量
        int newCount = Math.min(emojis.size(), availableWidth / itemWidth);
        // Rebuilding only on a changed count avoids recreating views on every measure pass.
        if (visibleCount != newCount) {
            visibleCount = newCount;
            rebuildItems();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置是否可用
     */
    public void setAvailable(boolean isAvailable) {
        this.available = isAvailable;
        // 只有可用且面板收起时才显示
        setVisibility(available && !panelExpanded ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置是否启用（能否点击）
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // 遍历子视图设置启用状态
        for (int i = 0; i < getChildCount(); i++) {
            // Spacer views are children too and get the same enabled state.
            getChildAt(i).setEnabled(enabled);
        }
        // A disabled panel is dimmed to 40% opacity.
        setAlpha(enabled ? 1f : 0.4f);
    }

    /**
     * 设置面板是否展开
     */
    public void setPanelExpanded(boolean expanded) {
        this.panelExpanded = expanded;
        setVisibility(available && !panelExpanded ? View.VISIBLE : View.GONE);
    }
}
