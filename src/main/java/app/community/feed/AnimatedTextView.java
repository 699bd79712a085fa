/*
 * Compat text view with a public ValueAnimator slot, which the constructor leaves null for callers
 * to fill.
 */
package app.community.feed;

import android.animation.ValueAnimator;
import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public final class AnimatedTextView extends AppCompatTextView {
   public ValueAnimator animator;

   public AnimatedTextView(Context context) {
      super(context);
   }
}
