/*
 * Packs many small one-argument callbacks into one Function1: the kind byte picks a branch in
 * invoke, and receiver and state are the two captured values that branch casts to its own types.
 * Branches measure lazy grid items, record state reads and writes, and finish recomposer shutdown.
 * Others emit interactions, draw content under a path, and register back handlers or transitions,
 * returning dispose objects. The rest update contributor, draft-asset and update-row views, bridge
 * coroutine completion to other futures, and do camera bookkeeping under locks. Several branches
 * read or call library members by name through Internals, and a kind paired with objects of the
 * wrong types fails at its cast.
 */
package app.flow;

import app.ui3.Preconditions;



import androidx.activity.OnBackPressedCallback;

import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItemProvider;
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider;

import a46714.a23785_2;
import a46714.a37441_2;

import a48538.a22882_2;

import androidx.collection.MutableScatterMap;




import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.activity.compose.internal.BackHandlerDispatcherCompat;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.Recomposer;
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider;
import app.reflect.Internals;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.appversions.AppContributorAdapter;
import app.appversions.AppContributorsState;
import app.appversions.AppSubmitViewModel;
import app.appversions.AppItem;
import app.appversions.SoftwareRowView;
import app.appversions.AssetRecord;
import app.appversions.ListState;
import app.appversions.UpdateChecker;

import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.galaxy;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import app.theme.ColorUtils;
import app.theme.StateLayout;

public final class SwitchingLambda implements Function1 {
    /**
     * Selects the branch in invoke: each value from 0 to 22 has its own case, and every other
     * value runs the default camera-job removal.
     */
    public final byte kind;
    public final Object receiver;
    public final Object state;

