/*
 * Handles clicks on an equipment entry of MyEquipmentActivity, with a type code choosing the
 * action. Code 0 opens topic publishing for the entry's board, 1 opens the entry for editing, and
 * any other code deletes it. The JSON object given at construction supplies the board id, board
 * name or device model that each action needs. A delete marks the activity as busy and shows
 * loading before posting the request, and an EquipmentResponseCallback receives the result.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.session.AppSettings;
import app.session.SessionUtils;

import app.upload.ForumClient;

import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import org.json.JSONObject;

public final class EquipmentClickListener implements View.OnClickListener {
    public final byte type;
    public final MyEquipmentActivity activity;
    public final JSONObject data;

    public EquipmentClickListener(
            MyEquipmentActivity activity,
            JSONObject data,
            byte type
    ) {
        this.type = type;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(View param1) {
        switch (type) {
            case 0:
                // Proceeds only when requireLogin returns true; otherwise the click does nothing
                // here.
                if (SessionUtils.requireLogin(activity)) {
                    // A missing or non-numeric board_id falls back to 0, which the check below
                    // rejects. A name that is blank after trimming is rejected too. For example,
                    // board_id 12 with name " Sail " passes as 12 and "Sail".
                    int boardId = data.optInt(
                            "board_id",
                            0
                    );
                    String boardName = data.optString(
                            "name",
                            ""
                    ).trim();
                    if (boardId <= 0
                            || TextUtils.isEmpty(boardName)) {
                        Toast.makeText(
                                activity,
                                "话题数据异常",
                                Toast.LENGTH_SHORT
                        ).show();
                        return;
                    }
                    TopicPublish.publishTopic(
                            boardId,
                            activity,
                            AppSettings.getUsername(),
                            boardName
                    );
                }
                break;
            case 1:
                activity.editEquipment(data);
                break;
            default:
                // A delete runs only in edit mode with a selection, and never while another delete
                // is pending or the activity is locked. Repeated taps therefore cannot send a
                // second request.
                if (activity.editMode
                        && activity.hasSelection()
                        && !activity.deleting
                        && !activity.locked) {
                    String model = data.optString(
                            "device_model",
                            ""
                    );
                    // An entry without a device model has nothing to send as the delete key, so
                    // the click is ignored.
                    if (TextUtils.isEmpty(model)) {
                        return;
                    }
                    // The flag is set before the request is posted, so the guard above blocks
                    // further taps at once.
                    activity.deleting = true;
                    activity.showLoading();
                    activity.loadingDialog.show();
                    activity.apiClient.postAction(
                            "delete_equipment",
                            "device_model",
                            model,
                            new EquipmentResponseCallback(activity, (byte) 0)
                    );
                }
                break;
        }
    }
}
