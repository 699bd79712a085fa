/*
 * Builds the picker sheet once, in the constructor, and hands the result out only through the two
 * button callbacks. The start time is parsed from dateText with the same formatter that later
 * formats the confirmed pick, so a string this class produced can be fed back in as dateText. The
 * date picker, time picker and button row are stacked vertically and set as the dialog's content;
 * the constructor does not show the dialog itself.
 */
package app.datepicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import app.sheet.BottomSheetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Fills a bottom sheet with a date and a time picker for a scheduled publish. It starts at
 * dateText ("yyyy-MM-dd HH:mm") or, without one, an hour from now. Confirming hands the picked
 * time to listener, which must lie in the future; clearing hands over "".
 */
public final class DateTimeHolder {
    public final DatePicker datePicker;
    public final TimePicker timePicker;
    public final Consumer<String> listener;
    public final BottomSheetDialog dialog;

    public DateTimeHolder(Context context, String dateText, Consumer<String> listener, BottomSheetDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
        // One formatter serves both directions: parsing dateText here and formatting the confirmed
        // pick in the confirm lambda.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar start = Calendar.getInstance();
        // Calendar.add carries over into the day, so 23:30 becomes 00:30 on the next day.
        start.add(Calendar.HOUR_OF_DAY, 1);
        if (!TextUtils.isEmpty(dateText)) {
            try {
                // A parse failure leaves the one-hour-ahead default; a successful parse replaces
                // that default completely.
                start.setTime(format.parse(dateText));
            } catch (ParseException ignored) {
            }
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        datePicker = new DatePicker(context);
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        // One second before now keeps today selectable while blocking earlier days. An earlier
        // hour of today can still be picked; the confirm check rejects it.
        datePicker.setMinDate(System.currentTimeMillis() - 1000L);
        root.addView(datePicker);
        timePicker = new TimePicker(context);
        // 24-hour input matches the HH in the pattern.
        timePicker.setIs24HourView(true);
        timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(start.get(Calendar.MINUTE));
        root.addView(timePicker);
        LinearLayout buttons = new LinearLayout(context);
        Button clear = new Button(context);
        clear.setText("不定时");
        clear.setOnClickListener(v -> {
            listener.accept("");
            dialog.dismiss();
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getHour(), timePicker.getMinute(), 0);
            // Seconds are set to 0, so picking the current minute fails this check. For example,
            // at 15:20:30 a pick of 15:20 is 15:20:00, which is not later than now.
            if (picked.getTimeInMillis() <= System.currentTimeMillis()) {
                Toast.makeText(context, "请选择将来的时间", Toast.LENGTH_SHORT).show();
                // Returns without dismissing, so the sheet stays open for another pick.
                return;
            }
            listener.accept(format.format(picked.getTime()));
            dialog.dismiss();
        });
        // Width 0 with weight 1 gives each button half the row; -2 is WRAP_CONTENT height.
        buttons.addView(clear, new LinearLayout.LayoutParams(0, -2, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(buttons);
        dialog.setContentView(root);
    }
}
