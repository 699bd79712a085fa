/*
 * Serves as a one-argument callback whose behavior depends on the kind byte. Kind 0 takes a
 * nullable Boolean, writes it into the first state and clears the second state. Every other kind
 * treats its argument as a semantics receiver. On that receiver it installs two paging
 * accessibility actions driven by a shared pager state and coroutine scope.
 */
package app.notifications;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.foundation.pager.PagerState;
import app.paging.SwipeActions;
import app.reflect.Property;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import app.semantics.Properties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class FlagUpdater implements Function1 {
    /**
     * 0 selects the state update; every other value selects the semantics branch.
     */
    public final byte kind;
    /**
     * In the state branch it is the value stored when the argument is null. In the semantics
     * branch it picks vertical or horizontal paging.
     */
    public final boolean flag;
    public final Object first;
    public final Object second;

    public FlagUpdater(byte kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    MutableState target = (MutableState) first;
                    MutableState pending = (MutableState) second;
                    Boolean checked = (Boolean) value;
                    // A non-null argument always wins over flag. With flag true and a null
                    // argument, true is stored; with flag false and an argument of true, true is
                    // stored.
                    target.setValue(checked != null ? checked.booleanValue() : flag);
                    // Reset to false after every write, whether the argument was null or not.
                    pending.setValue(Boolean.FALSE);
                    return unit;
                }
            default:
                {
                    PagerState swipeHandler = (PagerState) first;
                    CoroutineScope scope = (CoroutineScope) second;
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) value;
                    // flag decides which pair of paging actions is added. True adds page up and down
                    // with SwipeActions kinds 0 and 1. False adds page left and right with kinds 2 and
                    // 3.
                    if (flag) {
                        SwipeActions firstAction = new SwipeActions(swipeHandler, scope, (byte) 0);
                        Property[] delegated = Properties.delegatedProperties;
                        // Each AccessibilityAction gets a null label, so only the action lambda is
                        // supplied. The two SwipeActions share the same pager and scope and differ
                        // only in their kind byte.
                        receiver.set(SemanticsActions.INSTANCE.getPageUp(), new AccessibilityAction(null, firstAction));
                        SwipeActions secondAction = new SwipeActions(swipeHandler, scope, (byte) 1);
                        receiver.set(SemanticsActions.INSTANCE.getPageDown(), new AccessibilityAction(null, secondAction));
                    } else {
                        SwipeActions firstAction = new SwipeActions(swipeHandler, scope, (byte) 2);
                        Property[] delegated = Properties.delegatedProperties;
                        receiver.set(SemanticsActions.INSTANCE.getPageLeft(), new AccessibilityAction(null, firstAction));
                        SwipeActions secondAction = new SwipeActions(swipeHandler, scope, (byte) 3);
                        receiver.set(SemanticsActions.INSTANCE.getPageRight(), new AccessibilityAction(null, secondAction));
                    }
                    return unit;
                }
        }
    }
}
