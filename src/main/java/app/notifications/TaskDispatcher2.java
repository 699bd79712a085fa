/*
 * Two-argument callback whose classId picks one of thirteen bodies, each casting the captured
 * firstArg and secondArg and the two call arguments to the types it needs. Several bodies are
 * composable wrappers that forward to replyItem, TextFieldHelper, voteFeedback or Label.render.
 * The others ease a counter offset, track a selection within a section, run a section measure,
 * subcompose box-with-constraints content, size grid columns or route dialog events. The classId
 * and the captured types must match at construction, because a mismatch fails on the casts. Case 9
 * builds a case 10 instance for its content, so those two work as a pair.
 */
package app.notifications;

import com.talverex.ui.community.view.text.TextCopyActivity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import app.sheet.ConfirmDialog;
import app.camera.dispatch.DispatchFunction;
import dispatch.Easing;
import dispatch.LambdaDispatcher;
import app.handles.Counter;
import app.errors.ErrorFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;
import androidx.compose.foundation.lazy.grid.LazyGridSlots;
import handlers.EventHandler;
import androidx.compose.foundation.layout.Arrangement;
import app.reflect.Internals;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import listsection.ItemScope;
import listsection.Pass;
import listsection.Scope;
import listsection.SectionContent;
import listsection.Section;
import listsection.SectionItems;
import listsection.Selection;
import app.runtime.State;
import matching.Params;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import kotlin.Unit;
import runtime.ActionEvent;
import runtime.ChatScreen;
import runtime.ClickEvent;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;
import app.camera.quirks.ObserverEntry;
import slots.DialogSlot;
import ui.TextFieldHelper;
import app.vote.PhotoEntry;
import app.vote.VotePresenter;
import app.vote.VoteScreenKt;

import java.util.ArrayList;

public final class TaskDispatcher2 implements Function2 {
    // Selects which body invoke runs for the two captured values.
    public final byte classId;
    /**
     * Which type this holds depends on classId, for example a section, counter, string, measure
     * policy or dialog host.
     */
    public final Object firstArg;
    public final Object secondArg;

