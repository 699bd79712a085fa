/*
 * Checks whether activity embedding can be used and rewrites this app's embedding rules through
 * the Jetpack WindowManager RuleController. When enabled, an activity of the package launched from
 * another opens beside it in an equal split, and four listed activities are set to always expand;
 * when disabled, every activity of the package is set to always expand. Both methods catch
 * RuntimeException and LinkageError, log a warning and return false, so a link or runtime failure
 * reports false instead of crashing.
 */
package app.ui2;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.window.embedding.ActivityFilter;
import androidx.window.embedding.ActivityRule;
import androidx.window.embedding.DividerAttributes;
import androidx.window.embedding.EmbeddingAnimationBackground;
import androidx.window.embedding.EmbeddingAnimationParams;
import androidx.window.embedding.RuleController;
import androidx.window.embedding.SplitAttributes;
import androidx.window.embedding.SplitController;
import androidx.window.embedding.SplitPairFilter;
import androidx.window.embedding.SplitPairRule;
import app.theme.FilterPredicate;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.MainActivity;
import com.talverex.ui.community.view.media.FullScreenImageActivity;
import com.talverex.ui.community.view.video.VideoFullscreenActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class TabletParallelWindow {
    public static boolean isActivityEmbeddingSupported(Context context) {
        try {
            // Below API 33 the answer is false without touching SplitController; at 33 or above,
            // only SPLIT_AVAILABLE counts as supported.
            if (Build.VERSION.SDK_INT >= 33) {
                if (SplitController.getInstance(context).getSplitSupportStatus() == SplitController.SplitSupportStatus.SPLIT_AVAILABLE) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException | LinkageError e) {
            Log.w("TabletParallelWindow", "Unable to query activity embedding support", e);
            return false;
        }
    }

    public static boolean updateEmbeddingRules(Context context, boolean enabled) {
        try {
            RuleController embeddingController = RuleController.getInstance(context);

            // Start with existing rules, a copy the controller takes under its own lock
            Set existingRules = embeddingController.getRules();
            // A mutable copy is needed because rules are removed and added here before the whole
            // set is handed back.
            Set rules = new HashSet<>(existingRules);
            // Drops every rule that the FilterPredicate built with 0 accepts, before the new rules
            // go in.
            rules.removeIf(new FilterPredicate((byte) 0));

            String pkg = context.getPackageName();
            // Class name * is the wildcard form, matching any activity in this package.
            ComponentName wildcard = new ComponentName(pkg, "*");

            if (enabled) {
                // Default background plus default open, close and change animations for the split.
                EmbeddingAnimationParams mainBounds = new EmbeddingAnimationParams.Builder()
                        .setAnimationBackground(EmbeddingAnimationBackground.DEFAULT)
                        .setOpenAnimation(EmbeddingAnimationParams.AnimationSpec.DEFAULT)
                        .setCloseAnimation(EmbeddingAnimationParams.AnimationSpec.DEFAULT)
                        .setChangeAnimation(EmbeddingAnimationParams.AnimationSpec.DEFAULT)
                        .build();

                SplitAttributes.SplitType tabletTopRatio = SplitAttributes.SplitType.SPLIT_TYPE_EQUAL;
                tabletTopRatio.getClass();

                // Equal halves, ordered by the locale's layout direction so right-to-left locales
                // mirror them, with no divider drawn.
                SplitAttributes chatBounds = new SplitAttributes.Builder()
                        .setSplitType(tabletTopRatio)
                        .setLayoutDirection(SplitAttributes.LayoutDirection.LOCALE)
                        .setAnimationParams(mainBounds)
                        .setDividerAttributes(DividerAttributes.NO_DIVIDER)
                        .build();

                // Wildcard primary and secondary with a null intent action, so any activity of
                // this package launched from another one of it is paired.
                Set<SplitPairFilter> chatPairs = Collections.singleton(new SplitPairFilter(wildcard, wildcard, null));

                rules.add(new SplitPairRule.Builder(chatPairs).setDefaultSplitAttributes(chatBounds).build());

                // Activities covered by the fullscreen rule
                Set<ActivityFilter> fullscreenActivities = new HashSet<>();
                fullscreenActivities.add(new ActivityFilter(new ComponentName(context, MainActivity.class), null));
                fullscreenActivities.add(new ActivityFilter(new ComponentName(context, galaxy.class), null));
                fullscreenActivities.add(new ActivityFilter(new ComponentName(context, FullScreenImageActivity.class), null));
                fullscreenActivities.add(new ActivityFilter(new ComponentName(context, VideoFullscreenActivity.class), null));

                // These four activities are set to always expand to the full task window; the tag
                // identifies this rule within the set.
                rules.add(new ActivityRule.Builder(fullscreenActivities).setAlwaysExpand(true).setTag("sailboat.parallel.fullscreen").build());

            } else {
                // A single rule matching every activity of this package
                Set<ActivityFilter> stacked = Collections.singleton(new ActivityFilter(wildcard, null));
                // With embedding off, every activity of the package is set to always expand.
                rules.add(new ActivityRule.Builder(stacked).setAlwaysExpand(true).setTag("sailboat.parallel.disabled").build());
            }

            // setRules replaces the controller's whole rule set, which is why the surviving
            // existing rules were copied in first; true is reached only if nothing threw.
            embeddingController.setRules(rules);
            return true;
        } catch (RuntimeException | LinkageError e) {
            Log.w("TabletParallelWindow", "Unable to update activity embedding rules", e);
            return false;
        }
    }
}
