/*
 * Answers a yes/no question about the object it was built with, casting it by mode, so the caller
 * must pass an object of the matching type or the cast throws ClassCastException.
 */
package app.auth;

import app.appversions.AppSubmitViewModel;
import app.discover.VideoFeedView;
import app.galaxy.ui.GalaxyBottomBar;

import com.talverex.sailboat.Activity.galaxy;

import java.util.function.BooleanSupplier;

/**
 * 以 byte 区分不同场景，对 value 做不同的类型转换后判断：
 *   0=galaxy 处于 mix 标签页且底栏在第 0 页
 *   1=AppSubmitViewModel 未激活
 *   其他=VideoFeedView 未在刷新且刷新布局可见
 */
public final class MixModeCondition implements BooleanSupplier {
    public final byte mode;
    public final Object value;

    public MixModeCondition(Object value, byte mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final boolean getAsBoolean() {
        boolean result = false;
        Object obj = value;
        switch (mode) {
            case 0:
                galaxy activity = (galaxy) obj;
                // True only while resumed on the mix tab with the bottom bar on page 0; every
                // other case falls through to false.
                if (activity.resumed && "mix".equals(activity.currentKey)) {
                    GalaxyBottomBar controller = activity.pagerController;
                    return controller != null && controller.currentPage == 0;
                }
                break;
            case 1:
                return !((AppSubmitViewModel) obj).isActive();
            default:
                VideoFeedView feedView = (VideoFeedView) obj;
                // True when no refresh is running and the refresh layout and all its ancestors are
                // visible.
                return !feedView.refreshing && feedView.refreshLayout.isShown();
        }
        return result;
    }
}
