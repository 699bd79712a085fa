package playerui;

import android.animation.Animator;

// The control bar's overflow: animators that show and hide the extra buttons.
public abstract class OverflowControls {
   public Animator showAnimator;
   public Animator hideAnimator;

   // Re-lays out the overflow buttons before they are animated.
   public abstract void update();
}
