/*
 * Holds the settings for a large-title page and creates a LargeTitleScaffold from them. build
 * succeeds only once scaffoldContainer has been assigned. The dp-based final fields are converted
 * to pixels through DimensionUtil when the object is constructed, so they stay fixed for its
 * lifetime.
 */
package app.largetitle;

import app.ui2.DimensionUtil;
import Logs.Logger2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talverex.sailboat.R;

import java.util.ArrayList;

/**
 * 大标题页面配置，用于构建 LargeTitleScaffold。
 */
public final class LargeTitleConfig {

    public final AppCompatActivity activity;              // 所属 Activity
    public CharSequence title = "";                   // 页面标题
    /**
     * 副按钮列表
     */
    public final ArrayList<DialogButtonModel> actions = new ArrayList<>(2);

    public ViewGroup scaffoldContainer;
    public ViewGroup contentContainer;         // 内容容器
    public View.OnClickListener navigationClickListener;  // 点击监听器
    public final int collapsedState = -1;
    public boolean collapsible;
    public final int appBarHeight = DimensionUtil.dpToPx(56);
    public int toolbarHeight;
    public final int expandedHeightDp = DimensionUtil.dpToPx(110);
    public final int titleStyle = R.style.ExpandedTitleTextAppearance;
    public final int titleMarginStart = DimensionUtil.dpToPx(20);
    public final int titleMarginEnd = DimensionUtil.dpToPx(24);
    public final int iconPadding = DimensionUtil.dpToPx(6);
    public final boolean enabled = true;
    public final int dividerHeight = DimensionUtil.dpToPx(2);
    /** 同时显示的副按钮上限 */
    public int layoutOption = 2;
    /**
     * This value is stored in dp; LayoutHeightConsumer multiplies it by the display density and
     * rounds, so 600 at density 2.0 becomes a 1200px width threshold.
     */
    public int scrollThresholdDp;

    public int contentPadding;
    public int scrimColor;

    public final int defaultColor = Color.WHITE;
    public int maxTitleSize;
    public int minTitleSize;
    public boolean hasExtraFlag;
    public int contentMargin;

    public LargeTitleConfig(@NonNull AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 构建 LargeTitleScaffold 视图。
     *
     * @return 构建完成的视图，若未设置 content 则返回 null
     */
    @Nullable
    public final LargeTitleScaffold build() {
        // Only scaffoldContainer is checked here, so contentContainer and the other fields may
        // still be unset when the scaffold is created from this config.
        if (scaffoldContainer == null) {
            Logger2.error("LargeTitleScaffold 必须设置 content");
            return null;
        }
        return new LargeTitleScaffold(this);
    }

}
