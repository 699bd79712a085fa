/*
 * Smooth scroller that brings a target tab's center toward the owner's center X, limited by the
 * owner's clampScrollBy.
 */
package app.callback2;

import androidx.recyclerview.widget.LinearSmoothScroller;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public final LinearLayoutManager layoutManager;
    public final TabBarView owner;

    public CenterSmoothScroller(TabBarView owner, Context context, LinearLayoutManager layoutManager) {
        super(context);
        this.layoutManager = layoutManager;
        this.owner = owner;
    }

    @Override
    public final int calculateDxToMakeVisible(View targetView, int snapPreference) {
        int start = layoutManager.getDecoratedLeft(targetView);
        float centerOfView = (layoutManager.getDecoratedRight(targetView) + start) / 2.0f;
        TabBarView owner = this.owner;
        LinearLayoutManager tabLayoutManager = this.layoutManager;
        // Left 300 and right 500 give center 400; with center X 200 the distance is 200, negated
        // because the base class scrolls by minus this result.
        return -owner.clampScrollBy(tabLayoutManager, Math.round(centerOfView - owner.getCenterX()));
    }
}
