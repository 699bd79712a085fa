package app.ui2;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.collection.CompactSet;
import app.embedding.ComponentMatcher;
import app.embedding.ComponentPairMatcher;
import app.embedding.EdgeMode;
import app.embedding.EmbeddingRules;
import app.embedding.EmbeddingSupport;
import app.embedding.EmbeddingSupportStatus;
import app.embedding.PaneOrders;
import app.embedding.PaneSpec;
import app.embedding.PairRule;
import app.embedding.RuleStore;
import app.embedding.SizeSpecs;
import app.embedding.SplitLayout;
import app.embedding.SplitMode;
import app.embedding.SplitRatio;
import app.embedding.TaggedActivityRule;
import app.sets.SetUtils;
import app.theme.FilterPredicate;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.MainActivity;
import com.talverex.ui.community.view.media.FullScreenImageActivity;
import com.talverex.ui.community.view.video.VideoFullscreenActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public abstract class TabletParallelWindow {
    /**
     * True only on API 33 and up when the backend reports SUPPORTED. Runtime or linkage errors are
     * logged and give false.
     */
    public static boolean isActivityEmbeddingSupported(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                if (((EmbeddingSupportStatus) EmbeddingSupport.getInstance(context).backend.supportStatus.getValue()) == EmbeddingSupportStatus.SUPPORTED) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException | LinkageError e) {
            Log.w("TabletParallelWindow", "Unable to query activity embedding support", e);
            return false;
        }
    }

    /**
     * Rebuilds the rule set from the current rules plus new ones, then applies it. Any runtime or
     * linkage error is logged and returns false.
     */
    public static boolean updateEmbeddingRules(Context context, boolean enabled) {
        try {
            EmbeddingRules embeddingController = EmbeddingRules.forContext(context);
            RuleStore store = embeddingController.store;

            // Start with existing rules, read under the store's lock
            ReentrantLock lock = RuleStore.LOCK;
            // The rules are read under the lock, which is released even if the read throws.
            lock.lock();
            Set existingRules;
            try {
                existingRules = SetUtils.toSet((CompactSet) store.state.rules);
            } finally {
                lock.unlock();
            }
            // The edits below work on a new HashSet, outside the lock.
            Set rules = new HashSet<>(existingRules);
            // The filter runs before the new rules are added, so it never removes them.
            rules.removeIf(new FilterPredicate((byte) 0));

            String pkg = context.getPackageName();
            // The class name "*" matches every activity of this package.
            ComponentName wildcard = new ComponentName(pkg, "*");

            if (enabled) {
                PaneSpec mainBounds = new PaneSpec(
                        SizeSpecs.DEFAULT,
                        EdgeMode.DEFAULT,
                        EdgeMode.DEFAULT,
                        EdgeMode.DEFAULT
                );

                SplitRatio tabletTopRatio = SplitRatio.DEFAULT;
                // Throws NullPointerException here if DEFAULT is null, before any rule is built.
                tabletTopRatio.getClass();

                SplitLayout chatBounds = new SplitLayout(
                        tabletTopRatio,
                        SplitMode.DEFAULT,
                        mainBounds,
                        PaneOrders.DEFAULT
                );

                // Wildcards on both sides pair any activity of this package with any other.
                Set<ComponentPairMatcher> chatPairs = Collections.singleton(new ComponentPairMatcher(wildcard, wildcard));

                rules.add(new PairRule(chatPairs, chatBounds));

                // Activities covered by the fullscreen rule
                Set<ComponentMatcher> fullscreenActivities = new HashSet<>();
                fullscreenActivities.add(new ComponentMatcher(new ComponentName(context, MainActivity.class)));
                fullscreenActivities.add(new ComponentMatcher(new ComponentName(context, galaxy.class)));
                fullscreenActivities.add(new ComponentMatcher(new ComponentName(context, FullScreenImageActivity.class)));
                fullscreenActivities.add(new ComponentMatcher(new ComponentName(context, VideoFullscreenActivity.class)));

                // These four activities get the tagged fullscreen rule next to the pair rule.
                rules.add(new TaggedActivityRule("sailboat.parallel.fullscreen", fullscreenActivities));

            } else {
                // A single rule matching every activity of this package
                Set<ComponentMatcher> stacked = Collections.singleton(new ComponentMatcher(wildcard));
                // When disabled, only this tagged rule is added; no pair rule is added.
                rules.add(new TaggedActivityRule("sailboat.parallel.disabled", stacked));
            }

            // Reached only once every rule is built. A failure here is also logged and returns
            // false.
            embeddingController.applyRules(rules);
            return true;
        } catch (RuntimeException | LinkageError e) {
            Log.w("TabletParallelWindow", "Unable to update activity embedding rules", e);
            return false;
        }
    }
}
