package work.constraints;

import a45244.a200_2;

import app.user.batch.a64_2;

/**
 * 持有状态跟踪器的抽象约束控制器。
 */
public abstract class ConstraintController {
    /** 约束状态的跟踪器。 */
    public final a62371.a248_2 tracker;

    /**
     * 创建指定跟踪器的约束控制器。
     *
     * @param tracker 负责当前约束条件的跟踪器
     */
    public ConstraintController(a62371.a248_2 tracker) {
        this.tracker = tracker;
    }

    /**
     * 检查给定对象的约束字段。
     *
     * @param state 待检查的对象
     * @return 约束字段等于 5 时返回 true
     */
    public boolean isSatisfiedBy(a200_2 state) {
        // The base check needs this field to equal 5. Subclasses compare it with other values.
        return state.a58632.a42688 == 5;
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
        a64_2 info = (a64_2) value;
        // getClass() throws NullPointerException on a null value before any flag is read. A value
        // of another type fails at the cast.
        info.getClass();
        // Returns false only when both flags are set.
        return !info.a42688 || !info.a90;
    }
}
