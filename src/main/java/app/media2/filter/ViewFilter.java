package app.media2.filter;

import android.view.View;

import app.media2.MotionPhotoTarget;

import java.util.function.Predicate;

/**
 * Picks the waiting loads of one view, so that a cancelled view gets no late result.
 */
public final class ViewFilter implements Predicate<Object> {
    public final View view;
    public final byte kind;

    public ViewFilter(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean test(Object entry) {
        return ((MotionPhotoTarget) entry).imageView == view;
    }
}
