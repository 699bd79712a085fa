/*
 * Receives upload results for an equipment screen. Type 0 handles the reply to a delete, and any
 * other type handles the reply that loads the equipment archive. Both branches return at once if
 * the activity is finishing or destroyed, so views of a closed screen are not touched.
 */
package app.adapter;

import android.text.TextUtils;
import android.widget.Toast;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;

import org.json.JSONObject;

public final class EquipmentResponseCallback implements ResultCallback {
    public final byte actionType;
    public final MyEquipmentActivity activity;

    public EquipmentResponseCallback(MyEquipmentActivity myEquipmentActivity, byte b) {
        this.actionType = b;
        this.activity = myEquipmentActivity;
    }

    @Override // app.upload.ResultCallback
    public final void onResult(UploadResult result) {
        byte type = this.actionType;
        MyEquipmentActivity myEquipmentActivity = this.activity;
        switch (type) {
            case 0:
                Object tag = MyEquipmentActivity.TAG;
                if (myEquipmentActivity.isFinishing() || myEquipmentActivity.isDestroyed()) {
                    return;
                }
                // On success the list reloads; on failure the server's error text is shown, with a
                // generic delete-failed message when that text is empty. Items are cleared and the
                // adapter refreshed either way.
                myEquipmentActivity.loading = false;
                if (result.isSuccess()) {
                    myEquipmentActivity.reload(false);
                } else {
                    String error = result.error;
                    Toast.makeText(myEquipmentActivity, TextUtils.isEmpty(error) ? "删除失败，请稍后重试" : error, 0).show();
                }
                myEquipmentActivity.clearItems();
                myEquipmentActivity.adapter.refresh();
                return;
            default:
                Object equipmentTag = MyEquipmentActivity.TAG;
                if (myEquipmentActivity.isFinishing() || myEquipmentActivity.isDestroyed()) {
                    return;
                }
                // Both refresh indicators are stopped and the empty view (8 is GONE) hidden before
                // the result is examined; a successful reply with data goes to loadArchive.
                myEquipmentActivity.refreshing = false;
                myEquipmentActivity.clearItems();
                myEquipmentActivity.primaryRefresh.setRefreshing(false);
                myEquipmentActivity.secondaryRefresh.setRefreshing(false);
                myEquipmentActivity.emptyView.setVisibility(8);
                if (result.isSuccess() && result.data != null) {
                    myEquipmentActivity.loadArchive((JSONObject) result.data);
                    return;
                }
                myEquipmentActivity.adapter.refresh();
                String message = result.error;
                if (TextUtils.isEmpty(message)) {
                    message = "装备档案暂时走丢了";
                }
                // The error text with a tap-to-reload hint shows only when no item is selected.
                // For example, an empty error becomes the default lost-archive message with the
                // hint on a new line.
                if (myEquipmentActivity.selectedItem == null) {
                    myEquipmentActivity.emptyText.setText(message + "\n轻触重新加载");
                    myEquipmentActivity.emptyText.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
