package app.notifications;

public final class ValueSupplier implements a22673.a42688_2 {
	public final byte kind;
	public final NotificationItem item;

	public ValueSupplier(NotificationItem notificationItem, byte kind) {
		this.kind = kind;
		this.item = notificationItem;
	}

	/**
	 * Kind 0 reads isLiked and any other kind reads isFollowingActor, each time a42688 runs.
	 */
	@Override
	public final Object a42688() {
		int i = this.kind;
		NotificationItem notificationItem = this.item;
		switch (i) {
			case 0:
				return a46714.a62871_2.a200(notificationItem.isLiked);
			default:
				return a46714.a62871_2.a200(notificationItem.isFollowingActor);
		}
	}
}
