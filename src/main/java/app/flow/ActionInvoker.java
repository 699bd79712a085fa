package app.flow;

import app.camera.dispatch.a31609_2;

import a42807.a38253_2;

import androidx.compose.foundation.lazy.grid.LazyGridState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui3.a46288_2;

/**
 * Forwards the captured arguments and the incoming value to a46288_2.a42688.
 */
public final class ActionInvoker implements Function2 {
    public final CountKey $token;
    public final a63281.a174_2 $activity;
    public final LazyGridState $adapter;

    public final a38253_2 $display;

    public final a42807.a48561_2 $survey;

    public final a42807.a248_2 $sharedResult;

    public final a31609_2 $flags;

    public final boolean $editable;

    public final a48538.a58632_2 $layout;

    public final Function1 $editCallback;

    public ActionInvoker(CountKey countKey, a63281.a174_2 activity, LazyGridState adapter,
                  a38253_2 display, a42807.a48561_2 survey, a42807.a248_2 sharedResult, a31609_2 flags, boolean editable, a48538.a58632_2 layout,
                  Function1 editCallback, int i) {
        this.$token = countKey;
        this.$activity = activity;
        this.$adapter = adapter;
        this.$display = display;
        this.$survey = survey;
        this.$sharedResult = sharedResult;
        this.$flags = flags;
        this.$editable = editable;
        this.$layout = layout;
        this.$editCallback = editCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        ((Number) obj2).intValue();
        changed = RecomposeScopeImplKt.updateChangedFlags(805306369);
        a46288_2.a42688(this.$token, this.$activity, this.$adapter, this.$display, this.$survey, this.$sharedResult, this.$flags, this.$editable, this.$layout, this.$editCallback, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
