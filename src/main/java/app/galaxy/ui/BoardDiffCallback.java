/*
 * A DiffUtil callback that compares an old and a new board list in one of two modes, chosen by the
 * constructor. In mode 0 the lists hold BoardItem objects matched by boardKey, and their contents
 * always count as equal. In mode 1 they hold board JSON objects matched by id. Their contents are
 * compared by name, by cover URL and by whether each sits at the first or last position, and
 * changed items get a TRUE payload.
 */
package app.galaxy.ui;

import androidx.recyclerview.widget.DiffUtil;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class BoardDiffCallback extends DiffUtil.Callback {
    // 0 compares BoardItem lists, 1 compares board JSON objects
    public final byte mode;
    public final ArrayList oldItems;
    public final List newItems;

    @Override // app.list.TabDiffer
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        byte mode = this.mode;
        List newList = this.newItems;
        ArrayList oldList = this.oldItems;
        switch (mode) {
            case 0:
                // Only the constructor that takes two ArrayLists sets mode 0, which is what keeps
                // the ArrayList cast on the new list valid.
                return ((BoardItem) oldList.get(oldPosition)).boardKey.equals(((BoardItem) ((ArrayList) newList).get(newPosition)).boardKey);
            default:
                JSONObject oldBoard = (JSONObject) oldList.get(oldPosition);
                // board_id wins over id when present, so {"id":5} and {"board_id":5} count as the
                // same board. Entries with neither field both read 0 and so match each other.
                int oldId = oldBoard.optInt("board_id", oldBoard.optInt("id", 0));
                JSONObject newBoard = (JSONObject) newList.get(newPosition);
                return oldId == newBoard.optInt("board_id", newBoard.optInt("id", 0));
        }
    }

    @Override // app.list.TabDiffer
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        byte mode = this.mode;
        boolean same = true;
        switch (mode) {
            case 0:
                return true;
            default:
                ArrayList oldList = this.oldItems;
                JSONObject oldBoard = (JSONObject) oldList.get(oldPosition);
                List newList = this.newItems;
                JSONObject newBoard = (JSONObject) newList.get(newPosition);
                // Edge position is part of the contents. A board moving from index 0 to index 1 of
                // a three-item list fails the first-position check and is rebound even though its
                // name and cover are unchanged.
                if (!TextUtils.equals(oldBoard.optString("name", oldBoard.optString("board_name", "")), newBoard.optString("name", newBoard.optString("board_name", ""))) || !TextUtils.equals(FrequentBoardsSection.coverUrlOf(oldBoard), FrequentBoardsSection.coverUrlOf(newBoard)) || (oldPosition == 0 ? 1 : 0) != (newPosition == 0 ? 1 : 0) || (oldPosition == oldList.size() - 1 ? 1 : 0) != (newPosition == newList.size() - 1 ? 1 : 0)) {
                    same = false;
                }
                return same;
        }
    }

    @Override // app.list.TabDiffer
    public final int getOldListSize() {
        byte mode = this.mode;
        ArrayList oldList = this.oldItems;
        switch (mode) {
            case 0:
                return oldList.size();
            default:
                return oldList.size();
        }
    }

    @Override // app.list.TabDiffer
    public final int getNewListSize() {
        byte mode = this.mode;
        List newList = this.newItems;
        switch (mode) {
            case 0:
                return ((ArrayList) newList).size();
            default:
                return newList.size();
        }
    }

    @Override // app.list.TabDiffer
    public Object getChangePayload(int oldPosition, int newPosition) {
        switch (this.mode) {
            case 1:
                // A non-null payload lets the adapter update a bound row in place, while mode 0
                // falls back to the default, which is null.
                return Boolean.TRUE;
            default:
                return super.getChangePayload(oldPosition, newPosition);
        }
    }

    public BoardDiffCallback(FrequentBoardsSection frequentBoardsSection, ArrayList oldItems, List newItems) {
        super();
        this.mode = (byte) 1;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    public BoardDiffCallback(ArrayList oldItems, ArrayList newItems) {
        super();
        this.mode = (byte) 0;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }
}
