/*
 * Minimal contract: a membership test and removal of the next element.
 */
package app.util;

public interface Cache {

    boolean contains(Object obj);

    Object poll();
}
