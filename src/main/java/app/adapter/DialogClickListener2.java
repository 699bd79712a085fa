/*
 * Handles the buttons of a purchase date dialog: type 0 dismisses, type 1 saves the picked date,
 * and any other type cancels, with a cancel of the dialog routed through onClick. Each action is
 * blocked while the dialog's saving flag is set. Saving posts a form request through the equipment
 * page's forum client and hands the outcome to a dispatcher built around a consumer for this
 * dialog; if the page is already busy, the consumer receives false without any request.
 */
package app.adapter;

import android.content.DialogInterface;

import android.view.View;

import app.notifications.ResultDispatcher;
import okhttp3.internal.connection.RealCall;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.widget.picker.ValuePickerView;

import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;

import java.util.List;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.OkHttpClient;

public final class DialogClickListener2 implements View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Picks the action in onClick, and also in onCancel, which reuses it.
     */
    public final byte type;

    public final PurchaseDateDialog dialog;

    public DialogClickListener2(PurchaseDateDialog dialog, byte type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.type;
        PurchaseDateDialog dialogRef = this.dialog;
        switch (mode) {
            case 0: {
                /* Dismiss unless a save is in progress. */
                boolean saving = dialogRef.saving;
                if (!saving) {
                    dialogRef.dismiss();
                }
                return;
            }
            case 1: {
                /* Save the selected purchase date once no picker is still moving. */
                boolean saving = dialogRef.saving;
                if (!saving) {
                    List pickers = dialogRef.pickers;
                    // A picker still scrolling has no final value, so the save waits; saving stays
                    // false and a later tap can retry.
                    boolean canSave = true;
                    if (pickers == null || !pickers.isEmpty()) {
                        for (Object pickerObject : pickers) {
                            ValuePickerView picker = (ValuePickerView) pickerObject;
                            if (picker.isMoving) {
                                canSave = false;
                                break;
                            }
                        }
                    }
                    if (canSave) {
                        // saving is set and the buttons refreshed before the request starts, so
                        // further taps on any button are ignored until the flag is cleared.
                        dialogRef.saving = true;
                        dialogRef.updateButtons();
                        TaggedDispatcher listener = dialogRef.listener;
                        String text = dialogRef.selectedDate.toString();
                        UiEventConsumer callback = new UiEventConsumer(dialogRef, (byte) 2);
                        MyEquipmentActivity page = (MyEquipmentActivity) listener.target;
                        JSONObject typedPayload = (JSONObject) listener.argument;
                        Object lock = MyEquipmentActivity.lock;
                        // The page runs one operation at a time: busy, saving or sharing blocks a
                        // new save.
                        boolean busyGate = page.busy || page.saving || page.sharing;
                        if (!busyGate) {
                            // The page is marked busy before the request is built, so a second
                            // save is refused by the check above.
                            page.busy = true;
                            page.updateBusyState();
                            ForumClient client = page.forumClient;
                            String keyCode = typedPayload.optString("device_model");
                            ResultDispatcher runtime = new ResultDispatcher(page, callback, (byte) 2);
                            ApiClient backend = ((ApiClient2) client.stateHolder).client;
                            try {
                                FormBody.Builder formBuilder = new FormBody.Builder();
                                formBuilder.add("action", "update_equipment_purchase_date");
                                formBuilder.add("timestamp", ApiClient.encodedTimestamp());
                                formBuilder.add("device_model", keyCode);
                                formBuilder.add("purchase_date", text);
                                FormBody formBody = formBuilder.build();
                                Request.Builder requestBuilder = new Request.Builder();
                                requestBuilder.url("https://forum.example/api/comment.php");
                                requestBuilder.method("POST", formBody);
                                Request authRequest = requestBuilder.build();
                                OkHttpClient httpCall = backend.client;
                                // The call is built directly on the backend's OkHttpClient with
                                // forWebSocket false and passed to requestData together with the
                                // dispatcher.
                                RealCall apiTask = new RealCall(httpCall, authRequest, false);
                                backend.requestData(apiTask, runtime);
                            } catch (Exception exception) {
                                String errorMessage = "入手日期保存失败: " + exception.getMessage();
                                // Any exception while building or starting the request is reported
                                // through the same dispatcher, with the exception message appended
                                // to the failure text.
                                backend.deliverError(runtime, errorMessage);
                            }
                            return;
                        }
                        // When the page is busy the consumer receives false directly, with no
                        // network call.
                        callback.accept(Boolean.FALSE);
                    }
                }
                return;
            }
            default: {
                /* Cancel unless a save is in progress. */
                boolean saving = dialogRef.saving;
                if (!saving) {
                    dialogRef.cancel();
                }
            }
        }
    }

    /** A cancel of the sheet takes the same path as type 2's click. */
    @Override
    public final void onCancel(DialogInterface dialog) {
        onClick(null);
    }
}
