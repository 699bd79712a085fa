package app.viewsupport;

public abstract class ViewSupport {
}
