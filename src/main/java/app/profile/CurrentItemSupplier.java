package app.profile;

import java.util.function.Supplier;

import app.pager.ContentPager;

public final class CurrentItemSupplier implements Supplier {
    public final byte kind;
    public final ContentPager pager;

    public CurrentItemSupplier(ContentPager contentPager, byte b) {
        this.kind = b;
        this.pager = contentPager;
    }

    @Override
    public final Object get() {
        // Every kind returns the pager's current item as an Integer, read at call time.
        switch (this.kind) {
            default:
                return Integer.valueOf(this.pager.getCurrentItem());
        }
    }
}