    /**
     * The first argument becomes receiver and the second becomes state, the reverse of their
     * parameter names.
     */
    public SwitchingLambda(Object obj2, Object obj1, byte b) {
        this.kind = b;
        this.receiver = obj2;
        this.state = obj1;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        boolean done = false;
        Object disposable = null;
        switch (kind) {
            // Measures one grid item by index. The span for that index comes from scope's span
            // layout provider, constraints are built for that span starting at slot 0, and
            // provider measures the item with its default main-axis spacing. For example, with 4
            // slots per line and an item spanning 2, constraints for 2 slots are passed along with
            // span 2.
            case 0:
                LazyGridMeasuredLineProvider scope = (LazyGridMeasuredLineProvider) this.receiver;
                LazyGridMeasuredItemProvider provider = (LazyGridMeasuredItemProvider) this.state;
                int index = ((Number) obj).intValue();
                LazyGridSpanLayoutProvider spans = (LazyGridSpanLayoutProvider) Internals.get(scope, "spanLayoutProvider");
                int slotCount = spans.getSlotsPerLine();
                int span = spans.spanOf(index, slotCount);
                long constraints = (Long) Internals.call(scope, "childConstraints-JhjzzOo$foundation_release", 0, span);
                return Internals.call(provider, "getAndMeasure-m8Kt_7k", index, constraints, 0, span, Internals.get(provider, "defaultMainAxisSpacing"));
            // Appends a new a37441_2 pairing the captured state object with the argument to
            // recorder's a47170 list, with no check for duplicates.
            case 1:
                a23785_2 recorder = (a23785_2) this.receiver;
                a15974.a38675_2 stateObject = (a15974.a38675_2) this.state;
                recorder.a47170.add(new a37441_2(stateObject, obj));
                return Unit.INSTANCE;
            // Acts only when the argument is in the captured set. Its entry in recorder2.a36361
            // may be absent, a single value or a MutableScatterSet, and every value found is added
            // to a32539.
            case 2:
                Set set = (Set) this.receiver;
                a23785_2 recorder2 = (a23785_2) this.state;
                if (set.contains(obj)) {
                    MutableScatterMap lookup = recorder2.a36361;
                    MutableScatterSet store = recorder2.a32539;
                    Object found = lookup.get(obj);
                    if (found != null) {
                        if (found instanceof MutableScatterSet) {
                            MutableScatterSet foundSet = (MutableScatterSet) found;
                            Object[] elements = foundSet.elements;
                            long[] metadata = foundSet.metadata;
                            // lastGroup is the index of the final metadata word; a metadata array
                            // of length 1 gives -1 and the walk is skipped.
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                // Walk the packed metadata words, eight slots per word, and visit every occupied slot
                                while (true) {
                                    long word = metadata[group];
                                    // A word whose high-bit test equals the full mask has no
                                    // occupied slot and is skipped without reading elements.
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        // Words normally cover 8 slots, but the last one covers 7:
                                        // with lastGroup 1, group 0 gives ~(-1)>>>31 = 0, so 8
                                        // slots, and group 1 gives ~0>>>31 = 1, so 7.
                                        int slots = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slots; slot++) {
                                            // A byte below 128 marks an occupied slot; its element
                                            // sits at group times 8 plus slot, so group 1 slot 2
                                            // reads elements[10].
                                            if ((0xffL & word) < 128L) {
                                                store.add((a15974.a38675_2) elements[(group << 3) + slot]);
                                            }
                                            word >>= 8;
                                        }
                                        // Finishing the short final word ends the walk.
                                        if (slots != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            // A plain value stands for a single entry and is added directly.
                            store.add((a15974.a38675_2) found);
                        }
                    }
                }
                return Unit.INSTANCE;
            // Records the argument as written on the composition. When a read set was captured,
            // the argument is added there too; a null set only skips that second step.
            case 3:
                ((ControlledComposition) this.receiver).recordWriteOf(obj);
                MutableScatterSet readSet = (MutableScatterSet) this.state;
                if (readSet != null) {
                    readSet.add(obj);
                }
                return Unit.INSTANCE;
            // Finishes recomposer shutdown under its stateLock. A non-cancellation error is
            // attached to the existing cause as suppressed, closeCause takes the cause, and the
            // state flow moves to ShutDown. If cause is an IOException and error a
            // CancellationException, closeCause is the IOException with nothing suppressed. With
            // no cause, closeCause is null whatever the error.
            case 4:
                Recomposer recomposer = (Recomposer) this.receiver;
                Throwable cause = (Throwable) this.state;
                Throwable error = (Throwable) obj;
                synchronized (Internals.get(recomposer, "stateLock")) {
                    if (cause != null) {
                        if (error != null) {
                            if (error instanceof CancellationException) {
                                error = null;
                            }
                            if (error != null) {
                                ExceptionsKt.addSuppressed(cause, error);
                            }
                        }
                    } else {
                        cause = null;
                    }
                    Internals.set(recomposer, "closeCause", cause);
                    ((MutableStateFlow) Internals.get(recomposer, "_state")).setValue(Recomposer.State.ShutDown);
                }
                return Unit.INSTANCE;
            // Emits the captured interaction through tryEmit, which does not suspend.
            case 5:
                ((MutableInteractionSource) this.receiver).tryEmit((Interaction) this.state);
                return Unit.INSTANCE;
            // Content is drawn first so the path filled with the brush lands on top; swapping the
            // two calls would paint the content over the path.
            case 6:
                Path shape = (Path) this.receiver;
                Brush brush = (Brush) this.state;
                ContentDrawScope drawScope = (ContentDrawScope) obj;
                drawScope.drawContent();
                DrawBridge.drawPath(drawScope, shape, brush);
                return Unit.INSTANCE;
            // Same as kind 6, but the path comes from a generic outline.
            case 7:
                Outline.Generic styledShape = (Outline.Generic) this.receiver;
                Brush brush2 = (Brush) this.state;
                ContentDrawScope drawScope2 = (ContentDrawScope) obj;
                drawScope2.drawContent();
                DrawBridge.drawPath(drawScope2, styledShape.getPath(), brush2);
                return Unit.INSTANCE;
            // Keeps a sticky match flag in the shared Ref. a47170 runs on every call, and once it
            // matches or the flag is already set, the flag stays true and the result is false. For
            // example, no match returns true, a later match returns false, and every call after
            // that returns false.
            case 8:
                boolean matched = ((a22882_2) obj).a47170((a11971.a22761_2) this.receiver);
                Ref.BooleanRef flag = (Ref.BooleanRef) this.state;
                boolean wasSet = flag.element;
                if (matched || wasSet) {
                    done = true;
                }
                flag.element = done;
                return Boolean.valueOf(!done);
            // Same sticky pattern as kind 8, using a8131 with the a62871_2 receiver.
            case 9:
                boolean matched2 = ((a22882_2) obj).a8131((a3644.a62871_2) this.receiver);
                Ref.BooleanRef flag2 = (Ref.BooleanRef) this.state;
                boolean wasSet2 = flag2.element;
                if (matched2 || wasSet2) {
                    done = true;
                }
                flag2.element = done;
                return Boolean.valueOf(!done);
            // Same as kind 5: the captured interaction goes out through tryEmit.
            case 10:
                ((MutableInteractionSource) this.receiver).tryEmit((Interaction) this.state);
                return Unit.INSTANCE;
            // Registers the owner's back handling and returns a dispose object built from holder
            // and owner. A navigation event dispatcher is used when present. Otherwise the
            // OnBackPressedCallback is wrapped in a navigation event handler with an
            // OnBackPressedCallbackInfo and added to the onBackPressedDispatcher's event
            // dispatcher.
            case 11:
                BackHandlerDispatcherCompat handlerHolder = (BackHandlerDispatcherCompat) this.receiver;
                androidx.activity.compose.internal.BackHandlerCompat owner = (androidx.activity.compose.internal.BackHandlerCompat) this.state;
                androidx.navigationevent.NavigationEventDispatcher existing = (androidx.navigationevent.NavigationEventDispatcher) Internals.get(handlerHolder, "navigationEventDispatcher");
                if (existing != null) {
                    existing.addHandler(owner.getNavigationEventHandler());
                } else {
                    androidx.activity.OnBackPressedDispatcher dispatcherOwner = (androidx.activity.OnBackPressedDispatcher) Internals.get(handlerHolder, "onBackPressedDispatcher");
                    // With neither dispatcher set, Preconditions.fail is called, and if it
                    // returns, null comes back with no handler registered.
                    if (dispatcherOwner == null) {
                        Preconditions.fail("Unreachable");
                        return disposable;
                    }
                    OnBackPressedCallback callback = owner.getOnBackPressedCallback();
                    OnBackPressedCallback.OnBackPressedEventHandler handler = callback.createNavigationEventHandler$activity((androidx.navigationevent.NavigationEventInfo) Internals.create("androidx.activity.OnBackPressedCallbackInfo", callback,
                            null));
                    dispatcherOwner.getEventDispatcher$activity().addHandler(handler);
                }
                disposable = Internals.create("androidx.activity.compose.BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1", handlerHolder, owner);
                return disposable;
            // Adds the animation entry to the infinite transition's _animations and sets
            // refreshChildNeeded to true. It then returns a dispose object built from the
            // transition and the entry.
            case 12:
                InfiniteTransition backState = (InfiniteTransition) this.receiver;
                InfiniteTransition.TransitionAnimationState entry = (InfiniteTransition.TransitionAnimationState) this.state;
                ((androidx.compose.runtime.collection.MutableVector) Internals.get(backState, "_animations")).add(entry);
                ((androidx.compose.runtime.MutableState) Internals.get(backState, "refreshChildNeeded$delegate")).setValue(Boolean.TRUE);
                return Internals.create("androidx.compose.animation.core.InfiniteTransitionKt$animateValue$lambda$2$0$$inlined$onDispose$1", backState, entry);
            // Launches the animateTo work with CoroutineStart.UNDISPATCHED, so it starts running
            // on the calling thread before launch returns. The dispose object it returns is built
            // with no arguments.
            case 13:
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, (kotlin.jvm.functions.Function2) Internals.create("androidx.compose.animation.core.Transition$animateTo$1$1$1", this.state, null));
                return Internals.create("androidx.compose.animation.core.Transition$animateTo$lambda$2$0$$inlined$onDispose$1");
            // Adds the child transition to the parent before returning the matching dispose
            // object.
            case 14:
                ((Transition) this.receiver).addTransition$animation_core((Transition) this.state);
                return Internals.create("androidx.compose.animation.core.TransitionKt$createChildTransitionInternal$lambda$1$0$$inlined$onDispose$1", this.receiver, this.state);
            // Only builds the dispose object; nothing is registered here.
            case 15:
                return Internals.create("androidx.compose.animation.core.TransitionKt$createDeferredAnimation$lambda$1$0$$inlined$onDispose$1", this.receiver, this.state);
            // Adds the animation state to the transition, then returns its dispose object.
            case 16:
                ((Transition) this.receiver).addAnimation$animation_core((Transition.TransitionAnimationState) this.state);
                return Internals.create("androidx.compose.animation.core.TransitionKt$createTransitionAnimation$lambda$1$0$$inlined$onDispose$1", this.receiver, this.state);
            // Pushes contributor state into the adapter and the state view.
            case 17:
                AppContributorAdapter appContributorAdapter = (AppContributorAdapter) this.receiver;
                StateLayout stateView = (StateLayout) this.state;
                AppContributorsState appContributorsState = (AppContributorsState) obj;
                int stability = AppContributorsActivity.ZERO;
                List list = appContributorsState.items;
                Set set2 = appContributorsState.followingRequests;
                // These getClass calls throw NullPointerException when items or followingRequests
                // is null.
                list.getClass();
                set2.getClass();
                // The list is compared by reference and the ids by equals. A new list with the
                // same items still refreshes the adapter, while the same list instance changed in
                // place does not.
                if (appContributorAdapter.contributors != list || !Intrinsics.areEqual(appContributorAdapter.checkedIds, set2)) {
                    appContributorAdapter.contributors = list;
                    appContributorAdapter.checkedIds = set2;
                    appContributorAdapter.notifyDataSetChanged();
                }
                // Empty here means no items in this state; the fixed text is the empty-state
                // message.
                stateView.showState(appContributorsState.isLoading, appContributorsState.items.isEmpty(), appContributorsState.hasMore, appContributorsState.error, "暂无贡献者");
                return Unit.INSTANCE;
            // Removes the draft asset whose key sits at the given index.
            case 18:
                AppEditorActivity appEditorActivity = (AppEditorActivity) this.receiver;
                List list2 = (List) this.state;
                int intValue2 = ((Number) obj).intValue();
                AppSubmitViewModel appDraft = appEditorActivity.draft;
                // An uninitialized draft throws; while uploading or inactive, nothing changes.
                if (appDraft == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("draft");
                    throw null;
                } else if (!appDraft.uploading && appDraft.isActive()) {
                    AppSubmitViewModel appDraft2 = appEditorActivity.draft;
                    if (appDraft2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("draft");
                        throw null;
                    }
                    // An index outside list2 throws from get.
                    Object obj3 = list2.get(intValue2);
                    String str = (String) obj3;
                    if (!appDraft2.uploading) {
                        // Keys with the remote_ prefix name remote entries by numeric id:
                        // remote_42 removes 42 from remoteNames, while remote_abc parses to null
                        // and removes nothing.
                        if (StringsKt.startsWith(str, "remote_", false)) {
                            Number remoteId = StringsKt.toLongOrNull(StringsKt.removePrefix(str, "remote_"));
                            if (remoteId != null) {
                                appDraft2.remoteNames.remove(Long.valueOf(remoteId.longValue()));
                            }
                        } else {
                            // Other keys are local uploads: the record is removed from uploads and
                            // its file deleted.
                            AssetRecord upload = appDraft2.uploads.remove(str);
                            if (upload != null) {
                                upload.file.delete();
                            }
                        }
                        // Runs after either branch, even when nothing was removed.
                        appDraft2.notifyChanged();
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 19:
                List updates;
                AppCompatActivity activity = (galaxy) this.receiver;
                SoftwareRowView softwareRowView = (SoftwareRowView) this.state;
                ListState updatesState = (ListState) obj;
                updatesState.getClass();
                // When updates are turned off a separate list is used in place of
                // updatesState.items, so the row follows the setting.
                if (UpdateChecker.hasConsent(activity)) {
                    updates = updatesState.items;
                } else {
                    updates = CollectionsKt.emptyList();
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the row hides when the list is empty.
                softwareRowView.setVisibility(!updates.isEmpty() ? 0 : 8);
                ViewGroup iconContainer = softwareRowView.container;
                // Title, value and description all use the same count; 5 updates shows 5 in each.
                softwareRowView.title.setText(updates.size() + " 个应用可更新");
                softwareRowView.value.setText(String.valueOf(updates.size()));
                softwareRowView.setContentDescription(updates.size() + " 个应用可更新，查看更新管理");
                // Old icons are removed first so repeated calls do not stack views.
                iconContainer.removeAllViews();
                // At most three icons are shown: 5 updates give 3 icons, 2 give 2.
                List<AppItem> firstApps = (List<AppItem>) CollectionsKt.take(updates, 3);
                for (AppItem appItem : firstApps) {
                    final ImageView imageView = new ImageView(activity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Drawable icon = appItem.icon;
                    // The icon is copied through its constant state and mutated, so changes to
                    // this view's drawable stay off the shared one. Without a constant state, the
                    // original drawable is used.
                    Drawable.ConstantState constantState = icon.getConstantState();
                    if (constantState != null) {
                        Drawable newDrawable = constantState.newDrawable(activity.getResources());
                        if (newDrawable != null) {
                            Drawable mutate = newDrawable.mutate();
                            if (mutate != null) {
                                icon = mutate;
                            }
                        }
                    }
                    imageView.setImageDrawable(icon);
                    // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, leaving the icons to the row's content
                    // description.
                    imageView.setImportantForAccessibility(2);
                    // setForceDarkAllowed exists from API 29, so older devices skip it.
                    if (Build.VERSION.SDK_INT >= 29) {
                        imageView.setForceDarkAllowed(false);
                    }
                    // Each icon is 28dp square with a 4dp start margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ColorUtils.dpToPx(28), ColorUtils.dpToPx(28));
                    layoutParams.setMarginStart(ColorUtils.dpToPx(4));
                    iconContainer.addView(imageView, layoutParams);
                }
                return Unit.INSTANCE;
            // Copies the deferred's outcome into the completable. Cancellation cancels it, any
            // other error completes it exceptionally, and success completes it with the value.
            // getCompleted throws if the deferred has not completed, so this relies on being
            // called after completion.
            case 20:
                Deferred deferred = (Deferred) this.receiver;
                CompletableDeferred completable = (CompletableDeferred) this.state;
                Throwable throwable = (Throwable) obj;
                deferred.getClass();
                completable.getClass();
                if (throwable != null) {
                    if (throwable instanceof CancellationException) {
                        completable.cancel((CancellationException) throwable);
                    } else {
                        completable.completeExceptionally(throwable);
                    }
                } else {
                    completable.complete(deferred.getCompleted());
                }
                return Unit.INSTANCE;
            // Same three-way mapping as kind 20, applied to a CallbackToFutureAdapter completer:
            // set cancelled, set the exception, or set the completed value.
            case 21:
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.receiver;
                Deferred completable2 = (Deferred) this.state;
                Throwable completionError = (Throwable) obj;
                if (completionError != null) {
                    if (completionError instanceof CancellationException) {
                        completer.setCancelled();
                    } else {
                        completer.setException(completionError);
                    }
                } else {
                    completer.set(completable2.getCompleted());
                }
                return Unit.INSTANCE;
            // Completes every listed signal with the failure, or with Unit on success, then
            // removes those signals from pendingSignals under the registry lock. The completions
            // run before the lock is taken.
            case 22:
                List list3 = (List) this.receiver;
                androidx.camera.camera2.impl.State3AControl registry = (androidx.camera.camera2.impl.State3AControl) this.state;
                Throwable failure = (Throwable) obj;
                if (failure != null) {
                    Iterator it = list3.iterator();
                    while (it.hasNext()) {
                        ((CompletableDeferred) it.next()).completeExceptionally(failure);
                    }
                } else {
                    Iterator it2 = list3.iterator();
                    while (it2.hasNext()) {
                        ((CompletableDeferred) it2.next()).complete(Unit.INSTANCE);
                    }
                }
                synchronized (Internals.get(registry, "lock")) {
                    ((List) Internals.get(registry, "pendingSignals")).removeAll(list3);
                }
                return Unit.INSTANCE;
            // Any kind not listed above lands here: the job is removed from closingCameraJobs
            // under the manager's lock.
            default:
                androidx.camera.camera2.impl.UseCaseManager tracker = (androidx.camera.camera2.impl.UseCaseManager) this.receiver;
                Job job = (Job) this.state;
                synchronized (Internals.get(tracker, "lock")) {
                    ((List) Internals.get(tracker, "closingCameraJobs")).remove(job);
                }
                return Unit.INSTANCE;
        }
    }
}
