/*
 * Reacts to the end of a spring animation for one of three owners, chosen by the kind byte given
 * at construction: a pull-to-refresh layout (0), a blur controller (1), or a floating tab bar for
 * any other kind. Each branch casts the shared target to its owner's type, so kind and target must
 * be passed as a matching pair.
 */
package app.refresh;

import androidx.dynamicanimation.animation.DynamicAnimation;

import app.badge.FloatingTabBar;
import app.largetitle.BlurController;

public final class AnimationEndListener implements DynamicAnimation.OnAnimationEndListener {
  public final Object target;

  public AnimationEndListener(Object target, byte adapter) {
    this.kind = adapter;
    this.target = target;
  }

  @Override
  public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
    Object target = this.target;
    switch (kind) {
      default: {
        FloatingTabBar bar = (FloatingTabBar) target;
        if (!canceled && bar.isIdlePending && !bar.isDragging) {
          // The selector is reset only after an uncancelled end, while an idle transition is
          // pending, no drag is active and progress is zero or less.
          if (bar.progress <= 0.0f) bar.resetSelector();
        }
        break;
      }
      case 0: {
        PullToRefreshLayout layout = (PullToRefreshLayout) target;
        // A cancelled settle keeps the offset where a new gesture took over; only a finished one
        // snaps the content back to zero and clears the release direction.
        if (canceled) break;
        layout.contentFrame.setOffset(0f);
        layout.releaseDirection = null;
        break;
      }
      case 1: {
        BlurController controller = (BlurController) target;
        if (canceled || controller.active) break;
        // Values at or below 0.01 count as fully collapsed, so the view is set to View.GONE (8),
        // the blur is cleared and the layout is refreshed.
        if (value <= 0.01f) {
          controller.collapseSpring.cancel();
          controller.target.setVisibility(8);
          controller.clearBlur();
          controller.listener.updateLayout();
          controller.animationHost.run();
        }
        break;
      }
    }
  }

  public final byte kind;
}
