package app.adapter;

import recycler.BaseHolder;

import android.view.View;

public final class EquipmentViewHolder extends BaseHolder {

    /**
     * Adds nothing to BaseHolder; only gives equipment rows their own holder type.
     */
    public EquipmentViewHolder(View view) {
        super(view);
    }
}
