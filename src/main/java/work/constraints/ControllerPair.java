package work.constraints;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * 保存一个约束控制器及与之配对的对象。
 */
public final class ControllerPair {
    /** 约束控制器。 */
    public final ConstraintController controller;

    /** 与控制器配对的对象。 */
    public final ProducerScope tracker;

    /**
     * 创建控制器与其配对对象的组合。
     *
     * @param controller 约束控制器
     * @param tracker 与控制器配对的对象
     */
    public ControllerPair(ConstraintController controller, ProducerScope tracker) {
        // Stores both references as given, with no null checks, and neither can be reassigned.
        this.controller = controller;
        this.tracker = tracker;
    }
}
