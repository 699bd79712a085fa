package app.metrics;

/**
 * Sizes of a row of five stars and four gaps, scaled down evenly so the row fits the available
 * width and a star fits the available height. Never scaled up.
 */
public final class StarLayoutMetrics {
    public final int starSize;
    public final int iconSize;
    public final int gap;

    public StarLayoutMetrics(int starSize, int iconSize, int gap) {
        this.starSize = starSize;
        this.iconSize = iconSize;
        this.gap = gap;
    }

    /**
     * For example, stars of 20 with gaps of 5 need 120 wide; in 60 they all halve to 10 and 2.
     * No room, or a star size of 0, gives all zeros.
     */
    public static StarLayoutMetrics create(int availableWidth, int availableHeight, int starSize, int iconSize, int gap) {
        int rowWidth = starSize * 5 + gap * 4;
        if (starSize <= 0 || rowWidth <= 0 || availableWidth <= 0 || availableHeight <= 0) {
            return new StarLayoutMetrics(0, 0, 0);
        }
        float scale = Math.min(1.0f, Math.min((float) availableWidth / rowWidth, (float) availableHeight / starSize));
        return new StarLayoutMetrics((int) (starSize * scale), (int) (iconSize * scale), (int) (gap * scale));
    }
}
