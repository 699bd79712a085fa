/*
 * Fills the rows of a profile-editing screen and hands control to a picker callback. showBirthday
 * builds a date model from the activity's year, month and day and turns it into one row's text,
 * while showSummary joins two strings into the other row. openDatePicker hides both rows when no
 * callback holder exists yet, then binds a new callback. A missing row always ends in fail
 * followed by throw null, so later steps can rely on the row. createGradientBackground stands
 * apart and mixes two colours into a two-stop gradient.
 */
package com.talverex.sailboat.Activity.community.profile;

import app.ui.settings.TruncatedTextRow;

import app.base.BaseActivity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class EditProfile extends BaseActivity implements View.OnClickListener {
    /**
     * age, day and counter copy the last date model's values, and pageIndex holds the last request
     * code from openDatePicker.
     */
    public int age;
    public int day;
    public int pageIndex;
    public int counter;

    public final void showBirthday() {
        app.picker.DatePickerModel model = new app.picker.DatePickerModel(PushCallHelper.getYear(this),
                ActivityFieldAccessor.getMonth(this), ActivityFieldAccessor.getDay(this));
        // These fields are written before the row lookup, so they change even when the row is
        // missing and fail is reached.
        this.counter = modelCounter(model);
        this.age = modelAge(model);
        this.day = modelDay(model);
        TruncatedTextRow row = ActivityFieldAccessor.getTextRowB(this);
        if (row == null) {
            fail(StringDecoder.decode(decodeSeed(), 538, LiveViewAccessors.R_STRING ^ 0xfffffe2d, 2369));
            // This ends the method if fail returns normally, because throwing null raises a
            // NullPointerException.
            throw null;
        }
        String info;
        // A zero counter skips the built line and uses a fixed text instead.
        if (modelCounter(model) == 0) {
            info = StringDecoder.decode(decodeSeed(), 525, LiveViewAccessors.R_STRING ^ 0xfffffe23, 1293);
        } else {
            int count = modelCounter(model);
            // Example: with counter 3, age 2 and day 0, the row gets 3, its decoded suffix and the
            // age part, and the day part is skipped because it is zero.
            StringBuilder builder = new StringBuilder();
            PushCallHelper.appendInt(builder, count);
            PhotographyAccessors.appendText(builder, LiveViewAccessors.decodeIndex(decodeSeed(), 527, 1, 2702));
            StringBuilder result = new StringBuilder(PhotographyAccessors.toText(builder));
            int ageValue = modelAge(model);
            if (ageValue != 0) {
                Locale locale = PushCallHelper.getLocale();
                Integer boxed = PushCallHelper.boxInt(ageValue);
                Object[] args = new Object[1];
                // The array has one slot, so this index must come out as 0 or the store throws.
                args[PushCallHelper.BASE_INDEX ^ 0x83] = boxed;
                // A copy of the one-element argument array is passed to the locale formatter, with
                // the locale taken from getLocale.
                Object[] argsCopy = PushCallHelper.copyArray(args, 1);
                PhotographyAccessors.appendText(result,
                        ActivityFieldAccessor.formatLocale(locale,
                        PhotographyAccessors.formatResource(decodeSeed(), 528,
                        ActivityFieldAccessor.R_INT ^ 0xffffff74, 1304), argsCopy));
            }
            int dayValue = modelDay(model);
            if (dayValue != 0) {
                Locale locale = PushCallHelper.getLocale();
                Integer boxed = PushCallHelper.boxInt(dayValue);
                Object[] args = new Object[1];
                args[PushCallHelper.BASE_INDEX ^ 0x83] = boxed;
                Object[] argsCopy = PushCallHelper.copyArray(args, 1);
                PhotographyAccessors.appendText(result,
                        ActivityFieldAccessor.formatLocale(locale,
                        PhotographyAccessors.formatResource(decodeSeed(), 533, PhotographyAccessors.CODE_ALT ^ 0xfffffeac,
                        746), argsCopy));
            }
            info = PhotographyAccessors.toText(result);
        }
        setText(row, info);
    }

    public final GradientDrawable createGradientBackground() {
        GradientDrawable.Orientation orientation = LiveViewAccessors.getOrientation();
        // Both stops mix the same base and accent colours, and only the ratio differs (0.28
        // against 0.1), so the gradient runs between two nearby shades.
        int blend1 = blendColor(LiveViewAccessors.getBaseColor(this), 0.28f, PhotographyAccessors.getAccentColor(this));
        int blend2 = blendColor(LiveViewAccessors.getBaseColor(this), 0.1f, PhotographyAccessors.getAccentColor(this));
        int[] colors = new int[2];
        // The two index expressions must come out as 0 and 1, one for each slot of the two-element
        // array, or a stop is overwritten or the store throws.
        colors[LiveViewAccessors.R_STRING ^ 0xfffffe21] = blend1;
        colors[PhotographyAccessors.CODE_ALT ^ 0xfffffea8] = blend2;
        return new GradientDrawable(orientation, colors);
    }

    public final void showSummary() {
        TruncatedTextRow row = ActivityFieldAccessor.getTextRowA(this);
        if (row == null) {
            fail(StringDecoder.decode(decodeSeed(), 553, PhotographyAccessors.CODE_ALT ^ 0xfffffea1, 2162));
            throw null;
        }
        String first = ActivityFieldAccessor.getSummaryFirst(this);
        String second = LiveViewAccessors.getSummarySecond(this);
        String[] values = new String[2];
        values[PhotographyAccessors.CODE_ALT ^ 0xfffffea9] = first;
        values[StringDecoder.INDEX_KEY ^ 0x293] = second;
        // Only non-blank entries survive, so one blank value leaves the other alone, with no
        // separator.
        List<String> lines = asList(values);
        ArrayList<String> filtered = new ArrayList<>();
        Iterator it = ActivityFieldAccessor.iterator(lines);
        while (ActivityFieldAccessor.hasNext(it)) {
            Object line = PushCallHelper.next(it);
            if (!isBlank((String) line)) {
                PushCallHelper.addItem(filtered, line);
            }
        }
        // The filtered entries are joined with a decoded separator, and the null arguments and the
        // final int go to joinList unchanged.
        String summary = joinList(filtered, LiveViewAccessors.decodeIndex(decodeSeed(), 550, 1, 813), null, null, null,
                ActivityFieldAccessor.R_INT ^ 0xffffff4f);
        // If both values are blank, the list is empty, the joined text has length 0, and a fixed
        // fallback text is shown.
        setText(row, ActivityFieldAccessor.length(summary) == 0
                ? StringDecoder.decode(decodeSeed(), 551, LiveViewAccessors.R_STRING ^ 0xfffffe23, 2495) : summary);
    }

    public final void openDatePicker() {
        // The chained assignment stores the request code in pageIndex as well as passing it on to
        // the callback.
        int requestCode = pageIndex = LiveViewAccessors.getPageBase(this) + (PushCallHelper.BASE_INDEX ^ 0x82);
        int maxYear = PushCallHelper.getIndexB(this);
        int initialYear = PhotographyAccessors.getIndexC(this);
        // The rows are hidden only when no callback holder exists yet, and otherwise they keep
        // their visibility.
        if (PhotographyAccessors.getCallbackHolder(this) == null) {
            TruncatedTextRow summaryRow = ActivityFieldAccessor.getTextRowA(this);
            if (summaryRow == null) {
                fail(PushCallHelper.resourceString(decodeSeed(), 573, PushCallHelper.BASE_INDEX ^ 0x8b, 483));
                throw null;
            }
            ActivityFieldAccessor.setVisible(summaryRow, false);
            TruncatedTextRow birthdayRow = ActivityFieldAccessor.getTextRowB(this);
            if (birthdayRow == null) {
                fail(PhotographyAccessors.formatResource(decodeSeed(), 561, PhotographyAccessors.CODE_ALT ^ 0xfffffea5, 2165));
                throw null;
            }
            ActivityFieldAccessor.setVisible(birthdayRow, false);
        }
        // Each call builds a fresh callback from the request code and the two values read above,
        // then binds it into the activity's callback container.
        app.profile.EditProfileCallback profileCallback = new app.profile.EditProfileCallback(this, requestCode, maxYear, initialYear);
        bindCallback(ActivityFieldAccessor.getCallbackContainer(this), profileCallback);
    }
}
