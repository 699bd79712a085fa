/*
 * Delivers the result of an asynchronous request to whichever screen, panel or cache started it.
 * Each instance pairs a target object with a numeric kind, and onResult switches on that kind to
 * cast the target to the one concrete type that branch expects, then reads fields from the JSON
 * payload into it and updates its views. Most screen branches first check whether the target is
 * destroyed, finishing or released, and return without touching views if it is. Kind 18 issues a
 * follow-up request whose callback uses kind 19, which the default branch handles, so those two
 * kinds must run in that order.
 */
package app.adapter;

import app.ui2.DialogUtil;

import app.discover.AppCollectionsPage;
import app.discover.RankingPageView;
import app.discover.TopicBoardView;

import app.login.LoginView;
import app.login.OneKeyLoginPresenter;
import app.login.state.LoginState;

import app.camera.dispatch.ResourceHolder;
import app.profile.NewUserProfileDialog;
import app.media2.ImageLoader;
import app.image.TopicHolder;
import app.content.Board;
import app.content.ProfileCache;
import app.content.PublishSchedule;
import app.ui3.ThumbnailUrlUtil;
import app.chat2.AccountInfo;
import app.chat2.AccountStore;
import app.upload.ForumClient;
import app.upload.ResultCallback;
import app.upload.UploadResult;
import app.galaxy.ui.BannerPager;
import app.galaxy.ui.FrequentBoardsSection;
import app.galaxy.ui.FrequentUsersPanel;
import app.galaxy.ui.UserListCallback;
import kotlin.jvm.internal.Intrinsics;
import app.lang.Equality;
import app.text.Strings;
import link.CachedTitle;
import link.ItemHolder;
import link.LinkTitleCache;
import link.VisibleItemCollector;
import post.markdown.ImageMarkdownUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Routes a request result to the screen or component selected by kind.
public final class ResponseCallback implements ResultCallback {
    /**
     * Selects the branch in onResult; the kinds handled are 0 to 18, and any other value,
     * including the 19 used for the account follow-up, falls into the default branch.
     */
    public final byte kind;
    /**
     * Receiver of the result; its runtime type must match what the branch for kind casts it to,
     * otherwise onResult throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values unchanged; nothing here checks that target and kind agree, so the caller
     * must pair them correctly.
     */
    public ResponseCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs once per finished request; every branch ends with a return, so exactly one branch
     * handles a result.
     */
    @Override
    public final void onResult(UploadResult result) {
        switch (kind) { case 0:
                AddEquipmentActivity activity = (AddEquipmentActivity) target;
                // The loading dialog is dismissed and cleared before the destroyed check, so it
                // never stays open even when the screen has gone.
                DialogUtil.dismissSafely(activity.loadingDialog);
                activity.loadingDialog = null;
                if (activity.destroyed) {
                    return;
                }
                // Resets the activity's state to 0 on both success and failure, after the
                // destroyed check, so a failed add can be retried; success also sets RESULT_OK for
                // the caller and closes the screen.
                activity.state = 0;
                if (result.isSuccess()) {
                    activity.setResult(Activity.RESULT_OK);
                    Toast.makeText(activity, "装备已添加", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    // When the server gives no error text, a fixed retry message is shown instead.
                    Toast.makeText(
                            activity,
                            TextUtils.isEmpty(result.error) ? "添加失败，请重试" : result.error,
                            Toast.LENGTH_SHORT
                    ).show();
                }
                return;
            case 1:
                // priceItems is captured as a reference to the activity's own list, so the clear
                // and addAll below change the list renderPrices reads.
                PhonePriceLadderActivity ladder = (PhonePriceLadderActivity) target;
                ArrayList<JSONObject> allItems = ladder.priceItems;
                if (ladder.destroyed) {
                    return;
                }
                // The progress bar is hidden for both outcomes; only the failure path shows the
                // empty view with either the server error or a default message.
                ladder.progressBar.setVisibility(View.GONE);
                if (result.isSuccess() && result.data != null) {
                    JSONObject data = (JSONObject) result.data;
                    JSONArray itemsJson = data.optJSONArray("items");
                    ladder.since = data.optString("since", "");
                    ladder.asOf = data.optString("as_of", "");
                    // Clears minVersion when it falls outside the range given by the first seven
                    // characters of since and as_of. For example, with since "bbbbbbbX" the prefix
                    // is "bbbbbbb", and a minVersion of "aaaaaaa" sorts before it, so it is
                    // cleared and the label redrawn. Strings shorter than seven characters skip
                    // the check entirely, so substring never throws.
                    if (!ladder.minVersion.isEmpty()
                            && ladder.since.length() >= 7
                            && ladder.asOf.length() >= 7
                            && (ladder.minVersion.compareTo(ladder.since.substring(0, 7)) < 0
                            || ladder.minVersion.compareTo(ladder.asOf.substring(0, 7)) > 0)) {
                        ladder.minVersion = "";
                        ladder.updateVersionLabel();
                    }
                    // Only objects with a positive board_id and a positive starting_price are
                    // kept; the filtered list is built first and then swapped into priceItems in
                    // one step before rendering.
                    ArrayList<JSONObject> parsed = new ArrayList<>();
                    if (itemsJson != null) {
                        for (int i = 0; i < itemsJson.length(); i++) {
                            JSONObject item = itemsJson.optJSONObject(i);
                            if (item != null && item.optInt("board_id") > 0 && item.optDouble("starting_price") > 0) {
                                parsed.add(item);
                            }
                        }
                    }
                    allItems.clear();
                    allItems.addAll(parsed);
                    ladder.renderPrices();
                } else {
                    ladder.emptyView.setText(TextUtils.isEmpty(result.error) ? "加载失败，点击重试" : result.error);
                    ladder.emptyView.setVisibility(View.VISIBLE);
                }
                return;
            case 2:
                // One-key login result; the presenter's login state is shared with the rest of the
                // login flow, which reads step to know where it is.
                OneKeyLoginPresenter presenter = (OneKeyLoginPresenter) target;
                LoginState currentState = presenter.loginState;
                // Only handled while the state is 5 (waiting for this response); success moves it to 6.
                if (!presenter.isActivityAlive() || currentState.step != 5) {
                    return;
                }
                // On success the auth helper is released before the UI is touched, and the login
                // and options panels are shown again.
                if (result.isSuccess() && result.data != null) {
                    if (currentState.step != 6) {
                        currentState.step = 6;
                    }
                    presenter.releaseAuthHelper();
                    ResourceHolder pageHost = presenter.pageHost;
                    JSONObject loginData = (JSONObject) result.data;
                    LoginView loginView = (LoginView) pageHost.target;
                    // Nothing is shown when the login view has no container. Otherwise the
                    // response decides the next step: an account chooser when
                    // requires_account_selection is true, or passing the data straight to the main
                    // activity's config handler with a success message.
                    if (loginView.container != null) {
                        View loginPanel = loginView.loginPanel;
                        if (loginPanel != null) {
                            loginPanel.setVisibility(View.VISIBLE);
                        }
                        View optionsPanel = loginView.optionsPanel;
                        if (optionsPanel != null) {
                            optionsPanel.setVisibility(View.VISIBLE);
                        }
                        if (loginData.optBoolean("requires_account_selection", false)) {
                            loginView.showAccountSelection(loginData);
                        } else {
                            MainActivity mainActivity = loginView.activity;
                            mainActivity.handleConfigResponse(loginData, "登录成功", true);
                        }
                    }
                } else {
                    // Failure shows the server error or a default text for a long duration, then
                    // restores the login UI so another method can be used; step is not advanced in
                    // this path.
                    Toast.makeText(
                            presenter.activity,
                            result.error != null
                                    ? result.error
                                    : "一键登录失败，请使用其他方式登录",
                            Toast.LENGTH_LONG
                    ).show();
                    presenter.restoreLoginUi();
                }
                return;
            case 3:
                NewUserProfileDialog dialog = (NewUserProfileDialog) target;
                // Returns quietly when the dialog is no longer added or the request failed, so a
                // failed profile load leaves the dialog's current values untouched.
                if (!dialog.isAdded() || !result.isSuccess() || result.data == null) {
                    return;
                }
                JSONObject profile = (JSONObject) result.data;
                // The username value is sanitized and stored in bio, which is what later fills
                // nameInput.
                dialog.bio = Strings.sanitize(profile.optString("username", "")).toString();
                String signature = profile.optString("signature", "");
                // A signature equal to the literal string "null" becomes empty instead of being
                // shown as text.
                dialog.nickname = Equality.isSame(signature, "null")
                        ? ""
                        : Strings.sanitize(signature).toString();
                // Gender is lower-cased with Locale.ROOT and reduced to male, female or secret;
                // for example "MALE" becomes "male" and "other" becomes "secret". A missing key
                // defaults to "secret".
                String rawGender = profile.optString("gender", "secret");
                String gender = rawGender != null ? rawGender.toLowerCase(Locale.ROOT) : null;
                dialog.defaultGender = Intrinsics.areEqual(gender, "male")
                        ? "male"
                        : Intrinsics.areEqual(gender, "female") ? "female" : "secret";
                // The input fields are filled only if the dialog is not released. updatingFields
                // is true only while the stored values are copied into the inputs and gender
                // buttons, and false again afterwards.
                if (!dialog.released) {
                    dialog.updatingFields = true;
                    dialog.nameInput.setText(dialog.bio);
                    dialog.signatureInput.setText(dialog.nickname);
                    dialog.gender = dialog.defaultGender;
                    dialog.refreshGenderButtons();
                    dialog.updatingFields = false;
                }
                String existingAvatarUrl = profile.optString("avatar_url", "");
                // The server avatar is loaded only when no local avatarBitmap is set, so an image
                // the user already picked is not replaced.
                if (dialog.avatarBitmap == null && existingAvatarUrl.length() > 0) {
                    ImageLoader.getInstance(dialog.requireContext()).loadAvatar(
                            dialog.avatarView.getImageView(),
                            existingAvatarUrl
                    );
                }
                // Verification level and avatar frame are applied even when the avatar image
                // itself is skipped.
                dialog.avatarView.setVerification(profile.optInt("verification_level", 0));
                dialog.avatarView.setAvatarFrame(profile.optString("avatar_frame_url", ""));
                return;
            case 4:
                Profile profileActivity = (Profile) target;
                if (profileActivity.isFinishing() || profileActivity.isDestroyed()) {
                    return;
                }
                // folders stays null on failure or when the response has no list array;
                // folderListOk is true only when both success and the array are present.
                JSONArray folders = null;
                if (result.isSuccess() && result.data != null) {
                    folders = ((JSONObject) result.data).optJSONArray("list");
                }
                boolean folderListOk = result.isSuccess() && folders != null;
                try {
                    // The profile JSON records an empty array in place of a missing list plus the
                    // availability flag. JSONException from put is ignored, so the UI call below
                    // still runs.
                    if (profileActivity.profileData != null) {
                        profileActivity.profileData.put("favorite_folders", folders != null ? folders : new JSONArray());
                        profileActivity.profileData.put("favorite_folders_available", folderListOk);
                    }
                } catch (JSONException ignored) {
                }
                // Chooses among three messages: the own-profile empty text, the other-profile
                // empty text when the list loaded, and a load-failure text otherwise.
                profileActivity.showFavoriteFolders(
                        folderListOk
                                ? profileActivity.isOwnProfile ? "暂无收藏夹" : "TA暂无公开收藏夹"
                                : "收藏夹暂时无法加载",
                        folders
                );
                return;
            case 5:
                favorites activity2 = (favorites) target;
                // The result is ignored once the activity is finishing or destroyed; success
                // scrolls the list to the top, failure shows the server error text.
                if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                    if (result.isSuccess()) {
                        activity2.scrollToTop();
                    } else {
                        Toast.makeText(activity2, result.error, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                return;
            case 6:
                history activity3 = (history) target;
                // After a successful clear the list is reloaded from page 1; failure shows the
                // server error or a default message.
                if (result.isSuccess()) {
                    Toast.makeText(activity3, "已清空", Toast.LENGTH_SHORT).show();
                    activity3.loadPage(1, false);
                } else {
                    Toast.makeText(activity3, result.error != null ? result.error : "清空失败", Toast.LENGTH_SHORT).show();
                }
                return;
            case 7:
                TopicPublish publishActivity = (TopicPublish) target;
                // Both collections are references to the activity's own fields, so clearing and
                // filling them below changes the activity's state directly.
                LinkedHashMap<String, String> mentionedUsers = publishActivity.mentionedUsers;
                ArrayList<Uri> imageUris = publishActivity.imageUris;
                if (publishActivity.isFinishing() || publishActivity.isDestroyed()) {
                    return;
                }
                // The loading dialog is closed only when the activity is still alive, because the
                // lifecycle check comes first.
                DialogUtil.dismissSafely(publishActivity.loadingDialog);
                publishActivity.loadingDialog = null;
                if (result.isSuccess() && result.data != null) {
                    JSONObject postData = (JSONObject) result.data;
                    JSONObject post = postData.optJSONObject("post");
                    // Editing needs two server flags: is_mine, then can_edit. Either one missing
                    // or false closes the screen with a message before any field is restored.
                    if (post == null || !post.optBoolean("is_mine", false)) {
                        Toast.makeText(publishActivity, "只有帖子作者可以", Toast.LENGTH_SHORT).show();
                        publishActivity.finish();
                        return;
                    }
                    if (!post.optBoolean("can_edit", false)) {
                        Toast.makeText(publishActivity, "该帖子已无法继续编辑", Toast.LENGTH_SHORT).show();
                        publishActivity.finish();
                        return;
                    }
                    // edited marks the screen as editing an existing post; edits_remaining
                    // defaults to 0 and rating_stars keeps the current value when the key is
                    // absent.
                    publishActivity.edited = true;
                    publishActivity.editsRemaining = post.optInt("edits_remaining", 0);
                    publishActivity.ratingStars = post.optInt("rating_stars", publishActivity.ratingStars);
                    if (publishActivity.ratingBar != null && publishActivity.ratingStars > 0) {
                        publishActivity.ratingBar.setSelectedStars(publishActivity.ratingStars);
                        publishActivity.updateRatingView();
                    }
                    String coverUrl = post.optString("article_cover_url", "");
                    // An empty cover URL, or the literal string "null", yields no cover, so
                    // updateCoverPreview sees null instead of a bogus Uri.
                    publishActivity.coverUri = !TextUtils.isEmpty(coverUrl) && !"null".equals(coverUrl)
                            ? Uri.parse(coverUrl)
                            : null;
                    publishActivity.updateCoverPreview();
                    if (publishActivity.titleView != null) {
                        String title = post.optString("title", "");
                        // Html.fromHtml reduces the title to plain text, so "&amp;" becomes "&".
                        publishActivity.titleView.setText(title == null ? "" : Html.fromHtml(title, 0).toString());
                    }
                    if (publishActivity.contentEditor != null) {
                        String content = post.optString("content", "");
                        // With markdown enabled the content goes through spaceAroundImages before
                        // being placed in the editor; otherwise it is used as is.
                        publishActivity.contentEditor.setRestoredText(publishActivity.markdownEnabled
                                ? ImageMarkdownUtils.spaceAroundImages(content)
                                : content);
                    }
                    publishActivity.boardId = post.optInt("board_id", -1);
                    publishActivity.boardName = post.optString("board_name", "");
                    publishActivity.coverUrl = post.optString("cover", "");
                    // digital_section uses isNull because optString would turn a JSON null into
                    // the text "null".
                    publishActivity.digitalSection = post.isNull("digital_section") ? "" : post.optString("digital_section", "");
                    publishActivity.batteryScreenOnMinutes = post.optInt("battery_screen_on_minutes", 0);
                    publishActivity.paidPriceCents = post.optInt("paid_price_cents", 0);
                    // actual_publish_at is kept only while the post is still a pending scheduled
                    // publish; otherwise it is cleared.
                    publishActivity.actualPublishAt = PublishSchedule.isScheduledPending(post)
                            ? post.optString("actual_publish_at", "")
                            : "";
                    // Visibility is normalized before it is stored and shown, so the row receives
                    // the value ProfileCache considers valid.
                    publishActivity.visibility = ProfileCache.normalizeVisibility(
                            post.optString("visibility")
                    );
                    if (publishActivity.visibilityRow != null) {
                        publishActivity.visibilityRow.setValue(publishActivity.visibility);
                    }
                    publishActivity.refreshDigitalSection();
                    publishActivity.refreshSchedule();
                    // Board details are loaded only for a positive board id; the default of -1 for
                    // a missing key skips the load.
                    if (publishActivity.boardId > 0) {
                        publishActivity.loadBoardInfo(publishActivity.boardId, publishActivity.boardName, publishActivity.coverUrl);
                    }
                    publishActivity.setSecondaryTopics(Board.parseBoards(post.optJSONArray("secondary_topics")));
                    // restored is set before images, poll, video and mentions are restored; these
                    // later steps can still overwrite the image list.
                    publishActivity.restored = true;
                    imageUris.clear();
                    JSONArray imageUrls = post.optJSONArray("image_urls");
                    if (imageUrls != null) {
                        // Takes at most nine non-blank image URLs after trimming; with twelve
                        // entries, only the first nine non-blank ones are kept.
                        for (int i = 0; i < imageUrls.length() && imageUris.size() < 9; i++) {
                            String url = imageUrls.optString(i, "").trim();
                            if (!url.isEmpty()) {
                                imageUris.add(Uri.parse(url));
                            }
                        }
                    }
                    // When polls are enabled, the option texts are rebuilt from poll.options, and
                    // the images restored above are cleared, so such a post keeps no images.
                    if (publishActivity.pollEnabled) {
                        JSONObject poll = post.optJSONObject("poll");
                        publishActivity.poll = poll;
                        ArrayList<String> restoredPoll = new ArrayList<>();
                        JSONArray options = poll == null ? null : poll.optJSONArray("options");
                        if (options != null) {
                            for (int i = 0; i < options.length(); i++) {
                                JSONObject option = options.optJSONObject(i);
                                if (option != null) {
                                    restoredPoll.add(option.optString("content", ""));
                                }
                            }
                        }
                        publishActivity.pollOptions = restoredPoll;
                        if (publishActivity.pollView != null) {
                            publishActivity.pollView.renderPoll(poll, false, false, null, false, null);
                        }
                        if (publishActivity.pollEndsText != null && poll != null) {
                            // The expiry label is only set when a poll exists; ends_at is inserted
                            // as the server sent it.
                            publishActivity.pollEndsText.setText("到期时间：" + poll.optString("ends_at") + " · 修改");
                        }
                        imageUris.clear();
                    }
                    // Video is restored last. A non-blank video_url replaces any images with the
                    // single cover frame from ThumbnailUrlUtil, or with nothing when that frame is
                    // empty.
                    publishActivity.videoUrl = post.optString("video_url", "").trim();
                    publishActivity.videoDurationMs = post.optLong("video_duration_ms", 0);
                    publishActivity.hasVideo = !TextUtils.isEmpty(publishActivity.videoUrl);
                    if (publishActivity.hasVideo) {
                        String coverFrame = ThumbnailUrlUtil.resolve(null, post);
                        imageUris.clear();
                        if (!coverFrame.isEmpty()) {
                            imageUris.add(Uri.parse(coverFrame));
                        }
                        publishActivity.loadVideoThumbnail();
                    }
                    // Mentions are rebuilt in server order. Each entry falls back from user_id to
                    // id and from display_name to username, and entries missing either value are
                    // skipped. A repeated id overwrites the earlier name but keeps the earlier
                    // position, as LinkedHashMap does.
                    JSONArray mentioned = post.optJSONArray("mentioned_users");
                    mentionedUsers.clear();
                    if (mentioned != null) {
                        for (int i = 0; i < mentioned.length(); i++) {
                            JSONObject user = mentioned.optJSONObject(i);
                            if (user != null) {
                                String userId = user.optString("user_id", user.optString("id", ""));
                                String displayName = user.optString("display_name", user.optString("username", ""));
                                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(displayName)) {
                                    mentionedUsers.put(userId, displayName);
                                }
                            }
                        }
                    }
                    // Selects the whole editor text once restore is done, then recomputes whether
                    // publishing is allowed.
                    if (publishActivity.contentEditor != null && publishActivity.contentEditor.getText() != null) {
                        publishActivity.selectRange(0, publishActivity.contentEditor.length());
                    }
                    publishActivity.updatePublishState();
                    return;
                }
                // Any failure to load the post shows the server error and closes the editor, since
                // there is nothing to edit.
                Toast.makeText(publishActivity, result.error, Toast.LENGTH_SHORT).show();
                publishActivity.finish();
                return;
            case 8:
                VideoPublishActivity activity4 = (VideoPublishActivity) target;
                if (activity4.isFinishing() || activity4.isDestroyed()) {
                    return;
                }
                // A failed permission check closes the screen, using the server error or a default
                // text.
                if (!result.isSuccess()) {
                    Toast.makeText(activity4, result.error != null ? result.error : "无法校验视频发布权限", Toast.LENGTH_LONG).show();
                    activity4.finish();
                    return;
                }
                // While the preview is not shown, success either refreshes the item list or asks
                // for permissions, depending on TopicHolder.hasPermission.
                if (!activity4.isPreviewShown) {
                    if (TopicHolder.hasPermission(activity4)) {
                        activity4.refreshItemList(false);
                    } else {
                        activity4.requestPermissions();
                    }
                }
                return;
            case 9:
                PostEditHistoryActivity activity5 = (PostEditHistoryActivity) target;
                // items is the adapter's backing list. It is cleared before the outcome is
                // checked, so a failed load leaves the list empty.
                ArrayList list = activity5.items;
                if (activity5.isDestroyed() || activity5.isFinishing()) {
                    return;
                }
                activity5.loading = false;
                list.clear();
                if (result.isSuccess() && result.data != null) {
                    JSONObject data2 = (JSONObject) result.data;
                    JSONArray versions = data2.optJSONArray("versions");
                    if (versions != null) {
                        for (int i = 0; i < versions.length(); i++) {
                            JSONObject version = versions.optJSONObject(i);
                            if (version != null) {
                                // Versions with a missing or negative edit_version are dropped.
                                int versionNum = version.optInt("edit_version", -1);
                                if (versionNum >= 0) {
                                    try {
                                        // Each version gets a synthetic id of sinceTime * 10 +
                                        // edit_version; for example sinceTime 1234 and version 3
                                        // give 12343. idMap maps that id back to the version
                                        // number. If a put fails, the version is still added
                                        // without the extra fields.
                                        long fakeId = activity5.sinceTime * 10L + versionNum;
                                        version.put("id", fakeId);
                                        version.put("history_post_id", activity5.sinceTime);
                                        activity5.idMap.put(String.valueOf(fakeId), versionNum);
                                    } catch (Exception ignored) {
                                    }
                                    list.add(version);
                                }
                            }
                        }
                    }
                    // Both paths notify the adapter and stop the refresh spinner; failure also
                    // shows the error text.
                    activity5.postAdapter.notifyDataSetChanged();
                    activity5.refreshLayout.setRefreshing(false);
                    return;
                }
                activity5.postAdapter.notifyDataSetChanged();
                activity5.refreshLayout.setRefreshing(false);
                Toast.makeText(activity5, result.error, Toast.LENGTH_SHORT).show();
                return;
            case 10:
                BannerPager pager = (BannerPager) target;
                // The listener reference is read before the destroyed check, but it is only used
                // after that check passes.
                UserListCallback promotionListener = pager.listener;
                if (pager.destroyed) {
                    return;
                }
                // requested is cleared for both outcomes once the pager is known to be alive.
                pager.requested = false;
                if (result.isSuccess() && result.data != null) {
                    // Shortcuts are passed on only in promotion mode with a listener. A missing
                    // array becomes an empty one, and so do missing banner items, so setBanners
                    // always gets an array.
                    if (pager.promotion && promotionListener != null) {
                        JSONArray shortcuts = ((JSONObject) result.data).optJSONArray("shortcuts");
                        promotionListener.onArrayLoaded(shortcuts == null ? new JSONArray() : shortcuts);
                    }
                    JSONArray items = ((JSONObject) result.data).optJSONArray("items");
                    pager.setBanners(items == null ? new JSONArray() : items);
                } else if (promotionListener != null) {
                    pager.items.isEmpty();
                    promotionListener.onEmpty();
                }
                return;
            case 11:
                FrequentUsersPanel panel = (FrequentUsersPanel) target;
                ArrayList<JSONObject> users = panel.users;
                // The user list is replaced only on success and only with items that have a
                // non-empty user_id. On failure the old list stays, but the adapter refresh and
                // the visibility update still run.
                if (result.isSuccess() && result.data != null) {
                    ArrayList<JSONObject> loaded = new ArrayList<>();
                    JSONArray items = ((JSONObject) result.data).optJSONArray("items");
                    if (items != null) {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.optJSONObject(i);
                            if (item != null && !TextUtils.isEmpty(item.optString("user_id"))) {
                                loaded.add(item);
                            }
                        }
                    }
                    users.clear();
                    users.addAll(loaded);
                }
                panel.userAdapter.refresh();
                panel.updateVisibility();
                return;
            case 12:
                FrequentBoardsSection boardsSection = (FrequentBoardsSection) target;
                // loading is cleared whatever the outcome; boards are parsed only on success, with
                // an empty array when items is missing.
                boardsSection.loading = false;
                if (result.isSuccess() && result.data != null) {
                    JSONArray items = ((JSONObject) result.data).optJSONArray("items");
                    boardsSection.parseBoards(items == null ? new JSONArray() : items);
                }
                return;
            case 13:
                PasswordLoginActivity loginActivity = (PasswordLoginActivity) target;
                if (loginActivity.destroyed || loginActivity.isFinishing()) {
                    return;
                }
                // captchaLoading is cleared once the activity is known to be alive, so a new
                // captcha can be requested after either outcome.
                loginActivity.captchaLoading = false;
                if (result.isSuccess() && result.data != null) {
                    JSONObject captcha = (JSONObject) result.data;
                    try {
                        String imageBase64 = captcha.optString("image_base64");
                        // Strip a possible "data:...;base64," prefix before decoding
                        byte[] bytes = Base64.decode(
                                imageBase64.substring(imageBase64.indexOf(',') + 1),
                                Base64.DEFAULT
                        );
                        loginActivity.captchaImage.setImageBitmap(
                                BitmapFactory.decodeByteArray(bytes, 0, bytes.length)
                        );
                        // The captcha key is stored only after the image has been set, so a decode
                        // failure leaves the previous key in place.
                        loginActivity.captchaKey = captcha.optString("captcha_key");
                    } catch (RuntimeException ignored) {
                        loginActivity.showError("图形验证码加载失败，请点击重试");
                    }
                } else {
                    loginActivity.showError(result.error);
                }
                return;
            case 14:
                // Here the target is a list of post ids, each cast to Long, whose link titles were
                // requested together.
                ArrayList ids = (ArrayList) target;
                JSONObject data3 = result.data != null ? (JSONObject) result.data : null;
                JSONObject postTitles = data3 != null ? data3.optJSONObject("titles") : null;
                boolean ok = result.isSuccess() && postTitles != null;
                for (Object o : ids) {
                    Long id = (Long) o;
                    // ok needs both success and a titles object. A found title is cached with
                    // 300000; a missing title in an ok response gets a placeholder with 30000; a
                    // failed request gets another placeholder with 15000.
                    String title = ok ? postTitles.optString(String.valueOf(id), "") : "";
                    boolean exists = !title.isEmpty();
                    if (!exists) {
                        title = ok ? "帖子暂不可查看" : "云舟帖子";
                    }
                    LinkTitleCache.titleCache.put(
                            id,
                            new CachedTitle(title, exists ? 300000L : ok ? 30000L : 15000L)
                    );
                }
                // Clears the shared in-flight set for every id, not only the ids in this batch.
                LinkTitleCache.fetching.clear();
                ArrayList<ItemHolder> holders = new ArrayList<>();
                // Collects the holders that reference these ids from the registered view
                // references, then runs each holder's task only when its view is still attached to
                // a window.
                LinkTitleCache.viewRefs.forEach(new VisibleItemCollector(ids, holders));
                for (ItemHolder holder : holders) {
                    if (holder.view.isAttachedToWindow()) {
                        holder.task.run();
                    }
                }
                LinkTitleCache.scheduleFlush();
                return;
            case 15:
                TopicCreateActivity createActivity = (TopicCreateActivity) target;
                // The button and its label are reset first, so the user can submit again if this
                // attempt fails.
                createActivity.finished = false;
                createActivity.bottomCard.setEnabled(true);
                createActivity.counterText.setText("提交审核");
                if (result.isSuccess() && result.data != null) {
                    Intent intent = new Intent();
                    JSONObject response = (JSONObject) result.data;
                    // The message comes from the top-level msg, then from the nested data.msg, and
                    // finally from a default text. It is returned to the caller as the
                    // result_message extra together with RESULT_OK.
                    String message = response.optString("msg", "");
                    JSONObject nested = response.optJSONObject("data");
                    if (TextUtils.isEmpty(message) && nested != null) {
                        message = nested.optString("msg", "");
                    }
                    intent.putExtra("result_message",
                            TextUtils.isEmpty(message) ? "话题已提交，请等待人工审核" : message);
                    createActivity.setResult(Activity.RESULT_OK, intent);
                    createActivity.finish();
                    return;
                }
                Toast.makeText(createActivity, result.error, Toast.LENGTH_SHORT).show();
                return;
            case 16:
                AppCollectionsPage appsPage = (AppCollectionsPage) target;
                // The empty view, collection list and page map are references to the page's own
                // fields; the updates below change the page in place.
                TextView emptyTextView = appsPage.emptyView;
                ArrayList<JSONObject> apps = appsPage.collections;
                HashMap<Integer, RankingPageView> pageElements = appsPage.pages;
                if (appsPage.released) {
                    return;
                }
                // Loading is cleared and the spinner hidden before the outcome is checked.
                appsPage.loading = false;
                appsPage.loadingView.setVisibility(View.GONE);
                if (result.isSuccess() && result.data != null) {
                    JSONArray items = ((JSONObject) result.data).optJSONArray("items");
                    apps.clear();
                    HashSet<Integer> ids2 = new HashSet<>();
                    if (items != null) {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.optJSONObject(i);
                            // Only items with a positive id are kept, and HashSet.add returns
                            // false for an id already seen, so duplicates are dropped; for ids 3,
                            // 5, 3 only the first 3 and the 5 remain.
                            if (item != null && item.optInt("id") > 0 && ids2.add(item.optInt("id"))) {
                                apps.add(item);
                            }
                        }
                    }
                    // Release sections whose collection is no longer returned
                    ArrayList<Integer> staleIds = new ArrayList<>(pageElements.keySet());
                    for (Integer id : staleIds) {
                        if (!ids2.contains(id)) {
                            pageElements.remove(id).destroy();
                        }
                    }
                    // hasCache marks that the page has loaded data at least once before the tabs
                    // are rebuilt.
                    appsPage.hasCache = true;
                    pageElements.containsKey(appsPage.selectedId);
                    appsPage.rebuildTabs();
                    return;
                }
                // On failure, a page with no collections shows the tap-to-retry empty view, while
                // a page that already shows collections keeps them and only shows a toast.
                if (apps.isEmpty()) {
                    emptyTextView.setText("应用集加载失败，点击重试");
                    emptyTextView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(appsPage.activity, "应用集加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                return;
            case 17:
                TopicBoardView boardView = (TopicBoardView) target;
                // categoriesLoading is cleared whatever the outcome; categoriesLoaded is set only
                // on success.
                boardView.categoriesLoading = false;
                if (result.isSuccess() && result.data != null) {
                    JSONArray items = ((JSONObject) result.data).optJSONArray("items");
                    if (items == null) {
                        items = new JSONArray();
                    }
                    boardView.categoriesLoaded = true;
                    // The items are written as UTF-8 JSON to a file in the cache directory,
                    // replacing any earlier content. A write failure is ignored and the categories
                    // are still parsed.
                    try (FileOutputStream output = new FileOutputStream(
                            new File(boardView.activity.getCacheDir(), "galaxy_topic_categories.json"),
                            false
                    )) {
                        output.write(items.toString().getBytes(StandardCharsets.UTF_8));
                    } catch (IOException ignored) {
                    }
                    boardView.parseCategories(items);
                }
                return;
            case 18:
                AccountInfo account = (AccountInfo) target;
                // Kept so a missing username in the response falls back to the stored one, and so
                // the store can find the existing entry.
                String oldUsername = account.username;
                if (result.isSuccess() && result.data != null) {
                    JSONObject login = (JSONObject) result.data;
                    // The token is read from "sgin" first and from "token" if that is absent. The
                    // account is saved only when both token and name are non-empty; uuid and
                    // avatar fall back to the stored values.
                    String newToken = login.optString("sgin", login.optString("token", ""));
                    String newName = login.optString("username", oldUsername);
                    if (!TextUtils.isEmpty(newToken) && !TextUtils.isEmpty(newName)) {
                        AccountStore.addAccount(
                                oldUsername,
                                newToken,
                                newName,
                                login.optString("uuid", account.uuid),
                                login.optString("avatar_url", account.avatarUrl)
                        );
                        // Follows up with a user-info request using the new token; its callback
                        // has kind 19 and targets the new name, so it lands in the default branch.
                        ForumClient.getInstance().fetchUserInfoWithToken(new ResponseCallback(newName, (byte) 19), newToken);
                    }
                }
                return;
            default:
                // The default branch expects the target to be a username string, as the kind 19
                // callback sets up, and updates that account's name and avatar only on success.
                String username = (String) target;
                if (result.isSuccess() && result.data != null) {
                    JSONObject userInfo = (JSONObject) result.data;
                    AccountStore.updateAccount(
                            username,
                            userInfo.optString("username", ""),
                            userInfo.optString("avatar_url", "")
                    );
                }
        }
    }
}
