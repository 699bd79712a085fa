/*
 * Supplies view outlines, which the platform uses for shadows and outline clipping, for several
 * unrelated view types. The kind byte picks the shape and decides which type payload is cast to,
 * so a mismatched pair fails with ClassCastException. Every branch sizes the outline from the
 * view's width and height at the moment it is asked.
 */
package app.imageviewer.pager;

import app.appversions.AppPosterGallery;
import app.glass.GlassBlurContainer;
import app.glass.GlassSurfaceDrawable;
import app.glass.LiquidGlassLayout;
import app.glass.LiquidGlassView;
import app.theme.ColorUtils;
import post.markdown.CoverImageView;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class OutlineProvider extends ViewOutlineProvider
{
    public final Object payload;

    // Selects which outline shape is produced for the payload.
    public final byte kind;

    public OutlineProvider( Object obj, byte b )
    {
        this.kind = b;
        this.payload = obj;
    }

    @Override
    public final void getOutline(View view, Outline outline)
    {
        switch ( this.kind )
        {
            case 0:
                view.getClass();
                outline.getClass();
                RoundCornerLayout roundCornerLayout = (RoundCornerLayout) this.payload;

                RectF rectF = roundCornerLayout.clipRect;
                Path path = roundCornerLayout.borderPath;
                // The rounded path is used only when the radius is positive, the corner mask is
                // nonzero and the view has a size; otherwise a plain rectangle of the view's
                // bounds is set.
                if ( ! ( roundCornerLayout.getCornerRadius() <= 0.0f ) &&
                           roundCornerLayout.getCornerMask() != 0 &&
                               view.getWidth() > 0 &&
                                  view.getHeight() > 0 )
                {
                    // clipRect and borderPath belong to the layout and are reused, so each call
                    // overwrites them.
                    rectF.set( 0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight() );
                    path.reset();
                    path.addRoundRect( rectF, roundCornerLayout.cornerRadii, Path.Direction.CW );

                    // From API 30 setPath accepts any path; before that setConvexPath is used,
                    // which requires the path to be convex.
                    if ( Build.VERSION.SDK_INT >= 30 )
                    {
                        outline.setPath( path );
                        break;
                    }

                    outline.setConvexPath( path );
                    break;
                }

                outline.setRect( 0, 0, view.getWidth(), view.getHeight() );
                break;

            case 1:
                // A fixed 10 dp radius, computed as display density times 10.
                outline.setRoundRect( 0, 0, view.getWidth(), view.getHeight(), ( (CoverImageView) this.payload ).getResources().getDisplayMetrics().density * 10.0f );
                break;

            case 2:
                view.getClass();
                outline.getClass();

                int width = view.getWidth();
                int height = view.getHeight();
                ( (AppPosterGallery) this.payload ).itemFrame.getClass();
                outline.setRoundRect( 0, 0, width, height, ColorUtils.dipToPx( 12 ) );
                break;

            case 3:
                outline.setRoundRect( 0, 0, view.getWidth(), view.getHeight(), ( (GlassBlurContainer) this.payload ).cornerRadius );
                break;

            case 4:
                view.getClass();
                outline.getClass();
                // The drawable computes the radius from the view's current size.
                outline.setRoundRect( 0, 0, view.getWidth(), view.getHeight(), ( (GlassSurfaceDrawable) this.payload ).computeCornerRadius( view.getWidth(), view.getHeight() ) );
                break;

            case 5:
                outline.setRoundRect( 0, 0, view.getWidth(), view.getHeight(), ( (LiquidGlassView) this.payload ).cornerRadius );
                break;

            default:
                // The radius is capped at half the shorter side. For example, 40 px on a 200 by 60
                // view becomes 30, which gives a capsule shape at most.
                float f = ( (LiquidGlassLayout) this.payload ).cornerRadiusPx;
                float min = Math.min( (float) view.getWidth(), (float) view.getHeight() ) / 2.0f;

                outline.setRoundRect( 0, 0, view.getWidth(), view.getHeight(), Math.min( f, min ) );
                // Alpha 1 marks the outline as fully opaque for shadow drawing.
                outline.setAlpha( 1.0f );
                break;
        }
    }
}
