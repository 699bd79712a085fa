package com.talverex.ui.waterui.view.media;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Media-button and controller commands of the post video session. Each is sent to the service
 * as its own PLAY, PAUSE or STOP intent, so they act on the current task as the notification's
 * buttons do.
 */
public final class PostVideoSessionCallback extends MediaSessionCompat.Callback {
    public final PostVideoMediaNotificationService service;

    public PostVideoSessionCallback(PostVideoMediaNotificationService service) {
        this.service = service;
    }

    private void send(String action) {
        service.startService(new Intent(service, PostVideoMediaNotificationService.class).setAction(action));
    }

    @Override
    public void onPlay() {
        send("com.talverex.sailboat.action.POST_VIDEO_PLAY");
    }

    @Override
    public void onPause() {
        send("com.talverex.sailboat.action.POST_VIDEO_PAUSE");
    }

    @Override
    public void onStop() {
        send("com.talverex.sailboat.action.POST_VIDEO_STOP");
    }
}
