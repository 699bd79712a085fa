/*
 * Builds an emoji picker as a vertical layout: a bar of three tab icons above one frame holding
 * three overlapping grids, and only the grid of the selected tab is visible. selectTab switches
 * grid visibility, tab highlight and alpha. It fills the system grid on its first visit and
 * reloads stickers from StickerStore each time the sticker tab opens. The preset grid is filled
 * from outside through setEmojiList, and click callbacks are handed straight to the adapters. Tab
 * 1 (stickers) can only be shown while stickerEnabled is true, and setStickerEnabled toggles that
 * flag together with the sticker icon's visibility.
 */
package app.emoji2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.theme.ColorUtils;

import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class EmojiPanelView extends LinearLayout {
    public final ImageView presetTab;
    public final ImageView stickerTab;
    public final ImageView systemTab;
    public final LinearLayout tabBar;
    public final RecyclerView presetGrid;
    public final RecyclerView systemGrid;
    public final RecyclerView stickerGrid;
    public final MultiTypeAdapter presetAdapter;
    public final MultiTypeAdapter systemAdapter;
    public final ImagePickerAdapter stickerAdapter;
    /**
     * Read once from the configuration's night-mode bits in the constructor, so tab tint and
     * highlight colours stay fixed for this instance.
     */
    public final boolean darkTheme;
    public boolean stickerEnabled;
    /**
     * Set once the first visit to tab 2 has filled the system grid, so the glyph scan never runs
     * twice.
     */
    public boolean systemEmojiLoaded;

    public EmojiPanelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Masking keeps only the night-mode bits; only UI_MODE_NIGHT_YES counts as dark, so an
        // undefined night mode gets the light colours.
        int uiMode = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        darkTheme = uiMode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setGravity(Gravity.CENTER_VERTICAL);
        tabBar.setPadding(ColorUtils.dipToPx(3), 0, ColorUtils.dipToPx(3), ColorUtils.dipToPx(7));
        presetTab = createTabIcon(context, "预设表情", R.drawable.ic_emoji_tab_smile);
        stickerTab = createTabIcon(context, "图片表情", R.drawable.ic_collect);
        systemTab = createTabIcon(context, "原生 emoji", R.drawable.ic_emoji);
        systemTab.setTooltipText("原生 emoji");
        int tabIconColor = darkTheme ? 0xFFF0F0F0 : 0xFF222222;
        presetTab.setColorFilter(tabIconColor);
        stickerTab.setColorFilter(tabIconColor);
        systemTab.setColorFilter(tabIconColor);
        // Tabs go into the bar in preset, system, sticker order, which differs from the field
        // order and from the click tags 0, 1, 2.
        tabBar.addView(presetTab, createTabParams());
        tabBar.addView(systemTab, createTabParams());
        tabBar.addView(stickerTab, createTabParams());
        addView(tabBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ColorUtils.dipToPx(43)));

        FrameLayout contentView = new FrameLayout(context);
        // Zero height with weight 1 lets the grid area take all the height left under the 43dp tab
        // bar.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // Seven columns for emoji glyphs, four for sticker images.
        presetGrid = createGrid(context, 7);
        presetAdapter = new MultiTypeAdapter();
        presetGrid.setAdapter(presetAdapter);
        // All three grids fill the same FrameLayout, so visibility alone decides which one shows.
        contentView.addView(presetGrid);
        stickerGrid = createGrid(context, 4);
        stickerAdapter = new ImagePickerAdapter();
        stickerGrid.setAdapter(stickerAdapter);
        stickerGrid.setVisibility(View.GONE);
        contentView.addView(stickerGrid);
        systemGrid = createGrid(context, 7);
        systemAdapter = new MultiTypeAdapter();
        systemGrid.setAdapter(systemAdapter);
        systemGrid.setVisibility(View.GONE);
        contentView.addView(systemGrid);
        addView(contentView);
        presetTab.setOnClickListener(new TabClickListener(this, (byte) 0));
        stickerTab.setOnClickListener(new TabClickListener(this, (byte) 1));
        systemTab.setOnClickListener(new TabClickListener(this, (byte) 2));
        // Runs before selectTab(0) so the sticker tab starts hidden. It does not reselect here,
        // because the sticker grid was already set to GONE above.
        setStickerEnabled(false);
        selectTab(0);
    }

    @NonNull
    public static ImageView createTabIcon(Context context, String description, int resId) {
        ImageView icon = new ImageView(context);
        icon.setImageResource(resId);
        icon.setContentDescription(description);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setPadding(ColorUtils.dipToPx(6), ColorUtils.dipToPx(6), ColorUtils.dipToPx(6), ColorUtils.dipToPx(6));
        return icon;
    }

    @NonNull
    public static LinearLayout.LayoutParams createTabParams() {
        var params = new LinearLayout.LayoutParams(ColorUtils.dipToPx(36), ColorUtils.dipToPx(36));
        params.rightMargin = ColorUtils.dipToPx(4);
        return params;
    }

    @NonNull
    public static RecyclerView createGrid(Context context, int columns) {
        var grid = new RecyclerView(context);
        grid.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        grid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        grid.setNestedScrollingEnabled(false);
        grid.setLayoutManager(new GridLayoutManager(context, columns));
        return grid;
    }

    public final GradientDrawable createTabBackground(boolean selected) {
        var background = new GradientDrawable();
        background.setCornerRadius(ColorUtils.dipToPx(10));
        // Selected tabs get a faint rounded overlay, white on dark theme and black on light;
        // unselected tabs are transparent, so the shape only shows when selected.
        background.setColor(selected ? (darkTheme ? 0x24FFFFFF : 0x14000000) : Color.TRANSPARENT);
        return background;
    }

    /**
     * Any value other than 0, 1 or 2 hides all three grids and highlights no tab. Tab 1 is ignored
     * while stickers are disabled, which leaves the current tab unchanged.
     */
    public final void selectTab(int tab) {
        if (tab == 1 && !stickerEnabled) return;
        boolean preset = tab == 0;
        boolean sticker = tab == 1;
        boolean system = tab == 2;
        // On the first visit the system grid keeps each string of EmojiSet.emojis, in set order,
        // for which the default Paint font has a glyph. The adapter's list is then replaced in
        // place.
        if (system && !systemEmojiLoaded) {
            var paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            var resources = new java.util.ArrayList<NamedResource>();
            // 只列出系统字体能绘制的 emoji
            for (String glyph : (LinkedHashSet<String>) EmojiSet.emojis) {
                if (paint.hasGlyph(glyph)) resources.add(new NamedResource(glyph, 0));
            }
            ArrayList items = (ArrayList) systemAdapter.items;
            items.clear();
            items.addAll(resources);
            systemAdapter.notifyItemsChanged();
            // Set even when no glyph passed, so an empty list is also never rebuilt.
            systemEmojiLoaded = true;
        }
        presetGrid.setVisibility(preset ? View.VISIBLE : View.GONE);
        stickerGrid.setVisibility(sticker ? View.VISIBLE : View.GONE);
        systemGrid.setVisibility(system ? View.VISIBLE : View.GONE);
        presetTab.setBackground(createTabBackground(preset));
        stickerTab.setBackground(createTabBackground(sticker));
        systemTab.setBackground(createTabBackground(system));
        // Unselected tabs are dimmed to 58% opacity.
        presetTab.setAlpha(preset ? 1f : 0.58f);
        stickerTab.setAlpha(sticker ? 1f : 0.58f);
        systemTab.setAlpha(system ? 1f : 0.58f);
        // Reloaded from disk on every visit, so stickers saved since the last visit appear.
        if (sticker) refreshStickers();
    }

    public final void refreshStickers() {
        // While disabled the sticker grid keeps whatever list it last had.
        if (!stickerEnabled) return;
        stickerAdapter.setItems(StickerStore.listStickers(getContext()));
    }

    /**
     * Replaces the preset list in place; null leaves the grid empty.
     */
    public void setEmojiList(List<NamedResource> items) {
        ArrayList adapterItems = (ArrayList) presetAdapter.items;
        adapterItems.clear();
        if (items != null) adapterItems.addAll(items);
        presetAdapter.notifyItemsChanged();
    }

    public void setStickerEnabled(boolean enabled) {
        stickerEnabled = enabled;
        stickerTab.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // If stickers are disabled while their grid shows, the panel falls back to the preset tab
        // so it does not keep showing the grid of a hidden tab.
        if (!enabled && stickerGrid.getVisibility() == View.VISIBLE) selectTab(0);
        if (enabled) refreshStickers();
    }

    public void setOnEmojiClickListener(EmojiSelectListener listener) {
        // One listener serves both glyph grids, preset and system.
        presetAdapter.emojiClickListener = listener;
        systemAdapter.emojiClickListener = listener;
    }

    public void setOnStickerClickListener(EmojiMarker listener) {
        stickerAdapter.listener = listener;
    }

    public void setOnAddStickerListener(Runnable listener) {
        stickerAdapter.pendingUpdate = listener;
    }
}
