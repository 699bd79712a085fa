/*
 * Applies one network result in one of two ways, picked by mode. Mode 0 finishes a follow toggle
 * in AppContributorsViewModel. It drops stale results by generation and token. On success it
 * rebuilds the contributor list with the toggled user's is_following flipped, always clears that
 * user's pending request, and posts an error event on failure. Any other mode delivers profile
 * data to a ProfileCardView. It drops superseded requests, refreshes after an account change, and
 * either shows error texts or caches and displays the profile. The whole body rethrows checked
 * exceptions unchecked through sneakyThrow.
 */
package app.appversions;

public final class FollowResultCallback implements app.upload.ResultCallback {
    public final byte mode;
    /**
     * Mode 0: an AppContributorsViewModel. Other modes: a ProfileCardView.
     */
    public final Object target;
    /**
     * Mode 0: the AppContributor that was toggled. Other modes: a String compared with tag by
     * isSameAccount.
     */
    public final Object value;
    /**
     * Mode 0: the view model generation at request time. Other modes: the card's requestId at
     * request time.
     */
    public final int requestId;
    /**
     * Mode 0: the follow state before the toggle. Other modes: when true, failures leave the name
     * and stats views untouched.
     */
    public final boolean followed;
    /**
     * The token in effect when the request was made.
     */
    public final String tag;

    public FollowResultCallback(final Object target, final int requestId, final String tag,
                                final Object value, final boolean followed, final byte mode) {
        this.mode = mode;
        this.target = target;
        this.requestId = requestId;
        this.tag = tag;
        this.value = value;
        this.followed = followed;
    }

    @Override
    public final void onResult(final app.upload.UploadResult result) {
        try {
            final byte mode = this.mode;
            final boolean followed = this.followed;
            final Object value = this.value;
            final String tag = this.tag;
            final int requestId = this.requestId;
            final Object target = this.target;

            switch (mode) {
                case 0:
                    final app.appversions.AppContributorsViewModel viewModel = (app.appversions.AppContributorsViewModel) target;
                    final long userId = ((app.appversions.AppContributor) value).userId;

                    final int currentGen = viewModel.generation;
                    final androidx.lifecycle.MutableLiveData state = viewModel.state;
                    // The result is dropped if the view model's generation moved on or the
                    // logged-in token changed since the request.
                    if (currentGen != requestId || !app.text.StringUtils.equal(app.session.AppSettings.getToken(), tag)) return;
                    final app.appversions.AppContributorsState s = (app.appversions.AppContributorsState) state.getValue();
                    if (s == null) return;
                    final java.util.List updatedItems;
                    if (result.isSuccess()) {
                        final java.util.Map requestedItems = viewModel.requestedItems;
                        // Success inverts the previous state, e.g. followed false becomes true.
                        final boolean nowFollowed = !followed;
                        requestedItems.put(Long.valueOf(userId), Boolean.valueOf(nowFollowed));

                        // A new list is built rather than mutating the old one. The matching
                        // contributor's user JSON is copied by a string round trip before
                        // is_following is set, so the previous state's objects stay unchanged.
                        final java.util.ArrayList newItems = new java.util.ArrayList(s.items.size());
                        for (final app.appversions.AppContributor contributor : (java.util.List<app.appversions.AppContributor>) s.items) {
                            app.appversions.AppContributor newContributor = contributor;
                            if (contributor.userId == userId) {
                                final org.json.JSONObject json = new org.json.JSONObject(contributor.user.toString()).put("is_following", nowFollowed);
                                json.getClass();
                                newContributor = new app.appversions.AppContributor(contributor.userId, json);
                            }
                            newItems.add(newContributor);
                        }
                        updatedItems = newItems;
                    } else {
                        updatedItems = s.items;
                    }

                    // The copied state has this user removed from followingRequests in both
                    // outcomes, so the pending marker clears even after a failure.
                    state.setValue(app.appversions.AppContributorsState.copy(s, updatedItems, 0, false, false, null,
                            app.ui3.SetOperations.removeFirstOccurrence(s.followingRequests, Long.valueOf(userId)), 30));
                    if (!result.isSuccess()) {
                        // The server error is preferred, with built-in retry text when it is null.
                        viewModel.pendingEvents.setValue(result.error != null ? result.error : "操作失败，请重试");
                    }
                    return;
                default:
                    final app.discover.ProfileCardView profileCard = (app.discover.ProfileCardView) target;
                    final String requestTag = (String) value;
                    // A result for a superseded request is ignored without any UI change.
                    if (requestId != profileCard.requestId) return;
                    // When the account no longer matches, the card is refreshed instead of showing
                    // this data.
                    if (!app.discover.ProfileCardView.isSameAccount(tag, requestTag)) {
                        profileCard.refresh();
                        return;
                    }
                    // The fetch flag is cleared once the response is accepted, before its outcome
                    // is examined.
                    profileCard.fetchStarted = false;
                    if (!result.isSuccess()) {
                        // The followed-topics header shows an error only if it never loaded
                        // successfully.
                        if (!profileCard.followedLoaded) {
                            profileCard.followedLoadFailed = true;
                            profileCard.updateFollowedHeader();
                        }
                        if (!followed) {
                            profileCard.nameView.setText("获取信息失败");
                            profileCard.statsView.setText("请稍后重试");
                        }
                        return;
                    }

                    final org.json.JSONObject obj = (org.json.JSONObject) result.data;
                    // A success without a JSON object is treated as a parse error.
                    if (obj == null) {
                        if (!profileCard.followedLoaded) {
                            profileCard.followedLoadFailed = true;
                            profileCard.updateFollowedHeader();
                        }
                        if (!followed) {
                            profileCard.nameView.setText("资料解析错误");
                            profileCard.statsView.setText("请稍后重试");
                        }
                    } else {
                        // Any exception from caching or from updating the card ends in the same
                        // parse-error display.
                        try {
                            app.content.ProfileCache.cacheCurrentProfile(obj);
                            app.content.ProfileCache.saveOverviewCache(tag, "followed_topics",
                                    obj.optJSONArray("followed_topics"));
                            profileCard.updateUserInfo(obj);
                        } catch (final Exception e) {
                            if (!profileCard.followedLoaded) {
                                profileCard.followedLoadFailed = true;
                                profileCard.updateFollowedHeader();
                            }
                            if (!followed) {
                                profileCard.nameView.setText("资料解析错误");
                                profileCard.statsView.setText("请稍后重试");
                            }
                        }
                    }
            }
        } catch (final Throwable thrown) {
            // The whole body is wrapped, so a JSONException from building the copied contributor
            // propagates without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
