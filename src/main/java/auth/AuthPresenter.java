package auth;

// Shows the auth flow's result.
public interface AuthPresenter {
   void onResult(boolean success, String message);
}
