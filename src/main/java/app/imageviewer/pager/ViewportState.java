/*
 * Immutable value describing a viewport as x and y center ratios plus a zoom ratio, with
 * field-by-field equality, hashing and a readable string form.
 */
package app.imageviewer.pager;
import app.errors.ErrorFactory;

public final class ViewportState
{
    public final float centerXRatio;
    public final float centerYRatio;
    public final float zoomRatio;

    public ViewportState(float f, float f2, float f3)
    {
        this.centerXRatio = f;
        this.centerYRatio = f2;
        this.zoomRatio = f3;
    }

    @Override
    public final boolean equals(Object other)
    {
        if ( this == other )
        {
            return true;
        }
        if ( ! (other instanceof ViewportState) )
        {
            return false;
        }

        ViewportState viewportState = (ViewportState) other;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with Float.hashCode.
        if ( Float.compare( this.centerXRatio, viewportState.centerXRatio ) != 0 )
        {
            return false;
        }
        if ( Float.compare( this.centerYRatio, viewportState.centerYRatio ) != 0 )
        {
            return false;
        }
        if ( Float.compare( this.zoomRatio, viewportState.zoomRatio ) != 0 )
        {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode()
    {
        // The zoom hash is added to ErrorFactory.mix applied to the x hash times 31, centerYRatio
        // and 31.
        return Float.hashCode( this.zoomRatio ) +
                    ErrorFactory.mix( Float.hashCode( this.centerXRatio ) * 31, this.centerYRatio, 31 );
    }

    @Override
    public final String toString()
    {
        return "ViewportState(centerXRatio=" + this.centerXRatio + ", centerYRatio=" + this.centerYRatio + ", zoomRatio=" + this.zoomRatio + ")";
    }
}
