/*
 * Routes a view click to one of thirty small UI actions, chosen by a mode byte fixed at
 * construction together with one target object. onClick casts the target to the type that mode
 * expects and runs that branch, so a mismatched pair fails with a ClassCastException on the first
 * click. The class keeps no state of its own between clicks: both fields are final, and every
 * toggle, flag or stored popup lives on the target. Most branches check a guard on the target
 * first, such as loading, showing, publishing or visibility. When the guard holds, they return
 * without acting.
 */
package app.notifications;

import okhttp3.FormBody;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.upload.ApiClient;
import app.upload.ForumClient;
import app.upload.SailboatApi;
import app.camera.dispatch.AuthRequest;
import app.text.StringUtils;
import app.colors.ColorMath;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.R;
import com.talverex.ui.community.view.media.FullScreenImageActivity;
import app.profile.CallbackDispatcher;
import app.publish.ui.ImageCaptionEditor;
import app.publish.ui.RichTextEditor;
import app.publish.ui.VisibilityRowView;
import app.adapter.ActivityHolder;
import app.adapter.EquipmentRunnable;
import app.adapter.MediaTaskRunnable;
import app.widget.expandable.ExpandableTextView;
import app.widget.expandable.OnExpandStateChangeListener;
import app.imageviewer.pager.ActivityActionRunnable;
import app.imageviewer.pager.ImagePagerAdapter;
import app.imageviewer.pager.MotionActionHandler;
import okhttp3.OkHttpClient;
import androidx.media3.common.Player;
import playerui.HolderWrapper;
import playerui.MenuSelection;
import playerui.OverflowControls;
import playerui.PlayerHolder;
import playerui.SubmenuItem;
import app.dispatch.MenuPopup;
import app.community.feed.PendingPublishBanner;
import app.community.feed.PostCardHolder;
import app.community.feed.ResponseHandler;
import app.community.feed.SaveConsumer;
import app.community.feed.TopicCardView;
import app.content.ProfileCache;
import app.content.PublishSchedule;
import app.vote.RefreshRecyclerLayout;
import okhttp3.Request;
import app.callback.SelectionListener;
import app.sheet.BottomSheetDialog;
import androidx.compose.runtime.MutableState;
import okhttp3.Call;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.view.text.TimeTextView;
import app.community.detail.CommentInputDialog;
import app.community.detail.ConversationRecord;
import app.community.detail.TopicCard;
import app.community.detail.TopicPostDetailTask;
import app.hot.topic.HotTopicItemView;
import androidx.media3.common.TrackSelectionParameters;

import java.util.Map;

import org.json.JSONObject;

/**
 * Click listener that dispatches on {@code mode} to the action of its target.
 */
