/*
 * Holds one row whose item view is the TextView itself, kept in label for binding.
 */
package app.widget.picker;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
   public final TextView label;

   public LabelViewHolder(TextView label) {
      super(label);
      this.label = label;
   }
}
