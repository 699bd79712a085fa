/*
 * Declares one method, getCount, returning an int count for implementers.
 */
package app.emoji2;

public interface ItemCounter {
    int getCount();
}
