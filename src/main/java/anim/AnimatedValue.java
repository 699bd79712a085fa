package anim;

import androidx.compose.runtime.MutableState;

// A value animated between from and to; parent.running tells the owner that it has to run.
public final class AnimatedValue {
   public static final class Parent {
      public final MutableState running;

      public Parent(MutableState running) {
         this.running = running;
      }
   }

   public final Parent parent;
   public Float from;
   public Float to;
   public Animation animation;
   public boolean finished;
   public boolean restarted;

   public AnimatedValue(Parent parent) {
      this.parent = parent;
   }
}
