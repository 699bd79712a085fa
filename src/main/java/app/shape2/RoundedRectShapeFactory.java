/*
 * Produces a Compose outline for a rectangle. Its corner radius is given in dp, scaled by density
 * and clamped to half the shorter side. A zero radius yields a plain rectangle, and a radius at
 * the clamp limit yields a standard rounded rectangle. Any radius in between yields a generic path
 * in which each corner is two cubic curves meeting on the corner's diagonal. The size arrives as
 * one long, with the width's float bits in the upper 32 bits and the height's in the lower 32.
 */
package app.shape2;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;

import kotlin.ranges.RangesKt;


import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * 圆角矩形形状。
 * 角半径不超过容器短边的一半，角部平滑曲线由贝塞尔 path 实现。
 */
public final class RoundedRectShapeFactory extends PackedSizeShape {

    /** 圆角半径，经 options 换算为像素。 */
    public final float radius;

    /**
     * 构造圆角矩形形状。
     *
     * @param radius 圆角半径，经 options 换算为像素
     */
    public RoundedRectShapeFactory(float radius) {
        this.radius = radius;
    }

    /**
     * 生成圆角矩形路径。
     *
     * @param size 容器大小，高 32 位为宽、低 32 位为高
     * @param GetCharacteristics 仅做非空检查的参数
     * @param options 用于把半径换算为像素的对象
     * @return 圆角矩形形状
     */
    @Override
    public final Outline createOutline(long size, LayoutDirection GetCharacteristics, Density options) {
        // getClass() serves only to throw a NullPointerException when either argument is null.
        GetCharacteristics.getClass();
        options.getClass();
        int widthBits = (int) (size >> 32);
        float width = Float.intBitsToFloat(widthBits);
        float height = Float.intBitsToFloat((int) (size & 4294967295L));
        float radiusMax = Math.min(width, height) / 2.0f;
        // For example, radius 12 at density 2.5 gives 30 px, but on a 100×40 box the limit is 20,
        // so 20 is used.
        float radiusPx = RangesKt.coerceIn(radius * options.getDensity(), 0.0f, radiusMax);
        if (radiusPx == 0.0f) {
            return new Outline.Rectangle(new Rect(0.0f, 0.0f, Float.intBitsToFloat(widthBits), Float.intBitsToFloat((int) (size & 4294967295L))));
        }
        // The 0.01 tolerance sends a radius clamped to the limit to the standard rounded outline
        // rather than the curved path.
        if (radiusPx >= radiusMax - 0.01f) {
            // 圆角的横纵半径都为 radiusMax，打包成一个 long
            return new Outline.Rounded(PackedSizeShape.roundRect(0.0f, 0.0f, Float.intBitsToFloat(widthBits), Float.intBitsToFloat((int) (size & 4294967295L)),
                    (long) Float.floatToRawIntBits(radiusMax) << 32 | Float.floatToRawIntBits(radiusMax) & 0xffffffffL));
        }
        float r = radiusPx;
        // These are the control-point offsets. For r = 20 they are 2.4, 11.2 and 15.6, so each
        // corner's two curves meet 4.4 px in from both edges.
        float r12 = r * 0.12f;
        float r34 = (r + r12) / 2.0f;
        float r56 = (r + r34) / 2.0f;
        float w = Float.intBitsToFloat(widthBits);
        float h = Float.intBitsToFloat((int) (size & 4294967295L));
        Path builder = AndroidPath_androidKt.Path();
        // 顶边起点
        builder.moveTo(r, 0.0f);
        builder.lineTo(w - r, 0.0f);
        // 右上角
        builder.cubicTo(w - r + r12, 0.0f, w - r + r34, 0.0f, w - r + r56, r - r56);
        builder.cubicTo(w, r - r34, w, r - r12, w, r);
        // 右侧
        builder.lineTo(w, h - r);
        // 右下角
        builder.cubicTo(w, h - r + r12, w, h - r + r34, w - (r - r56), h - r + r56);
        builder.cubicTo(w - r + r34, h, w - r + r12, h, w - r, h);
        // 底边
        builder.lineTo(r, h);
        // 左下角
        builder.cubicTo(r - r12, h, r - r34, h, r - r56, h - (r - r56));
        builder.cubicTo(0.0f, h - r + r34, 0.0f, h - r + r12, 0.0f, h - r);
        // 左侧
        builder.lineTo(0.0f, r);
        // 左上角
        builder.cubicTo(0.0f, r - r12, 0.0f, r - r34, r - r56, r - r56);
        builder.cubicTo(r - r34, 0.0f, r - r12, 0.0f, r, 0.0f);
        // 闭合路径
        builder.close();
        return new Outline.Generic(builder);
    }
}
