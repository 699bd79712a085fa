/*
 * Mutable holder for a numeric value with unit and anchor codes; the no-argument constructor
 * leaves all three zero.
 */
package app.subtitle.ttml;

public final class DimensionValue {
    public int anchor;

    public int unit;
    public float value;

    public DimensionValue(int unit, float value, int anchor) {
        this.value = value;
        this.unit = unit;
        this.anchor = anchor;
    }

    public DimensionValue() {
    }
}
