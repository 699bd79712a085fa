package app.rating;

import android.widget.PopupWindow;

/**
 * A rating chosen from a popup list; value is the rating last applied.
 */
public final class RatingPicker {
    public final PopupWindow popup;
    public float value;

    public RatingPicker(PopupWindow popup) {
        this.popup = popup;
    }

    public static void applyValue(RatingPicker picker, float value) {
        picker.value = value;
    }
}
