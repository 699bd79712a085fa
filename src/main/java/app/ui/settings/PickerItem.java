/*
 * An immutable holder that pairs a label and an icon with the click listener run when that item is
 * chosen.
 */
package app.ui.settings;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class PickerItem {
	public final String label;
	public final Drawable icon;

	public final View.OnClickListener clickListener;

	public PickerItem(String label, Drawable icon, View.OnClickListener clickListener) {
		this.label = label;
		this.icon = icon;
		this.clickListener = clickListener;
	}
}
