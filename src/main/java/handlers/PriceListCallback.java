package handlers;

import android.text.TextUtils;
import android.view.View;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import org.json.JSONArray;
import org.json.JSONObject;

import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;

/**
 * The price list answer: the items replace priceItems and the list is rendered again. A failure
 * keeps what was shown and puts the error into the empty view, which retries on tap.
 */
public final class PriceListCallback implements ResultCallback {
    public final byte kind;
    public final PhonePriceLadderActivity activity;

    public PriceListCallback(PhonePriceLadderActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(UploadResult result) {
        PhonePriceLadderActivity ladder = activity;
        if (ladder.destroyed) {
            return;
        }
        ladder.progressBar.setVisibility(View.GONE);
        if (result.isSuccess() && result.data instanceof JSONObject) {
            JSONArray items = ((JSONObject) result.data).optJSONArray("items");
            ladder.priceItems.clear();
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item != null) {
                        ladder.priceItems.add(item);
                    }
                }
            }
            ladder.renderPrices();
            return;
        }
        ladder.emptyView.setText(TextUtils.isEmpty(result.error) ? "加载失败，点击重试" : result.error);
        ladder.emptyView.setVisibility(View.VISIBLE);
    }
}
