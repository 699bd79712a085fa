/*
 * Inherits every check from ConstraintController unchanged, adding only a constructor and a static
 * block that builds a log tag.
 */
package work.constraints;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.Logger;

/**
  * 跟踪计量网络约束的控制器。
  */
public final class NetworkMeteredController extends ConstraintController {

    // 生成控制器的日志标签
    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    /**
     * 创建计量网络约束控制器。
     *
     * @param tracker 负责约束跟踪的跟踪器
     */
    public NetworkMeteredController(ConstraintTracker tracker){
        super(tracker);
    }
}
