/*
 * Color helpers for views. blendColors scales the alpha of baseColor by alpha and composites the
 * result with overlayColor; resolveThemeColor reads a color from the theme of a view.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import app.graphics.ColorBlend;

public abstract class ThemeColors {
    public static int blendColors(int overlayColor, float alpha, int baseColor) {
        // Alpha is rounded: a base alpha of 255 with alpha 0.5 gives 128.
        return ColorBlend.compositeColors(ColorBlend.withAlpha(baseColor, Math.round(Color.alpha(baseColor) * alpha)), overlayColor);
    }

    public static int resolveThemeColor(int attrResId, View view) {
        Context context = view.getContext();
        Context viewContext = view.getContext();
        String className = view.getClass().getCanonicalName();
        TypedValue typedValue = ThemeAttributes.resolveThemeAttr(viewContext, attrResId);
        // A missing attribute throws, naming the view's class and the attribute's resource name.
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{className, viewContext.getResources().getResourceName(attrResId)}));
        } else if (typedValue.resourceId != 0) {
            return context.getColor(typedValue.resourceId);
        } else {
            return typedValue.data;
        }
    }
}
