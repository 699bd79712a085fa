package app.notifications;

// The axis a drag or scroll moves along.
public enum DragAxis {
   Vertical,
   Horizontal
}
