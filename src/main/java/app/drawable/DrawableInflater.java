/*
 * Static pass-throughs to the Android framework that inflate drawables from XML and read a
 * TypedArray's changing-configuration mask.
 */
package app.drawable;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableInflater {
    /**
     * Inflates into an existing drawable. Parser errors and IOException reach the caller
     * unchanged.
     */
    public static void inflate(Drawable drawable, Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(resources, parser, attrs, theme);
    }

    public static int changingConfigurations(TypedArray ta) {
        return ta.getChangingConfigurations();
    }

    /**
     * Creates a new Drawable from the parser's current element instead of filling an existing one.
     */
    public static Drawable createFromXmlInner(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        return Drawable.createFromXmlInner(resources, parser, attrs, theme);
    }
}
