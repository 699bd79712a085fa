/*
 * One View.OnClickListener type serves many unrelated buttons: each instance captures up to four
 * objects plus a kind code, and onClick casts those objects back to the types that kind expects
 * before running its action. The actions cover the notification reply sheet, price and version
 * filter sheets, a scheduled-publish time picker, a price entry sheet, a post cover image viewer,
 * player track choice, tag edit mode, a choice menu on an app detail view and poll option removal.
 * Instances hold no mutable state of their own, so every click reads the captured objects afresh.
 * Callers must fill the slots in the order their kind casts them, or the casts throw
 * ClassCastException.
 */
package app.notifications;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import com.google.common.collect.ImmutableList;
import app.reflect.Internals;
import java.util.Set;

import org.json.JSONObject;

import app.comment.CommentViews;
import app.sheet.SheetDialog;
import app.sheet.BottomSheetDialog;
import app.community.publish.TopicFieldSetter;
import app.community.widget.ImagePickerView;
import app.appversions.AppDetailView;
import app.ui3.CategoryViewUtils;
import app.emoji2.StickerEditText;
import app.galaxy.ui.TagListAdapter;
import app.widget.picker.ValuePickerView;
import app.poll.view.PollOptionsEditor;
import app.content.PublishSchedule;
import app.content.ProfileCache;
import kotlin.jvm.internal.Ref;
import app.dispatch.MenuPopup;
import app.ui.ThemeStyler;
import app.theme.ColorUtils;
import app.topic.presenter.InputDialogController;
import app.video.fullscreen.VideoActionHandler;
import app.media.ImageViewerLauncher;
import app.schedule.DateTimePickerHolder;
import post.markdown.CoverImageView;

