/*
 * Turns a single argument into a small result, choosing one of 29 numbered branches or a default
 * by the byte id fixed at construction. Most branches cast the argument, null-check it through
 * getClass(), and then read one field (a name, kind or key string), build a value or view, or
 * return Unit. A few do more: branch 14 builds an enter and trailing screen transition, branches
 * 20 and 25 create configured text views, branch 15 consults the device's package manager, and
 * branch 28 fans the argument out to every registered EventBus listener under its lock. Instances
 * hold nothing but the id, so one instance can serve many calls.
 */
package app.notifications;

import app.flow.TimestampHolder;
import app.flow.TimestampValue;
import app.ui3.ClockUtil;
import app.ui3.TextViewUtil;
import app.bitset.EventBus;
import app.bitset.EventItem;
import app.flow.Holder;
import app.camera.dispatch.FeatureFlags;
import app.camera.dispatch.FeatureSetting;
import app.camera.dispatch.FeatureValues;
import app.emoji2.AutoLinkTextView;
import app.reflect.Internals;
import kotlin.jvm.functions.Function1;
import app.animation.AnimationDefaults;
import app.ui.animation.AnimationSpecs;
import app.animation.SpringConfig;
import app.badge.BadgeView;
import app.ui.platform.ContextOwner;
import events.Event;
import app.surface.IntOffsets;
import app.items.Item;
import androidx.compose.runtime.CompositionLocal;
import app.runtime.ContextLookup;
import androidx.compose.runtime.CompositionLocalMap;
import app.transition.AnimatedPart;
import app.transition.AnimationSpecPair;
import app.transition.Animations;
import app.transition.ScreenTransition;
import app.state.StateHolder;
import app.transition.TrailingAnimatedPart;
import app.transition.TransitionData;
import app.transition.ValueHolder;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import kotlin.Unit;

// Each instance runs one of several small callbacks, chosen by id.
public final class ActionRouter implements Function1 {
    /**
     * Picks the branch in invoke; ids 0 to 28 have their own case, and any other value falls to
     * the default, which only casts the argument to EventItem.
     */
    public final byte id;

    /**
     * Ignores both arguments and always yields the branch 24 behaviour, which casts the argument
     * to Holder and returns Unit.
     */
    public ActionRouter(int i, paddingStart.Anchor anchor) {
        this.id = (byte) 24;
    }

