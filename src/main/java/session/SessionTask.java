package session;

// The work a session runs again after a recoverable failure.
public interface SessionTask {
   void run(Session session);
}
