/*
 * Applies inset values to two overlay views inside a FrameLayout. The start view is offset from
 * the start and top edges, and the end view from the end and bottom edges, each by its fixed
 * offset plus the matching inset. As a Consumer of androidx Insets, accept is called with each new
 * set of insets, and it changes layout params only when a margin actually differs.
 */
package app.imageviewer.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.function.Consumer;

public final class MarginUpdateConsumer implements Consumer
{
    public final FrameLayout container;
    /**
     * Added to both the side inset and the top inset of startView.
     */
    public final int startOffset;
    public final View startView;
    /**
     * Pads the end side of endView; bottomOffset pads its bottom side.
     */
    public final int endOffset;
    public final View endView;
    public final int bottomOffset;

    public MarginUpdateConsumer(FrameLayout container, AppCompatTextView startView, View endView, int startOffset, int endOffset, int bottomOffset)
    {
        this.container = container;
        this.startView = startView;
        this.endView = endView;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public final void accept(Object obj)
    {
        androidx.core.graphics.Insets headerLayoutState = (androidx.core.graphics.Insets) obj;
        // Layout direction 1 is RTL. In that case right and left swap roles, so start and end
        // follow the reading direction.
        boolean z = this.container.getLayoutDirection() == 1;

        int i;
        if ( z )
        {
            i = headerLayoutState.right;
        }
        else
        {
            i = headerLayoutState.left;
        }

        int i2;
        if ( z )
        {
            i2 = headerLayoutState.left;
        }
        else
        {
            i2 = headerLayoutState.right;
        }

        // A null view is skipped, so either view can be absent.
        View view = this.startView;
        if ( view != null )
        {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The cast requires both views to be direct children of a FrameLayout, and other
            // LayoutParams would throw ClassCastException.
            layoutParams.getClass();
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;

            // Example: startOffset 16, a side inset of 24 and a top inset of 40 give a start margin of
            // 40 and a top margin of 56.
            int i3 = this.startOffset + i;
            // Params are reassigned only when a value differs, because setLayoutParams requests a
            // new layout and repeated equal insets would otherwise trigger extra layout passes.
            if ( layoutParams2.getMarginStart() != i3 || layoutParams2.topMargin != this.startOffset + headerLayoutState.top )
            {
                layoutParams2.setMarginStart( i3 );
                layoutParams2.topMargin = this.startOffset + headerLayoutState.top;
                view.setLayoutParams( layoutParams2 );
            }
        }

        View view2 = this.endView;
        if ( view2 != null )
        {
            ViewGroup.LayoutParams layoutParams3 = view2.getLayoutParams();
            layoutParams3.getClass();
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) layoutParams3;

            // Example: endOffset 12 with a side inset of 0, and bottomOffset 8 with a bottom inset
            // of 48, give an end margin of 12 and a bottom margin of 56.
            int i4 = this.endOffset + i2;
            if ( layoutParams4.getMarginEnd() != i4 || layoutParams4.bottomMargin != this.bottomOffset + headerLayoutState.bottom )
            {
                layoutParams4.setMarginEnd( i4 );
                layoutParams4.bottomMargin = this.bottomOffset + headerLayoutState.bottom;
                view2.setLayoutParams( layoutParams4 );
            }
        }
    }
}
