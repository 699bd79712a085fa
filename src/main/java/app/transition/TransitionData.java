package app.transition;

// The parts of an enter or exit transition; a part whose bit is set in defaultsMask is absent.
public final class TransitionData {
   public final Object fade;
   public final AnimationSpecPair slide;
   public final Object changeSize;
   public final Object scale;
   public final Object hold;

   public TransitionData(Object fade, AnimationSpecPair slide, Object changeSize, Object scale, Object hold,
         int defaultsMask) {
      this.fade = (defaultsMask & 1) != 0 ? null : fade;
      this.slide = (defaultsMask & 2) != 0 ? null : slide;
      this.changeSize = (defaultsMask & 4) != 0 ? null : changeSize;
      this.scale = (defaultsMask & 8) != 0 ? null : scale;
      this.hold = (defaultsMask & 16) != 0 ? null : hold;
   }

   public TransitionData(Object fade, AnimationSpecPair slide, Object changeSize, Object scale, Object hold) {
      this.fade = fade;
      this.slide = slide;
      this.changeSize = changeSize;
      this.scale = scale;
      this.hold = hold;
   }

   // This transition's parts, with other's parts filling the ones this one lacks.
   public TransitionData plus(TransitionData other) {
      return new TransitionData(fade != null ? fade : other.fade, slide != null ? slide : other.slide,
            changeSize != null ? changeSize : other.changeSize, scale != null ? scale : other.scale,
            hold != null ? hold : other.hold);
   }
}
