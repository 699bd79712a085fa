package app.activity;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value a LiveData emits to a function, so a function can be registered as the
 * LiveData's observer. kind tells the screens' registrations apart.
 */
public final class ResultAdapter implements Observer {
    public final Function1 function;
    public final byte kind;

    public ResultAdapter(Function1 function, byte kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
