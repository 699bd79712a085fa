package pagers;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** Builds a ViewPager2 that shows the given adapter's pages. */
public final class PagerFactory {
    private PagerFactory() {}

    public static ViewPager2 create(Context context, RecyclerView.Adapter adapter) {
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(adapter);
        return pager;
    }
}
