package app.notifications;

/** An action kept to run later, once: the close a session keeps until its grace period ends. */
public interface PendingAction extends Runnable {
}
