package app.color;

import app.result.StateUpdate;

/** Told each state update of its group; initial is true for the replay made when it joins. */
public interface GroupListener {
    void onUpdate(StateUpdate update, boolean initial);
}
