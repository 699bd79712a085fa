package app.pager.action;

import android.view.View;

public interface PageAction {

    // True when the action was handled.
    boolean advancePage(View view);
}
