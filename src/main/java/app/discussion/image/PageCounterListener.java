/*
 * Pager callback that tells the GalleryPager which page is shown and updates the page counter
 * text.
 */
package app.discussion.image;

import androidx.viewpager2.widget.ViewPager2;

import android.widget.TextView;

import java.util.ArrayList;

public final class PageCounterListener extends ViewPager2.OnPageChangeCallback {
    public final TextView pageCounter;
    public final GalleryPager galleryView;
    public final ArrayList<String> urls;
    public final int[] currentPage;

    public PageCounterListener(int[] currentPage, GalleryPager galleryView, TextView pageCounter, ArrayList<String> urls) {
        this.currentPage = currentPage;
        this.galleryView = galleryView;
        this.pageCounter = pageCounter;
        this.urls = urls;
    }

    @Override
    public final void onPageSelected(int position) {
        // currentPage is a one-element box shared with the caller. The height animates only when
        // the page actually changes, and the counter is 1-based, so position 0 of 4 shows "1/4".
        boolean changed = this.currentPage[0] != position;
        this.currentPage[0] = position;
        this.galleryView.setCurrentIndex(position, changed);
        this.pageCounter.setText(position + 1 + "/" + this.urls.size());
    }
}
