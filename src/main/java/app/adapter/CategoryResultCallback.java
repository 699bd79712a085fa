/*
 * Handles the two kinds of finished requests for the digital library category screen, using the
 * mode byte set at construction to pick the branch. In mode 0 it reads the loaded category tree
 * and finds the node whose id matches the activity's saved tab index. For each child with a
 * positive id it adds a title/id pair and a page, then refreshes the pager and tabs. In any other
 * mode it closes the loading dialog and clears the pending flag. It then either reports success
 * and finishes the activity or shows an error message.
 */
package app.adapter;

import app.ui2.DialogUtil;

import android.text.TextUtils;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.upload.ResultCallback;
import app.upload.UploadResult;

public final class CategoryResultCallback implements ResultCallback {
    // 0: category tree loaded, otherwise: equipment add request finished
    public final byte mode;
    public final DigitalLibraryCategoryActivity activity;
    /**
     * The byte picks which branch onResult runs; any value other than 0 takes the add-request
     * path.
     */
    public CategoryResultCallback(DigitalLibraryCategoryActivity activity, byte b) {
        this.mode = b;
        this.activity = activity;
    }

    @Override
    public final void onResult(UploadResult result) {
        byte b = this.mode;
        DigitalLibraryCategoryActivity activity = this.activity;
        switch (b) {
            case 0:
                int flag = DigitalLibraryCategoryActivity.DEFAULT_FLAG;
                ArrayList fallbackItems = activity.pageItems;
                // Returns before touching any views once the activity is gone, so nothing is added
                // and no state changes.
                if (activity.isDestroyed) {
                    return;
                }
                if (result.isSuccess() && result.data != null) {
                    // hasCachedData is set as soon as a successful response with data arrives,
                    // even when no matching node or no children are found below.
                    activity.hasCachedData = true;
                    DigitalLibraryCategoryActivity digitalLibraryCategoryActivity = activity;
                    // The response data is cast to JSONObject, and savedTabIndex is used as the id
                    // to match in the "items" array.
                    JSONObject categoryNode = DigitalLibraryCategoryActivity.findJsonObjectById(((JSONObject) result.data).optJSONArray("items"), digitalLibraryCategoryActivity.savedTabIndex);
                    if (categoryNode != null) {
                        JSONArray children = categoryNode.optJSONArray("children");
                        // A missing or empty children array leaves the pager and tabs as they
                        // were.
                        if (children != null && children.length() != 0) {
                            for (int index = 0; index < children.length(); index++) {
                                JSONObject child = children.optJSONObject(index);
                                if (child != null) {
                                    int optInt = child.optInt("id", 0);
                                    // A child with no id defaults to 0 and is skipped, as are
                                    // negative ids, so both lists grow together only for ids above
                                    // 0.
                                    if (optInt > 0) {
                                        // A child without a name gets the fixed default label.
                                        digitalLibraryCategoryActivity.fallbackItems.add(new TitledIndexPair(optInt, child.optString("name", "分类")));
                                        fallbackItems.add(new LibraryCategoryPage(digitalLibraryCategoryActivity, optInt));
                                    }
                                }
                            }
                            digitalLibraryCategoryActivity.pagerAdapter.notifyDataSetChanged();
                            // The limit is the page count minus one, but at least 1: with 4 pages
                            // it is 3, so every page stays alive; with 1 page it is still 1.
                            digitalLibraryCategoryActivity.viewPager.setOffscreenPageLimit(Math.max(1, fallbackItems.size() - 1));
                            digitalLibraryCategoryActivity.initTabLayout();
                        }
                    }
                }
                return;
            default:
                int defaultFlag = DigitalLibraryCategoryActivity.DEFAULT_FLAG;
                // The dialog is dismissed and cleared before the destroyed check, so it is
                // released even when the activity is gone.
                DialogUtil.dismissSafely(activity.loadingDialog);
                activity.loadingDialog = null;
                if (activity.isDestroyed) {
                    return;
                }
                activity.hasPendingLoad = false;
                if (result.isSuccess()) {
                    // -1 is Activity.RESULT_OK, which tells the caller the equipment was added
                    // before finish closes the screen.
                    activity.setResult(-1);
                    Toast.makeText(activity, "装备已添加", 0).show();
                    activity.finish();
                    return;
                }
                // Shows the server's error text when it is non-empty and a generic retry message
                // otherwise; the activity stays open.
                Toast.makeText(activity, TextUtils.isEmpty(result.error) ? "添加失败，请重试" : result.error, 0).show();
                return;
        }
    }
}
