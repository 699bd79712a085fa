package work.constraints;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import android.os.Build;

/**
 * 按类型标记选择判断逻辑的约束控制器。
 */
public final class NetworkTypeController extends ConstraintController {
    /** 选择判断逻辑的类型标记。 */
    public final byte type;

    /**
     * 创建指定类型的约束控制器。
     *
     * @param tracker 负责约束跟踪的跟踪器
     * @param type 选择判断逻辑的类型标记
     */
    public NetworkTypeController(ConstraintTracker tracker, byte type) {
        super(tracker);
        this.type = type;
    }

    /**
     * 按类型标记检查给定对象的约束字段。
     *
     * @param state 待检查的对象
     * @return 检查结果
     */
    @Override
    public final boolean isSatisfiedBy(WorkSpec state) {
        // Types 0 to 3 pick specific checks. Any other byte falls through to requiresStorageNotLow.
        switch (type) {
            case 0:
                return state.constraints.requiresCharging();
            case 1:
                return state.constraints.requiresBatteryNotLow();
            case 2:
                return state.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
            case 3:
                NetworkType networkType = state.constraints.getRequiredNetworkType();
                boolean matches = false;
                if (networkType == NetworkType.UNMETERED) {
                    matches = true;
                } else if (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED) {
                    matches = true;
                }
                return matches;
        }
        return state.constraints.requiresStorageNotLow();
    }

    /**
     * 按类型标记获取对应的数值。
     *
     * @return 类型对应的数值
     */
     @Override
    public final int getCapability() {
        // Types 2 and 3 share 7. Any type outside 0 to 3 gives 9.
        switch (type) {
            case 0:
                return 6;
            case 1:
                return 5;
            case 2:
                return 7;
            case 3:
                return 7;
        }
        return 9;
    }

    /**
     * 按类型标记根据状态值计算结果。
     *
     * @param value 待判断的状态值
     * @return 计算结果
     */
     @Override
    public final boolean isAllowedBy(Object value) {
        boolean allowed;
        // Types 0, 1 and any other byte expect a Boolean and return its negation, and a null value
        // throws on unboxing. Types 2 and 3 expect a NetworkState.
        switch (type) {
            case 0:
            case 1:
                allowed = (Boolean) value;
                break;
            case 2:
                NetworkState info = (NetworkState) value;
                info.getClass();
                return !info.isConnected() || !info.isValidated();
            case 3:
                NetworkState info2 = (NetworkState) value;
                info2.getClass();
                // Unlike type 2, isMetered is not negated here. The result is false only when isConnected is
                // set and isMetered is not.
                return !info2.isConnected() || info2.isMetered();
            default:
                allowed = (Boolean) value;
                break;
        }
        return !allowed;
    }
}
