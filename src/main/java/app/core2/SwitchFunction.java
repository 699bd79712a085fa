/*
 * A Function1 and Callbacks.Callback whose byte kind, fixed at construction, picks which of many
 * small, unrelated lambdas apply runs. These format values, tear down a refresh layout, set
 * Compose semantics properties, draw a gradient or a corner-bracket frame, build animation specs,
 * detect night mode, split styled text ranges and create a LazyGridState. Each instance keeps only
 * its kind, and invoke forwards to apply. Most kinds cast the argument to the type they expect and
 * throw ClassCastException on any other type.
 */
package app.core2;

import app.api.Agreement;

import app.community.ImageRequestHolder;

import app.slots.Slots;

import app.drawing.DrawTarget;
import app.drawing.StrokeSpec;

import androidx.compose.foundation.lazy.grid.LazyGridState;

import app.graphics.ColorAlpha;
import app.graphics.GradientSpec;
import app.graphics.PathBuilder;
import app.graphics.Paths;

import app.items.Item;

import app.badge.Marker;

import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import app.picker.ColorPickerUtils;
import app.picker.DefaultOptions;
import app.download.DownloadLockRegistry;

import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import app.notifications.RegistrationKey;
import app.rows.StyleSet;
import app.rows.ValueEntry;
import app.rows.ValueHolder;

import androidx.compose.animation.core.EasingKt;

import app.collections.CollectionUtils;

import app.util3.BitmapUtils;

import app.vote.PhotoEvent;
import app.vote.RefreshRecyclerLayout;
import app.vote.VoteScreenKt;

import app.ui3.TabSelectListener;

import app.transition.Animations;
import app.transition.ScreenTransition;
import app.state.StateHolder;

import app.ui.animation.AnimationSpecs;
import androidx.compose.animation.core.KeyframesSpec;

import app.config.Config;
import paddingStart.PaddingBuilder;

