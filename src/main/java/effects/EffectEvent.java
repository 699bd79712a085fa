package effects;

// An event sent to an effect, carrying its payload.
public final class EffectEvent {
   public final Object payload;

   public EffectEvent(Object payload) {
      this.payload = payload;
   }
}
