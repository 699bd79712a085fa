package app.flow;

import app.camera.dispatch.a31609_2;

import a42807.a38253_2;

import app.flow.a47690_2;

import a46714.a30648_2;

import app.ui3.a46288_2;

/**
 * Forwards the captured arguments and the incoming value to a46288_2.a42688.
 */
public final class ActionInvoker implements a22673.a45711_2 {
    public final CountKey $token;
    public final a63281.a174_2 $activity;
    public final a47690_2 $adapter;

    public final a38253_2 $display;

    public final a42807.a48561_2 $survey;

    public final a42807.a248_2 $sharedResult;

    public final a31609_2 $flags;

    public final boolean $editable;

    public final a48538.a58632_2 $layout;

    public final a22673.a174_2 $editCallback;

    public ActionInvoker(CountKey countKey, a63281.a174_2 activity, a47690_2 adapter,
                  a38253_2 display, a42807.a48561_2 survey, a42807.a248_2 sharedResult, a31609_2 flags, boolean editable, a48538.a58632_2 layout,
                  a22673.a174_2 editCallback, int i) {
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
    public final Object a174(Object obj, Object obj2) {
        int changed;
        ((Number) obj2).intValue();
        changed = a46714.a62871_2.a6002(805306369);
        a46288_2.a42688(this.$token, this.$activity, this.$adapter, this.$display, this.$survey, this.$sharedResult, this.$flags, this.$editable, this.$layout, this.$editCallback, (a30648_2) obj, changed);
        return a18161.a45711_2.a42688;
    }
}
