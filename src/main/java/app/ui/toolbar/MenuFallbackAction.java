package app.ui.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The toolbar's back button action when its state gives none: a back press on the activity the
 * toolbar's context belongs to.
 */
public final class MenuFallbackAction implements Function0<Unit> {
    public final Context context;
    public final byte kind;

    public MenuFallbackAction(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof ComponentActivity) {
            ((ComponentActivity) c).getOnBackPressedDispatcher().onBackPressed();
        } else if (c instanceof Activity) {
            ((Activity) c).finish();
        }
        return Unit.INSTANCE;
    }
}
