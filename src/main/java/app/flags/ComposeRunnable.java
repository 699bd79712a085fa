package app.flags;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

// Runs after the warm-up composition's first frame; kind 0 takes the warm-up view off its frame.
public final class ComposeRunnable implements Runnable {
   public final ComposeView view;
   public final FrameLayout frame;
   public final byte kind;

   public ComposeRunnable(ComposeView view, FrameLayout frame, byte kind) {
      this.view = view;
      this.frame = frame;
      this.kind = kind;
   }

   @Override
   public void run() {
      if (view.getParent() == frame) {
         view.disposeComposition();
         ((ViewGroup) frame).removeView(view);
      }
   }
}
