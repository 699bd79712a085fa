/*
 * Flow collector whose kind picks the reaction. Kind 0 loads the next page when it receives true.
 * Any other kind stores a received index in the presenter, capped at the vote item count. It never
 * suspends and returns the unit value.
 */
package app.vote;

import kotlin.coroutines.Continuation;
import app.result.UnitValue;
import kotlinx.coroutines.flow.FlowCollector;
import app.ui3.ListFactory;

public final class ClampedValueSetter implements FlowCollector
{
    public final byte kind;
    public final VotePresenter state;

    public ClampedValueSetter(final VotePresenter state, final byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object emit(final Object o, final Continuation resume) {
        switch (this.kind) {
            default: {
                final int n = ((Number)o).intValue();
                final VotePresenter state = this.state;
                final int size = ListFactory.size(state.getVoteItems());
                int selectedIndex = n;
                // Only the upper bound is applied. With 5 items, 8 becomes 5, 5 stays 5, and a
                // negative value is stored unchanged.
                if (n > size) {
                    selectedIndex = size;
                }
                state.selectedIndex = selectedIndex;
                break;
            }
            case 0: {
                // False is ignored; only true asks the presenter for another page.
                if ((Boolean)o) {
                    this.state.loadNextPage();
                }
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
