package session;

import kotlinx.coroutines.Job;

/**
 * The use count of a shared session. lock guards activeCount, stopped and job: when the last user
 * releases it (TaskHandle) and it is not stopped, job is launched in scope to close it after a
 * grace period unless a new user comes; closing runs closeAction once.
 */
public final class SessionState {
    public final Object lock = new Object();
    public int activeCount;
    public boolean stopped;
    public Object scope;
    public Job job;
    public Object closeAction;
}
