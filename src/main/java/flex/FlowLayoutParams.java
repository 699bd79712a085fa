package flex;

import android.view.ViewGroup;

/** A wrapped child of a flow layout; margins separate it from its neighbours. */
public class FlowLayoutParams extends ViewGroup.MarginLayoutParams {
    public FlowLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }
}
