package app.binding;

import java.util.HashSet;

import management.ViewBinder;

/**
 * One owner's bindings: target holds them, args are the keys bound for this owner and state is
 * the bound state (null while nothing is bound). stage is the operating stage; 0 is unset.
 */
public final class BindingTask {
    public final ViewBinder target;
    public final HashSet args = new HashSet();
    public Object state;
    public int stage;

    public BindingTask(ViewBinder target) {
        this.target = target;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }
}
