/*
 * Checks that ComposeAvatar, given an empty address and a placeholder resource, loads that
 * drawable. A Resources subclass records every id passed to getDrawable, and a ContextWrapper
 * hands it to the ComposeView, so the composition's resource lookups go through the recorder.
 */
package app.compose;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;

import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * ComposeAvatar draws its placeholder from the resource the caller gives.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarImageComposerTest {

    @Test
    public void avatarUsesTheGivenPlaceholder() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        Resources base = activity.getResources();
        List<Integer> drawables = new ArrayList<>();
        // Built from the activity's own assets, metrics and configuration, so lookups resolve
        // exactly as the activity's would; the only change is that ids are recorded.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public Drawable getDrawable(int id, Resources.Theme theme) {
                drawables.add(id);
                return super.getDrawable(id, theme);
            }
        };
        // Only getResources is overridden; everything else still comes from the activity.
        ComposeView view = new ComposeView(new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                return resources;
            }
        });
        activity.setContentView(view);
        view.setContent((Function2<Composer, Integer, Unit>) (composer, changed) -> {
            AvatarImageComposer.INSTANCE.ComposeAvatar("", null, Modifier.Companion, 38.0F,
                    R.drawable.bg_avatar_round_max, composer, 0);
            return Unit.INSTANCE;
        });
        // Idling the main looper runs the pending composition, and with it the drawable lookups.
        shadowOf(Looper.getMainLooper()).idle();
        // On failure the message lists the ids that were actually requested.
        assertTrue(drawables.toString(), drawables.contains(R.drawable.bg_avatar_round_max));
    }
}
