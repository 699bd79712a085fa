/*
 * Serves four callbacks from one Function1 class: the mode byte picks which one runs, and the
 * boolean flips its result. Modes 0 and 1 map an Integer to a signed third of it. Mode 2 draws an
 * outlined rounded frame with a stroked path inside onto a DrawScope. Mode 3, or any other value,
 * sets a content description on a semantics receiver, and modes 2 and above return
 * kotlin.Unit.INSTANCE.
 */
package app.notifications;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import app.vote.VoteScreenKt;

public final class ShapeTransform implements Function1 {
    public final byte mode;
    public final boolean useLegacyShapeUpdate;

    public ShapeTransform(byte mode, boolean useLegacyShapeUpdate) {
        this.mode = mode;
        this.useLegacyShapeUpdate = useLegacyShapeUpdate;
    }

    @Override
    public final Object invoke(Object input) {
        switch (mode) {
            case 0: return handleLauncherIcon(input);
            case 1: return handleInfoIcon(input);
            case 2: handleExclamationIcon(input); return kotlin.Unit.INSTANCE;
            default: handleLabel(input); return kotlin.Unit.INSTANCE;
        }
    }

    private Object handleLauncherIcon(Object input) {
        int size = (Integer) input;
        // Integer division truncates toward zero. For 10 with the flag clear the result is 3, and
        // with it set -3; mode 1 gives the opposite signs.
        return useLegacyShapeUpdate ? (-size / 3) : (size / 3);
    }

    private Object handleInfoIcon(Object input) {
        int size = (Integer) input;
        return useLegacyShapeUpdate ? (size / 3) : (-size / 3);
    }

    private void handleExclamationIcon(Object input) {
        DrawScope iconData = (DrawScope) input;
        iconData.getClass();
        // Width taken from the upper 32 bits of the packed size
        float size = Float.intBitsToFloat((int) (PlacementBridge.size(iconData) >> 32));
        // All geometry below scales from the width alone, and this one colour strokes both the
        // frame and the path.
        long backgroundColor = VoteScreenKt.backgroundColor;

        // Outlined rounded frame
        float inset = 0.15f * size;
        // Each packed long holds two floats as raw bits, with x or width in the high half and y or
        // height in the low half. Masking the low half with 0xffffffffL stops sign extension from
        // overwriting the high half. For width 100 the frame starts at (15, 10), measures 70 by 80
        // and has corner radius 15.
        long topLeft = (long) Float.floatToRawIntBits(inset) << 32
                | Float.floatToRawIntBits(0.1f * size) & 0xffffffffL;
        float rectWidth = 0.7f * size;
        long rectWidthBits = Float.floatToRawIntBits(rectWidth);
        PlacementBridge.drawRoundRect(iconData, backgroundColor, topLeft, Float.floatToRawIntBits(0.8f * size) & 0xffffffffL | rectWidthBits << 32,
                (long) Float.floatToRawIntBits(inset) << 32 | Float.floatToRawIntBits(inset) & 0xffffffffL,
                PlacementBridge.stroke(PlacementBridge.toPx(iconData, 1.6f), 0));

        Path exclamationBars = AndroidPath_androidKt.Path();
        if (useLegacyShapeUpdate) {
            // Check mark
            exclamationBars.moveTo(size * 0.3f, size * 0.5f);
            exclamationBars.lineTo(size * 0.44f, size * 0.65f);
            // The end point reuses rectWidth, 0.7 of the width; for width 100 the points are (30,
            // 50), (44, 65) and (70, 35).
            exclamationBars.lineTo(rectWidth, size * 0.35f);
        } else {
            // Two horizontal lines of different length
            float leftX = size * 0.32f;
            float lineY1 = size * 0.38f;
            exclamationBars.moveTo(leftX, lineY1);
            exclamationBars.lineTo(size * 0.68f, lineY1);

            // For width 100 the lines span x 32 to 68 at y 38 and x 32 to 56 at y 60. The second
            // moveTo starts a separate contour, so the two lines are not joined.
            float lineY2 = size * 0.6f;
            exclamationBars.moveTo(leftX, lineY2);
            exclamationBars.lineTo(size * 0.56f, lineY2);
        }

        // Both the frame and the path use a stroke of 1.6 converted through PlacementBridge.toPx;
        // only the second stroke argument differs between them.
        PlacementBridge.drawPath(iconData, exclamationBars, backgroundColor, PlacementBridge.stroke(PlacementBridge.toPx(iconData, 1.6f), 1));
    }

    private void handleLabel(Object input) {
        SemanticsPropertyReceiver announcer = (SemanticsPropertyReceiver) input;
        // Throws NullPointerException on a null receiver before the description is set.
        announcer.getClass();
        // The flag chooses which of two fixed strings becomes the content description.
        SemanticsPropertiesKt.setContentDescription(announcer,
                useLegacyShapeUpdate ? "\u4e0b\u4e00\u5f20\u4f5c\u54c1" : "\u4e0a\u4e00\u5f20\u4f5c\u54c1");
    }
}
