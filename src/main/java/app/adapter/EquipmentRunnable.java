/*
 * Runs one of two deferred actions for an equipment adapter, chosen by kind, on the JSON payload
 * captured at construction; both act on the adapter's MyEquipmentActivity.
 */
package app.adapter;

import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;

import org.json.JSONObject;

public final class EquipmentRunnable implements Runnable {
    public final byte kind;
    public final EquipmentAdapter adapter;
    public final JSONObject payload;

    public EquipmentRunnable(EquipmentAdapter equipmentAdapter, JSONObject payload, byte kind) {
        this.kind = kind;
        this.adapter = equipmentAdapter;
        this.payload = payload;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        JSONObject payload = this.payload;
        EquipmentAdapter equipmentAdapter = this.adapter;
        switch (kind) {
            case 0:
                MyEquipmentActivity myEquipmentActivity = equipmentAdapter.activity;
                Object sentinel = MyEquipmentActivity.sentinel;
                // Kind 0 opens the purchase date dialog, seeded with the date parsed from the
                // payload, only when the activity is loaded, on pager page 1, ready, and not
                // loading, refreshing or blocked; otherwise the request is dropped, not queued.
                if (myEquipmentActivity.loaded && myEquipmentActivity.pager.getCurrentItem() == 1 && myEquipmentActivity.isReady() && !myEquipmentActivity.loading && !myEquipmentActivity.refreshing && !myEquipmentActivity.blocked) {
                    new PurchaseDateDialog(myEquipmentActivity, PurchaseDateParser.parsePurchaseDate(payload), new TaggedDispatcher(myEquipmentActivity, payload, (byte) 1)).show();
                    return;
                }
                return;
            default:
                // Any other kind hands the payload straight to the activity.
                MyEquipmentActivity myEquipmentActivity2 = equipmentAdapter.activity;
                Object sentinel2 = MyEquipmentActivity.sentinel;
                myEquipmentActivity2.onPayload(payload);
                return;
        }
    }
}
