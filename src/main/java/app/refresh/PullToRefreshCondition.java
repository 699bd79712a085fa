/*
 * Predicate asked whether a pull gesture may start on the content.
 */
package app.refresh;

public interface PullToRefreshCondition {
    boolean canPull();
}
