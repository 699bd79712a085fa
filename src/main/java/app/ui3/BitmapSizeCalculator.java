/*
 * Clamps a width and height, picks an upper bound from how large they are, and packs four values
 * into a Compose constraints long through createConstraints. The two methods run the same steps
 * and differ only in where the clamped pair goes. The first passes the clamped pair ahead of the
 * bounded canvas values, and the swapped one passes them after. A height of Integer.MAX_VALUE
 * means unbounded and is carried through unchanged.
 */
package app.ui3;

import app.util.Logs;
import androidx.compose.ui.unit.ConstraintsKt;

public abstract class BitmapSizeCalculator {

    public static long calculateBoundedSize(int bmpWidth, int bmpHeight, int canvasWidth, int canvasHeight) {
        if (bmpWidth > 262142)
            bmpWidth = 262142;
        // Integer.MAX_VALUE is exempt so an unbounded height stays unbounded, while a width of
        // Integer.MAX_VALUE is clamped to 262142 like any other large width.
        if (bmpHeight != Integer.MAX_VALUE && bmpHeight > 262142)
            bmpHeight = 262142;

        int bmpMinLen = (bmpHeight == Integer.MAX_VALUE ? bmpWidth : bmpHeight);
        int newLimit;

        // The larger the reference length, the smaller the limit: for example 10000 falls in the
        // 8191 to 32766 tier, so newLimit is 65534, and a canvas width of 100000 becomes 65534.
        if (bmpMinLen < 8191) newLimit = 262142;
        else if (bmpMinLen < 32767) newLimit = 65534;
        else if (bmpMinLen < 65535) newLimit = 32766;
        else if (bmpMinLen < 262143) newLimit = 8190;
        else {
            ConstraintsKt.throwInvalidConstraintsSizeException(bmpMinLen);
            Logs.warn();
            return 0L;
        }

        // An unbounded canvas height skips the limit, and any other height is capped at newLimit.
        int vpMaxH = canvasHeight == Integer.MAX_VALUE ? canvasHeight : Math.min(newLimit, canvasHeight);
        int vpMaxW = Math.min(newLimit, canvasWidth);

        return ConstraintsKt.createConstraints(bmpWidth, bmpHeight, vpMaxW, vpMaxH);
    }

    public static long calculateBoundedSizeSwapped(int canvasW, int canvasH, int imgW, int imgH) {
        if (imgW > 262142)
            imgW = 262142;
        if (imgH != Integer.MAX_VALUE && imgH > 262142)
            imgH = 262142;

        int imgMinLen = (imgH == Integer.MAX_VALUE ? imgW : imgH);
        int newLimit;

        if (imgMinLen < 8191) newLimit = 262142;
        else if (imgMinLen < 32767) newLimit = 65534;
        else if (imgMinLen < 65535) newLimit = 32766;
        else if (imgMinLen < 262143) newLimit = 8190;
        else {
            ConstraintsKt.throwInvalidConstraintsSizeException(imgMinLen);
            Logs.warn();
            return 0L;
        }

        int vpMaxH = canvasH == Integer.MAX_VALUE ? canvasH : Math.min(newLimit, canvasH);
        int vpMaxW = Math.min(newLimit, canvasW);
        return ConstraintsKt.createConstraints(vpMaxW, vpMaxH, imgW, imgH);
    }
}