    @Override
    public final Object invoke(Object obj) {
        byte which = this.id;
        boolean matched = false;
        switch (which) {
            case 0:
                // Branches 0, 1, 5, 10 and 12 each read a single field after getClass(), which
                // throws NullPointerException on a null argument; an argument of the wrong type
                // throws ClassCastException at the cast.
                NotificationLikeActor actor = (NotificationLikeActor) obj;
                actor.getClass();
                return actor.name;
            case 1:
                NotificationItem item = (NotificationItem) obj;
                item.getClass();
                return item.kind;
            case 2:
            case 3:
                // Branches 2, 3, 6 and 11 only null-check the holder; the result comes from the
                // static breadcrumb converted by ClockUtil.toMillis, so each call returns a fresh
                // TimestampValue from the same shared source whichever holder is passed.
                TimestampHolder holder = (TimestampHolder) obj;
                holder.getClass();
                return new TimestampValue(ClockUtil.toMillis(TimestampHolder.breadcrumb));
            case 4:
                NotificationItem item2 = (NotificationItem) obj;
                item2.getClass();
                // Builds a key prefixed by read state: a stableKey of "n42" gives "unread-n42"
                // here and "read-n42" in branch 9, and String.concat throws on a null stableKey.
                return "unread-".concat(item2.stableKey);
            case 5:
                NotificationItem item3 = (NotificationItem) obj;
                item3.getClass();
                return item3.kind;
            case 6:
            case 11:
                TimestampHolder holder2 = (TimestampHolder) obj;
                holder2.getClass();
                return new TimestampValue(ClockUtil.toMillis(TimestampHolder.breadcrumb));
            case 7:
                ChatConversationItem chatConversationItem = (ChatConversationItem) obj;
                chatConversationItem.getClass();
                return chatConversationItem.stableKey;
            case 8:
                ((ChatConversationItem) obj).getClass();
                // Every chat conversation gets this same constant content type, while branch 7
                // returns the item's own stableKey.
                return "chat-conversation";
            case 9:
                NotificationItem item4 = (NotificationItem) obj;
                item4.getClass();
                return "read-".concat(item4.stableKey);
            case 10:
                NotificationItem item5 = (NotificationItem) obj;
                item5.getClass();
                return item5.kind;
            case 12:
                NotificationItem item6 = (NotificationItem) obj;
                item6.getClass();
                return item6.stableKey;
            case 13:
                ((Boolean) obj).getClass();
                // Branches 13, 17 and 19 null-check the boxed value, so a null throws, and then
                // return Unit; branches 22, 24, 27 and the default only cast, so they accept null.
                return Unit.INSTANCE;
            case 14:
                StateHolder holder3 = (StateHolder) obj;
                holder3.getClass();
                // Both halves of the transition share this flag, so the HOME state decides the
                // visibility parameters of the enter part and the trailing part alike.
                boolean isHome = holder3.state() == NoticeType.HOME;
                // Tag 0 marks the enter half; the trailing half below uses tag 1 for its
                // VisibilityParams and its ValueHolder.
                VisibilityParams visibilityParams = new VisibilityParams((byte) 0, isHome);
                BadgeView badge = Animations.BADGE_VIEW;
                Map map = AnimationDefaults.DEFAULTS;
                // Each half builds its own spring from identical arguments rather than sharing one
                // instance.
                SpringConfig enterSpring = AnimationSpecs.spring$default(0.0f, 400.0f, IntOffsets.boxed(4294967297L), 1);
                ValueHolder enterValue = new ValueHolder(visibilityParams, (byte) 0);
                Object animatedPart = AnimatedPart.value;
                AnimationSpecPair enterPair = new AnimationSpecPair(enterValue, enterSpring);
                TransitionData enterData = new TransitionData(null, enterPair, null, null, null, 125);
                // The spec pair is wrapped in TransitionData and then in an AnimatedPart, and
                // withConfig attaches the config from Animations.create$default; the trailing half
                // mirrors this with TrailingAnimatedPart and createTrailing$default.
                AnimatedPart enterPart = new AnimatedPart(enterData).withConfig(Animations.create$default(null, 3));
                VisibilityParams trailingParams = new VisibilityParams((byte) 1, isHome);
                SpringConfig trailingSpring = AnimationSpecs.spring$default(0.0f, 400.0f, IntOffsets.boxed(4294967297L), 1);
                ValueHolder trailingValue = new ValueHolder(trailingParams, (byte) 1);
                Object trailingAnimatedPart = TrailingAnimatedPart.value;
                AnimationSpecPair trailingPair = new AnimationSpecPair(trailingValue, trailingSpring);
                TransitionData trailingData = new TransitionData(null, trailingPair, null, null, null, 125);
                TrailingAnimatedPart trailingPart = new TrailingAnimatedPart(trailingData).withConfig(Animations.createTrailing$default(null, 3));
                return new ScreenTransition(enterPart, trailingPart);
            case 15:
                CompositionLocalMap screenContext = (CompositionLocalMap) obj;
                CompositionLocal contextKey = ContextOwner.contextKey;
                screenContext.getClass();
                // Looks up the Context stored in the composition locals under
                // ContextOwner.contextKey; devices that report the android.software.leanback
                // feature (Android TV) get FeatureSetting.value, and all others get the
                // FeatureValues defaults.
                if (((Context) ContextLookup.lookup(screenContext, contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    return FeatureSetting.value;
                }
                FeatureFlags.INSTANCE.getClass();
                return FeatureValues.defaults;
            case 16:
                Event event = (Event) obj;
                // Accepts every event, including null, because the argument is never dereferenced.
                return true;
            case 17:
                ((Long) obj).getClass();
                return Unit.INSTANCE;
            case 18:
                Event event2 = (Event) obj;
                if (event2 != null && event2.type == 2) {
                    matched = true;
                }
                // Returns the negation of the match: false only for a non-null event whose type is
                // 2, and true for null or any other type, so type 2 gives false and type 3 gives
                // true.
                return Boolean.valueOf(!matched);
            case 19:
                ((Float) obj).getClass();
                return Unit.INSTANCE;
            case 20:
                Context context = (Context) obj;
                context.getClass();
                AutoLinkTextView autoLinkTextView = new AutoLinkTextView(context);
                float density = autoLinkTextView.getResources().getDisplayMetrics().density;
                // Converts 14 dp and 10 dp to pixels, adding 0.5 before truncation to round; at
                // density 2.625, 14 dp is 36.75, which becomes 37, and 10 dp is 26.25, which
                // becomes 26.
                int horizontalPadding = (int) ((14.0f * density) + 0.5f);
                int verticalPadding = (int) ((density * 10.0f) + 0.5f);
                // -2 is WRAP_CONTENT in both directions; unit 2 in setTextSize means scaled
                // pixels, so the 16 follows the user's font scale.
                autoLinkTextView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                autoLinkTextView.setTextSize(2, 16.0f);
                autoLinkTextView.setIncludeFontPadding(false);
                autoLinkTextView.setLineSpacing(0.0f, 1.15f);
                autoLinkTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                autoLinkTextView.setSuperLinkClickEnabled(false);
                return autoLinkTextView;
            case 21:
                ((Integer) obj).getClass();
                // Null-checks the Integer and then returns null rather than Unit.
                return null;
            case 22:
                Item item7 = (Item) obj;
                return Unit.INSTANCE;
            case 23:
                List list = (List) obj;
                Object sizeCompanion = paddingStart.Size2.companion;
                // Reads elements 0 and 1 as any Number and truncates them to int, so [1080,
                // 1920.7] gives Size2(1080, 1920); a list with fewer than two elements throws
                // IndexOutOfBoundsException, and extra elements are ignored.
                return new paddingStart.Size2(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            case 24:
                Holder holder4 = (Holder) obj;
                return Unit.INSTANCE;
            case 25:
                Context context2 = (Context) obj;
                context2.getClass();
                ScrollView scrollView = new ScrollView(context2);
                // The scroll view clips its child and padding and hides the vertical bar; it holds
                // a single selectable TextView.
                scrollView.setClipChildren(true);
                scrollView.setClipToPadding(true);
                scrollView.setVerticalScrollBarEnabled(false);
                TextView textView = new TextView(context2);
                textView.setTextSize(2, 20.0f);
                textView.setIncludeFontPadding(false);
                // applyDimension with unit 2 converts 30 sp to pixels, so the top padding grows
                // with the font scale; the float result is truncated before it is passed to
                // setPaddingTop.
                TextViewUtil.setPaddingTop(textView, (int) TypedValue.applyDimension(2, 30.0f, textView.getResources().getDisplayMetrics()));
                textView.setTextIsSelectable(true);
                // -1 and -2 make the text fill the scroll view's width and wrap its own height, so
                // a tall text can exceed the viewport and scroll.
                scrollView.addView(textView, new FrameLayout.LayoutParams(-1, -2));
                return scrollView;
            case 26:
                List list2 = (List) obj;
                Object layoutCompanion = Internals.getStatic("androidx.compose.foundation.pager.DefaultPagerState", "Companion");
                // Element 0 must be an Integer and element 1 a Float, or the casts throw. The
                // whole list, including those two, is also handed to the page-count lambda (element 2).
                return Internals.create("androidx.compose.foundation.pager.DefaultPagerState", ((Integer) list2.get(0)).intValue(), ((Float) list2.get(1)).floatValue(), Internals.create("androidx.compose.foundation.pager.DefaultPagerState$Companion$Saver$2$1", list2));
            case 27:
                Item item8 = (Item) obj;
                return Unit.INSTANCE;
            case 28:
                Object lock = EventBus.lock;
                // Listeners are called in list order while EventBus.lock is held, so each receives
                // the same argument, and other code that synchronizes on that lock waits until all
                // of them have run.
                synchronized (lock) {
                    List list3 = EventBus.listeners;
                    // The count is read once before the loop, so the loop runs exactly that many
                    // times even if the list changes during a callback.
                    int size = list3.size();
                    for (int index = 0; index < size; index++) {
                        ((Function1) list3.get(index)).invoke(obj);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any id outside 0 to 28 ends here; the cast accepts null and throws only for an
                // object that is not an EventItem.
                EventItem event4 = (EventItem) obj;
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the byte exactly as given; it alone decides which invoke branch runs.
     */
    public ActionRouter(byte b) {
        this.id = b;
    }
}
