package app.chat2;

/**
 * A user id within one signed-in account, as UserKeyMatcher compares them.
 */
public final class UserKey {
    public final String accountKey;
    public final long userId;

    public UserKey(String accountKey, long userId) {
        this.accountKey = accountKey;
        this.userId = userId;
    }
}
