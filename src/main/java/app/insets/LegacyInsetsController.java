package app.insets;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.ui3.FlagController;

/**
 * Window bar controller over androidx WindowInsetsControllerCompat, which picks the
 * implementation for the running API level. Active is the light status bar, checked the light
 * navigation bar, mode the system bars behavior, position the types to show.
 */
public class LegacyInsetsController extends FlagController {
    public final WindowInsetsControllerCompat controller;

    public LegacyInsetsController(Window window, Object focusSource) {
        View view = focusSource instanceof View ? (View) focusSource : window.getDecorView();
        this.controller = new WindowInsetsControllerCompat(window, view);
    }

    @Override
    public boolean isActive() {
        return controller.isAppearanceLightStatusBars();
    }

    @Override
    public void setActive(boolean z) {
        controller.setAppearanceLightStatusBars(z);
    }

    @Override
    public void reset() {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    @Override
    public void setMode(int i) {
        controller.setSystemBarsBehavior(i);
    }

    @Override
    public void setPosition(int i) {
        controller.show(i);
    }

    @Override
    public void setChecked(boolean z) {
        controller.setAppearanceLightNavigationBars(z);
    }

    @Override
    public boolean isChecked() {
        return controller.isAppearanceLightNavigationBars();
    }

    public void hide(int types) {
        controller.hide(types);
    }
}