/** Shared click listener; {@code kind} selects which captured action runs. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Captured operands whose types depend on kind, so one slot holds a CommentViews in one branch
     * and a String[] in another.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Selects the branch in onClick; 0 to 11 each have a case, and any other value takes the
     * default poll-option branch.
     */
    public final byte kind;

    /**
     * The parameter order is second, first, third, fourth rather than field order, so callers pass
     * the value read as this.second first; the byte is stored unchanged as kind.
     */
    public ClickDispatcher(Object second, Object first, Object third, Object fourth, byte b) {
        this.kind = b;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Convenience constructor for the kind-1 reply action; it fills the slots in exactly the order
     * case 1 casts them.
     */
    public ClickDispatcher(NotificationsView screen, CommentViews commentViews, DispatcherChain dispatchTask, BottomSheetDialog sheet) {
        this.kind = (byte) 1;
        this.first = screen;
        this.second = commentViews;
        this.third = dispatchTask;
        this.fourth = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommentViews commentViews = (CommentViews) this.second;
                NotificationsView screen = (NotificationsView) this.first;
                Runnable checker = (Runnable) this.third;
                BottomSheetDialog sheet = (BottomSheetDialog) this.fourth;
                ImagePickerView imagePicker = (ImagePickerView) commentViews.imagePicker;
                View inputView = (StickerEditText) commentViews.editText;
                int remainingCount = imagePicker.getRemainingCount();
                // Runs only when no reply is being sent and the picker can still take images; a
                // remaining count of 0 or less makes the click do nothing.
                if (!screen.replySending && remainingCount > 0) {
                    ColorUtils.performHaptic(view);
                    checker.run();
                    // When the sheet is showing, its focus listener is removed and its content
                    // offset frozen at 0, animated, before the keyboard is hidden.
                    if (sheet != null && sheet.showing) {
                        sheet.removeFocusListener();
                        sheet.offsetFrozen = true;
                        sheet.setContentOffset(0, true);
                    }
                    Object systemService = screen.activity.getSystemService("input_method");
                    // getSystemService returns Object here, so any result that is not an
                    // InputMethodManager is treated as absent and keyboard hiding is skipped.
                    InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                    }
                    inputView.clearFocus();
                    // The comment views are recorded on the screen before the picker launches, and
                    // the remaining count is passed as the picker's limit.
                    screen.pendingDialog = commentViews;
                    screen.imagePickerLauncher.launch(remainingCount);
                    return;
                }
                return;
            case 1:
                NotificationsView notificationsView = (NotificationsView) this.first;
                CommentViews views = (CommentViews) this.second;
                DispatcherChain dispatchTask = (DispatcherChain) this.third;
                BottomSheetDialog inputSheet = (BottomSheetDialog) this.fourth;
                ColorUtils.performHaptic(view);
                Object systemService2 = notificationsView.activity.getSystemService("input_method");
                InputMethodManager inputMethodManager2 = systemService2 instanceof InputMethodManager ? (InputMethodManager) systemService2 : null;
                InputDialogController inputController = (InputDialogController) views.controller;
                View inputEditText = (StickerEditText) views.editText;
                // A visible input controller hands the click to dispatchTask and nothing else
                // runs; otherwise the controller is hidden and the sheet and keyboard are closed
                // as in kind 0, without the reply or image-count checks.
                if (inputController.visible) {
                    dispatchTask.invoke();
                    return;
                }
                inputController.hide();
                if (inputSheet != null && inputSheet.showing) {
                    inputSheet.removeFocusListener();
                    inputSheet.offsetFrozen = true;
                    inputSheet.setContentOffset(0, true);
                }
                if (inputMethodManager2 != null) {
                    inputMethodManager2.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                }
                inputEditText.clearFocus();
                return;
            case 2:
                PhonePriceLadderActivity phonePriceLadderActivity = (PhonePriceLadderActivity) this.second;
                JSONObject jSONObject = (JSONObject) this.first;
                String str = (String) this.third;
                String str2 = (String) this.fourth;
                String[] labels = PhonePriceLadderActivity.LABELS;
                // optInt yields 0 when board_id is missing or not numeric, and that 0 goes to
                // openBoard as is.
                TopicBoard.openBoard(jSONObject.optInt("board_id"), phonePriceLadderActivity, str, str2);
                return;
            case 3:
                ValuePickerView minPicker = (ValuePickerView) this.second;
                String[] minValues = (String[]) this.first;
                ValuePickerView maxPicker = (ValuePickerView) this.third;
                String[] maxValues = (String[]) this.fourth;
                String[] labels2 = PhonePriceLadderActivity.LABELS;
                // Both pickers are reset to index 0 of their own value arrays.
                minPicker.setValues(minValues, 0);
                maxPicker.setValues(maxValues, 0);
                return;
            case 4:
                PhonePriceLadderActivity phonePriceLadderActivity2 = (PhonePriceLadderActivity) this.second;
                ValuePickerView lowPicker = (ValuePickerView) this.first;
                ValuePickerView highPicker = (ValuePickerView) this.third;
                SheetDialog priceSheet = (SheetDialog) this.fourth;
                String[] labels3 = PhonePriceLadderActivity.LABELS;
                // Clicks while either picker is still moving are ignored, so an unsettled index is
                // never read.
                if (!lowPicker.isMoving && !highPicker.isMoving) {
                    int maxPrice;
                    int minPrice = lowPicker.getSelectedIndex() * 1000;
                    int highIndex = highPicker.getSelectedIndex();
                    // High index 0 means no upper bound: low index 3 with high index 0 gives 3000
                    // to Integer.MAX_VALUE, while low 3 with high 2 gives minPrice 3000, not below
                    // 2000, so a toast is shown and nothing changes.
                    if (highIndex == 0) {
                        maxPrice = Integer.MAX_VALUE;
                    } else {
                        maxPrice = highPicker.getSelectedIndex() * 1000;
                    }
                    if (minPrice >= maxPrice) {
                        Toast.makeText(phonePriceLadderActivity2, "最低价必须低于最高价", 0).show();
                        return;
                    }
                    // On a valid range the bounds are stored, the label refreshed, the list reset
                    // and a kind-3 TaskRunnable posted to the activity's handler, all before the
                    // sheet closes.
                    phonePriceLadderActivity2.minPrice = minPrice;
                    phonePriceLadderActivity2.maxPrice = maxPrice;
                    phonePriceLadderActivity2.updateRangeLabel();
                    phonePriceLadderActivity2.resetList();
                    phonePriceLadderActivity2.handler.post(new TaskRunnable(phonePriceLadderActivity2, (byte) 3));
                    priceSheet.dismiss();
                    return;
                }
                return;
            case 5:
                PhonePriceLadderActivity phonePriceLadderActivity3 = (PhonePriceLadderActivity) this.second;
                ValuePickerView valuePicker = (ValuePickerView) this.first;
                ArrayList arrayList = (ArrayList) this.third;
                SheetDialog valueSheet = (SheetDialog) this.fourth;
                String[] labels4 = PhonePriceLadderActivity.LABELS;
                if (!valuePicker.isMoving) {
                    // The selected index is used directly into the list, so the list needs one
                    // entry per picker row.
                    phonePriceLadderActivity3.minVersion = (String) arrayList.get(valuePicker.getSelectedIndex());
                    phonePriceLadderActivity3.updateVersionLabel();
                    phonePriceLadderActivity3.resetList();
                    phonePriceLadderActivity3.handler.post(new TaskRunnable(phonePriceLadderActivity3, (byte) 3));
                    valueSheet.dismiss();
                    return;
                }
                return;
            case 6:
                DateTimePickerHolder pickerHolder = (DateTimePickerHolder) this.second;
                Context context = (Context) this.first;
                TopicFieldSetter fieldSetter = (TopicFieldSetter) this.third;
                SheetDialog timeSheet = (SheetDialog) this.fourth;
                ValuePickerView[] pickers = (ValuePickerView[]) pickerHolder.pickers;
                int length = pickers.length;
                for (int i = 0; i < length; i++) {
                    // Any picker still moving ends the click with no feedback.
                    if (pickers[i].isMoving) {
                        return;
                    }
                }
                LocalDateTime localDateTime = (LocalDateTime) pickerHolder.date;
                DateTimeFormatter formatter = PublishSchedule.parseFormatter;
                // The date is formatted and parsed back with the same formatter, so the value
                // checked is exactly the string later handed to fieldSetter; a failed parse leaves
                // localDateTime2 null and takes the rejection path.
                String format = localDateTime.format(formatter);
                LocalDateTime now = LocalDateTime.now(PublishSchedule.zone);
                LocalDateTime localDateTime2 = null;
                try {
                    localDateTime2 = LocalDateTime.parse(format, formatter);
                } catch (Exception e) {
                    // an unparseable time is rejected below
                }
                // Accepted times are strictly after now and no later than now plus one year, both
                // in PublishSchedule.zone; a time equal to now, or one year and a minute ahead, is
                // rejected.
                if (localDateTime2 != null && localDateTime2.isAfter(now)) {
                    if (!localDateTime2.isAfter(now.plusYears(1L))) {
                        fieldSetter.accept(format);
                        timeSheet.dismiss();
                        return;
                    }
                }
                // On rejection highlightPicker(-1) is called and a toast shown, and the sheet
                // stays open.
                pickerHolder.highlightPicker(-1);
                Toast.makeText(context, "请选择未来一年内的时间", 0).show();
                return;
            case 7:
                TopicPublish topicPublish = (TopicPublish) this.second;
                AppCompatEditText appCompatEditText = (AppCompatEditText) this.first;
                TextView textView = (TextView) this.third;
                SheetDialog publishSheet = (SheetDialog) this.fourth;
                int mode = TopicPublish.MODE;
                String obj = appCompatEditText.getText().toString();
                int price = 0;
                String trimmed;
                // The pattern allows up to six integer digits with up to two decimals, or a
                // leading dot with one or two decimals, and the value is shifted two places:
                // "12.5" becomes 1250, ".5" becomes 50, and "1234567" fails the pattern so price
                // stays 0.
                if (obj != null && (trimmed = obj.trim()).matches("(?:[0-9]{1,6}(?:\\.[0-9]{0,2})?|\\.[0-9]{1,2})")) {
                    try {
                        BigDecimal movePointRight = new BigDecimal(trimmed).movePointRight(2);
                        int intValueExact = movePointRight.intValueExact();
                        // The shifted value is kept only when ProfileCache.isValidUserId accepts
                        // it; otherwise price stays 0.
                        if (ProfileCache.isValidUserId(intValueExact)) {
                            price = intValueExact;
                        }
                    } catch (NumberFormatException | ArithmeticException e2) {
                        price = 0;
                    }
                }
                if (price == 0) {
                    // A price of 0 marks invalid input: an empty field gets one message and any
                    // other rejected text the range-and-format message, then the error label is
                    // shown and focus returns to the field.
                    String str3 = TextUtils.isEmpty(appCompatEditText.getText()) ? "请填写到手价" : "请输入 0.01 至 999999.99 元，最多两位小数";
                    textView.setText(str3);
                    textView.setVisibility(View.VISIBLE);
                    appCompatEditText.requestFocus();
                    return;
                }
                // A valid value is stored on topicPublish and the price view refreshed before the
                // sheet closes.
                topicPublish.fontValue = price;
                topicPublish.updatePriceView();
                publishSheet.dismiss();
                return;
            case 8:
                TopicPostDetail topicPostDetail = (TopicPostDetail) this.second;
                String str4 = (String) this.first;
                CoverImageView coverImageView = (CoverImageView) this.third;
                JSONObject jSONObject2 = (JSONObject) this.fourth;
                // The key joins a fixed prefix with the post id, 0 when the JSON has no id, and is
                // passed with the cover view and the URL in str4 to the image viewer.
                String str5 = "post_article_cover_" + jSONObject2.optLong("id", 0L);
                PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                ImageViewerLauncher.openImageViewerWithUrl(topicPostDetail, str4, coverImageView, str5, 10);
                return;
            case 9:
                Object trackAdapter = this.second;
                Player player = (Player) this.first;
                TrackGroup trackGroup = (TrackGroup) this.third;
                Object trackInfo = this.fourth;
                Player playerImpl = player;
                // The whole selection runs only when the player reports command 29 as available;
                // otherwise the click does nothing.
                if (playerImpl.isCommandAvailable(29)) {
                    TrackSelectionParameters parameters = playerImpl.getTrackSelectionParameters();
                    parameters.getClass();
                    TrackSelectionParameters.Builder builder = parameters.buildUpon();
                    // The override pins one track index in the group; overrides of the same track
                    // type are cleared first, the new one is written into the builder's overrides
                    // map through Internals, and that track type is enabled before the parameters
                    // are applied.
                    TrackSelectionOverride override = new TrackSelectionOverride(trackGroup, ImmutableList.of((Integer) Internals.get(trackInfo, "trackIndex")));
                    TrackGroup overrideGroup = override.mediaTrackGroup;
                    builder.clearOverridesOfType(overrideGroup.type);
                    ((Map) Internals.get(builder, "overrides")).put(overrideGroup, override);
                    builder.setTrackTypeDisabled(((Tracks.Group) Internals.get(trackInfo, "trackGroup")).getType(), false);
                    playerImpl.setTrackSelectionParameters(builder.build());
                    String trackName = (String) Internals.get(trackInfo, "trackName");
                    // Only an adapter whose simple class name is AudioTrackSelectionAdapter writes
                    // the track name into subTexts[1] of the outer settings adapter; any other
                    // adapter skips that, and the settings window is dismissed in both cases.
                    switch (trackAdapter.getClass().getSimpleName().equals("AudioTrackSelectionAdapter") ? 0 : 1) {
                        case 0:
                            ((String[]) Internals.get(Internals.get(Internals.get(trackAdapter, "this$0"), "settingsAdapter"), "subTexts"))[1] = trackName;
                            break;
                    }
                    ((android.widget.PopupWindow) Internals.get(Internals.get(trackAdapter, "this$0"), "settingsWindow")).dismiss();
                    return;
                }
                return;
            case 10:
                TagListAdapter tagListAdapter = (TagListAdapter) this.second;
                TextView textView2 = (TextView) this.first;
                TextView textView3 = (TextView) this.third;
                RecyclerView recyclerView = (RecyclerView) this.fourth;
                // Passes the inverse of the adapter's current editMode, so each click toggles edit
                // mode.
                CategoryViewUtils.updateEditMode(!tagListAdapter.editMode, tagListAdapter, textView2, textView3, recyclerView);
                return;
            case 11:
                AppDetailView detailView = (AppDetailView) this.second;
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.first;
                AppCompatButton appCompatButton = (AppCompatButton) this.third;
                Ref.ObjectRef codeHolder = (Ref.ObjectRef) this.fourth;
                // A fresh popup is built on each click, capped at width 300, allowed multiple
                // lines, and colored from the detail view's theme.
                MenuPopup menuPopup = new MenuPopup(detailView.activity);
                menuPopup.maxWidth = 300;
                menuPopup.singleLine = false;
                ThemeStyler colors = detailView.uiFactory;
                menuPopup.setColors(colors.cardColor, colors.textColor, colors.dpScale);
                // Items follow the map's insertion order with the value as label and the key as
                // id; only the entry whose key equals codeHolder.element is marked selected.
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    String key = (String) entry.getKey();
                    menuPopup.addItem((String) entry.getValue(), key, kotlin.jvm.internal.Intrinsics.areEqual(key, codeHolder.element));
                }
                // The popup is stored on the detail view, then shown anchored to the button with a
                // kind-2 VideoActionHandler holding the same codeHolder, button and map.
                detailView.updateListener = menuPopup;
                menuPopup.show(appCompatButton, new VideoActionHandler(codeHolder, appCompatButton, linkedHashMap, (byte) 2));
                return;
            default:
                PollOptionsEditor optionsEditor = (PollOptionsEditor) this.second;
                EditText editText = (EditText) this.first;
                TextView textView4 = (TextView) this.third;
                LinearLayout linearLayout = (LinearLayout) this.fourth;
                ArrayList arrayList2 = optionsEditor.editTexts;
                // At least two options always remain: removal happens only with more than two edit
                // texts, and then the edit text, its remove button and its row go together, labels
                // are refreshed and onChanged runs if set.
                if (arrayList2.size() > 2) {
                    arrayList2.remove(editText);
                    optionsEditor.removeButtons.remove(textView4);
                    optionsEditor.optionContainer.removeView(linearLayout);
                    optionsEditor.refreshLabels();
                    Runnable runnable = optionsEditor.onChanged;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
