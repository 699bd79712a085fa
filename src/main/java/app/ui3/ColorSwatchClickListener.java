package app.ui3;

/**
 * Parcel helpers of the detector binder proxies. Reading value makes sure the class is loaded
 * before a parcel is written.
 */
public final class ColorSwatchClickListener {
    public static final int value = 0;

    private ColorSwatchClickListener() {
    }
}
