/*
 * Relays a post video's playback to PostVideoMediaNotificationService by starting it with show,
 * update or stop action intents that carry the title, author and post id, plus the playing flag,
 * position and duration while the player can still be reached. execute registers the lifecycle
 * callbacks at most once and makes this task current. refresh sends only while registered, cancel
 * stops only if this task is still current, and dispose undoes both. Destroying the owning
 * activity unregisters the callbacks and stops the service the way cancel does.
 */
package app.image;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.live.player.VideoPlayerView;

import com.talverex.ui.waterui.view.media.PostVideoMediaNotificationService;

import java.lang.ref.WeakReference;

/* 帖子视频的后台播放任务：把播放器状态交给媒体通知服务，并随页面生命周期结束 */
public final class PendingTask implements Application.ActivityLifecycleCallbacks {
	/* 当前任务；服务的播放、暂停、停止都作用在它上面 */
	public static WeakReference<PendingTask> currentRef = new WeakReference<>(null);

	public final Activity activity;
	/**
	 * Held weakly so the task does not keep the player view alive; once it is collected, send
	 * leaves out the playback extras.
	 */
	public final WeakReference<VideoPlayerView> playerRef;
	public final String title;
	public final String author;
	public final long postId;
	/**
	 * True from registering the lifecycle callbacks until unregistering them; it keeps a repeated
	 * execute from registering the same callbacks twice.
	 */
	public boolean active;

	public PendingTask(Activity activity, VideoPlayerView player, String title, String author, long postId) {
		this.activity = activity;
		this.playerRef = new WeakReference<>(player);
		this.title = title;
		this.author = author;
		this.postId = postId;
	}

	/* 成为当前任务并显示通知 */
	public final void execute() {
		if (!active) {
			active = true;
			activity.getApplication().registerActivityLifecycleCallbacks(this);
		}
		// Replaces any earlier task as current even when this one was already active, so a later
		// cancel on the replaced task finds a mismatch and sends no stop.
		currentRef = new WeakReference<>(this);
		send("com.talverex.sailboat.action.POST_VIDEO_SHOW");
	}

	/* 把播放器的当前状态发给通知 */
	public final void refresh() {
		if (active) {
			send("com.talverex.sailboat.action.POST_VIDEO_UPDATE");
		}
	}

	/* 不再是当前任务：通知服务停止并收起通知；生命周期回调仍保留 */
	public final void cancel() {
		// Only the current task may stop the service, so cancelling a task that was replaced
		// leaves the newer task's notification showing.
		if (currentRef.get() == this) {
			currentRef.clear();
			send("com.talverex.sailboat.action.POST_VIDEO_STOP");
		}
	}

	/* 结束任务：注销生命周期回调，并像 cancel 一样收起通知 */
	public final void dispose() {
		if (active) {
			active = false;
			activity.getApplication().unregisterActivityLifecycleCallbacks(this);
		}
		cancel();
	}

	private void send(String action) {
		VideoPlayerView player = playerRef.get();
		Intent intent = new Intent(activity, PostVideoMediaNotificationService.class);
		intent.setAction(action);
		intent.putExtra("title", title);
		intent.putExtra("author", author);
		intent.putExtra("post_id", postId);
		if (player != null) {
			intent.putExtra("playing", player.isPlayerPlaying());
			// Position and duration always go out as long extras, whatever type the player's
			// getters return.
			intent.putExtra("position", (long) player.getCurrentPosition());
			intent.putExtra("duration", (long) player.getDuration());
		}
		activity.startService(intent);
	}

	@Override
	public void onActivityDestroyed(Activity destroyed) {
		// The application reports every activity's destruction to these callbacks, so any activity
		// other than the owner is ignored.
		if (destroyed != activity) {
			return;
		}
		active = false;
		activity.getApplication().unregisterActivityLifecycleCallbacks(this);
		if (currentRef.get() == this) {
			currentRef.clear();
			// Unlike an intent built by send, this stop intent carries no title, author, post id
			// or playback extras.
			Intent intent = new Intent(activity, PostVideoMediaNotificationService.class);
			intent.setAction("com.talverex.sailboat.action.POST_VIDEO_STOP");
			activity.startService(intent);
		}
	}

	@Override
	public void onActivityCreated(Activity created, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity started) {
	}

	@Override
	public void onActivityResumed(Activity resumed) {
	}

	@Override
	public void onActivityPaused(Activity paused) {
	}

	@Override
	public void onActivityStopped(Activity stopped) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
	}
}
