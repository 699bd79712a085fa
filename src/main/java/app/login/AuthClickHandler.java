/*
 * Handles control clicks on the one-key login authorization page. The context-only onClick
 * restores the login UI for every type except 1; type 1 moves the login state to step 6, releases
 * the auth helper and, if the activity is alive, saves guest browsing state. The three-argument
 * onClick posts the event type to the presenter's main handler as a TaskRunnable2 of type 9.
 */
package app.login;

import app.notifications.TaskRunnable2;

import app.login.state.LoginState;

import android.content.Context;

import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;

/** 一键登录授权页控件点击回调 */
public final class AuthClickHandler implements AuthUIControlClickListener,
        CustomInterface {

    public final byte type;
    public final OneKeyLoginPresenter owner;

    public AuthClickHandler(OneKeyLoginPresenter owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(Context context) {
        switch (type) {
            default: {
                owner.restoreLoginUi();
                break;
            }
            case 1: {
                LoginState loginState = owner.loginState;


                // The step check makes type 1 idempotent: if the step is already 6, repeated
                // clicks neither release the helper again nor save state again.
                if (loginState.step != 6) {
                    loginState.step = 6;
                    owner.releaseAuthHelper();
                    if (owner.isActivityAlive()) {
                        ((LoginView) owner.pageHost.target).navigator.saveGuestBrowsingState();
                    }
                }


                break;
            }
        }
    }

    @Override
    public void onClick(String eventType, Context context, String jsonResult) {
        OneKeyLoginPresenter owner = this.owner;
        // The event is handled later on the handler's thread, not inside this callback; jsonResult
        // is not passed on.
        owner.mainHandler.post(new TaskRunnable2(owner, eventType, (byte) 9));
    }
}
