package app.community.widget;

import android.graphics.Canvas;
import android.view.View;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

/**
 * A small outlined tag (a RoundTagDrawable at the size TagSpan draws tags) as a view of its own,
 * for rows that place the tag beside other views (PostViews.createTag).
 */
public final class RoundTagView extends View {
    public final RoundTagDrawable tagDrawable;

    public RoundTagView(TopicPostDetail activity, String text, int color) {
        super(activity);
        tagDrawable = new RoundTagDrawable(activity, text, color, 15.6f, 10f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(tagDrawable.width, tagDrawable.height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        tagDrawable.draw(canvas, 0f, 0f);
    }
}
