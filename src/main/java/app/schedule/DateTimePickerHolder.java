package app.schedule;

import android.view.View;

// The wheels of a date-time picker sheet and the date they currently show.
public final class DateTimePickerHolder {
   /** The picker wheels (ValuePickerView[]). */
   public Object pickers;
   /** The date the wheels show (LocalDateTime). */
   public Object date;

   public DateTimePickerHolder(Object pickers, Object date) {
      this.pickers = pickers;
      this.date = date;
   }

   /** Marks the wheel at index as the selected one and the others not; -1 marks none. */
   public void highlightPicker(int index) {
      View[] wheels = (View[]) pickers;
      for (int i = 0; i < wheels.length; i++) {
         wheels[i].setSelected(i == index);
      }
   }
}
