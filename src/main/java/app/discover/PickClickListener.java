/*
 * Click listener that opens a topic on the discover home view using the JSON object it was built
 * with.
 */
package app.discover;

import android.view.View;

import org.json.JSONObject;

public final class PickClickListener implements View.OnClickListener {
    public final byte kind;
    public final DiscoverHomeView owner;
    public final JSONObject json;

    public PickClickListener(DiscoverHomeView owner, JSONObject json, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.json = json;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        JSONObject json = this.json;
        DiscoverHomeView owner = this.owner;
        // Both branches call openTopic with the same JSON, so kind does not change what a click
        // does.
        switch (kind) {
            case 0:
                owner.openTopic(json);
                break;
            default:
                owner.openTopic(json);
                break;
        }
    }
}
