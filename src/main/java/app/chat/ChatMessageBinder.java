/*
 * Builds a full-screen chat message surface in Compose. invoke receives the scaffold's padding and
 * paints a full-size background, using the long field named timestamp as its color. It then runs a
 * ComposeScreenContent lambda inside BoxWithConstraints, and every other captured value is passed
 * to that lambda unchanged. Beyond the changed-flag handling and the modifier chain, no logic
 * lives here.
 */
package app.chat;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.upload.ConnectionState;

import kotlin.Unit;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import app.ui.foundation.FoundationModifiers;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.layout.Layouts;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class ChatMessageBinder implements Function3 {
    public final boolean isOwn;
    public final float scale;
    public final boolean enabled;
    public final boolean selected;
    public final boolean pinned;
    public final String senderName;
    public final MutableState state;
    public final long timestamp;
    public final long createdAt;
    public final long updatedAt;
    public final long sentAt;
    public final long expiresAt;
    public final String title;
    public final String body;
    public final List items;
    public final String label;
    public final int count;
    public final Function2 content;
    public final String text;
    public final int index;
    public final ConnectionState style;
    public final Function1 onLongClick;
    public final MutableState hintState;
    public final Function2 shape;
    public final Density secondaryState;
    public final Function0 onClick;
    public final Function0 onDismiss;

    public ChatMessageBinder(long timestamp, float scale, String title, String body,
                      List items, String label, int count, String text, int index,
                      boolean isOwn, String senderName, long createdAt, long updatedAt,
                      long sentAt, long expiresAt, Function0 onClick,
                      Function1 onLongClick, Function2 content,
                      boolean selected, boolean pinned, Function0 onDismiss,
                      ConnectionState style, boolean enabled, MutableState state,
                      Function2 shape, Density secondaryState, MutableState hintState) {
        this.timestamp = timestamp;
        this.scale = scale;
        this.title = title;
        this.body = body;
        this.items = items;
        this.label = label;
        this.count = count;
        this.text = text;
        this.index = index;
        this.isOwn = isOwn;
        this.senderName = senderName;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.sentAt = sentAt;
        this.expiresAt = expiresAt;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.content = content;
        this.selected = selected;
        this.pinned = pinned;
        this.onDismiss = onDismiss;
        this.style = style;
        this.enabled = enabled;
        this.state = state;
        this.shape = shape;
        this.secondaryState = secondaryState;
        this.hintState = hintState;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        PaddingValues scope = (PaddingValues) object;
        Composer composer = (Composer) object2;
        int i2 = (Integer) object3;
        // When the caller left the padding's two bits unset, they are computed here: 4 if
        // composer.changed reports a new scope, 2 if not. Example: i2 = 0 with an unchanged scope
        // becomes 2.
        if ((i2 & 6) == 0) {
            i2 |= composer.changed(scope) ? 4 : 2;
        }
        // The mask 0x13 keeps bit 0, the padding bit 2 and bit 16. The body may be skipped only
        // when the result is exactly 18, meaning an unchanged padding (2) plus bit 16 with bit 0
        // clear.
        if (composer.shouldExecute((i2 & 0x13) != 18, i2 & 1)) {
            Modifier fillMaxSize = Layouts.fillMaxSize;
            Shape rectangleShape = RectangleShapeKt.getRectangleShape();
            // The background is attached before the two padding steps derived from scope. In
            // Compose's outer-to-inner order it therefore covers the full area, and the later
            // modifiers shape only the content.
            Modifier actionType = Layouts.insetPadding(Layouts.applyScope(
                    FoundationModifiers.background(fillMaxSize, this.timestamp, rectangleShape), scope));
            // A fresh ComposeScreenContent is built on each run. rememberComposableLambda keeps
            // one lambda instance under its key and swaps in this block, so the composable content
            // is not recreated each time.
            ComposeScreenContent screenContent = new ComposeScreenContent(
                    this.scale,
                    this.title,
                    this.body,
                    this.items,
                    this.label,
                    this.count,
                    this.text,
                    this.index,
                    this.isOwn,
                    this.senderName,
                    this.createdAt,
                    this.updatedAt,
                    this.sentAt,
                    this.expiresAt,
                    this.onClick,
                    this.onLongClick,
                    this.content,
                    this.selected,
                    this.pinned,
                    this.onDismiss,
                    this.style,
                    this.enabled,
                    this.state,
                    this.shape,
                    this.secondaryState,
                    this.hintState
            );
            // BoxWithConstraints passes its constraint scope to the lambda, giving
            // ComposeScreenContent the measured size to lay out against.
            androidx.compose.foundation.layout.BoxWithConstraintsKt.BoxWithConstraints(actionType, androidx.compose.ui.Alignment.Companion.getTopStart(), false, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1804841152, true, screenContent, composer, 54), composer, 3072, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
