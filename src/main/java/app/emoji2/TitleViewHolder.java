/*
 * RecyclerView holder for a LinearLayout item that keeps the AspectImageView and TextView it is
 * given, so binding code can reach them without looking them up again.
 */
package app.emoji2;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.AspectImageView;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final AspectImageView drawableChecker;
    public final TextView titleView;

    public TitleViewHolder(LinearLayout linearLayout, AspectImageView aspectImageView, TextView textView) {
        super(linearLayout);
        this.drawableChecker = aspectImageView;
        this.titleView = textView;
    }
}
