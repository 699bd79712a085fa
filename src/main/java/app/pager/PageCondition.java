package app.pager;

/**
 * A check on a pager's state, asked before acting on a page.
 */
public interface PageCondition {
    boolean isSatisfied();
}