    public TaskDispatcher2(Object firstArg, Object secondArg, byte classId) {
        this.classId = classId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.classId;
        // Value the composer returns for a slot with nothing remembered yet. The remembered
        // callbacks below compare against it.
        Object emptyValue = Composer.Companion.getEmpty();
        int i = 0;
        Object obj3 = this.secondArg;
        Object obj4 = this.firstArg;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                NotificationItem notificationItem = (NotificationItem) obj4;
                Function0 function0 = (Function0) obj3;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The callee receives flags from ContextLookup.changedBits(1) rather than the
                // incoming flags.
                NotificationsKt.replyItem(notificationItem, function0, composer, ContextLookup.changedBits(1));
                return unit;
            case 1:
                String str = (String) obj4;
                TextCopyActivity textCopyActivity = (TextCopyActivity) obj3;
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                int i2 = TextCopyActivity.DEFAULT_VALUE;
                // Masking the flags with 3 and finding 2 marks the inputs as unchanged, which lets
                // the composer skip the body.
                if (!composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    boolean changed = composer2.changed(textCopyActivity);
                    Object rememberedValue = composer2.rememberedValue();
                    // The release callback is rebuilt only when textCopyActivity changed or the
                    // slot is empty. Otherwise TextFieldHelper gets the same instance on every
                    // recomposition.
                    if (changed || rememberedValue == emptyValue) {
                        rememberedValue = new OnReleaseCallback(textCopyActivity, (byte) 4);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    TextFieldHelper.render(str, (Function0) rememberedValue, composer2, 0);
                }
                return unit;
            case 2:
                String str2 = (String) obj4;
                Function0 actionCallable = (Function0) obj3;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                TextFieldHelper.render(str2, actionCallable, composer3, ContextLookup.changedBits(1));
                return unit;
            case 3:
                Counter counter = (Counter) obj4;
                DispatchFunction dispatchFunction = (DispatchFunction) obj3;
                float floatValue = ((Number) obj).floatValue();
                ((Number) obj2).floatValue();
                // Moves counter.offset by an eased step toward the first float. With offset 10 and
                // input 30 the raw delta is 20, and whatever the easing returns for 20 is added to
                // the offset.
                float f = floatValue - counter.offset;
                float apply = ((Easing) dispatchFunction.target).apply(f);
                counter.offset += apply;
                return unit;
            case 4:
                Section section = (Section) obj4;
                Selection selection = (Selection) obj3;
                Composer composer4 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (!composer4.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer4.skipToGroupEnd();
                } else {
                    SectionItems sectionItems = (SectionItems) section.items.get();
                    int i3 = selection.index;
                    Object obj5 = selection.value;
                    // The cached index is kept while it is in range and its item still equals the
                    // selected value; otherwise the value is looked up again. For items [a, b, c]
                    // with index 0 and value c, indexOf gives 2, which is stored.
                    if (i3 >= sectionItems.size() || !sectionItems.get(i3).equals(obj5)) {
                        i3 = sectionItems.indexOf(obj5);
                        if (i3 != -1) {
                            selection.index = i3;
                        }
                    }
                    // A value no longer in the list yields -1. The index field keeps its old
                    // number, and an empty group stands in for the item.
                    if (i3 != -1) {
                        composer4.startReplaceableGroup(-1664741271);
                        SectionContent.sectionItem(sectionItems, section.key, i3, selection.value, composer4, 0);
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceableGroup(-1664505826);
                        composer4.endReplaceGroup();
                    }
                    boolean changed2 = composer4.changed(selection);
                    Object rememberedValue2 = composer4.rememberedValue();
                    // The observer callback is remembered for this selection and is recreated only
                    // when selection changes.
                    if (changed2 || rememberedValue2 == emptyValue) {
                        rememberedValue2 = new LambdaDispatcher(selection, (byte) 9);
                        composer4.updateRememberedValue(rememberedValue2);
                    }
                    ContextLookup.observe(obj5, (Function1) rememberedValue2, composer4);
                }
                return unit;
            case 5:
                Section section2 = (Section) obj4;
                State state = (State) obj3;
                Scope scope = (Scope) obj;
                // obj2 carries the constraints. Their packed long is read from its value field,
                // and the state measures the section and scope pair against it.
                return state.measure(new Pass(section2, scope), (Long) Internals.get(obj2, "value"));
            case 6:
                ComposableLambda composableLambda = (ComposableLambda) obj4;
                ItemScope itemScope = (ItemScope) obj3;
                Composer composer5 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if (!composer5.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    composer5.skipToGroupEnd();
                } else {
                    // Runs the item content inside the given item scope with flags 0.
                    composableLambda.invoke(itemScope, composer5, 0);
                }
                return unit;
            case 7:
                PhotoEntry photoEntry = (PhotoEntry) obj4;
                VotePresenter votePresenter2 = (VotePresenter) obj3;
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                // voteFeedback receives flags from ContextLookup.changedBits(65).
                VoteScreenKt.voteFeedback(photoEntry, votePresenter2, composer6, ContextLookup.changedBits(65));
                return unit;
            case 8:
                Params params = (Params) obj4;
                ComposableLambda composableLambda2 = (ComposableLambda) obj3;
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                widgets.Label.render(params, composableLambda2, composer7, ContextLookup.changedBits(1));
                return unit;
            case 9:
                MeasurePolicy measurePolicy = (MeasurePolicy) obj4;
                ComposableLambda composableLambda3 = (ComposableLambda) obj3;
                SubcomposeMeasureScope scope2 = (SubcomposeMeasureScope) obj;
                Constraints constraints = (Constraints) obj2;
                // Wraps the measure scope and the packed constraint value into a
                // BoxWithConstraintsScope, which is created by class name.
                BoxWithConstraintsScope constraintsScope = (BoxWithConstraintsScope) Internals.create("androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl", scope2, Internals.get(constraints, "value"));
                TaskDispatcher2 taskDispatcher2 = new TaskDispatcher2(composableLambda3, constraintsScope, (byte) 10);
                // Subcomposes the content under the Unit slot id through a case 10 instance, then
                // measures the resulting children with measurePolicy against the same constraints.
                // Every measure pass builds a fresh wrapper.
                return PlacementBridge.measure(measurePolicy, scope2, scope2.subcompose(unit, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-431986394, true, taskDispatcher2)), constraints);
            case 10:
                ComposableLambda composableLambda4 = (ComposableLambda) obj4;
                BoxWithConstraintsScope constraintsScope2 = (BoxWithConstraintsScope) obj3;
                Composer composer8 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if (!composer8.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    composer8.skipToGroupEnd();
                } else {
                    // The content runs inside the constraints scope built by case 9.
                    composableLambda4.invoke(constraintsScope2, composer8, 0);
                }
                return unit;
            case 11:
                GridCells.Fixed counts = (GridCells.Fixed) obj4;
                Arrangement.Horizontal sizing = (Arrangement.Horizontal) obj3;
                Density policy = (Density) obj;
                Constraints constraints2 = (Constraints) obj2;
                // An unbounded width cannot be divided into columns, so the body fails before any
                // arithmetic.
                if (PlacementBridge.maxWidth(constraints2) == Integer.MAX_VALUE) {
                    ErrorFactory.fail("LazyVerticalGrid's width should be bound by parent.");
                }
                int maxWidth = PlacementBridge.maxWidth(constraints2);
                int spacingPx = PlacementBridge.spacingPx(policy, sizing);
                int i6 = (Integer) Internals.get(counts, "count");
                // Splits the free width evenly; the leading columns take the remainder.
                int i7 = maxWidth - ((i6 - 1) * spacingPx);
                // Example: width 1000, 3 columns and 10 px spacing leave 1000 - 2*10 = 980. That
                // gives 326 per column with a remainder of 2, so the widths are [327, 327, 326],
                // which sum to 980.
                int i8 = i7 / i6;
                int remainder = i7 % i6;
                ArrayList<Integer> arrayList = new ArrayList<>(i6);
                for (int i9 = 0; i9 < i6; i9++) {
                    arrayList.add(Integer.valueOf((i9 < remainder ? 1 : 0) + i8));
                }
                // Copies the boxed widths into a primitive array. The index i starts at 0 at the
                // top of invoke and is advanced only here.
                int[] intArray = new int[arrayList.size()];
                int size = arrayList.size();
                int i10 = 0;
                while (i10 < size) {
                    Object element = arrayList.get(i10);
                    i10++;
                    intArray[i] = ((Number) element).intValue();
                    i++;
                }
                int[] iArr = new int[intArray.length];
                // The arrangement writes each column's start offset within maxWidth into iArr,
                // always laid out left to right. The sizes and offsets together form the grid
                // slots.
                sizing.arrange(policy, maxWidth, intArray, LayoutDirection.Ltr, iArr);
                return new LazyGridSlots(intArray, iArr);
            // Routes an event and uses the first argument as an integer key. A ChatScreen goes to
            // the host's EventHandler callback and an ActionEvent is passed over. An ObserverEntry
            // or a ClickEvent is first recorded through dispatchEffect on the dialog slot, after
            // which the entry is handed to the host and the click dispatches itself. Any other
            // type has no effect.
            default:
                DialogHost confirmDialog = (DialogHost) obj4;
                DialogSlot dialogSlot = (DialogSlot) obj3;
                int intValue5 = ((Number) obj).intValue();
                Object obj6 = obj2;
                if (obj6 instanceof ChatScreen) {
                    ChatScreen chatScreen = (ChatScreen) obj6;
                    ((EventHandler) confirmDialog.callback).handle(chatScreen);
                } else if (!(obj6 instanceof ActionEvent)) {
                    if (obj6 instanceof ObserverEntry) {
                        ContextLookup.dispatchEffect(dialogSlot, intValue5, obj6);
                        confirmDialog.invoke((ObserverEntry) obj6);
                    } else if (obj6 instanceof ClickEvent) {
                        ContextLookup.dispatchEffect(dialogSlot, intValue5, obj6);
                        ((ClickEvent) obj6).dispatch();
                    }
                }
                return unit;
        }
    }

    public TaskDispatcher2(Object obj, Object obj2, int i, byte b) {
        this.classId = b;
        this.firstArg = obj;
        this.secondArg = obj2;
    }
}
