package auth;

// A signed-in account as the auth flow sees it: handle is what the flow is started with.
public final class Account {
   public final String handle;

   public Account(String handle) {
      this.handle = handle;
   }
}
