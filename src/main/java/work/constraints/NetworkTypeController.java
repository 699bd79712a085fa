package work.constraints;

import a45244.a200_2;

import app.user.batch.a64_2;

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
    public NetworkTypeController(a62371.a248_2 tracker, byte type) {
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
    public final boolean isSatisfiedBy(a200_2 state) {
        // Types 0 to 3 pick specific checks. Any other byte falls through to field a248.
        switch (type) {
            case 0:
                return state.a58632.a22761;
            case 1:
                return state.a58632.a64;
            case 2:
                return state.a58632.a42688 == 2;
            case 3:
                int networkType = state.a58632.a42688;
                boolean matches = false;
                if (networkType == 3) {
                    matches = true;
                } else if (Build.VERSION.SDK_INT >= 30 && networkType == 6) {
                    matches = true;
                }
                return matches;
        }
        return state.a58632.a248;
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
        // throws on unboxing. Types 2 and 3 expect an a64_2.
        switch (type) {
            case 0:
            case 1:
                allowed = (Boolean) value;
                break;
            case 2:
                a64_2 info = (a64_2) value;
                info.getClass();
                return !info.a42688 || !info.a22761;
            case 3:
                a64_2 info2 = (a64_2) value;
                info2.getClass();
                // Unlike type 2, a90 is not negated here. The result is false only when a42688 is
                // set and a90 is not.
                return !info2.a42688 || info2.a90;
            default:
                allowed = (Boolean) value;
                break;
        }
        return !allowed;
    }
}
