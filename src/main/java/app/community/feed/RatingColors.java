/*
 * Holds the star colors and score thresholds shared by star rating rows, and builds the
 * interactive row used when publishing.
 */
package app.community.feed;

import android.graphics.Color;

import app.community.publish.TopicPublishCountProvider;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

public abstract class RatingColors {
    public static final int COLOR_SELECTED = Color.parseColor("#B8FFAA2E");
    public static final int COLOR_UNSELECTED = Color.parseColor("#527D7D7D");
    public static final int COLOR_HALO = Color.parseColor("#33FFFFFF");
    /**
     * Star i is filled when a score reaches entry i, so a score of 5 fills three stars.
     */
    public static final double[] STAR_THRESHOLDS = {1, 3.5, 5, 7.5, 10};

    public static StarRatingBar createRatingBar(TopicPublish publish, boolean isDark,
                                                TopicPublishCountProvider listener) {
        return new StarRatingBar(publish, isDark, 36, 28, 7, true, listener);
    }
}
