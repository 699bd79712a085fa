package app.appversions;

import android.widget.LinearLayout;

/**
 * Holder whose item view is a plain LinearLayout, kept for direct access to it.
 */
public final class LinearItemHolder extends a4982.a7855_2
{
	public final LinearLayout container;
	public LinearItemHolder(LinearLayout container)
	{
		super(container);
		this.container = container;
	}
}
