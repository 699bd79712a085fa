/*
 * A recycler holder that keeps a typed reference to its LinearLayout item view.
 */
package app.appversions;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearItemHolder extends RecyclerView.ViewHolder
{
	public final LinearLayout container;
	public LinearItemHolder(LinearLayout container)
	{
		super(container);
		this.container = container;
	}
}
