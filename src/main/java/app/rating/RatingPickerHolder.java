package app.rating;

/**
 * One open choice of a RatingPicker: the ratings offered (float[]) and the index shown as chosen.
 */
public final class RatingPickerHolder {
    public final Object picker;
    public final Object values;
    public final int selectedIndex;

    public RatingPickerHolder(RatingPicker picker, float[] values, int selectedIndex) {
        this.picker = picker;
        this.values = values;
        this.selectedIndex = selectedIndex;
    }
}
