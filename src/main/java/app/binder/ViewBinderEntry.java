package app.binder;

/**
 * What a {@link management.ViewBinder} holds under one key (an emptyView.ViewBinderItem) while it
 * is bound; released through ViewBinder.releaseEntry once its key is unbound.
 */
public final class ViewBinderEntry {
}
