package app.notifications;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.chat.ChatBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * ChatAvatar's content inside the avatar frame: the avatar state's image (null until the load
 * finishes) on backgroundColor, and a tap anywhere on the avatar calls onClick.
 */
public final class AvatarContent implements Function2 {
    public final long backgroundColor;
    public final Function0 onClick;
    public final MutableState avatar;

    public AvatarContent(long backgroundColor, Function0 onClick, MutableState avatar) {
        this.backgroundColor = backgroundColor;
        this.onClick = onClick;
        this.avatar = avatar;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // 2 in the low bits means the frame passed nothing new, so the content may be skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ChatBridge.avatarImage(avatar.getValue(), backgroundColor, onClick, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
