/*
 * Immutable record of a board: its numeric id, display name and pinned flag, plus the key
 * BoardDiffCallback uses to tell whether two items are the same.
 */
package app.galaxy.ui;

public final class BoardItem {
    public final int boardId;
    public final String boardName;
    public final boolean pinned;
    public final String boardKey;

    public BoardItem(int boardId, boolean pinned, String boardName, String boardKey) {
        this.boardId = boardId;
        this.boardName = boardName;
        this.pinned = pinned;
        this.boardKey = boardKey;
    }
}