public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the branch: 0 to 28 each have a case, and any other value falls through to the
     * overflow-controls default.
     */
    public final byte mode;
    /**
     * Must be of the type that the mode's case casts to. Cases 2, 9, 26, 27 and 28 reach the real
     * object through a wrapper field.
     */
    public final Object target;

    public ClickHandler2(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        byte mode = this.mode;
        Object target = this.target;

        switch (mode) {
            case 0:
                ((DispatcherChain) target).invoke();
                return;
            case 1:
                ((DigitalReleaseActivity) target).loadData(false);
                return;
            case 2:
                ((DigitalReleaseActivity) ((ActivityHolder) target).lazyValue).loadData(true);
                return;
            case 3:
                ((EquipmentRunnable) target).run();
                return;
            case 4:
                ((EquipmentRunnable) target).run();
                return;
            case 5: {
                TimeTextView timeView = (TimeTextView) target;
                // Tapping flips between the two display modes only when there is text, so an empty
                // or null time is left untouched.
                if (!TextUtils.isEmpty(timeView.timeText)) {
                    timeView.relativeMode = !timeView.relativeMode;
                    timeView.refreshDisplay();
                }

                return;
            }
            case 6: {
                FullScreenImageActivity activity = (FullScreenImageActivity) target;
                PathInterpolator interpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                View selectorButton = activity.liveSelectorButton;
                if (selectorButton == null) {
                    StringUtils.throwUninitialized("motionSelector");
                    // The helper is expected to throw. The throw null guarantees the branch cannot
                    // continue with a null button even if it returns.
                    throw null;
                }

                // 0 is View.VISIBLE, so taps are ignored while the selector button is hidden or
                // gone.
                if (selectorButton.getVisibility() != 0) {
                    return;
                }

                // A second tap closes the menu that is already showing
                MenuPopup currentPopup = activity.unusedHolder;
                if (currentPopup != null) {
                    boolean showing = currentPopup.isShowing();
                    MenuPopup showingPopup = null;
                    if (showing) {
                        showingPopup = currentPopup;
                    }

                    if (showingPopup != null) {
                        showingPopup.dismiss((Runnable) null);
                        return;
                    }
                }

                // Reads the autoplay state for the image now shown. enable is its negation and is
                // handed to the item handler, so choosing the toggle item sets the opposite state.
                boolean autoplay = activity.isLivePhotoAutoplay(activity.currentIndex);
                boolean enable = autoplay ^ true;
                MenuPopup popup = new MenuPopup((Context) activity);
                popup.maxWidth = 154;
                popup.singleLine = false;
                popup.margin = 6;
                popup.setColors(activity.getColor(R.color.Software_CardBackground), activity.getColor(R.color.Software_text), AccentColors.getAccentColor());
                String toggleLabel;
                // The toggle item's label reflects the current state: one label when autoplay is
                // on, the other when off.
                if (autoplay) {
                    toggleLabel = "关闭实况";
                } else {
                    toggleLabel = "开启实况";
                }

                popup.addItem(toggleLabel, "toggle", false);
                popup.addItem("重新播放", "replay", false);
                // Runs ActivityActionRunnable mode 0 on the activity when this popup is dismissed.
                popup.onDismissed = new ActivityActionRunnable(activity, (byte) 0);
                // Stored so that the next tap finds it showing and dismisses it instead of
                // stacking a second popup.
                activity.unusedHolder = popup;
                AppCompatTextView anchor = activity.liveSelectorButton;
                if (anchor != null) {
                    popup.show(anchor, new MotionActionHandler(enable, activity));
                    return;
                }

                StringUtils.throwUninitialized("motionSelector");
                throw null;
            }
            case 7: {
                MutableState state = (MutableState) target;
                // Flips a Boolean held in Compose state. A null or non-Boolean value would fail on
                // the cast or unboxing.
                state.setValue((Object) ((Boolean) state.getValue() ^ true));
                return;
            }
            case 8: {
                RefreshRecyclerLayout refreshLayout = (RefreshRecyclerLayout) target;
                // Requests the next page only when no load is running, so repeated taps during a
                // fetch do not start duplicate page loads.
                if (!refreshLayout.isLoading) {
                    refreshLayout.viewModel.loadNextPage();
                    return;
                }

                return;
            }
            case 9: {
                ExpandableTextView expandableView = (ExpandableTextView) target;
                // When expansion is disabled the tap does nothing, and no listener is told.
                if (expandableView.expansionEnabled) {
                    expandableView.expanded = (expandableView.expanded ^ true);
                    expandableView.updateCollapseState();
                    OnExpandStateChangeListener listener = expandableView.expandStateListener;
                    if (listener != null) {
                        boolean expanded = expandableView.expanded;
                        // The listener is assumed to be a CallbackDispatcher whose target is a
                        // PostCardHolder. The new expanded flag is saved in that holder's map
                        // under its post id.
                        PostCardHolder cardHolder = (PostCardHolder) ((CallbackDispatcher) listener).target;
                        Map states = cardHolder.expandedStates;
                        if (states != null) {
                            CharSequence postId = cardHolder.postId;
                            // Skipped when the map is null or the post id is empty, so no entry is
                            // ever keyed by an empty id.
                            if (!TextUtils.isEmpty(postId)) {
                                states.put(cardHolder.postId, expanded);
                            }
                        }
                    }
                }

                return;
            }
            case 10:
                ((Dialog) target).cancel();
                return;
            case 11:
                ((MediaTaskRunnable) target).run();
                return;
            case 12: {
                HotTopicItemView itemView = (HotTopicItemView) target;
                SelectionListener listener = (SelectionListener) itemView.item;
                JSONObject data = (JSONObject) itemView.data;
                if (data == null || listener == null) {
                    return;
                }

                // Prefers board_id, then id, then 0. For example, {"id":7} gives 7, and
                // {"board_id":0} also gives 0 and aborts below.
                int boardId = data.optInt("board_id", data.optInt("id", 0));
                if (boardId <= 0) {
                    return;
                }

                // The name falls back to board_name and then to a fixed default label. The cover
                // falls back from cover to cover_image and may still end up empty.
                String name = data.optString("name", data.optString("board_name", "话题"));
                String cover = data.optString("cover", "");
                String coverUrl = cover;
                if (cover.isEmpty()) {
                    coverUrl = data.optString("cover_image", "");
                }

                listener.onSelected(boardId, name, coverUrl);
                return;
            }
            case 13: {
                ImageCaptionEditor captionEditor = (ImageCaptionEditor) target;
                RichTextEditor host = captionEditor.host;
                boolean suspended = host.suspended;
                EditText editText = host.editor;
                // Deletion is skipped while the host editor is suspended or in the middle of an
                // update.
                if (!suspended && !host.updating) {
                    if (captionEditor.imageSpan == null) {
                        return;
                    }

                    Editable text = editText.getText();
                    if (text == null) {
                        return;
                    }

                    int spanStart = text.getSpanStart(captionEditor.imageSpan);
                    int spanEnd = text.getSpanEnd(captionEditor.imageSpan);
                    // A negative start means the span is no longer attached to the text. An empty
                    // or inverted range is also ignored.
                    if (spanStart < 0 || spanEnd <= spanStart) {
                        return;
                    }

                    // Also removes up to two line breaks that follow the image
                    for (int i = 0; i < 2; ++i) {
                        if (spanEnd >= text.length()) {
                            break;
                        }

                        if (text.charAt(spanEnd) != '\n') {
                            break;
                        }

                        ++spanEnd;
                    }

                    text.delete(spanStart, spanEnd);
                    editText.requestFocus();
                    // Clamped because the deletion may leave the text shorter than spanStart.
                    editText.setSelection(Math.min(spanStart, text.length()));
                    return;
                }

                return;
            }
            case 14: {
                VisibilityRowView rowView = (VisibilityRowView) target;
                BottomSheetDialog sheet = rowView.style;
                // Blocks opening a second sheet while the one stored on the row is still showing.
                if (sheet != null && sheet.showing) {
                    return;
                }

                Context context = rowView.getContext();
                // Masks uiMode with 0x30 (the night bits) and compares to 32 (night yes) to pick
                // the navigation bar styling.
                boolean nightMode = (rowView.getResources().getConfiguration().uiMode & 0x30) == 32;
                sheet = new BottomSheetDialog(context);
                sheet.setupWindow();
                sheet.setNavigationLightOverride(nightMode);
                sheet.cornerRadius = ColorUtils.dipToPx(24);
                sheet.applyBackground();
                sheet.setSheetBackgroundColor(context.getColor(R.color.Software_CardBackground));
                // Stored on the row before it is shown, so the check at the top of this case sees
                // it on the next tap.
                rowView.style = sheet;
                LinearLayout content = new LinearLayout(context);
                content.setOrientation(LinearLayout.VERTICAL);
                content.setPadding(ColorUtils.dipToPx(20), ColorUtils.dipToPx(20), ColorUtils.dipToPx(20), ColorUtils.dipToPx(20));
                TextView title = rowView.createTextView(18, "展示范围");
                title.setTypeface(Typeface.DEFAULT_BOLD);
                content.addView(title);
                // Parallel arrays: index i pairs a stored value with its description, and the loop
                // bound of 3 matches both lengths.
                String[] values = new String[]{"public", "self", "followers"};
                String[] descriptions = new String[]{"所有人可见", "只有自己可见", "关注我的粉丝可见"};

                for (int i = 0; i < 3; ++i) {
                    String value = values[i];
                    LinearLayout row = new LinearLayout(context);
                    row.setGravity(16);
                    row.setPadding(ColorUtils.dipToPx(12), ColorUtils.dipToPx(13), ColorUtils.dipToPx(12), ColorUtils.dipToPx(13));
                    row.setMinimumHeight(ColorUtils.dipToPx(60));
                    GradientDrawable mask = new GradientDrawable();
                    // The opaque mask only gives the ripple its 12dp rounded shape. The visible
                    // background is the second drawable.
                    mask.setColor(-1);
                    mask.setCornerRadius((float) ColorUtils.dipToPx(12));
                    ColorStateList rippleColor = ColorStateList.valueOf(ColorMath.withAlpha(AccentColors.getAccentColor(), 40));
                    Drawable background;
                    // Only the row whose value equals the row view's current value gets the
                    // rounded background, the accent label colour, a visible check and the
                    // selected state.
                    if (value.equals(rowView.value)) {
                        background = VisibilityRowView.createRoundedBackground(ColorUtils.dipToPx(12));
                    } else {
                        background = null;
                    }

                    row.setBackground(new RippleDrawable(rippleColor, background, mask));
                    row.setFocusable(true);
                    LinearLayout texts = new LinearLayout(context);
                    texts.setOrientation(LinearLayout.VERTICAL);
                    TextView label = rowView.createTextView(16, ProfileCache.visibilityLabel(value));
                    if (value.equals(rowView.value)) {
                        label.setTextColor(AccentColors.getAccentColor());
                    }

                    texts.addView(label);
                    TextView description = rowView.createTextView(13, descriptions[i]);
                    description.setAlpha(0.6F);
                    LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(-1, -2);
                    descriptionParams.topMargin = ColorUtils.dipToPx(4);
                    texts.addView(description, descriptionParams);
                    row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1.0F));
                    ImageView check = new ImageView(context);
                    check.setImageResource(R.drawable.ic_check);
                    int accentColor = AccentColors.getAccentColor();
                    check.setColorFilter(accentColor);
                    int checkVisibility;
                    if (value.equals(rowView.value)) {
                        checkVisibility = 0;
                    } else {
                        // 4 is View.INVISIBLE, so unselected rows keep the check's 22dp space and
                        // all rows stay aligned.
                        checkVisibility = 4;
                    }

                    check.setVisibility(checkVisibility);
                    // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO; the check icon is decorative and the
                    // selected state is set on the row itself.
                    check.setImportantForAccessibility(2);
                    row.addView(check, new LinearLayout.LayoutParams(ColorUtils.dipToPx(22), ColorUtils.dipToPx(22)));
                    boolean selected = value.equals(rowView.value);
                    row.setSelected(selected);
                    // Each row's click goes to ActionClickListener mode 23 with the row view and
                    // that row's value.
                    row.setOnClickListener(new ActionClickListener(rowView, value, (byte) 23));
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                    int topMargin;
                    // The first row sits 16dp below the title, and later rows are spaced 6dp
                    // apart.
                    if (i == 0) {
                        topMargin = 16;
                    } else {
                        topMargin = 6;
                    }

                    rowParams.topMargin = ColorUtils.dipToPx(topMargin);
                    content.addView(row, rowParams);
                }

                rowView.style.setContentView(content);
                rowView.style.show();
                return;
            }
            case 15: {
                Activity activity = (PostEditHistoryActivity) target;
                activity.finish();
                return;
            }
            case 16:
                ((TopicCard) target).onFollowClicked();
                return;
            case 17: {
                CommentInputDialog inputDialog = (CommentInputDialog) target;
                inputDialog.handleBack();
                return;
            }
            case 18:
                ((TopicPostDetailTask) target).run();
                return;
            case 19: {
                ConversationRecord overlay = (ConversationRecord) target;
                boolean wasPending = overlay.pendingLayout;
                // Flips the flag and sets the limit from the old value: false becomes true with 5
                // lines, and true becomes false with 2 lines.
                overlay.pendingLayout = wasPending ^ true;
                int maxLines;
                if (!wasPending) {
                    maxLines = 5;
                } else {
                    maxLines = 2;
                }

                overlay.contentText.setMaxLines(maxLines);
                return;
            }
            case 20:
                ((TopicPostDetailTask) target).run();
                return;
            case 21:
                ((Runnable[]) target)[0].run();
                return;
            case 22:
                ((SaveConsumer) target).accept(-1L);
                return;
            case 23: {
                TopicCardView cardView = (TopicCardView) target;
                // Forwards the post id only when a listener is bound and the id is non-empty.
                if (cardView.boundListener != null && !cardView.postId.isEmpty()) {
                    cardView.boundListener.accept(cardView.postId);
                    return;
                }

                return;
            }
            case 24: {
                PendingPublishBanner banner = (PendingPublishBanner) target;
                // Ignores taps while a request from an earlier tap is still marked as in flight.
                if (banner.publishing) {
                    return;
                } else {
                    JSONObject publishInfo = banner.publishInfo;
                    // Acts only when the banner holds publish info that PublishSchedule reports as
                    // a pending scheduled post.
                    if (publishInfo != null && PublishSchedule.isScheduledPending(publishInfo)) {
                        JSONObject info = banner.publishInfo;
                        long postId = info.optLong("id");
                        // A missing or non-positive id aborts before the publishing flag is set,
                        // so the banner stays usable.
                        if (postId <= 0L) {
                            return;
                        }

                        String publishAt = info.optString("actual_publish_at");
                        // The flag is set and the banner redrawn before the request starts. The
                        // handler receives the banner, id, previous publish time and info to act
                        // on the reply.
                        banner.publishing = true;
                        banner.refresh();
                        ForumClient forumClient = ForumClient.getInstance();
                        ResponseHandler handler = new ResponseHandler(banner, postId, publishAt, info);
                        ApiClient apiClient = ((SailboatApi) forumClient.apiHolder).apiClient;

                        try {
                            FormBody.Builder form = new FormBody.Builder();
                            form.add("action", "set_post_schedule");
                            form.add("post_id", String.valueOf(postId));
                            // The schedule action is sent with an empty publish time for this post
                            // id, posted as a form to the client's base URL.
                            form.add("actual_publish_at", "");
                            form.add("timestamp", ApiClient.encodedTimestamp());
                            FormBody body = form.build();
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(ApiClient.baseUrl);
                            requestBuilder.method("POST", body);
                            Request request = new Request(requestBuilder);
                            OkHttpClient call = apiClient.client;
                            apiClient.requestData(call.newCall(request), handler);
                        } catch (Exception e) {
                            apiClient.deliverError(handler, "发布时间更新失败：" + e.getMessage());
                        }

                        return;
                    } else {
                        return;
                    }
                }
            }
            case 25: {
                PlayerHolder holder = (PlayerHolder) target;
                String checkedDescription = holder.checkedDescription;
                Drawable checkedIcon = holder.checkedIcon;
                String uncheckedDescription = holder.uncheckedDescription;
                Drawable uncheckedIcon = holder.uncheckedIcon;
                // Without a toggle handle the tap changes nothing, not even the toggled flag.
                if (holder.toggleHandle == null) {
                    return;
                }

                boolean wasToggled = holder.toggled;
                holder.toggled = wasToggled ^ true;
                ImageView iconView = holder.iconView;
                if (iconView != null) {
                    // When the state was off it is now on and shows the unchecked icon and text;
                    // when it was on it now shows the checked ones.
                    if (!wasToggled) {
                        iconView.setImageDrawable(uncheckedIcon);
                        iconView.setContentDescription(uncheckedDescription);
                    } else {
                        iconView.setImageDrawable(checkedIcon);
                        iconView.setContentDescription(checkedDescription);
                    }
                }

                ImageView secondaryIconView = holder.secondaryIconView;
                boolean toggled = holder.toggled;
                // Chosen from the new toggled value with the same mapping, so both icon views
                // always end up showing the same state.
                if (secondaryIconView != null) {
                    if (toggled) {
                        secondaryIconView.setImageDrawable(uncheckedIcon);
                        secondaryIconView.setContentDescription(uncheckedDescription);
                    } else {
                        secondaryIconView.setImageDrawable(checkedIcon);
                        secondaryIconView.setContentDescription(checkedDescription);
                    }
                }

                return;
            }
            case 26: {
                PlayerHolder holder = ((HolderWrapper) target).holder;
                Player player = holder.player;
                if (player != null) {
                    Player controls = player;
                    // 29 is the media3 command for setting track selection parameters. Without it
                    // the tap does nothing and the dialog stays open.
                    if (controls.isCommandAvailable(29)) {
                        TrackSelectionParameters parameters = holder.player.getTrackSelectionParameters();
                        Player currentPlayer = holder.player;
                        TrackSelectionParameters.Builder builder = parameters.buildUpon();
                        // Track type 1 is audio: clears manual audio overrides and re-enables
                        // audio so the player chooses automatically.
                        builder.clearOverridesOfType(1);
                        builder.setTrackTypeDisabled(1, false);
                        TrackSelectionParameters updated = builder.build();
                        currentPlayer.setTrackSelectionParameters(updated);
                        ImagePagerAdapter adapter = holder.adapter;
                        String autoLabel = holder.getResources().getString(R.string.exo_track_selection_auto);
                        ((String[]) adapter.transitionViews)[1] = autoLabel;
                        holder.dialog.dismiss();
                        return;
                    }

                    return;
                }

                return;
            }
            case 27: {
                MenuSelection selection = (MenuSelection) target;
                PlayerHolder holder = selection.holder;
                int index = selection.selectedIndex();
                float[] offsets = PlayerHolder.offsets;
                View contentView = holder.contentView;
                // Index 0 opens the submenu, index 1 opens the wrapper's list in the same content
                // view, and any other index closes the dialog.
                if (index == 0) {
                    SubmenuItem submenu = holder.submenu;
                    holder.attach(submenu, contentView);
                    return;
                }

                if (index == 1) {
                    HolderWrapper wrapper = holder.wrapper;
                    holder.attach(wrapper, contentView);
                    return;
                }

                holder.dialog.dismiss();
                return;
            }
            case 28: {
                PlayerHolder holder = ((HolderWrapper) target).holder;
                Player player = holder.player;
                if (player != null) {
                    Player controls = player;
                    if (controls.isCommandAvailable(29)) {
                        TrackSelectionParameters parameters = holder.player.getTrackSelectionParameters();
                        Player currentPlayer = holder.player;
                        TrackSelectionParameters.Builder builder = parameters.buildUpon();
                        // Track type 3 is text. The value -3 clears only bit 2, so every selection
                        // flag except the forced one is ignored.
                        builder.clearOverridesOfType(3);
                        builder.setIgnoredTextSelectionFlags(-3);
                        TrackSelectionParameters updated = builder.build();
                        currentPlayer.setTrackSelectionParameters(updated);
                        holder.dialog.dismiss();
                        return;
                    }

                    return;
                }

                return;
            }
            default: {
                OverflowControls controls = (OverflowControls) target;
                // Always refreshes the controls first. The show or hide animator then starts only
                // for the matching button id, and any other id just refreshes.
                controls.update();
                int viewId = v.getId();
                if (viewId == R.id.exo_overflow_show) {
                    controls.showAnimator.start();
                } else if (viewId == R.id.exo_overflow_hide) {
                    controls.hideAnimator.start();
                    return;
                }

                return;
            }
        }
    }
}
