/*
 * Turns packed text-style values into spans on a Spannable: foreground color, locales, and
 * absolute or relative font size. It also converts a packed size to pixels. Each setter covers [i,
 * i2) with flag 33, SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not covered. The
 * unit type handled by spToPx is treated as sp, and the second accepted type as a multiplier.
 */
package app.ui3;

import android.os.LocaleList;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.colors.ColorValues;
import app.locale.LocaleSnapshot;
import app.locale.LocaleTag;
import kotlin.math.MathKt;
import androidx.compose.ui.unit.Density;
import app.units.TextUnitType;
import app.units.TextUnitUtils;

public abstract class SpanUtils {
    public static final void setColorSpan(Spannable spannable, long j, int i, int i2) {
        // The color value 16 adds no span, leaving the existing color in place.
        if (j != 16) {
            spannable.setSpan(new ForegroundColorSpan(ColorValues.toArgb(j)), i, i2, 33);
        }
    }

    public static final float convertToPx(long j, float f, Density measureOptions) {
        float f2;
        long j2 = TextUnitUtils.getType(j);
        if (TextUnitType.matches(j2, 4294967296L)) {
            // At a font scale of up to 1.05, the sp value converts directly and f is unused. Above
            // that, the result is f times the ratio of the value to f expressed in sp.
            if (!(measureOptions.getFontScale() > 1.05d)) {
                return SpanUnits.spToPx(measureOptions, j);
            }
            f2 = TextUnitUtils.getValue(j) / SpanUnits.pxToSp(measureOptions, f);
        } else {
            if (!TextUnitType.matches(j2, 8589934592L)) {
                return Float.NaN;
            }
            // Multiplier case: a value of 1.5 with f = 20 gives 30. Any other unit type yields
            // NaN.
            f2 = TextUnitUtils.getValue(j);
        }
        return f2 * f;
    }

    public static final void setLocaleSpan(Spannable spannable, LocaleSnapshot localeSet, int i, int i2) {
        // A null locale set adds no span; an empty one gives a LocaleList with no locales.
        if (localeSet != null) {
            ArrayList arrayList = new ArrayList();
            for (LocaleTag locale : (List<LocaleTag>) localeSet.tags) {
                arrayList.add(locale.locale);
            }
            Locale[] nonNulls = (Locale[]) arrayList.toArray(new Locale[0]);
            Locale[] sCLocales = Arrays.copyOf(nonNulls, nonNulls.length);
            spannable.setSpan(new LocaleSpan(new LocaleList(sCLocales)), i, i2, 33);
        }
    }

    public static final void setFontSizeSpan(Spannable spannable, long j, Density measureOptions, int i, int i2) {
        long type = TextUnitUtils.getType(j);
        if (TextUnitType.matches(type, 4294967296L)) {
            // false means the size is in pixels, so the sp value is converted and rounded first.
            spannable.setSpan(new AbsoluteSizeSpan(MathKt.roundToInt(SpanUnits.spToPx(measureOptions, j)), false), i, i2, 33);
            return;
        }
        // Unit types other than these two leave the text unchanged.
        if (TextUnitType.matches(type, 8589934592L)) {
            spannable.setSpan(new RelativeSizeSpan(TextUnitUtils.getValue(j)), i, i2, 33);
        }
    }
}
