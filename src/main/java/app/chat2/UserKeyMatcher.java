/*
 * Predicate that is true only for a UserKey with the same userId and an equal accountKey; any
 * other argument type fails the cast with ClassCastException.
 */
package app.chat2;

import java.util.function.Predicate;

public final class UserKeyMatcher implements Predicate {

	public final long userId;
	public final String accountKey;

	public UserKeyMatcher(String accountKey, long userId) {
		super();
		this.userId = userId;
		this.accountKey = accountKey;
	}

	@Override
    public final boolean test(Object obj) {
		UserKey key = (UserKey)obj;
		if(key.userId == userId) {
			String otherKey = key.accountKey;
			if(accountKey.equals(otherKey)) {
				return true;
			}
        }
        return false;
	}
}
