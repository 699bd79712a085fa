package work.constraints;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

/**
 * 持有状态跟踪器的抽象约束控制器。
 */
public abstract class ConstraintController {
    /** 约束状态的跟踪器。 */
    public final ConstraintTracker tracker;

    /**
     * 创建指定跟踪器的约束控制器。
     *
     * @param tracker 负责当前约束条件的跟踪器
     */
    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * 检查给定对象的约束字段。
     *
     * @param state 待检查的对象
     * @return 约束字段等于 METERED 时返回 true
     */
    public boolean isSatisfiedBy(WorkSpec state) {
        // The base check needs the required network type to be METERED. Subclasses compare it with other values.
        return state.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    /**
     * 获取当前控制器对应的数值。
     *
     * @return 7
     */
    public int getCapability() {
        return 7;
    }

    /**
     * 根据状态值计算结果。
     *
     * @param value 待判断的状态值
     * @return 状态值的两个标志中任一为假时返回 true
     */
    public boolean isAllowedBy(Object value) {
        NetworkState info = (NetworkState) value;
        // getClass() throws NullPointerException on a null value before any flag is read. A value
        // of another type fails at the cast.
        info.getClass();
        // Returns false only when both flags are set.
        return !info.isConnected() || !info.isMetered();
    }
}
