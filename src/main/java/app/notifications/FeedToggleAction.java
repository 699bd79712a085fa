package app.notifications;

/**
 * Holds the arguments for NotificationsKt.popupOffset and replays them each time a174 runs.
 */
public final class FeedToggleAction implements a22673.a45711_2 {
	public final boolean includeRead;

	public final boolean showBadge;

	public final NotificationFeed feed;

	public final a22673.a174_2 listener;

	public final float scale;

	public final a30629.a64_2 settings;

	public final int mode;

	public FeedToggleAction(boolean includeRead, boolean showBadge, NotificationFeed feed,
							a22673.a174_2 listener, float scale, a30629.a64_2 settings, int mode) {
		this.includeRead = includeRead;
		this.showBadge = showBadge;
		this.feed = feed;
		this.listener = listener;
		this.scale = scale;
		this.settings = settings;
		this.mode = mode;
	}

	@Override
	public final Object a174(Object composerObject, Object changed) {
		a46714.a30648_2 composer = (a46714.a30648_2) composerObject;
		// Bit 1 is always set on mode before it is passed to a46714.a62871_2.a6002.
		int flags = a46714.a62871_2.a6002(this.mode | 1);
		NotificationsKt.popupOffset(this.includeRead, this.showBadge, this.feed, this.listener, this.scale, this.settings, composer, flags);
		return a18161.a45711_2.a42688;
	}
}
