/*
 * Builds, on demand, an object holding one screen's current state so it can be restored later,
 * choosing the screen type by a byte code fixed at construction. get() casts the held target to
 * the class that code stands for. It copies the target's lists and maps into fresh collections,
 * records flags, page numbers and texts, and saves recycler or app-bar layout state through
 * WuiPageState helpers. Some codes return null instead of a snapshot when the target lacks what is
 * needed. Any Throwable, including a checked JSONException raised while building JSON, leaves
 * get() unchecked through a generic rethrow helper, so the method keeps Supplier's plain
 * signature.
 */
package app.notifications;

import app.chat.image.SavedChat;
import app.chat.image.PendingImage;
import android.net.Uri;
import android.view.View;

import app.page.PageState;

import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.waterui.view.core.WuiPageState;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.DialogState;
import app.adapter.LibraryCategoryPage;
import app.adapter.ListState;
import app.adapter.PageData;
import app.community.detail.ItemGroup;
import app.discover.AppCollectionsPage;
import app.discover.AppListView;
import app.discover.DigitalLibraryView;
import app.discover.DiscoverPageCache;
import app.discover.QaItemHolder;
import app.discover.ShortcutGroup;
import app.galaxy.ui.FrequentBoardsSection;
import app.galaxy.ui.FrequentUsersPanel;
import app.galaxy.ui.ShortcutBar;
import app.live.view.DiscussionView;
import app.live.view.StateSnapshot;
import app.profile.PageResult;
import app.profile.ProfileTabState;
import app.profile.RankingTab;
import app.profile.SavedProfile;
import app.theme.FilterPredicate;
import app.topic.CursorState;
import app.topic.RatingPageView;
import app.topic.SearchState;
import app.topic.TopicBoardPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Captures a restorable snapshot of a screen's state; {@code kind} selects which screen {@code target} is.
 */
public final class ActivityStateSupplier implements Supplier {
    /**
     * Selects the switch branch in get(): values 0 to 28 each pick one screen class, and every
     * other byte value, negative ones included, falls to the default branch, which treats target
     * as a DigitalLibraryView.
     */
    public final byte kind;
    /**
     * Must be an instance of the class that the kind's branch casts to; a mismatch surfaces as a
     * ClassCastException from get(), which passes through rethrow with its type unchanged.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a wrong pairing of object and kind is only
     * detected when get() runs.
     */
    public ActivityStateSupplier(Object object, byte kind) {
        this.kind = kind;
        this.target = object;
    }

