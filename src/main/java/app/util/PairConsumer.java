/*
 * Interface with one two-argument method, so a lambda can implement it.
 */
package app.util;

/* 同时接收两个值的回调 */
public interface PairConsumer {
	void accept(Object first, Object second);
}