import window.WindowComponentSource;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class SwitchFunction implements Callbacks.Callback, Function1 {

    public final byte kind;

    /**
     * Any byte is accepted; values with no case fall to the default branch.
     */
    public SwitchFunction(byte b) {
        this.kind = b;
    }

    @Override
    public final Object apply(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // Arrays are joined inside brackets, with each element formatted by a fresh kind-0
            // instance, so nested arrays recurse; anything else, null included, goes through
            // String.valueOf.
            case 0:
                if (obj instanceof Object[]) {
                    return Collections3.ArrayFormatter.joinToString((Object[]) obj, "[", "]", new SwitchFunction((byte) 0), 25);
                }
                return String.valueOf(obj);
            case 1:
                ((List) obj).getClass();
                return unit;
            case 2:
                // Shuts the layout down in order: it is flagged as locked first, then the compose
                // view is disposed, the preference listener is removed, both pending runnables are
                // cancelled and the adapter is detached.
                RefreshRecyclerLayout refreshRecyclerLayout = (RefreshRecyclerLayout) obj;
                refreshRecyclerLayout.getClass();
                refreshRecyclerLayout.layoutLocked = true;
                refreshRecyclerLayout.composeView.dispose();
                refreshRecyclerLayout.settings.unregisterOnSharedPreferenceChangeListener(refreshRecyclerLayout.prefsListener);
                RecyclerView recyclerView = refreshRecyclerLayout.recyclerView;
                recyclerView.removeCallbacks(refreshRecyclerLayout.layoutRunnable);
                recyclerView.removeCallbacks(refreshRecyclerLayout.loadMoreRunnable);
                recyclerView.setAdapter(null);
                return unit;
            case 3:
                SemanticsPropertyReceiver photoRow = (SemanticsPropertyReceiver) obj;
                photoRow.getClass();
                // Gives the photo row a fixed Chinese content description for accessibility
                // services.
                SemanticsPropertiesKt.setContentDescription(photoRow, "摄影作品，点击全屏查看");
                return unit;
            case 4:
                // The Canvas block is handed Compose's DrawScope.
                DrawTarget drawTarget = new app.drawing.ScopeDrawTarget((androidx.compose.ui.graphics.drawscope.DrawScope) obj);
                drawTarget.getClass();
                ColorAlpha[] colors = new ColorAlpha[2];
                colors[0] = new ColorAlpha(ColorAlpha.withAlpha(0.045f, VoteScreenKt.subtitleColor));
                colors[1] = new ColorAlpha(ColorAlpha.TRANSPARENT);
                List list = CollectionUtils.listOf(colors);
                // getSize packs the width in the high 32 bits and the height in the low 32 bits as
                // float bits. For a 200 x 100 area this gives the point (104, 50) and a length of
                // 0.85 * 200 = 170 for the gradient, which fades from the subtitle colour at 4.5%
                // alpha to transparent.
                float offsetX = Float.intBitsToFloat((int) (drawTarget.getSize() >> 32)) * 0.52f;
                float offsetY = Float.intBitsToFloat((int) (drawTarget.getSize() & 4294967295L)) * 0.5f;
                // The offset is packed as two float bit patterns: x in the high word, y in the low word.
                DrawTarget.drawRect(drawTarget, new GradientSpec(list, null, ((long) Float.floatToRawIntBits(offsetX) << 32) | (Float.floatToRawIntBits(offsetY) & 4294967295L), Float.intBitsToFloat((int) (drawTarget.getSize() >> 32)) * 0.85f), 0L, 0L, 0.0f, null, 126);
                return unit;
            case 5:
                PhotoEvent photoEvent = (PhotoEvent) obj;
                photoEvent.getClass();
                return photoEvent.id;
            case 6:
                SemanticsPropertyReceiver pickerRow = (SemanticsPropertyReceiver) obj;
                pickerRow.getClass();
                Agreement[] pickerProperties = DownloadLockRegistry.properties;
                SemanticsPropertyKey key = ColorPickerUtils.PickerConfig;
                Agreement agreement = DownloadLockRegistry.properties[3];
                // Sets the PickerConfig semantics key to a new DefaultOptions.
                pickerRow.set(key, new DefaultOptions());
                return unit;
            case 7:
                ((androidx.compose.animation.AnimatedContentTransitionScope) obj).getClass();
                // Returns a Compose ContentTransform in which the new content fades in over 220 ms
                // while the old content fades out over 100 ms, both with FastOutSlowIn easing and
                // fading from and to alpha 0.
                return androidx.compose.animation.AnimatedContentKt.togetherWith(androidx.compose.animation.EnterExitTransitionKt.fadeIn(androidx.compose.animation.core.AnimationSpecKt.tween(220, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0.0f), androidx.compose.animation.EnterExitTransitionKt.fadeOut(androidx.compose.animation.core.AnimationSpecKt.tween(100, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0.0f));
            case 8:
                DrawTarget frameTarget = new app.drawing.ScopeDrawTarget((androidx.compose.ui.graphics.drawscope.DrawScope) obj);
                frameTarget.getClass();
                // Only the width is read, so the brackets fill a width x width square from the
                // top-left even when the area is taller or shorter.
                float width = Float.intBitsToFloat((int) (frameTarget.getSize() >> 32));
                // Four corner brackets around a square of the given width.
                PathBuilder path = Paths.create();
                // Each bracket covers 34% of a side from its corner; with width 100 the top-left
                // bracket runs from (0, 34) to (0, 0) to (34, 0), and the next one starts at 66.
                float third = 0.34f * width;
                path.moveTo(0.0f, third);
                path.lineTo(0.0f, 0.0f);
                path.lineTo(third, 0.0f);
                float twoThirds = 0.66f * width;
                path.moveTo(twoThirds, 0.0f);
                path.lineTo(width, 0.0f);
                path.lineTo(width, third);
                path.moveTo(width, twoThirds);
                path.lineTo(width, width);
                path.lineTo(twoThirds, width);
                path.moveTo(third, width);
                path.lineTo(0.0f, width);
                path.lineTo(0.0f, twoThirds);
                long color = ColorAlpha.withAlpha(0.65f, ColorAlpha.WHITE);
                // The stroke is 1 dp converted to pixels for the current density, drawn in white
                // at 65% alpha.
                float strokeWidth = frameTarget.toPx(1.0f);
                frameTarget.drawPath(path, color, new StrokeSpec(strokeWidth, 0.0f, 1, 0, 26));
                return unit;
            case 9:
                DownloadLockRegistry.setMode((SemanticsPropertyReceiver) obj, 0);
                return unit;
            case 10:
                // Builds a 6 s loop of four quarter turns: the value reaches 90 at 300 ms and
                // holds until 1500, reaches 180 at 1800 and holds to 3000, reaches 270 at 3300 and
                // holds to 4500, then reaches 360 at 4800 and holds to the end. Each turn
                // therefore takes 300 ms followed by a 1200 ms pause.
                KeyframesSpec.KeyframesSpecConfig<Float> keyframes = (KeyframesSpec.KeyframesSpecConfig<Float>) obj;
                keyframes.setDurationMillis(6000);
                Float angle90 = 90.0f;
                // using attaches FastOutSlowIn easing to the 90-at-300 keyframe only; the other
                // keyframes keep the spec's default easing.
                keyframes.using(keyframes.at(angle90, 300), EasingKt.getFastOutSlowInEasing());
                keyframes.at(angle90, 1500);
                Float angle180 = 180.0f;
                keyframes.at(angle180, 1800);
                keyframes.at(angle180, 3000);
                Float angle270 = 270.0f;
                keyframes.at(angle270, 3300);
                keyframes.at(angle270, 4500);
                Float angle360 = 360.0f;
                keyframes.at(angle360, 4800);
                keyframes.at(angle360, 6000);
                return unit;
            case 11:
                SemanticsPropertyReceiver flagRow = (SemanticsPropertyReceiver) obj;
                Agreement[] flagProperties = DownloadLockRegistry.properties;
                SemanticsPropertyKey booleanKey = ColorPickerUtils.BooleanKey;
                Agreement flagAgreement = DownloadLockRegistry.properties[5];
                // Marks the row by setting BooleanKey to true.
                flagRow.set(booleanKey, Boolean.TRUE);
                return unit;
            case 12:
                RegistrationKey registrationKey = (RegistrationKey) obj;
                return unit;
            case 13:
                PaddingBuilder text = (PaddingBuilder) obj;
                text.getClass();
                PaddingBuilder.update(text, null, BitmapUtils.DEFAULT, 3);
                return unit;
            case 14:
                Resources resources = (Resources) obj;
                resources.getClass();
                boolean z = true;
                // Masks uiMode with UI_MODE_NIGHT_MASK (48) and compares the result with
                // UI_MODE_NIGHT_YES (32), so the result is true only in night mode; day mode or an
                // undefined mode gives false.
                if ((resources.getConfiguration().uiMode & 48) != 32) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 15: {
                Item item = (Item) obj;
                return unit;
            }
            case 16:
                ValueEntry valueEntry = (ValueEntry) obj;
                Object value = valueEntry.value;
                // An entry whose value is a ValueHolder with at least one of its four styles
                // non-null becomes two entries over the same start and end: the original, then one
                // carrying the holder's base style. Any other entry comes back alone in a
                // one-element list.
                if (value instanceof ValueHolder) {
                    StyleSet styles = ((ValueHolder) value).getStyles();
                    if (styles != null && (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null
                            || styles.pressedStyle != null)) {
                        Object holder = valueEntry.value;
                        holder.getClass();
                        StyleSet holderStyles = ((ValueHolder) holder).getStyles();
                        SpanStyle style;
                        // If only the focused, hovered or pressed style is set, the base style is
                        // null and the default TextStyle's span style stands in.
                        if (holderStyles == null || (style = holderStyles.style) == null) {
                            style = TextStyle.Companion.getDefault()
                                    .toSpanStyle();
                        }
                        ValueEntry[] entries = new ValueEntry[2];
                        int start = valueEntry.start;
                        int end = valueEntry.end;
                        entries[0] = valueEntry;
                        entries[1] = new ValueEntry(start, end, style);
                        return CollectionUtils.arrayListOf(entries);
                    }
                }
                return CollectionUtils.arrayListOf(new ValueEntry[]{valueEntry});
            case 17:
                ((SemanticsPropertyReceiver) obj).set(ColorPickerUtils.UnitKey, unit);
                return unit;
            case 18:
                WindowComponentSource barcodeView = (WindowComponentSource) obj;
                barcodeView.getClass();
                // Returns the same source after rejecting null.
                return barcodeView;
            case 19:
                SemanticsPropertyReceiver options = (SemanticsPropertyReceiver) obj;
                return unit;
            case 20:
                ((Marker) obj).getClass();
                throw new ClassCastException();
            case 21:
                ((Marker) obj).getClass();
                throw new ClassCastException();
            case 22: {
                Item item = (Item) obj;
                return unit;
            }
            case 23: {
                Item item = (Item) obj;
                return unit;
            }
            case 24: {
                Item item = (Item) obj;
                return unit;
            }
            case 25:
                return ((TabSelectListener) obj).value;
            case 26: {
                Item item = (Item) obj;
                return unit;
            }
            case 27:
                List values = (List) obj;
                // Expects a list whose first two items are Numbers, used as the first visible item
                // index and its scroll offset; for example, [3, 40] gives a grid state at item 3,
                // offset by 40 px. A shorter list throws IndexOutOfBoundsException.
                int first = ((Number) values.get(0)).intValue();
                int second = ((Number) values.get(1)).intValue();
                Config config = new Config();
                config.startIndex = -1;
                ImageRequestHolder[] holders = new ImageRequestHolder[16];
                config.slots = new Slots(holders);
                config.endIndex = -1;
                return new LazyGridState(first, second);
            case 28:
                ((Integer) obj).getClass();
                // Any non-null Integer maps to the shared empty list.
                return EmptyList.INSTANCE;
            default:
                ((Integer) obj).getClass();
                // Kinds 29 and above and negative kinds return -1 for any non-null Integer.
                return -1;
        }
    }

    /**
     * The Compose callers hand this to Function1 slots; each call runs the kind's apply.
     */
    @Override
    public final Object invoke(Object obj) {
        return apply(obj);
    }
}
