/*
 * Builds material3 button styling for Java callers: CONTENT_PADDING wraps ButtonDefaults' content
 * padding once, when the class loads, and colors wraps the ButtonColors built from four packed
 * colour values so Buttons.button can take them.
 */
package material;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.runtime.Composer;

import app.notifications.NotificationWidgets;
import layout.PaddingSpec;

/** material3's button defaults: the content padding and the colours from packed values. */
public final class ButtonStyles {
    public static final PaddingSpec CONTENT_PADDING = new PaddingSpec(ButtonDefaults.INSTANCE.getContentPadding());

    private ButtonStyles() {
    }

    public static ButtonColorSet colors(long container, long content, long disabledContainer, long disabledContent, Composer composer,
                                        int changed) {
        // The colours go on in the order container, content, disabled container, disabled content,
        // with composer and changed forwarded.
        return new ButtonColorSet(NotificationWidgets.buttonColors(container, content, disabledContainer, disabledContent, composer, changed));
    }
}
