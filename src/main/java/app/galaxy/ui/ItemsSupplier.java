package app.galaxy.ui;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * The values a BannerPager keeps across recreation: kind 0 a copy of its banners, any other kind
 * the real index of the banner shown.
 */
public final class ItemsSupplier implements Supplier {
    public final byte kind;
    public final BannerPager source;

    public ItemsSupplier(BannerPager source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        BannerPager source = this.source;
        switch (kind) {
            case 0:
                return new ArrayList(source.items);
            default:
                return source.getRealPosition(source.pager.getCurrentItem());
        }
    }
}
