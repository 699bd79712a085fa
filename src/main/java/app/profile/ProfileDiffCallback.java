/*
 * Gives DiffUtil the rules for comparing an old and a new list of board JSON objects, each with a
 * parallel list of id strings read at the same positions. Two items are the same board when their
 * Profile.getBoardKey values match. When both keys are empty, the ids decide instead. Contents
 * count as unchanged whenever the ids are equal.
 */
package app.profile;

import androidx.recyclerview.widget.DiffUtil;

import com.talverex.sailboat.Activity.community.profile.Profile;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ProfileDiffCallback extends DiffUtil.Callback {
    public final ArrayList oldBoards;
    public final ArrayList newBoards;
    /**
     * Must have the same length and order as oldBoards, since both are read at the same position;
     * newIds pairs with newBoards in the same way.
     */
    public final ArrayList oldIds;
    public final ArrayList newIds;

    public ProfileDiffCallback(ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
        this.oldBoards = arrayList;
        this.newBoards = arrayList2;
        this.oldIds = arrayList3;
        this.newIds = arrayList4;
    }

    @Override
    public final int getOldListSize() {
        return this.oldBoards.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newBoards.size();
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        JSONObject jSONObject = (JSONObject) this.oldBoards.get(i);
        JSONObject jSONObject2 = (JSONObject) this.newBoards.get(i2);
        String boardKey = Profile.getBoardKey(jSONObject);
        String boardKey2 = Profile.getBoardKey(jSONObject2);
        // Without board keys on either side, fall back to the ids
        if (boardKey.isEmpty() && boardKey2.isEmpty()) {
            return ((String) this.oldIds.get(i)).equals(this.newIds.get(i2));
        }
        // An empty key never matches a non-empty one, so a keyed and an unkeyed board are always
        // different items.
        return !boardKey.isEmpty() && boardKey.equals(boardKey2);
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        // Only the id strings are compared; a board whose id is unchanged but whose other fields
        // differ is not rebound.
        return ((String) this.oldIds.get(i)).equals(this.newIds.get(i2));
    }
}
