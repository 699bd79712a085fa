package app.ui.toolbar;

import app.runtime.ThemeHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * onSizeChanged callback of the toolbar. Kind 21 keeps a glass button's measured width and height
 * in its drag state, so a drag is measured against the button's size; kind 22 keeps the item
 * list's measured width, which sets the title inset.
 */
public final class GlassSizeListener implements Function1<Object, Unit> {
    public final Object target;
    public final byte kind;

    public GlassSizeListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object size) {
        if (kind == 22) {
            ((ThemeHolder) target).setValue(ToolbarBridge.sizeWidth(size));
        } else {
            ActivityListState state = (ActivityListState) target;
            state.width.setValue(ToolbarBridge.sizeWidth(size));
            state.height.setValue(ToolbarBridge.sizeHeight(size));
        }
        return Unit.INSTANCE;
    }
}
