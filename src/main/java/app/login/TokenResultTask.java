/*
 * Wraps an SDK result string and the ResourceHolder of a OneKeyLoginPresenter in a Runnable that
 * calls handleTokenResult. Mode 0 passes isAgreePrivacy as true and any other mode passes false,
 * which makes non-token results fall back unless step 5 is active.
 */
package app.login;

import app.camera.dispatch.ResourceHolder;

public final class TokenResultTask implements Runnable {
    public final byte mode;
    public final ResourceHolder owner;
    public final String resultJson;

    public TokenResultTask(ResourceHolder owner, String resultJson, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.resultJson = resultJson;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        String resultJson = this.resultJson;
        ResourceHolder owner = this.owner;
        switch (mode) {
            case 0:
                ((OneKeyLoginPresenter) owner.target).handleTokenResult(resultJson, true);
                return;
            default:
                ((OneKeyLoginPresenter) owner.target).handleTokenResult(resultJson, false);
                return;
        }
    }
}
