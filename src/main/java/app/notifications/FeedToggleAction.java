/*
 * A two-argument function that captures every argument of NotificationsKt.popupOffset except the
 * composer and flags, and replays them with the composer it receives.
 */
package app.notifications;

public final class FeedToggleAction implements kotlin.jvm.functions.Function2 {
	public final boolean includeRead;

	public final boolean showBadge;

	public final NotificationFeed feed;

	public final kotlin.jvm.functions.Function1 listener;

	public final float scale;

	public final androidx.compose.runtime.internal.ComposableLambdaImpl settings;

	/**
	 * mode is ORed with 1 before updateChangedFlags, so bit 0 is always set in the flags passed
	 * on; for example, mode 4 becomes 5.
	 */
	public final int mode;

	public FeedToggleAction(boolean includeRead, boolean showBadge, NotificationFeed feed,
							kotlin.jvm.functions.Function1 listener, float scale, androidx.compose.runtime.internal.ComposableLambdaImpl settings, int mode) {
		this.includeRead = includeRead;
		this.showBadge = showBadge;
		this.feed = feed;
		this.listener = listener;
		this.scale = scale;
		this.settings = settings;
		this.mode = mode;
	}

	@Override
	public final Object invoke(Object composerObject, Object changed) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
		int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.mode | 1);
		NotificationsKt.popupOffset(this.includeRead, this.showBadge, this.feed, this.listener, this.scale, this.settings, composer, flags);
		return kotlin.Unit.INSTANCE;
	}
}
