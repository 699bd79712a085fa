package work.constraints;

import a45244.a200_2;

import a24709.a29616;

import app.user.batch.a64_2;

/**
 * 跟踪设备非漫游约束的控制器。
 */
public final class NotRoamingController extends ConstraintController {
    // 生成控制器的日志标签
    static {
        // Runs once when the class loads. The returned tag is not kept.
        a29616.a31674("NetworkNotRoamingCtrlr");
    }

    /**
     * 创建非漫游约束控制器。
     *
     * @param tracker 负责约束跟踪的跟踪器
     */
    public NotRoamingController(a62371.a248_2 tracker) {
        super(tracker);
    }

    /**
     * 检查给定对象的约束字段。
     *
     * @param state 待检查的对象
     * @return 约束字段等于 4 时返回 true
     */
    @Override
    public final boolean isSatisfiedBy(a200_2 state) {
        // Matches 4 here, where the base class matches 5.
        return state.a58632.a42688 == 4;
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
        // A non-a64_2 value fails at the cast, and a null one fails at getClass().
        a64_2 info = (a64_2) value;
        info.getClass();
        // Unlike the base class, the second flag is a64, not a90. The result is false only when
        // a42688 and a64 are both set.
        return !info.a42688 || !info.a64;
    }
}
