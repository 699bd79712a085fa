package app.ui.host;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.collection.ItemArray;

/**
 * A view that hosts composed content, as the layout-bounds refresh (RegistrationKey mode 5) walks
 * them: every host attached to a window sits in instances, and showLayoutBounds mirrors the
 * system's "show layout bounds" developer setting. propertiesClass is android.os.SystemProperties
 * once LayoutBounds has looked it up.
 */
public class HostView extends FrameLayout {
    public static final ItemArray instances = new ItemArray();
    public static Class propertiesClass;

    private boolean showLayoutBounds;

    public HostView(Context context) {
        super(context);
    }

    public boolean getShowLayoutBounds() {
        return showLayoutBounds;
    }

    public void setShowLayoutBounds(boolean showLayoutBounds) {
        this.showLayoutBounds = showLayoutBounds;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showLayoutBounds = LayoutBounds.isShowing();
        synchronized (instances) {
            instances.add(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        synchronized (instances) {
            instances.remove(this);
        }
        super.onDetachedFromWindow();
    }

    /** Redraws this host and every view below it, so a changed layout-bounds flag shows. */
    public void invalidateDescendants() {
        invalidateTree(this);
    }

    private static void invalidateTree(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                invalidateTree(group.getChildAt(i));
            }
        }
    }
}
