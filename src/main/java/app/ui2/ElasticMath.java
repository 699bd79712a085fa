package app.ui2;

/**
 * Rubber-band curve for overscroll: a pull of distance x shows as
 * max * (1 - 1 / (x * RESISTANCE / max + 1)), which follows the finger at first and never
 * reaches max. dragForOffset is its inverse, used to resume a drag from a shown offset.
 */
public final class ElasticMath {

    public static final float RESISTANCE = 0.55F;

    private ElasticMath() {
    }

    /** The shown offset for a pull of distance, with the sign of distance. */
    public static float dampen(float distance, float max) {
        if (max <= 0.0F || distance == 0.0F) {
            return 0.0F;
        }
        float x = Math.abs(distance);
        float shown = max * (1.0F - 1.0F / (x * RESISTANCE / max + 1.0F));
        return Math.signum(distance) * shown;
    }

    /**
     * The shown stretch for a drag of distance (not negative): the drag is divided by friction,
     * so a friction above 1 resists, and a friction of 0 or less leaves the drag as it is.
     */
    public static float applyResistance(float distance, float friction) {
        return friction > 0.0F ? distance / friction : distance;
    }

    /**
     * The shown offset of a pull toward an edge: offset is measured along direction (1 or -1), and
     * a pull away from the edge, or a direction of 0, shows nothing.
     */
    public static float approach(float offset, float direction, float max) {
        float along = offset * direction;
        if (along <= 0.0F) {
            return 0.0F;
        }
        return dampen(along, max);
    }

    /**
     * The pull distance that shows offset / scale; an offset at or past max maps to the largest
     * finite pull.
     */
    public static float dragForOffset(float offset, float scale, float max) {
        if (max <= 0.0F || offset == 0.0F || scale == 0.0F) {
            return 0.0F;
        }
        float y = Math.abs(offset / scale);
        if (y >= max) {
            return Math.signum(offset) * Float.MAX_VALUE;
        }
        float distance = max / RESISTANCE * (y / (max - y));
        return Math.signum(offset) * distance;
    }

    /**
     * Where a fling toward direction (1 or -1) leaves the content when it is stopped at offset:
     * the stretch along direction, at most max; a stretch the other way, or no direction, rests at
     * zero.
     */
    public static float elasticSettle(float offset, float direction, float max) {
        float along = offset * direction;
        if (along <= 0.0F) {
            return 0.0F;
        }
        return Math.min(along, max) * direction;
    }

    /**
     * Where a stretch of distance (not negative) rests when it is stopped with no fling: under
     * half a pixel it is gone, and it never rests past max.
     */
    public static float decay(float distance, float max) {
        if (distance < 0.5F) {
            return 0.0F;
        }
        return Math.min(distance, max);
    }
}
