/*
 * Loads drawables, preferring the AppCompat loader with an optional theme and falling back to
 * plain Resources. A missing class turns the AppCompat path off for the whole process through a
 * volatile flag.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.concurrent.ThreadLocals;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.content.res.AppCompatResources;

public abstract class ResourceDrawables
{
    /**
     * Set to false the first time AppCompat classes are missing; after that, calls go straight to
     * Resources.
     */
    public static volatile boolean vectorEnabled = true;

    public static Drawable loadWithTheme(Context context, int i, Resources.Theme theme)
    {
        if (theme != null)
        {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, theme);
            // The wrapper takes on the theme's resource configuration, so the drawable resolves
            // with that theme's settings.
            themedContext.applyOverrideConfiguration(theme.getResources().getConfiguration());
            context = themedContext;
        }
        return AppCompatResources.getDrawable(context, i);
    }

    public static Drawable loadDrawable(Context context, Context context2, int i, Resources.Theme theme)
    {
        try
        {
            if (vectorEnabled)
            {
                return loadWithTheme(context2, i, theme);
            }
        }
        catch (NoClassDefFoundError unused)
        {
            vectorEnabled = false;
        }
        catch (IllegalStateException e)
        {
            // An IllegalStateException is rethrown when both contexts share a package name;
            // otherwise the code falls back to context2.getDrawable.
            if (context.getPackageName().equals(context2.getPackageName()))
            {
                throw e;
            }
            return context2.getDrawable(i);
        }
        catch (Resources.NotFoundException unused2)
        {
        }
        // A NotFoundException or a disabled flag both end here, loading through Resources with the
        // given theme or, if none was given, with context2's theme.
        if (theme == null)
        {
            theme = context2.getTheme();
        }
        Resources resources = context2.getResources();
        ThreadLocal threadLocal = ThreadLocals.threadLocal;
        return resources.getDrawable(i, theme);
    }
}
