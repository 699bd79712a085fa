package work.constraints;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import androidx.work.Logger;

import androidx.work.impl.constraints.NetworkState;

/**
 * 跟踪设备非漫游约束的控制器。
 */
public final class NotRoamingController extends ConstraintController {
    // 生成控制器的日志标签
    static {
        // Runs once when the class loads. The returned tag is not kept.
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    /**
     * 创建非漫游约束控制器。
     *
     * @param tracker 负责约束跟踪的跟踪器
     */
    public NotRoamingController(ConstraintTracker tracker) {
        super(tracker);
    }

    /**
     * 检查给定对象的约束字段。
     *
     * @param state 待检查的对象
     * @return 约束字段等于 4 时返回 true
     */
    @Override
    public final boolean isSatisfiedBy(WorkSpec state) {
        // Matches NOT_ROAMING here, where the base class matches METERED.
        return state.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    /**
     * 获取当前控制器对应的数值。
     *
     * @return 7
     */
     @Override
    public final int getCapability() {
        return 7;
    }

    /**
     * 根据状态值计算结果。
     *
     * @param value 待判断的状态值
     * @return 状态值的两个标志中任一为假时返回 true
     */
     @Override
    public final boolean isAllowedBy(Object value) {
        // A non-NetworkState value fails at the cast, and a null one fails at getClass().
        NetworkState info = (NetworkState) value;
        info.getClass();
        // Unlike the base class, the second flag is isNotRoaming, not isMetered. The result is false only when
        // isConnected and isNotRoaming are both set.
        return !info.isConnected() || !info.isNotRoaming();
    }
}
