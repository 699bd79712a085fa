/*
 * Builds and drives a banner carousel: a 14dp-rounded card holding a horizontal ViewPager2, with a
 * row of indicator dots laid over its bottom edge. fetchBanners requests the list once, and
 * setBanners filters each JSON array, compares it with what is shown and stages changes in
 * pendingList. applyPending swaps a staged list into items only when the pager is not
 * fake-dragging, then resets the pager position, dots and auto-play timer. getStartPosition places
 * the pager near the middle of the adapter's count, and getRealPosition maps pager positions back
 * to item indices by floorMod. Every delayed task runs on one main-looper Handler, and destroy
 * cancels them and turns later calls into no-ops.
 */
package app.galaxy.ui;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import androidx.dynamicanimation.animation.SpringAnimation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.adapter.PageChangeRelay;
import app.adapter.ResponseCallback;
import app.base.BaseActivity;
import app.order.FastScrollMarker;
import app.order.PagerUtils;
import app.theme.ColorUtils;
import app.ui.compat.TaskRunnable;
import app.upload.ForumClient;
import app.upload.SailboatApi;
import com.google.android.material.card.MaterialCardView;

import com.talverex.sailboat.R;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BannerPager {

    public final Context context;
    public final ForumClient repo;
    public final UserListCallback listener;
    /**
     * Chooses the endpoint key in fetchBanners and is appended to both saved-state keys, so
     * promotion and activity pagers keep separate remembered lists and positions.
     */
    public final boolean promotion;
    public final FrameLayout container;
    public final ViewPager2 pager;
    public final app.adapter.ActivityHolder adapter;
    public final LinearLayout dotsLayout;
    /**
     * Changed only by setAutoPlay and destroy; scheduleAutoPlay posts the 5 s task only while this
     * is true and more than one banner is shown.
     */
    public boolean autoPlay;
    /**
     * Once true, destroy, setBanners, applyPending and fetchBanners return at once, and
     * setAutoPlay can no longer turn autoPlay on.
     */
    public boolean destroyed;
    public final PageChangeRelay pageCallback =
            new PageChangeRelay(this, (byte) 6);
    public final DelayedTask autoPlayRunnable =
            new DelayedTask(this, (byte) 1);
    public final DelayedTask retryRunnable = new DelayedTask(this, (byte) 0);
    /**
     * The banners on screen, as JSONObjects that passed setBanners' filter; filled by the
     * constructor's restore and by applyPending, emptied by destroy.
     */
    public final ArrayList items = new ArrayList<Object>();
    /**
     * BannerDot entries; updateDots rebuilds them whenever their count differs from items.size().
     */
    public final ArrayList dots = new ArrayList<Object>();
    /**
     * null means nothing is waiting; a non-null list makes setBanners stage a new list even if it
     * matches the shown one.
     */
    public ArrayList pendingList;
    /**
     * Set for the length of a swap in applyPending, so a call arriving meanwhile returns without
     * touching items.
     */
    public boolean loading;
    /**
     * Set when retryRunnable is posted; while it stays set, a further fake-drag deferral posts
     * nothing more.
     */
    public boolean retryScheduled;
    public int retryCount;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Makes fetchBanners a one-shot for the life of this instance.
     */
    public boolean requested;

    /**
     * @param listener notified when banners are loaded and when the banner list
     *                 switches between empty and non-empty
     */
    public BannerPager(BaseActivity context, ForumClient client,
                       UserListCallback listener, boolean isPromotion) {
        super();
        this.context = context;
        this.repo = client;
        this.listener = listener;
        this.promotion = isPromotion;

        final int cornerRadius = ColorUtils.dipToPx(14);
        container = new FrameLayout(context);
        container.setLayoutParams(
                new ViewGroup.LayoutParams(-1, 0));

        final MaterialCardView round =
                new MaterialCardView(context, null, R.attr.cardViewStyle);
        round.setCardElevation(0);
        round.setRadius(cornerRadius);
        round.setCardBackgroundColor(Color.TRANSPARENT);
        round.setPreventCornerOverlap(false);
        // Clips the pager's pages to the card's rounded outline.
        round.setClipToOutline(true);
        container.addView(round, new FrameLayout.LayoutParams(-1, -1));

        adapter = new app.adapter.ActivityHolder(this, (byte) 11);
        final FastScrollMarker defaultMarker = PagerUtils.marker;
        final ViewPager2 p = new ViewPager2(context);
        PagerUtils.disableSaveState(p);
        // 0 is ViewPager2.ORIENTATION_HORIZONTAL.
        p.setOrientation(0);
        p.setAdapter(adapter);
        PagerUtils.fastScrollPagers.put(p, PagerUtils.marker);
        PagerUtils.attachFastScroll(p);
        this.pager = p;
        // Keeps one page on each side laid out, so neighbouring cards exist while the transformers
        // move them during a swipe.
        p.setOffscreenPageLimit(1);

        final CompositePageTransformer transformers =
                new CompositePageTransformer();
        final MarginPageTransformer marginTransformer = new MarginPageTransformer(ColorUtils.dipToPx(4));
        CompositePageTransformer transformerList = transformers;
        // CompositePageTransformer runs its transformers in the order added: the 4dp margin first,
        // then the fade.
        transformerList.addTransformer(marginTransformer);
        transformerList.addTransformer(new CardFadeTransformer());
        p.setPageTransformer(transformers);
        // Unregistered again in destroy before the adapter is detached.
        p.registerOnPageChangeCallback(pageCallback);

        final ViewGroup touchLayer = new TouchInterceptLayout(this,
                context, p);
        touchLayer.addView(p, new FrameLayout.LayoutParams(-1, -1));
        round.addView(touchLayer, new ViewGroup.LayoutParams(-1, -1));

        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotsLayout.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams dotLp = new FrameLayout.LayoutParams(-2,
                ColorUtils.dipToPx(18));
        // The dots are added to the container after the card, so they draw on top of the banner,
        // 4dp above its bottom edge.
        dotLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dotLp.bottomMargin = ColorUtils.dipToPx(4);
        container.addView(dotsLayout, dotLp);

        // The boolean is appended as text, giving keys such as "banners.true" and "banners.false".
        final List lastList =
                (List) WuiPageState.rememberState(context,
                        "banners." + promotion,
                        new ItemsSupplier(this, (byte) 0));

        final Integer position = (Integer) WuiPageState.rememberState(context,
                "banners.position." + promotion,
                new ItemsSupplier(this, (byte) 1));

        // A remembered list is shown at once, before any network response.
        if (lastList != null) {
            items.addAll(lastList);
            adapter.notifyDataSetChanged();
            // Swiping is turned off with zero or one banner, where there is nothing to page to.
            p.setUserInputEnabled(items.size() > 1);
            // Clamps the saved index to the current list: a saved 5 with 3 items gives 2, and a
            // null position or empty list gives 0.
            int floorPos = position != null && !items.isEmpty() ? Math.min(position,
                    items.size() - 1) : 0;
            if (!items.isEmpty()) {
                // Adds the real index to the aligned start, so the pager opens on the same banner
                // it showed before; false jumps without animation.
                p.setCurrentItem(getStartPosition() + floorPos, false);
            }
            updateDots(floorPos);
        }

    }

    /**
     * Starts near the middle of adapter.getItemCount(), moved down so the start maps to real index 0. With
     * getItemCount() of 1000 and 3 items: 500 - floorMod(500, 3) = 498, and 498 mod 3 = 0. With 0 or 1
     * item it returns 0.
     */
    public final int getStartPosition() {
        return items.size() <= 1 ? 0 : adapter.getItemCount() / 2 - Math.floorMod(adapter.getItemCount() / 2,
                items.size());
    }

    /**
     * Safe to call repeatedly. The handler purge drops pending auto-play and retry posts before
     * the adapter is detached, and every dot animator is cancelled before the dots are dropped.
     */
    public final void destroy() {
        if (destroyed) return;
        destroyed = true;
        autoPlay = false;
        handler.removeCallbacksAndMessages(null);
        pager.unregisterOnPageChangeCallback(pageCallback);
        pager.setAdapter(null);
        Iterator<BannerDot> dotIterator = (dots).iterator();

        while (dotIterator.hasNext()) {
            dotIterator.next().animator.cancel();
        }

        dots.clear();
        pendingList = null;
        items.clear();

    }

    /**
     * Does nothing when destroyed, when no list is pending, or while a swap is already running. On
     * success it replaces items, jumps to the start position, resets the dots to index 0, restarts
     * the auto-play timer and tells the listener if the list went from empty to non-empty or back.
     */
    public final void applyPending() {
        if (destroyed || pendingList == null || loading) {
            return;
        }
        loading = true;
        ViewPager2 p = pager;
        PagerUtils.settlePager(p);
        // When p.isFakeDragging() holds after settling, the swap is deferred. retryRunnable is posted 16 ms
        // later, at most 8 times in a row. After that the list stays pending until another call
        // succeeds. retryCount resets on success and whenever setBanners queues a list.
        if (p.isFakeDragging()) {
            loading = false;
            if (!retryScheduled && retryCount < 8) {
                retryScheduled = true;
                retryCount++;
                handler.postDelayed(retryRunnable, 16L);
                return;
            }

            return;
        }

        // The pending list is taken and cleared before the swap, so a list staged during the
        // listener call below is not lost.
        final ArrayList list = pendingList;
        pendingList = null;
        retryCount = 0;
        // Computed before items is overwritten: 0 shown and 3 arriving gives true; 2 shown and 5
        // arriving gives false.
        boolean isEmptyStateChange = this.items.isEmpty() != list.isEmpty();
        ArrayList items = this.items;
        // The same ArrayList is refilled in place rather than replaced, since the field is final.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        pager.setUserInputEnabled(items.size() > 1);
        if (!items.isEmpty()) {
            ViewPager2 pager = this.pager;
            // Every new list starts from its first banner.
            pager.setCurrentItem(getStartPosition(), false);
        }

        // Reapplies the page transformers after the jump without animation.
        pager.requestTransform();
        pager.post(new TaskRunnable(this, (byte) 26));

        // Index 0 matches the start position; updateDots rebuilds the dot views when the count
        // changed and snaps them.
        updateDots(0);
        // The next automatic advance comes a full 5 s after the swap.
        scheduleAutoPlay();
        if (isEmptyStateChange) {
            UserListCallback callback = this.listener;
            if (callback != null) {
                callback.onRefresh();
            }
        }

        loading = false;

    }

    /**
     * Keeps only objects with a non-empty image_url and one of six target_type values; everything
     * else is dropped. The listener's onBannersLoaded fires on every call made before destroy,
     * even when nothing changed.
     */
    public final void setBanners(JSONArray banners) {
        if (destroyed) return;
        final ArrayList filtered = new ArrayList<JSONObject>();
        for (int i = 0; i < banners.length(); i++) {
            JSONObject item = banners.optJSONObject(i);
            if (item != null && !TextUtils.isEmpty(item.optString("image_url"))) {
                String type = item.optString("target_type");
                if ("web".equals(type) || "topic".equals(type) || "post".equals(type) || "live".equals(type) ||
                        "photo_vote".equals(type) || "photo_submit".equals(type)) {
                    filtered.add(item);
                }
            }
        }
        // The size check must come first: bannersEqual indexes the new list by the old list's
        // indices and assumes equal lengths.
        if (pendingList != null || this.items.size() != filtered.size() || !bannersEqual(this.items, filtered)) {
            pendingList = new ArrayList<JSONObject>(filtered);
            // A freshly staged list gets a full 8 retries.
            retryCount = 0;
            applyPending();
        } else {
            // An unchanged list only restarts the 5 s auto-play timer.
            scheduleAutoPlay();
        }

        UserListCallback callback = listener;
        if (callback != null) {
            filtered.isEmpty();
            callback.onBannersLoaded();
        }
    }

    /**
     * position is a real index from 0 to count - 1. The dot at that index moves to progress 1 and
     * the others to 0. The row is hidden with fewer than two banners.
     */
    public final void updateDots(int position) {
        final int count = items.size();
        final ArrayList dots = this.dots;
        final LinearLayout layout = dotsLayout;
        layout.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        boolean changed = dots.size() != count;
        if (changed) {
            // Animators are cancelled before their dots are dropped, as BannerDot requires.
            Iterator<BannerDot> dotIterator = (dots).iterator();

            while (dotIterator.hasNext()) {
                dotIterator.next().animator.cancel();
            }
            dots.clear();
            layout.removeAllViews();

            for (int i = 0; i < count; i++) {
                final BannerDot dot = new BannerDot(this);
                dots.add(dot);
                final LinearLayout.LayoutParams dotLp =
                        new LinearLayout.LayoutParams(
                                ColorUtils.dipToPx(14),
                                ColorUtils.dipToPx(6));
                dotLp.leftMargin = ColorUtils.dipToPx(2);
                dotLp.rightMargin = +ColorUtils.dipToPx(2);
                layout.addView(dot.view, dotLp);
            }
        }

        for (int i = 0; i < dots.size(); i++) {
            BannerDot dot = (BannerDot) dots.get(i);
            boolean isActive = i == position;
            SpringAnimation animator = dot.animator;
            float target = isActive ? 1.0F : 0.0F;
            boolean rebuilt = changed;
            // New dots have no earlier state to animate from, so their progress is set straight to
            // the target and redrawn.
            if (rebuilt) {
                animator.cancel();
                dot.view.progress = Math.max(0.0F, Math.min(1.0F, target));
                dot.view.invalidate();
            } else {
                animator.cancel();
                // Zero velocity makes the spring start from rest, from the dot's current value.
                animator.setStartVelocity(0.0F);
                animator.animateToFinalPosition(target);
            }
        }


    }

    /**
     * Removing the task first means at most one auto-play post is ever pending, and each call
     * restarts the 5 s wait.
     */
    public final void scheduleAutoPlay() {
        Handler mainHandler = handler;
        DelayedTask task = autoPlayRunnable;
        mainHandler.removeCallbacks(task);
        if (!destroyed && autoPlay && items.size() > 1) {
            mainHandler.postDelayed(task, 5000L);
        }
    }

    public final void setAutoPlay(boolean enabled) {
        // Once destroyed, autoPlay always ends up false.
        autoPlay = enabled && !destroyed;
        if (autoPlay) {
            scheduleAutoPlay();
        } else {
            handler.removeCallbacks(autoPlayRunnable);
        }
    }

    /**
     * floorMod keeps the result in range for any int: position 500 with 3 items gives 2, and -1
     * gives 2 where % would give -1. An empty list returns 0 instead of dividing by zero.
     */
    public final int getRealPosition(int position) {
        return items.isEmpty() ? 0 : Math.floorMod(position, items.size());
    }

    /**
     * The response is handled by a ResponseCallback bound to this pager. Only the key passed to
     * loadBanners depends on promotion.
     */
    public final void fetchBanners() {
        if (requested || destroyed) return;
        requested = true;
        final ResponseCallback callback = new ResponseCallback(this, (byte) 10);
        if (promotion) {
            ((SailboatApi) repo.headNode)
                    .loadBanners(callback, "promotion_banners");
        } else {
            ((SailboatApi) repo.headNode)
                    .loadBanners(callback, "activity_banners");
        }
    }

    /**
     * Compares only id, image_url, target_type and target_value, so a change in any other field
     * counts as equal and causes no swap. A missing id reads as 0 on both sides. newItems must be
     * at least as long as oldItems.
     */
    private static boolean bannersEqual(ArrayList<?> oldItems, ArrayList<?> newItems) {
        for (int i = 0; i < oldItems.size(); i++) {
            JSONObject oldItem = (JSONObject) oldItems.get(i);
            JSONObject newItem = (JSONObject) newItems.get(i);
            if (oldItem.optLong("id", 0) != newItem.optLong("id", 0) ||
                    !oldItem.optString("image_url", "").equals(newItem.optString("image_url", "")) ||
                    !oldItem.optString("target_type", "").equals(newItem.optString("target_type", "")) ||
                    !oldItem.optString("target_value", "").equals(newItem.optString("target_value", ""))) {
                return false;
            }
        }
        return true;
    }
}
