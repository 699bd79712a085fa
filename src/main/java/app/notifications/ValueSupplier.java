/*
 * A no-argument function that creates a fresh MutableState, seeded from the captured item with the
 * field chosen by kind.
 */
package app.notifications;

public final class ValueSupplier implements kotlin.jvm.functions.Function0 {
	public final byte kind;
	public final NotificationItem item;

	public ValueSupplier(NotificationItem notificationItem, byte kind) {
		this.kind = kind;
		this.item = notificationItem;
	}

	@Override
	public final Object invoke() {
		int i = this.kind;
		NotificationItem notificationItem = this.item;
		// Kind 0 seeds the state from isLiked, and any other kind from isFollowingActor; both use
		// structural equality.
		switch (i) {
			case 0:
				return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(notificationItem.isLiked, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
			default:
				return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(notificationItem.isFollowingActor, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
		}
	}
}
