/*
 * Supplies the pager's current page index, boxed as an Integer, each time get is called; every
 * kind takes the same path, so the result is the page shown at call time.
 */
package app.profile;

import java.util.function.Supplier;

import androidx.viewpager2.widget.ViewPager2;

public final class CurrentItemSupplier implements Supplier {
    public final byte kind;
    public final ViewPager2 pager;

    public CurrentItemSupplier(ViewPager2 contentPager, byte b) {
        this.kind = b;
        this.pager = contentPager;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default:
                return Integer.valueOf(this.pager.getCurrentItem());
        }
    }
}
