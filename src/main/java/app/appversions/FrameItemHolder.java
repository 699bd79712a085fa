/*
 * A recycler holder for a frame item that pairs a CoverImageView with a DeleteImageCard. It also
 * keeps a mutable name and a bound position that starts at -1.
 */
package app.appversions;

import android.widget.FrameLayout;

import app.publish.ui.DeleteImageCard;
import post.markdown.CoverImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameItemHolder extends RecyclerView.ViewHolder
{
	public String name;
	public final CoverImageView itemBinding;
	public final DeleteImageCard callbacks;
	public int position;

	public FrameItemHolder(FrameLayout holder, CoverImageView binding, DeleteImageCard callbacks)
	{
		super(holder);
		this.itemBinding = binding;
		this.callbacks = callbacks;
		position = -1;	// 尚未绑定位置
	}
}
