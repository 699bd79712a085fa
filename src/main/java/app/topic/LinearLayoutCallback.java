/*
 * Row holder whose root is a LinearLayout, keeping a separate reference to the card view nested
 * inside it for binding.
 */
package app.topic;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;
import com.google.android.material.card.MaterialCardView;

public final class LinearLayoutCallback extends RecyclerView.ViewHolder {
    public final MaterialCardView card;

    public LinearLayoutCallback(LinearLayout linearLayout, MaterialCardView roundCardView) {
        super(linearLayout);
        this.card = roundCardView;
    }
}
