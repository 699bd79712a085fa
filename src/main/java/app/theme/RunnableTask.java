/*
 * Runnable bound to a StateLayout that runs its load-more check; mode 0, mode 1 and any other mode
 * all end in the same checkLoadMore call on the host.
 */
package app.theme;

public final class RunnableTask implements Runnable {
    public final byte mode;
    public final StateLayout host;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0         -> { this.host.checkLoadMore(); return; }
            case 1         -> { this.host.checkLoadMore(); return; }
            default        -> {
                int state = StateLayout.DEFAULT_MODE;
                this.host.checkLoadMore();
                return;
            }
        }
    }

    public RunnableTask(StateLayout host, byte mode) {
        this.mode = mode;
        this.host = host;
    }
}
