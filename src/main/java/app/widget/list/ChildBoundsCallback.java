package app.widget.list;

import android.view.View;

// Bounds of a list's children against its parent, to tell which children are visible.
public interface ChildBoundsCallback {

    View getChildAt(int index);

    int getParentStart();

    int getAvailableWidth();

    int getLeftMarginOffset(View view);

    int getRightMarginOffset(View view);
}
