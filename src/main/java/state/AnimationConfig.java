package state;

// The key of one property in a list state's info (ListStateInfo.properties), compared by identity.
public final class AnimationConfig {
   public final String name;

   public AnimationConfig(String name) {
      this.name = name;
   }
}
