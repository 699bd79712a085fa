package app.async;

import app.session.EmergencyNotice;

import org.json.JSONObject;

/**
 * A result handed back to the main thread; kind picks the receiver.
 */
public final class TaggedRunnable implements Runnable {
    public final Object target;
    public final Object data;
    public final byte kind;

    public TaggedRunnable(Object target, Object data, byte kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                // The emergency notice fetch is done: data is the validated notice, or null when
                // the fetch failed or gave no valid notice, which keeps the cached one.
                EmergencyNotice client = (EmergencyNotice) target;
                JSONObject fetched = (JSONObject) data;
                client.fetching = false;
                if (fetched != null) {
                    client.notice = fetched;
                    client.prefs.edit().putString("notice", fetched.toString()).apply();
                }
                client.showNotice();
                return;
            }
            default:
                return;
        }
    }
}
