package session;

import kotlinx.coroutines.CoroutineScope;

// A scan session and the owner whose scope its jobs run in.
public final class Session {
   public static final class Owner {
      public final CoroutineScope scope;

      public Owner(CoroutineScope scope) {
         this.scope = scope;
      }
   }

   public final Owner owner;

   public Session(Owner owner) {
      this.owner = owner;
   }
}
