/*
 * Wraps a single wrapContentWidth modifier and forwards every Modifier call to it, so the class
 * can be created with new and chained like any other modifier.
 */
package layout;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Measures the content at its own width, centred in the width it is given (wrapContentWidth). */
public final class WrapWidthModifier implements Modifier {
    private final Modifier element;

    public WrapWidthModifier() {
        // With unbounded false the incoming max width is kept, so content wider than its slot is
        // measured at the slot's width rather than past it.
        this.element = SizeKt.wrapContentWidth(Modifier.Companion, Alignment.Companion.getCenterHorizontally(), false);
    }

    /**
     * Folding visits only the wrapped element, so the chain sees exactly what the element alone
     * would give.
     */
    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Modifier.Element, ? extends R> operation) {
        return element.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Modifier.Element, ? super R, ? extends R> operation) {
        return element.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Modifier.Element, Boolean> predicate) {
        return element.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Modifier.Element, Boolean> predicate) {
        return element.all(predicate);
    }
}
