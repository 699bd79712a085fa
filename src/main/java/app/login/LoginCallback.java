package app.login;

import app.upload.ResultCallback;

/**
 * Receives the reply of the one-key login request that ForumClient.oneKeyLogin sends with the
 * sign-in token.
 */
public interface LoginCallback extends ResultCallback {
}
