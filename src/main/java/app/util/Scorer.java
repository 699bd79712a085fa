/*
 * Interface with one method, so a lambda can supply the score.
 */
package app.util;

/* 给一个条目打分，分数高的排在前面 */
public interface Scorer {
	int score(Object item);
}
