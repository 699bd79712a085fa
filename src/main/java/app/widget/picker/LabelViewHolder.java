package app.widget.picker;

import app.recycler.BaseHolder;

import android.widget.TextView;

/**
 * Holder whose whole item view is the label TextView.
 */
public final class LabelViewHolder extends BaseHolder {
   public final TextView label;

   public LabelViewHolder(TextView label) {
      super(label);
      this.label = label;
   }
}
