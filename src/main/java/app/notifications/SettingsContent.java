package app.notifications;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.ui.toolbar.ToolbarComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * One toolbar slot whose body is chosen by kind. Kind 3 is the chat toolbar's actions slot: the
 * overflow menu button, whose callback gets the anchor for the chat menu (as
 * ScreenContentFunction kind 3 does for the notifications toolbar).
 */
public final class SettingsContent implements Function3 {
    public final byte kind;
    public final Object target;

    public SettingsContent(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (kind) {
            case 3: {
                Function1 onClick = (Function1) target;
                RowScope menuScope = (RowScope) arg1;
                Composer menuComposer = (Composer) arg2;
                int menuChanged = (Integer) arg3;
                menuScope.getClass();
                if (menuComposer.shouldExecute((menuChanged & 17) != 16, menuChanged & 1)) {
                    ToolbarComponents.INSTANCE.moreMenuButton(196656, onClick, menuComposer, null);
                } else {
                    menuComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
