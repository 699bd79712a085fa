/*
 * A single click listener whose mode picks one of three actions, with holder and payload cast to
 * the types that mode fixes. The first constructor always builds mode 2, and the second takes the
 * mode directly. Callers of the second constructor must pass a holder and payload that match the
 * mode, or the casts in onClick fail.
 */
package app.appversions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import com.talverex.sailboat.Activity.community.topic.TopicHeatRankingActivity;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import app.discover.DiscoverHomeView;
import app.discover.ShortcutOrderRefHolder;
import app.media.ImageViewerLauncher;
import post.markdown.CoverImageView;

import org.json.JSONObject;

// 点击后打开全屏图片查看器或热榜页
public final class TopicClickListener
        implements View.OnClickListener {
    public final byte mode; // 0 打开全屏图片  1 按合集打开热榜  2 按分类打开热榜
    public final Object holder; // mode分别为 AppPosterGallery AppDetailView ShortcutOrderRefHolder
    public final int collectionId; // mode 0 为图片位置，mode 2 为榜单类型
    public final Object payload; // mode分别为 CoverImageView String(标题) JSONObject
    public TopicClickListener(ShortcutOrderRefHolder holder, JSONObject payload, int collectionId) {
        this.mode = 2;
        this.holder = holder;
        this.payload = payload;
        this.collectionId = collectionId;
    }
    public TopicClickListener(ViewGroup holder, int collectionId, Object payload, byte mode) {
        this.mode = mode;
        this.holder = holder;
        this.collectionId = collectionId;
        this.payload = payload;
    }
    @Override
    public final void onClick(View v) {
        // Any mode other than 0 or 1 falls to the default branch and is treated as mode 2.
        switch (mode) {
            case 0:
                AppPosterGallery gallery = (AppPosterGallery) this.holder;
                CoverImageView image = (CoverImageView) this.payload;
                PathInterpolator interpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                // The gallery's posters and tags are passed on, with collectionId as the starting
                // index and the tapped image as the source view.
                ImageViewerLauncher.launchImageViewer(gallery.context, gallery.posters, this.collectionId, image, gallery.posterTags, 12, null, false, 960);
                break;
            case 1:
                String title = (String) this.payload;
                Context context = ((AppDetailView) this.holder).activity;
                int flags = TopicHeatRankingActivity.DEFAULT_FLAG;
                // Without a positive collection id the click does nothing.
                if (collectionId > 0) {
                    context.startActivity(new Intent(context, TopicHeatRankingActivity.class)
                            .putExtra("app_collection_id", collectionId)
                            .putExtra("title", title));
                }
                break;
            default:
                JSONObject footer = (JSONObject) this.payload;
                Context context2 = ((DiscoverHomeView) ((ShortcutOrderRefHolder) this.holder).homeView).context;
                // optInt yields 0 for a missing id, and Math.max turns a negative id into 0, so
                // the extra is never negative.
                int categoryId = footer.optInt("digital_category_id");
                String str2 = "热门系统";
                // Type 2 gets the heat-list title; every other value uses the hot-systems title.
                if (this.collectionId == 2) {
                    str2 = "热度榜";
                }
                int flags2 = TopicHeatRankingActivity.DEFAULT_FLAG;
                Intent intent2 = new Intent(context2, TopicHeatRankingActivity.class);
                intent2.putExtra("digital_category_id", Math.max(0, categoryId));
                intent2.putExtra("title", str2);
                context2.startActivity(intent2);
                break;
        }
    };
}
