/*
 * Sends a decision on a QR login request through the shared ForumClient's ApiClient2. Type 0 posts
 * action "authorize" for the stored request id. Any other type posts "deny". Each sends a
 * GalaxyResponseHandler, type 3 for authorize and 2 for deny, and a failure message.
 */
package app.auth;

import android.view.View;

import app.upload.ApiClient2;
import app.upload.ForumClient;

import okhttp3.FormBody;

import com.talverex.sailboat.Activity.galaxy;

public final class LoginAuthClickListener
        implements View.OnClickListener{

    public final byte type;

    public final galaxy activity;

    /**
     * Sent as the "request_id" form field in both actions.
     */
    public final String requestId;

    public LoginAuthClickListener(final galaxy activity,
                                  final String requestId, final byte type) 
                                  {
        this.type = type;
        this.activity = activity;
        this.requestId = requestId; }



    @Override
    public final void onClick(final View view) {
        byte type = this.type;
        String requestId = this.requestId;
        galaxy activity = this.activity;
        switch (type) {
            // Case 0 returns, so the deny code after the switch runs for every other type.
            case 0: {
                final int primaryKey = galaxy.primaryKey;
                final ForumClient client = ForumClient.getInstance();
                final GalaxyResponseHandler galaxyResponseHandler = new GalaxyResponseHandler(activity, (byte) 3);
                // Fails with ClassCastException if the shared client is not an ApiClient2.
                ApiClient2 api = (ApiClient2) client.client;
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("action", "authorize");
                formBuilder.add("request_id", requestId);
                api.postQrLogin(formBuilder.build(), false, galaxyResponseHandler,
                        "\u6388\u6743\u767b\u5f55\u5931\u8d25");
                return;
            }
        }

        int primaryKey = galaxy.primaryKey;
        ForumClient client = ForumClient.getInstance();
        GalaxyResponseHandler galaxyResponseHandler = new GalaxyResponseHandler(activity, (byte) 2);
        ApiClient2 api = (ApiClient2) client.client;
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("action", "deny");
        formBuilder.add("request_id", requestId);
        api.postQrLogin(formBuilder.build(), false, galaxyResponseHandler,
                "\u62d2\u7edd\u767b\u5f55\u5931\u8d25");
        
    }
}
