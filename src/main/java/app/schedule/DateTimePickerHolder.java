package app.schedule;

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
}
