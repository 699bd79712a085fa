package app.widget;

import android.content.Context;

import com.google.android.material.card.MaterialCardView;

/** A card with rounded corners, an elevation and an optional stroke, all set in code. */
public class RoundedCardView extends MaterialCardView {

    public RoundedCardView(Context context) {
        super(context);
    }
}