    /**
     * Reads the target's live fields at call time, so two calls can return different snapshots;
     * most branches copy collections shallowly, so later list changes on the screen do not reach a
     * returned snapshot, but the list elements themselves are shared.
     */
    @Override
    public final Object get() {
        // Every branch runs inside this try so that any failure, checked or not, is routed through
        // rethrow instead of being declared.
        try {
            int i = 0;
            Object target = this.target;
            switch (kind) {
                case 0:
                    // Delegates entirely to the view's own static save method; no copying happens
                    // here.
                    return NotificationsView.saveVisitState((NotificationsView) target);
                case 1:
                    // Returns the holder's state object itself, not a copy, so the caller and the
                    // holder share it.
                    return (PageState) ((SavedStates.StateHolder) target).state;
                case 2: {
                    DigitalLibraryCategoryActivity digitalLibraryCategoryActivity = (DigitalLibraryCategoryActivity) target;
                    PageData snapshot = new PageData();
                    // A new list is made so that later edits to fallbackItems on the activity do
                    // not change this snapshot.
                    snapshot.items = new ArrayList<>(digitalLibraryCategoryActivity.fallbackItems);
                    // Stores the index of the page the ViewPager currently shows.
                    snapshot.pageNumber = digitalLibraryCategoryActivity.viewPager.getCurrentItem();
                    snapshot.hasMore = digitalLibraryCategoryActivity.hasCachedData;
                    return snapshot;
                }
                case 3: {
                    LibraryCategoryPage releaseSource = (LibraryCategoryPage) target;
                    DialogState snapshot = new DialogState();
                    snapshot.selectedIndex = releaseSource.page;
                    snapshot.enabled = releaseSource.hasMore;
                    snapshot.visible = releaseSource.fromCache;
                    snapshot.items = new ArrayList<>(releaseSource.items);
                    // The empty view's text is saved whether or not the view is visible, unlike
                    // codes 4, 5, 12 and the default branch, which save it only when it is shown.
                    snapshot.title = releaseSource.emptyView.getText().toString();
                    // Saves the scroll and layout state of the recycler view inside the refresh
                    // layout so the list position can be put back.
                    snapshot.extras = WuiPageState.saveRecyclerState(releaseSource.refreshLayout.getRecyclerView());
                    return snapshot;
                }
                case 4: {
                    DigitalReleaseActivity digitalReleaseActivity = (DigitalReleaseActivity) target;
                    EquipmentSnapshots.ReleaseFormSnapshot snapshot = new EquipmentSnapshots.ReleaseFormSnapshot();
                    snapshot.entries = new ArrayList<>(digitalReleaseActivity.items);
                    snapshot.pageNumber = digitalReleaseActivity.selectedIndex;
                    snapshot.isEnabled = digitalReleaseActivity.enabled;
                    snapshot.isVisible = digitalReleaseActivity.isRead;
                    // False only when loading is true and items is empty; for example loading=true
                    // with no items gives false, while loading=false gives true whatever the list
                    // holds.
                    snapshot.hasNextPage = !digitalReleaseActivity.loading || !digitalReleaseActivity.items.isEmpty();
                    snapshot.extras = WuiPageState.saveRecyclerState(digitalReleaseActivity.refreshLayout.getRecyclerView());
                    String string = null;
                    // title stays null when the empty view is GONE or INVISIBLE, so a null title
                    // in the snapshot means no empty message was on screen.
                    if (digitalReleaseActivity.emptyView.getVisibility() == View.VISIBLE) {
                        string = digitalReleaseActivity.emptyView.getText().toString();
                    }
                    snapshot.title = string;
                    return snapshot;
                }
                case 5: {
                    DigitalSecondaryRankingActivity digitalSecondaryRankingActivity = (DigitalSecondaryRankingActivity) target;
                    ListState snapshot = new ListState();
                    snapshot.tags = new ArrayList<>(digitalSecondaryRankingActivity.items);
                    snapshot.page = digitalSecondaryRankingActivity.pageNumber;
                    snapshot.finished = digitalSecondaryRankingActivity.autoScroll;
                    // Chained assignment: both refreshing and loading take the value of hasHeader.
                    snapshot.refreshing = snapshot.loading = digitalSecondaryRankingActivity.hasHeader;
                    // Here the recycler view is read directly from the activity, not through a
                    // refresh layout as in the neighbouring codes.
                    snapshot.args = WuiPageState.saveRecyclerState(digitalSecondaryRankingActivity.recyclerView);
                    String string = null;
                    if (digitalSecondaryRankingActivity.emptyView.getVisibility() == View.VISIBLE) {
                        string = digitalSecondaryRankingActivity.emptyView.getText().toString();
                    }
                    snapshot.query = string;
                    return snapshot;
                }
                case 6: {
                    MyEquipmentActivity myEquipmentActivity = (MyEquipmentActivity) target;
                    EquipmentSnapshots.EquipmentSnapshot snapshot = new EquipmentSnapshots.EquipmentSnapshot();
                    // payload receives the activity's currentTab value.
                    snapshot.payload = myEquipmentActivity.currentTab;
                    snapshot.topics = new ArrayList<>(myEquipmentActivity.topics);
                    snapshot.errors = new ArrayList<>(myEquipmentActivity.pageItems);
                    snapshot.loaded = myEquipmentActivity.loaded;
                    // Two separate list states are kept: savedState for the topics list and
                    // restoreState for the pager's list.
                    snapshot.savedState = WuiPageState.saveRecyclerState(myEquipmentActivity.topicsView.getRecyclerView());
                    snapshot.restoreState = WuiPageState.saveRecyclerState(myEquipmentActivity.pagerView.getRecyclerView());
                    snapshot.page = myEquipmentActivity.pager.getCurrentItem();
                    return snapshot;
                }
                case 7: {
                    ChatActivity chatActivity = (ChatActivity) target;
                    // The third argument is true only when reconnecting is true and isLoading
                    // holds false; isLoading is read only when reconnecting is true, and then its
                    // value must be a non-null Boolean because the ! operator unboxes it.
                    return new SavedChat((List) chatActivity.sessionState.getValue(), (String) chatActivity.messageQueue.getValue(), chatActivity.reconnecting && !((Boolean) chatActivity.isLoading.getValue()), chatActivity.isBlocked(), (PendingImage) chatActivity.pendingState.getValue());
                }
                case 8: {
                    EditProfile editProfile = (EditProfile) target;
                    // object stays null when profileJson is null, and the SavedProfile then
                    // carries only the recycler state.
                    JSONObject object = null;
                    if (editProfile.profileJson != null) {
                        // Copies the profile JSON by printing and reparsing it, so the puts below
                        // never change profileJson; a parse failure raises JSONException, which
                        // reaches the caller through rethrow.
                        object = new JSONObject(editProfile.profileJson.toString());
                        // Each put replaces that key's old value with the field shown; for
                        // example, a username in profileJson that differs from nickname is
                        // overwritten by nickname in the copy.
                        object.put("username", editProfile.nickname);
                        object.put("signature", editProfile.realName);
                        object.put("cover_url", editProfile.avatarUrl);
                        object.put("gender", editProfile.hometown);
                        object.put("city_province", editProfile.company);
                        object.put("city", editProfile.bio);
                        object.put("birthday_year", editProfile.counter);
                        object.put("birthday_month", editProfile.age);
                        object.put("birthday_day", editProfile.day);
                    }
                    return new SavedProfile(object, WuiPageState.saveRecyclerState(editProfile.recyclerView));
                }
                case 9: {
                    Follow follow = (Follow) target;
                    ProfileSnapshots.CachedPageState cachedPageState = new ProfileSnapshots.CachedPageState();
                    cachedPageState.items = new ArrayList<>(follow.followers);
                    // True whenever allowAny is false; otherwise true only if at least one
                    // follower passes the FilterPredicate built with code 2, so allowAny=true with
                    // an empty followers list gives false.
                    cachedPageState.ready = !follow.allowAny || follow.followers.stream().anyMatch(new FilterPredicate((byte) 2));
                    cachedPageState.state = WuiPageState.saveRecyclerState(follow.listState.getRecyclerView());
                    return cachedPageState;
                }
                case 10: {
                    Profile profile = (Profile) target;
                    ProfileSnapshots.ProfileState profileState = new ProfileSnapshots.ProfileState();
                    // Unlike code 8, a JSON failure here ends the branch with a null result
                    // instead of an exception.
                    try {
                        if (profile.profileData != null) {
                            JSONObject jsonObject = new JSONObject(profile.profileData.toString());
                            // The object is stored before the puts, so the snapshot holds the copy
                            // with the five overridden keys.
                            profileState.json = jsonObject;
                            jsonObject.put("is_following", profile.isFollowing);
                            jsonObject.put("is_followed_by_me", profile.isFollowedByMe);
                            jsonObject.put("is_blocked_by_me", profile.isBlockedByMe);
                            jsonObject.put("has_blocked_me", profile.hasBlockedMe);
                            jsonObject.put("followers", profile.followers);
                        }
                    } catch (JSONException exception) {
                        return null;
                    }
                    // Falls back to bannerGroup when no pager exists, so currentTab always gets a
                    // value.
                    profileState.currentTab = profile.pager == null ? profile.bannerGroup : profile.pager.getCurrentItem();
                    profileState.tabIndex = profile.defaultTag;
                    // Adds the extras entries into the params map that ProfileState already holds;
                    // the values are shared, not copied.
                    profileState.params.putAll(profile.extras);
                    profileState.scrollState = WuiPageState.saveRecyclerState(profile.recyclerHolder.getRecyclerView());
                    profileState.behaviorState = WuiPageState.saveBehaviorState(profile.appBar);
                    // Builds one ResultHolder per tab state and files it under that tab's key; a
                    // later tab with an equal key replaces the earlier one in the map.
                    for (Object value : profile.listStates.values()) {
                        ProfileTabState listViewState = (ProfileTabState) value;
                        ProfileSnapshots.ResultHolder resultHolder = new ProfileSnapshots.ResultHolder();
                        resultHolder.items.addAll(listViewState.items);
                        resultHolder.resultCode = listViewState.pageIndex;
                        resultHolder.finished = listViewState.refreshing;
                        resultHolder.loading = listViewState.loading;
                        resultHolder.label = listViewState.keyword;
                        // Each tab keeps its own recycler state, separate from the page-level
                        // scrollState saved above.
                        resultHolder.extras = WuiPageState.saveRecyclerState(listViewState.recyclerView);
                        profileState.followers.put(listViewState.key, resultHolder);
                    }
                    return profileState;
                }
                case 11: {
                    RankingTab rankingTab = (RankingTab) target;
                    PageResult pageResult = new PageResult();
                    // Adds the items to the list that PageResult already holds instead of
                    // replacing that list.
                    pageResult.items.addAll(rankingTab.items);
                    pageResult.success = rankingTab.loaded;
                    pageResult.extras = WuiPageState.saveRecyclerState(rankingTab.recyclerView);
                    return pageResult;
                }
                case 12: {
                    favorites favoritesVar = (favorites) target;
                    ProfileSnapshots.ProfileDraft profileDraft = new ProfileSnapshots.ProfileDraft();
                    profileDraft.items = new ArrayList<>(favoritesVar.itemList);
                    profileDraft.pageIndex = favoritesVar.page;
                    profileDraft.isDraft = favoritesVar.isLoading;
                    profileDraft.updatedAt = favoritesVar.targetId;
                    profileDraft.title = favoritesVar.sourceTag;
                    profileDraft.isPrivate = favoritesVar.isEditMode;
                    profileDraft.isEdited = favoritesVar.isNotify;
                    profileDraft.isLoading = favoritesVar.hideAll;
                    // False only when isRefreshing is true and containsPrivateItem() returns
                    // false; any other combination gives true.
                    profileDraft.hasMore = !favoritesVar.isRefreshing || favoritesVar.containsPrivateItem();
                    profileDraft.extras = WuiPageState.saveRecyclerState(favoritesVar.refreshLayout.getRecyclerView());
                    String string = null;
                    // coverUrl stays null unless emptyText is visible, the same visibility rule as
                    // codes 4 and 5.
                    if (favoritesVar.emptyText.getVisibility() == View.VISIBLE) {
                        string = favoritesVar.emptyText.getText().toString();
                    }
                    profileDraft.coverUrl = string;
                    return profileDraft;
                }
                case 13: {
                    history historyVar = (history) target;
                    ProfileSnapshots.HistoryListSnapshot snapshot =
                            new ProfileSnapshots.HistoryListSnapshot();
                    snapshot.items = new ArrayList<>(historyVar.items);
                    snapshot.pageIndex = historyVar.pageType;
                    snapshot.loading = historyVar.hasHeader;
                    snapshot.title = historyVar.pageTitle;
                    // False only when loading is true and hasTypedItem() returns false.
                    snapshot.hasMore = !historyVar.loading || historyVar.hasTypedItem();
                    snapshot.extras = WuiPageState.saveRecyclerState(historyVar.refreshLayout.getRecyclerView());
                    return snapshot;
                }
                case 14: {
                    TopicPublish topicPublish = (TopicPublish) target;
                    // Without a title field no draft can be read, so the branch returns null and
                    // commitDraft is not called.
                    if (topicPublish.titleField == null) {
                        return null;
                    }
                    // Called before any field is read, so the values copied below are those
                    // present after it returns.
                    topicPublish.commitDraft();
                    PublishSnapshots.PublishSnapshot publishSnapshot =
                            new PublishSnapshots.PublishSnapshot();
                    publishSnapshot.url = topicPublish.url;
                    // Each element of imageUris is cast to Uri and stored as its string form,
                    // giving the draft a plain list of strings.
                    ArrayList<String> uriStrings = new ArrayList<>();
                    for (Object uri : topicPublish.imageUris) {
                        uriStrings.add(((Uri) uri).toString());
                    }
                    // Arguments are positional: an absent bodyField gives an empty body, poll
                    // options come from pollEditor when it exists and otherwise from a copy of
                    // pollOptions, and the last argument is the current wall-clock time in
                    // milliseconds.
                    publishSnapshot.uploadResult = new PublishDrafts.DraftSnapshot(
                            topicPublish.draftId,
                            topicPublish.category,
                            topicPublish.subtitle,
                            topicPublish.bodyField == null ? "" : topicPublish.bodyField.getText().toString(),
                            topicPublish.titleField.getText().toString(),
                            topicPublish.boardId,
                            topicPublish.boardName,
                            topicPublish.sourceUrl,
                            topicPublish.priority,
                            uriStrings,
                            new LinkedHashMap<>(topicPublish.choiceMap),
                            topicPublish.pollEditor == null ? new ArrayList<>(topicPublish.pollOptions) : topicPublish.pollEditor.getOptions(),
                            new ArrayList<>(topicPublish.attachments),
                            topicPublish.pinned,
                            topicPublish.title,
                            topicPublish.widthValue,
                            topicPublish.heightValue,
                            topicPublish.modeText,
                            topicPublish.extraField,
                            topicPublish.startMillis,
                            System.currentTimeMillis()
                    );
                    // The caption is the cover URI's string form, or an empty string when no cover
                    // is set.
                    publishSnapshot.uploadResult.setCaption(topicPublish.coverUri == null ? "" : topicPublish.coverUri.toString());
                    publishSnapshot.uri = topicPublish.uri;
                    publishSnapshot.path = topicPublish.pathValue;
                    publishSnapshot.name = topicPublish.detailFetcher;
                    publishSnapshot.mimeType = topicPublish.mimeType;
                    publishSnapshot.fileSize = topicPublish.fileSize;
                    publishSnapshot.durationSec = topicPublish.durationSec;
                    publishSnapshot.compressed = topicPublish.compressed;
                    publishSnapshot.json = topicPublish.jsonText;
                    // title and width are also stored inside the draft above; these fields repeat
                    // the same values on the outer snapshot.
                    publishSnapshot.title = topicPublish.title;
                    publishSnapshot.width = topicPublish.widthValue;
                    // height and quality hold the title field's selection start and end; with the
                    // cursor at 5 and nothing selected, both are 5.
                    publishSnapshot.height = topicPublish.titleField.getSelectionStart();
                    publishSnapshot.quality = topicPublish.titleField.getSelectionEnd();
                    return publishSnapshot;
                }
                case 15: {
                    MyRepliesActivity myRepliesActivity = (MyRepliesActivity) target;
                    app.community.detail.ListState snapshot = new app.community.detail.ListState();
                    // Only tabPages[0] and tabPages[1] are captured, so tabPages must have at
                    // least two entries and any further entries are ignored.
                    ItemGroup[] items = new ItemGroup[2];
                    items[0] = myRepliesActivity.tabPages[0].snapshot();
                    items[1] = myRepliesActivity.tabPages[1].snapshot();
                    snapshot.sections = items;
                    // Saves the app bar's behavior state so its collapsed or expanded position can
                    // be restored along with the selected page.
                    snapshot.savedLayoutState = WuiPageState.saveBehaviorState(myRepliesActivity.appBar);
                    snapshot.position = myRepliesActivity.viewPager.getCurrentItem();
                    return snapshot;
                }
                case 16: {
                    PostEditHistoryActivity postEditHistoryActivity = (PostEditHistoryActivity) target;
                    // A null entry anywhere in items makes the whole branch return null instead of
                    // a snapshot.
                    if (postEditHistoryActivity.items.contains(null)) {
                        return null;
                    }
                    PostDetailSnapshots.EditHistorySnapshot snapshot =
                            new PostDetailSnapshots.EditHistorySnapshot();
                    snapshot.itemList = new ArrayList<>(postEditHistoryActivity.items);
                    // indexMap is copied from cache and cache from idMap, in that crossed pairing.
                    snapshot.indexMap = new HashMap<>(postEditHistoryActivity.cache);
                    snapshot.cache = new HashMap<>(postEditHistoryActivity.idMap);
                    snapshot.savedState = WuiPageState.saveRecyclerState(postEditHistoryActivity.refreshLayout.getRecyclerView());
                    snapshot.selectedCount = postEditHistoryActivity.totalCount;
                    snapshot.isActive = postEditHistoryActivity.hasMore;
                    return snapshot;
                }
                case 17:
                    // Codes 17 to 19 return a plain copied list with no wrapper object.
                    return new ArrayList<>(((FrequentUsersPanel) target).users);
                case 18:
                    return new ArrayList<>(((FrequentBoardsSection) target).items);
                case 19:
                    return new ArrayList<>(((ShortcutBar) target).shownItems);
                case 20: {
                    galaxy galaxyObj = (galaxy) target;
                    // Both the pager controller and the content source are needed below, so
                    // without either the branch returns null.
                    if (galaxyObj.pagerController == null || galaxyObj.contentSource == null) {
                        return null;
                    }
                    // Runs before sourceMap is read, so the entries copied below are those present
                    // after it returns.
                    galaxyObj.saveCacheState();
                    GalaxySnapshots.GalaxySnapshot snapshot = new GalaxySnapshots.GalaxySnapshot();
                    // The title is the item at the position the content source currently shows.
                    snapshot.title = galaxyObj.getItemAt(galaxyObj.contentSource.getCurrentItem());
                    snapshot.count = galaxyObj.pagerController.pageVisible;
                    snapshot.name = galaxyObj.defaultTag;
                    snapshot.url = galaxyObj.pendingKey;
                    snapshot.author = galaxyObj.requestKey;
                    // Each entry becomes a new GalaxyEntry under the same string key, with its
                    // items list copied and scrollState assigned by reference, so that state
                    // object is shared with the live entry.
                    for (Object item : galaxyObj.sourceMap.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        GalaxySnapshots.GalaxyEntry snapshotEntry = new GalaxySnapshots.GalaxyEntry();
                        snapshotEntry.items.addAll(((GalaxySnapshots.GalaxyEntry) entry.getValue()).items);
                        snapshotEntry.page = ((GalaxySnapshots.GalaxyEntry) entry.getValue()).page;
                        snapshotEntry.hasMore = ((GalaxySnapshots.GalaxyEntry) entry.getValue()).hasMore;
                        snapshotEntry.loading = ((GalaxySnapshots.GalaxyEntry) entry.getValue()).loading;
                        snapshotEntry.scrollState = ((GalaxySnapshots.GalaxyEntry) entry.getValue()).scrollState;
                        snapshot.extras.put((String) entry.getKey(), snapshotEntry);
                    }
                    // Adds extraMap's entries into the snapshot's headers map; the values are
                    // shared.
                    snapshot.headers.putAll(galaxyObj.extraMap);
                    // firstPage and lastPage come from the same static helper applied to two
                    // different sources.
                    snapshot.firstPage = galaxy.snapshotOf(galaxyObj.loader2);
                    snapshot.lastPage = galaxy.snapshotOf(galaxyObj.observer);
                    return snapshot;
                }
                case 21:
                    // The StateSnapshot constructor reads whatever it needs from the view.
                    return new StateSnapshot((DiscussionView) target);
                case 22: {
                    RatingPlazaActivity ratingPlazaActivity = (RatingPlazaActivity) target;
                    CursorState snapshot = new CursorState();
                    snapshot.list = new ArrayList<>(ratingPlazaActivity.ratingItems);
                    // cursor receives sourceName; the list is copied and the current pager
                    // position is kept beside it.
                    snapshot.cursor = ratingPlazaActivity.sourceName;
                    snapshot.position = ratingPlazaActivity.viewPager.getCurrentItem();
                    return snapshot;
                }
                case 23: {
                    RatingPageView topicSource = (RatingPageView) target;
                    SearchState topicSnapshot =
                            new SearchState();
                    topicSnapshot.count = topicSource.page;
                    topicSnapshot.visible = topicSource.hasNext;
                    topicSnapshot.checked = topicSource.isEnd;
                    topicSnapshot.tags = new ArrayList<>(topicSource.cachedItems);
                    topicSnapshot.list = new ArrayList<>(topicSource.items);
                    // The message text is saved whatever the view's visibility.
                    topicSnapshot.text = topicSource.messageView.getText().toString();
                    topicSnapshot.bundle = WuiPageState.saveRecyclerState(topicSource.refreshLayout.getRecyclerView());
                    return topicSnapshot;
                }
                case 24: {
                    TopicBoard topicBoard = (TopicBoard) target;
                    TopicSnapshots.TopicBoardSnapshot snapshot = new TopicSnapshots.TopicBoardSnapshot();
                    snapshot.json = topicBoard.json;
                    snapshot.name = topicBoard.boardName;
                    snapshot.label = topicBoard.boardTitle;
                    snapshot.dirty = topicBoard.dirtyFlag.get();
                    snapshot.headers.putAll(topicBoard.headerMap);
                    snapshot.state = WuiPageState.saveBehaviorState(topicBoard.appBar);
                    // One row per panel, keyed by tabKey; a later panel with an equal key replaces
                    // the earlier row.
                    for (Object panel : topicBoard.panels) {
                        TopicBoardPanel topicBoardEntry = (TopicBoardPanel) panel;
                        TopicSnapshots.TopicBoardRow row = new TopicSnapshots.TopicBoardRow();
                        row.parts.addAll(topicBoardEntry.items);
                        // With pendingItems present, a refreshing panel's row holds only
                        // pendingItems, while a non-refreshing one appends pendingItems from index
                        // page onward, e.g. page=2 and five pending items append items 2, 3 and 4;
                        // page must lie between 0 and the pending list's size, or subList throws.
                        if (topicBoardEntry.pendingItems != null) {
                            if (topicBoardEntry.refreshing) {
                                row.parts.clear();
                                row.parts.addAll(topicBoardEntry.pendingItems);
                            } else {
                                row.parts.addAll(topicBoardEntry.pendingItems.subList(topicBoardEntry.page, topicBoardEntry.pendingItems.size()));
                            }
                        }
                        row.url = topicBoardEntry.sortOrder;
                        row.result = topicBoardEntry.summary;
                        row.pageSize = topicBoardEntry.itemDetail;
                        row.message = topicBoardEntry.keyword;
                        row.pageNumber = topicBoardEntry.pageNumber;
                        row.success = topicBoardEntry.placeholderShown;
                        // A row counts as loading when the panel is ready or when pending items
                        // exist.
                        row.loading = topicBoardEntry.ready || topicBoardEntry.pendingItems != null;
                        row.extras = WuiPageState.saveRecyclerState(topicBoardEntry.recyclerView);
                        // Panels without a scroll view record an offset of 0.
                        row.scrollY = topicBoardEntry.scrollView == null ? 0 : topicBoardEntry.scrollView.getScrollY();
                        snapshot.cache.put(topicBoardEntry.tabKey, row);
                    }
                    return snapshot;
                }
                case 25: {
                    TopicSelectActivity topicSelectActivity = (TopicSelectActivity) target;
                    TopicSnapshots.TopicSelectSnapshot snapshot = new TopicSnapshots.TopicSelectSnapshot();
                    // The same static capture is applied to both pages, so the two states have the
                    // same shape.
                    snapshot.mainState = TopicSelectActivity.captureState(topicSelectActivity.primaryPage);
                    snapshot.secondaryState = TopicSelectActivity.captureState(topicSelectActivity.secondaryPage);
                    snapshot.items = new ArrayList<>(topicSelectActivity.searchItems);
                    snapshot.title = topicSelectActivity.keyword;
                    snapshot.tabIndex = topicSelectActivity.pager.getCurrentItem();
                    snapshot.loading = topicSelectActivity.loading;
                    // This recycler state comes from the page object's recycler view and is stored
                    // beside the two captured page states.
                    snapshot.extras = WuiPageState.saveRecyclerState(topicSelectActivity.page.recyclerView);
                    return snapshot;
                }
                case 26: {
                    search searchPage = (search) target;
                    TopicSnapshots.SearchTab currentTab = searchPage.searchTab;
                    // Writes the current paging values back into the live searchTab before the
                    // snapshot is built, so this branch changes the target; if that tab is also
                    // one of the tabs array, the loop below sees the updated values.
                    if (currentTab != null) {
                        currentTab.page = searchPage.currentPage;
                        currentTab.hasMore = searchPage.currentHasMore;
                        currentTab.loading = searchPage.currentLoading;
                    }
                    TopicSnapshots.SearchSnapshot searchSnapshot = new TopicSnapshots.SearchSnapshot();
                    searchSnapshot.searchType = searchPage.searchType;
                    searchSnapshot.query = searchPage.searchInput.getText().toString();
                    searchSnapshot.selectedTab = searchPage.currentTab;
                    searchSnapshot.hasSearched = searchPage.hasData;
                    searchSnapshot.suggestionsVisible = searchPage.suggestionsVisible;
                    searchSnapshot.history.addAll(searchPage.history);
                    searchSnapshot.hotWords.addAll(searchPage.keywords);
                    searchSnapshot.suggestions.addAll(searchPage.suggestions);
                    searchSnapshot.filters.putAll(searchPage.filters);
                    View scrollView = searchPage.scrollView;
                    searchSnapshot.scrollY = scrollView == null ? 0 : scrollView.getScrollY();
                    // Null slots in tabs are skipped, leaving the same index of the snapshot's
                    // tabs unset; the snapshot's tabs array must be at least as long as the
                    // page's.
                    for (int index = 0; index < searchPage.tabs.length; index++) {
                        TopicSnapshots.SearchTab tab = searchPage.tabs[index];
                        if (tab != null) {
                            TopicSnapshots.SearchTabSnapshot tabSnapshot = new TopicSnapshots.SearchTabSnapshot();
                            for (Object result : tab.results) {
                                SearchResults.SearchItem item = (SearchResults.SearchItem) result;
                                // Results whose type is 4 are left out of each tab's saved items;
                                // all other results are kept in order.
                                if (item.type != 4) {
                                    tabSnapshot.items.add(item);
                                }
                            }
                            tabSnapshot.keyword = tab.keyword;
                            tabSnapshot.page = tab.page;
                            tabSnapshot.hasMore = tab.hasMore;
                            tabSnapshot.listState = WuiPageState.saveRecyclerState(tab.refreshLayout.getRecyclerView());
                            searchSnapshot.tabs[index] = tabSnapshot;
                        }
                    }
                    return searchSnapshot;
                }
                case 27: {
                    AppCollectionsPage historySource =
                            (AppCollectionsPage) target;
                    ShortcutGroup snapshotResult = new ShortcutGroup();
                    snapshotResult.items = new ArrayList<>(historySource.collections);
                    // position receives selectedId.
                    snapshotResult.position = historySource.selectedId;
                    return snapshotResult;
                }
                case 28: {
                    AppListView source = (AppListView) target;
                    DiscoverPageCache postSnapshot = new DiscoverPageCache();
                    postSnapshot.json = source.homeData;
                    postSnapshot.items = new ArrayList<>(source.appObjects);
                    postSnapshot.offset = source.currentPage;
                    postSnapshot.finished = source.hasMore;
                    // The layout manager's saved state must be a LinearLayoutManager.SavedState,
                    // or the cast throws ClassCastException.
                    postSnapshot.adapter = (LinearLayoutManager.SavedState) source.gridLayoutManager.onSaveInstanceState();
                    // Copies extras first, then adds each holder's horizontal scroll offset under
                    // its scrollKey, replacing any earlier value for the same key; holders missing
                    // a scroll view or key are skipped.
                    postSnapshot.extras = new HashMap<>(source.extras);
                    for (Object holder : source.holders) {
                        QaItemHolder postAnchor = (QaItemHolder) holder;
                        if (postAnchor.scrollView != null && postAnchor.scrollKey != null) {
                            postSnapshot.extras.put(postAnchor.scrollKey, postAnchor.scrollView.getScrollX());
                        }
                    }
                    return postSnapshot;
                }
                default: {
                    DigitalLibraryView commentSource = (DigitalLibraryView) target;
                    app.discover.PageState commentSnapshot = new app.discover.PageState();
                    // True only when a load is in flight, a refresh is running and boardItems is
                    // empty, all three at once.
                    commentSnapshot.loading = commentSource.loadingInFlight && commentSource.refreshing && commentSource.boardItems.isEmpty();
                    // categories is stored by reference, unlike boardItems, which is copied below.
                    commentSnapshot.topics = commentSource.categories;
                    commentSnapshot.extra = commentSource.parentCategory;
                    commentSnapshot.config = commentSource.selectedCategory;
                    commentSnapshot.header = commentSource.selectedSubCategory;
                    commentSnapshot.count = commentSource.page;
                    commentSnapshot.hasMore = commentSource.hasMore;
                    commentSnapshot.refreshing = commentSource.refreshing;
                    commentSnapshot.errorText = commentSource.sortOrder;
                    commentSnapshot.enabled = commentSource.listMode;
                    commentSnapshot.emptyText = commentSource.keyword;
                    commentSnapshot.items = new ArrayList<>(commentSource.boardItems);
                    commentSnapshot.extras = WuiPageState.saveRecyclerState(commentSource.refreshLayout.getRecyclerView());
                    // version holds the vertical scroll offset of scrollView.
                    commentSnapshot.version = commentSource.scrollView.getScrollY();
                    String string = null;
                    // token stays null unless the status text is visible.
                    if (commentSource.statusText.getVisibility() == View.VISIBLE) {
                        string = commentSource.statusText.getText().toString();
                    }
                    commentSnapshot.token = string;
                    return commentSnapshot;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; declaring a RuntimeException result lets this line
            // be a throw statement, so the compiler accepts that get() always ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed; the
        // cast is unchecked and erased, so the original Throwable is thrown unchanged, with its
        // own type.
        throw (T) thrown;
    }
}
