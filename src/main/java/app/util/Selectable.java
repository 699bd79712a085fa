/*
 * Interface with one method, which takes both the board's id and its name.
 */
package app.util;

/* 询问某个板块此刻能否被选中 */
public interface Selectable {
	boolean canSelect(int boardId, String boardName);
}
