/*
 * Packs sixteen unrelated actions for the notifications screen and nearby views into one
 * Function0. Each instance stores three objects and a kind byte. invoke switches on the kind,
 * casts the three objects to the types that branch expects and runs it. The branches cover
 * reply-dialog input (showing the keyboard, checking and uploading a reply), pending-entry and
 * offset bookkeeping, Compose state updates and builders, paging results, a session configuration,
 * an atomic counter and a composer restore. All fields are final, so an instance always runs the
 * same branch on the same three objects.
 */
package app.notifications;

import android.net.Uri;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.base.BaseActivity;
import app.bits.Flags;
import app.callbacks2.SessionProcessor.Builder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.callbacks.Listener;
import app.callbacks2.SessionConfigAdapter;
import app.callbacks2.SessionProcessor;
import app.ui3.Preconditions;
import app.collections.Slot;
import app.comment.CommentViews;
import app.community.widget.ImagePickerView;
import app.config.Config;
import app.core.Container;
import app.core.Entry;
import app.camera.dispatch.FeatureFlags;
import app.flow.Holder;
import app.camera.dispatch.ResourceHolder;
import app.diagnostics.AdRequest;
import app.warmup.ComposeFlags;
import app.flags.ComposeRunnable;
import app.handles.Counter;
import app.handles.Handle;
import app.imageviewer.pager.ImageLoadHolder;
import app.imageviewer.pager.ImagePagerAdapter;
import app.emoji2.StickerEditText;
import app.coords.Coordinates;
import app.downloads.ListCallback;
import app.logging.Logger;
import app.modes.Flag;
import app.modes.Mode;
import app.pager.PageLoader;
import app.net.Query;
import app.net.QuerySource;
import app.paging.Pager;
import app.paging.Pair;
import app.paging.SliceResult;
import app.items.Range;
import app.request.RequestBuilder;
import kotlin.Unit;
import app.runtime.ChangeMarker;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.scopes.Anchor;
import app.coroutines.Scope;
import app.tracking.Tracker;
import app.scroll.RequesterNode;
import app.sheet.BottomSheetDialog;
import app.components.Node;
import app.slots.Reader;
import app.slots.SlotSource;
import streams.Source;
import app.text.StringUtils;
import app.topic.presenter.InputDialogController;
import app.ui2.BaseChainCleaner;
import app.ui2.NodeWalker;
import app.ui3.ListFactory;
import app.upload.ImageUploader;
import app.collections.ListUtils;
import app.values.Owner;
import app.values.Result;
import app.values.Size2;
import app.values.Value;
import app.vector.MutableVector;
import androidx.compose.ui.platform.ComposeView;
import app.wrappers.Wrapper;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class DispatcherChain implements Function0 {
    // Selects which action call() performs on the three captured values
    public final byte kind;
    /**
     * Inputs of the chosen branch. Their runtime types differ per kind, and a mismatched pairing
     * fails with ClassCastException when invoke casts a non-null value.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind to 14, the composer-restore branch, with the composer, node and scope as its
     * three inputs.
     */
    public DispatcherChain(Composer composer, Node node, Scope scope, ChangeMarker marker) {
        this.kind = 14;
        this.first = composer;
        this.second = node;
        this.third = scope;
    }

    /**
     * General constructor. kind picks the branch in invoke, and any value outside 0 to 14 falls to
     * the default slice-building branch.
     */
    public DispatcherChain(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.first).invoke(NotificationItem.copy$default((NotificationItem) this.second, ((NotificationLikeActor) this.third).userId, false, 33554415));
                return Unit.INSTANCE;
            case 1:
                // Opens the keyboard for the reply dialog. The dialog views are disabled first,
                // and the input method manager is looked up from the hosting activity; it becomes
                // null if the service has another type.
                CommentViews commentViews = (CommentViews) this.first;
                NotificationsView notificationsView = (NotificationsView) this.second;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.third;
                commentViews.setEnabled(false);
                View input = (StickerEditText) commentViews.editText;
                Object systemService = notificationsView.activity.getSystemService("input_method");
                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                // When the controller asked for focus, a follow-up is scheduled before the focus
                // request below: a bottom sheet gets it as its IME-shown action, otherwise it is
                // posted on the input to run 300 ms later.
                if (((InputDialogController) commentViews.controller).focusRequested) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.setImeShownAction(new TaskRunnable2(commentViews, bottomSheetDialog, (byte) 1));
                    } else {
                        input.postDelayed(new AnimationEndAction(commentViews, (byte) 1), 300L);
                    }
                }
                input.requestFocus();
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The result is the Boolean from
                // showSoftInput, or null when no manager was found.
                return inputMethodManager != null ? Boolean.valueOf(inputMethodManager.showSoftInput(input, 1)) : null;
            case 2:
                // Sends a reply from the dialog. Nothing happens while another reply is sending,
                // or when this dialog is no longer the view's current reply dialog.
                NotificationsView notificationsView2 = (NotificationsView) this.first;
                NotificationItem notificationItem = (NotificationItem) this.second;
                CommentViews commentViews2 = (CommentViews) this.third;
                BaseActivity baseActivity = notificationsView2.activity;
                if (!notificationsView2.replySending && notificationsView2.replyDialog == commentViews2) {
                    Editable text = ((StickerEditText) commentViews2.editText).getText();
                    String content = null;
                    if (text != null) {
                        String rawText = text.toString();
                        if (rawText != null) {
                            content = StringUtils.trim(rawText).toString();
                        }
                    }
                    // A null Editable leaves content null, and it becomes an empty string so the
                    // blank check below never sees null.
                    if (content == null) {
                        content = "";
                    }
                    List<Uri> selectedImages = ((ImagePickerView) commentViews2.imagePicker).getSelectedImages();
                    // Stops with a toast only when both the text and the images are empty. For
                    // example, whitespace-only text with one picked image trims to an empty string
                    // but still goes on to upload.
                    if (StringUtils.isBlank(content) && selectedImages.isEmpty()) {
                        Toast.makeText(baseActivity, "请输入内容", 0).show();
                    } else {
                        long replyTargetId = NotificationsView.replyTargetId(notificationItem);
                        // Both the post id and the reply target id must be positive. Otherwise a
                        // toast is shown and no state changes.
                        if (notificationItem.targetPostId <= 0 || replyTargetId <= 0) {
                            Toast.makeText(baseActivity, "无法获取评论信息", 0).show();
                        } else {
                            // The sending flag is set before the dialog state refresh and the
                            // upload, so a second tap while this upload runs is turned away by the
                            // guard above.
                            notificationsView2.replySending = true;
                            notificationsView2.updateReplyDialogState(commentViews2);
                            // The picked images are uploaded first. UploadCallback is given the
                            // view, the dialog, the item, the target id and the trimmed text.
                            ImageUploader.startUpload(baseActivity, selectedImages, new UploadCallback(notificationsView2, commentViews2, notificationItem, replyTargetId, content));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                RequesterNode requesterNode = (RequesterNode) this.first;
                // Returns null when findCoordinates finds nothing for the source and range.
                // Otherwise the container turns the coordinates into an offset using its current
                // size.
                Coordinates coordinates = RequesterNode.findCoordinates(requesterNode, (Source) this.second, (Range) this.third);
                if (coordinates == null) {
                    return null;
                }
                Container container = requesterNode.container;
                // An unset pendingOffset only logs a warning; the offset is still computed.
                if (Flags.isUnset(container.pendingOffset, -1L)) {
                    Logger.warn("Expected BringIntoViewRequester to not be used before parents are placed.");
                }
                return coordinates.toOffset(container.calculateOffset(coordinates, container.getSize(), 0L) ^ 0x8000000080000000L);
            case 4:
                // Resumes pending entries queued in the vector of the container's ResourceHolder,
                // then recomputes the holder's offset.
                Container container2 = (Container) this.first;
                Holder holder = (Holder) this.second;
                FeatureFlags featureFlags = (FeatureFlags) this.third;
                ResourceHolder resourceHolder = container2.submitButton;
                // Resume pending requests from the newest one while their targets are visible
                while (true) {
                    MutableVector vector = (MutableVector) resourceHolder.target;
                    int size = vector.size;
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        AdRequest.log("MutableVector is empty.");
                        return null;
                    }
                    size--;
                    // Only the last entry is examined on each pass. An entry whose bounds action
                    // returns null counts as visible and is resumed as well.
                    Coordinates entryCoordinates = (Coordinates) currentBounds((Entry) vector.items[size]);
                    boolean visible;
                    if (entryCoordinates == null) {
                        visible = true;
                    } else {
                        visible = Container.isVisible(container2, entryCoordinates, 0L, 0L, 3);
                    }
                    if (!visible) {
                        break;
                    }
                    // The vector is read again and its last item removed, so entries leave newest
                    // first. The loop ends when the vector is empty or the last entry is not
                    // visible. For example, with three entries where only the middle one is off
                    // screen, the last is resumed and the other two stay queued.
                    MutableVector lastVector = (MutableVector) resourceHolder.target;
                    ((Entry) lastVector.removeAt(lastVector.size - 1)).handler.resume(Unit.INSTANCE);
                }
                // pendingReset is cleared only when the pending coordinates exist and are visible;
                // otherwise it stays set for a later call.
                if (container2.pendingReset) {
                    Coordinates pendingCoordinates = (Coordinates) container2.pending.get();
                    if (pendingCoordinates != null && Container.isVisible(container2, pendingCoordinates, 0L, 0L, 3)) {
                        container2.pendingReset = false;
                    }
                }
                // Recomputed on every call, whether or not any entry was resumed.
                holder.offset = container2.computeOffset(featureFlags, 0L);
                return Unit.INSTANCE;
            case 5:
                // Reports false to the callback, then focuses the edit text held in slot 0 of the
                // array and shows the keyboard. A null slot skips all the focus steps.
                Function1 callback = (Function1) this.first;
                StickerEditText[] stickerEditTextArr = (StickerEditText[]) this.second;
                InputMethodManager inputMethodManager2 = (InputMethodManager) this.third;
                callback.invoke(Boolean.FALSE);
                StickerEditText stickerEditText = stickerEditTextArr[0];
                if (stickerEditText != null) {
                    // setShowSoftInputOnFocus(true) is applied before requestFocus. showSoftInput
                    // with flag 1 (SHOW_IMPLICIT) is then requested directly, and is skipped when
                    // no manager was given.
                    stickerEditText.setShowSoftInputOnFocus(true);
                    stickerEditText.requestFocus();
                    if (inputMethodManager2 != null) {
                        inputMethodManager2.showSoftInput(stickerEditText, 1);
                    }
                }
                return Unit.INSTANCE;
            case 6:
                MutableState mutableState = (MutableState) this.first;
                MutableState mutableState2 = (MutableState) this.second;
                MutableState mutableState3 = (MutableState) this.third;
                // Increments the integer state only when both boolean states are false, for
                // example from 4 to 5. If either is true, the counter keeps its value.
                if (!((Boolean) mutableState.getValue()).booleanValue() && !((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState3.setValue(Integer.valueOf(((Number) mutableState3.getValue()).intValue() + 1));
                }
                return Unit.INSTANCE;
            case 7:
                State state = (State) this.first;
                Size2 lazyValue2 = (Size2) this.second;
                Owner owner = (Owner) this.third;
                // The state and the lazy config are read at call time, so each invoke builds a
                // fresh Result from the current values.
                Value value = (Value) state.getValue();
                Wrapper wrapper = new Wrapper((Config) lazyValue2.lazyValue.valueState.getValue(), value);
                return new Result(lazyValue2, value, owner, wrapper);
            case 8:
                ImagePagerAdapter imagePagerAdapter = (ImagePagerAdapter) this.first;
                FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) this.second;
                ImageLoadHolder imageLoadHolder = (ImageLoadHolder) this.third;
                // HDR color mode is refreshed only when the holder's image view is the one stored
                // for the activity's current index, so calls for any other page do nothing.
                if (((HashMap) imagePagerAdapter.pageHolders).get(fullScreenImageActivity.currentIndex) == imageLoadHolder.imageView) {
                    fullScreenImageActivity.updateHdrColorMode();
                }
                return Unit.INSTANCE;
            case 9:
                MutableState mutableState4 = (MutableState) this.first;
                MutableState mutableState5 = (MutableState) this.second;
                Function0 actionCallable = (Function0) this.third;
                // Builds a Pager from the current values of both states and the int returned by
                // the third function, which is invoked anew on each call.
                return new Pager((Listener) mutableState4.getValue(), (Function1) mutableState5.getValue(), ((Number) actionCallable.invoke()).intValue());
            case 10:
                Query query = (Query) this.first;
                PageLoader pageLoader = (PageLoader) this.second;
                QuerySource querySource = (QuerySource) this.third;
                // The page list is loaded first. The query's chain then cleans it against the
                // source's current config value, and the cleaned result is returned.
                BaseChainCleaner baseChainCleaner = query.chain;
                List loaded = pageLoader.load();
                return baseChainCleaner.clean(querySource.config.value, loaded);
            case 11:
                SessionProcessor sessionProcessor = (SessionProcessor) this.first;
                Builder builder = (Builder) this.second;
                SessionConfigAdapter sessionConfigAdapter = (SessionConfigAdapter) this.third;
                Mode mode;
                // A mode is taken only when the enabled flag reports isEnabled. A disabled flag
                // and an absent mode both lead to mode id 0, while a present mode keeps its own
                // id.
                if (((Flag) sessionProcessor.enabledState.getValue()).isEnabled()) {
                    mode = (Mode) sessionProcessor.modeState.getValue();
                } else {
                    mode = null;
                }
                int modeId;
                if (mode != null) {
                    modeId = mode.id;
                    if (modeId == 1) {
                        modeId = 1;
                    } else if (modeId != 0) {
                        if (modeId == 0 || modeId == 1) {
                            Log.e("CXCP", "Custom operating mode " + modeId + " conflicts with standard modes");
                            Preconditions.fail("kotlin.Unit");
                            return null;
                        }
                    } else {
                        modeId = 0;
                    }
                } else {
                    modeId = 0;
                }
                // build receives the id, the mode (null when disabled), false, the adapter, null,
                // and the current header and parameter maps.
                return builder.build(modeId, mode, false, sessionConfigAdapter, null, (Map) sessionProcessor.headersState.getValue(), (Map) sessionProcessor.paramsState.getValue());
            case 12:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                ComposeView composeView = (ComposeView) this.second;
                FrameLayout frameLayout = (FrameLayout) this.third;
                // The global flag is set on every call. compareAndSet lets only the first call on
                // this AtomicBoolean post the ComposeRunnable, even if calls race.
                ComposeFlags.enabled.set(true);
                if (atomicBoolean.compareAndSet(false, true)) {
                    composeView.postOnAnimation(new ComposeRunnable(composeView, frameLayout, (byte) 0));
                }
                return Unit.INSTANCE;
            case 13:
                Handle handle = (Handle) this.first;
                RequestBuilder requestBuilder = (RequestBuilder) this.second;
                ListCallback listCallback = (ListCallback) this.third;
                // The handle is released before the counter changes.
                handle.release();
                AtomicInteger counter = (Counter) requestBuilder.counter;
                int index = listCallback.index;
                int current;
                // Decrement only while bits 27..30 still hold this index
                do {
                    current = counter.get();
                } while (!counter.compareAndSet(current, (current >>> 27 & 0xf) == index ? current - 1 : current));
                return Unit.INSTANCE;
            case 14:
                RestoringComposer composer = (RestoringComposer) this.first;
                Node node = (Node) this.second;
                Scope scope = (Scope) this.third;
                // Runs composer.endRestore with the reader's node, the composer's scope and the
                // reader flag temporarily replaced, and with slots and entry cleared. Every saved
                // value is put back whether endRestore returns or throws.
                Reader reader = composer.reader;
                Node node2 = reader.node;
                try {
                    // Each nested try owns one group of saved values, so a throw at any depth
                    // restores that level and then each outer level in turn.
                    reader.node = node;
                    Scope scope2 = composer.scope;
                    int[] iArr = composer.slots;
                    Slot slot = composer.entry;
                    // slots and entry are nulled for the call, so endRestore does not see the
                    // outer values.
                    composer.slots = null;
                    composer.entry = null;
                    try {
                        composer.scope = scope;
                        boolean savedFlag = reader.flag;
                        try {
                            reader.flag = false;
                            composer.endRestore(null, null);
                            // On success the values are put back here, because the catch blocks
                            // run only on a throw.
                            reader.flag = savedFlag;
                            composer.scope = scope2;
                            composer.slots = iArr;
                            composer.entry = slot;
                            reader.node = node2;
                            return Unit.INSTANCE;
                        } catch (Throwable th) {
                            reader.flag = savedFlag;
                            throw th;
                        }
                    } catch (Throwable th2) {
                        composer.scope = scope2;
                        composer.slots = iArr;
                        composer.entry = slot;
                        throw th2;
                    }
                } catch (Throwable th3) {
                    reader.node = node2;
                    throw th3;
                }
            default:
                // Builds a SliceResult. The tracker is moved to the anchor when one is given, the
                // tracked pairs are collected, and more pairs are fetched from the first collected
                // pair's index.
                Anchor anchor = (Anchor) this.first;
                Tracker tracker = (Tracker) this.second;
                SlotSource slotSource = (SlotSource) this.third;
                if (anchor != null) {
                    // update receives the anchor's position relative to tracker.base; a null
                    // anchor skips the update.
                    tracker.update(tracker.indexOf(anchor) - tracker.base);
                }
                List collected = NodeWalker.collect(tracker, null, tracker.base, null);
                Pair pair = (Pair) ListUtils.firstOrNull(collected);
                // An empty collection or a pair without an index gives null, and null is passed to
                // fetch as is.
                Integer num = pair != null ? pair.index : null;
                List fetched = slotSource.fetch(num);
                // When an index was used and pairs came back, the last fetched pair is replaced by
                // a new leading Pair with its count, null and the index. For example, fetched [A,
                // B, C] with C.count 7 becomes [Pair(7, null, num), A, B].
                if (num != null && !fetched.isEmpty()) {
                    Pair lastPair = (Pair) ListUtils.lastOrNull(fetched);
                    List head = ListUtils.init(fetched);
                    int count = lastPair.count;
                    fetched = ListUtils.concat(ListFactory.listOf(new Pair(count, null, num)), head);
                }
                // The collected pairs come first, then the fetched ones, joined with the source's
                // current state.
                return new SliceResult(ListUtils.concat(collected, fetched), slotSource.state());
        }
    }

    /** The coordinates an entry's bounds action reports now; a checked failure is rethrown unchecked. */
    private static Object currentBounds(Entry entry) {
        try {
            return entry.action.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
