package app.core;

import app.camera.dispatch.FeatureFlags;
import app.camera.dispatch.ResourceHolder;
import app.coords.Coordinates;
import app.vector.MutableVector;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A scrollable container that brings rectangles of its content into view (the app's own form of
 * Compose's ContentInViewNode). Sizes are packed longs (width in the high 32 bits, height in the
 * low 32 bits); offsets are packed the same way with each half a float's bits.
 */
public final class Container {
    /** The container's size as last placed; -1 until it is placed. */
    public long pendingOffset = -1L;
    /** The pending bring-into-view requests: its target is a MutableVector of Entry, newest last. */
    public final ResourceHolder submitButton;
    /** Set while the focused child is followed; cleared once that child is fully in view. */
    public boolean pendingReset;
    /** The focused child's coordinates, or null. */
    public final AtomicReference pending = new AtomicReference();
    /** The axis it scrolls along: true for vertical. */
    public final boolean vertical;
    /** The spec that decides how far to scroll. */
    public FeatureFlags spec = FeatureFlags.INSTANCE;

    public Container(ResourceHolder requests, boolean vertical) {
        this.submitButton = requests;
        this.vertical = vertical;
    }

    public long getSize() {
        return pendingOffset;
    }

    /**
     * The offset by which the container would scroll to bring child into view in a container of
     * size, child first moved by pendingScroll (a packed offset not yet applied; 0 for none).
     */
    public long calculateOffset(Coordinates child, long size, long pendingScroll) {
        Coordinates bounds = pendingScroll == 0L ? child : child.toOffset(pendingScroll);
        float distance = distance(spec, bounds, size);
        return vertical ? pack(0.0f, distance) : pack(distance, 0.0f);
    }

    /**
     * True when bounds needs no scrolling (less than half a pixel either way). Bit 1 of mask uses
     * the container's own size instead of size, bit 2 no pending scroll instead of pendingScroll.
     */
    public static boolean isVisible(Container container, Coordinates bounds, long size, long pendingScroll, int mask) {
        if ((mask & 1) != 0) {
            size = container.getSize();
        }
        if ((mask & 2) != 0) {
            pendingScroll = 0L;
        }
        long offset = container.calculateOffset(bounds, size, pendingScroll);
        return Math.abs(Float.intBitsToFloat((int) (offset >> 32))) <= 0.5f
                && Math.abs(Float.intBitsToFloat((int) offset)) <= 0.5f;
    }

    /**
     * How far to scroll, by spec, for the request to show next: going from the newest request
     * back, the last one that fits in the container (or the first that does not, when none before
     * it fits); with no request, the focused child while it is followed. 0 before the container
     * is placed or when there is nothing to show.
     */
    public float computeOffset(FeatureFlags spec, long pendingScroll) {
        if (pendingOffset == -1L) {
            return 0.0f;
        }
        Coordinates target = findRequest();
        if (target == null && pendingReset) {
            target = (Coordinates) pending.get();
        }
        if (target == null) {
            return 0.0f;
        }
        if (pendingScroll != 0L) {
            target = target.toOffset(pendingScroll);
        }
        return distance(spec, target, pendingOffset);
    }

    private Coordinates findRequest() {
        MutableVector requests = (MutableVector) submitButton.target;
        float width = (int) (pendingOffset >> 32);
        float height = (int) pendingOffset;
        Coordinates found = null;
        for (int i = requests.size - 1; i >= 0; i--) {
            Coordinates bounds;
            try {
                bounds = (Coordinates) ((Entry) requests.items[i]).action.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (bounds == null) {
                continue;
            }
            if (bounds.getWidth() <= width && bounds.getHeight() <= height) {
                found = bounds;
            } else {
                return found != null ? found : bounds;
            }
        }
        return found;
    }

    private float distance(FeatureFlags spec, Coordinates bounds, long size) {
        if (vertical) {
            return spec.calculateScrollDistance(bounds.top, bounds.getHeight(), (int) size);
        }
        return spec.calculateScrollDistance(bounds.left, bounds.getWidth(), (int) (size >> 32));
    }

    private static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
