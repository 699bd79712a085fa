package sync;

import android.os.ConditionVariable;

/**
 * A session that another thread waits on; monitor.signal() lets the waiting thread go on.
 */
public final class SyncSession {
    public final Monitor monitor = new Monitor();

    public static final class Monitor {
        private final ConditionVariable condition = new ConditionVariable();

        public void signal() {
            condition.open();
        }

        public boolean await(long timeoutMs) {
            return condition.block(timeoutMs);
        }
    }
}
