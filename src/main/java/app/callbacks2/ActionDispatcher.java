/*
 * One callback object stands in for many listener interfaces. The constructor stores a target and
 * a kind byte, and each interface method casts target to the type that method expects and then
 * works on it. Methods with a switch pick a branch by kind, and the default branch takes every
 * unlisted value; the other methods ignore kind and assume a single target type. Nothing is shared
 * between calls beyond the two final fields, so an instance behaves correctly only for the methods
 * its kind and target were built for.
 */
package app.callbacks2;

import app.adapter.FilterOptionClickListener;
import app.adapter.LibraryCategoryPage;
import app.adapter.TitledIndexPair;
import app.avatar.AvatarView;
import app.bitset.EventBus;
import app.community.callbacks.DispatchingContinuation;
import app.dispatch.ItemPickListener;
import app.community.widget.ImagePickerView;
import app.live.view.OnCommentSendListener;
import app.login.LoginView;
import app.notifications.NotificationsView;
import app.notifications.SoftInputRunnable;
import app.order.PagerUtils;
import app.comment.CommentViews;
import app.profile.NewUserProfileDialog;
import app.callback2.PositionListener;
import app.sheet.RoundedSheetDialog;
import app.subscriber.EventSubscriber;
import app.theme.AccentColors;
import app.theme.Dimens;
import app.theme.StateLayout;
import app.ui3.BitmapLoader;
import app.vote.RefreshRecyclerLayout;
import app.sheet.BottomSheetDialog;

import a10458.a56863_2;
import com.google.common.collect.ImmutableList;

import app.camera.quirks.CameraRegistry;

import a19528.a1486_2;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import kotlinx.coroutines.Job;

import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.R;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.refresh.RefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

/**
 * Shared callback object; {@code kind} selects which handler runs for {@code target}.
 */
public final class ActionDispatcher
		implements CallbackToFutureAdapter.Resolver, a58632.a22761_2, PositionListener, ActivityResultCallback, ItemPickListener, RefreshListener, OnCommentSendListener, a228.a38675_2, a64717.a47370_2, ListenerSet.Event {

	/**
	 * Branch selector read by the switch methods; a value not listed in a switch falls to its
	 * default branch, which then casts target to that branch's type.
	 */
	public final byte kind;

	/**
	 * Receiver of the dispatched call; its runtime type must match what the selected branch casts
	 * to, or a ClassCastException is thrown when the callback fires.
	 */
	public final Object target;

	/**
	 * Takes target first and kind second; neither is checked here, so a mismatch surfaces only
	 * when a callback runs.
	 */
	public ActionDispatcher(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * The returned string is the debug tag CallbackToFutureAdapter gives the future. Kind 0
	 * completes the completer when the Job finishes, through a DispatchingContinuation built with
	 * kind 20; any other kind hands the completer to the camera registry.
	 */
	@Override
	public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		byte kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0: {
				((Job) target).invokeOnCompletion(new DispatchingContinuation(completer, (byte) 20));
				return "Job.asListenableFuture";
			}
			default: {
				CameraRegistry repository = (CameraRegistry) target;
				// Assigning under repository.lock orders this write with any other access that
				// synchronizes on the same lock.
				synchronized (repository.lock) {
					repository.releaseCompleter = completer;
					return "CameraRepository-deinit";
				}
			}
		}
	}

	/**
	 * Kind 5 reloads through loadData(false), kind 6 reloads page 1, kind 13 asks the view model
	 * to refresh, and every other kind runs the layout's retry action.
	 */
	@Override
	public void onRefresh() {
		byte kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 5: {
				DigitalReleaseActivity activity = (DigitalReleaseActivity) target;
				activity.loadData(false);
				return;
			}
			case 6: {
				DigitalSecondaryRankingActivity activity = (DigitalSecondaryRankingActivity) target;
				activity.loadPage(1, false);
				return;
			}
			case 13:
				((RefreshRecyclerLayout) target).viewModel.refreshItems();
				return;
			default: {
				((StateLayout) target).retryAction.invoke();
				return;
			}
		}
	}

	@Override
	public int a22761(Object o) {
		// Ignores kind and always treats target as the format. The result is 1 only when the mime
		// type matches either form and isCodecProfileAndLevelSupported accepts it, and 0 otherwise.
		androidx.media3.common.Format format = (androidx.media3.common.Format) this.target;
		androidx.media3.exoplayer.mediacodec.MediaCodecInfo codecInfo = (androidx.media3.exoplayer.mediacodec.MediaCodecInfo) o;
		String mimeType = codecInfo.mimeType;
		// A codec matches when its mime type equals the format's sample mime type or the
		// alternative mime type MediaCodecUtil derives for the format; if both differ, 0 is
		// returned before the profile check.
		if (!mimeType.equals(format.sampleMimeType) && !mimeType.equals(androidx.media3.exoplayer.mediacodec.MediaCodecUtil.getAlternativeCodecMimeType(format))) {
			return 0;
		}
		// The method is named by a string here, so a rename in the library is not caught at
		// compile time.
		if ((Boolean) app.reflect.Internals.call(codecInfo, "isCodecProfileAndLevelSupported", format, false)) {
			return 1;
		}
		return 0;
	}

	/**
	 * Kind 2 receives a list of picked images, kinds 3 and 8 receive an ActivityResult, and the
	 * default expects a list of Uris for the avatar.
	 */
	@Override
	public void onActivityResult(Object o) {
		byte kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 2: {
				NotificationsView view = (NotificationsView) target;
				List list = (List) o;
				// The pending dialog is cleared before the checks, so a result is consumed once
				// even when it is then discarded.
				CommentViews session = view.pendingDialog;
				view.pendingDialog = null;
				// Images are applied only if the view is still alive and the dialog that started
				// the pick is still the current reply dialog; otherwise the list is dropped.
				if (!view.isDestroyedOrFinishing() && session != null && view.replyDialog == session) {
					((ImagePickerView) session.imagePicker).addImages(list);
					((BottomSheetDialog) session.dialog).resumeImeOffset();
					((View) session.editText).postDelayed(new SoftInputRunnable(view, session, (byte) 2), 160L);
				}
				return;
			}
			case 3: {
				Activity activity = (AddEquipmentActivity) target;
				ActivityResult result = (ActivityResult) o;
				// -1 is Activity.RESULT_OK; only then is the result passed up and the activity
				// finished, and any other code leaves it open.
				if (result.getResultCode() == -1) {
					activity.setResult(-1);
					activity.finish();
				}
				return;
			}
			case 8: {
				MainActivity activity = (MainActivity) target;
				ActivityResult result = (ActivityResult) o;
				// Nothing happens when the login view is absent.
				LoginView loginView = activity.sailController;
				if (loginView != null) {
					int resultCode = result.getResultCode();
					Intent data = result.getData();
					MainActivity owner = (MainActivity) loginView.navigator.delegate;
					MainActivity host = loginView.activity;
					// Only RESULT_OK with data is handled; the extras are tried in the order
					// password, email, QR, and the first non-empty one is parsed.
					if (resultCode == -1 && data != null) {
						String passwordJson = data.getStringExtra("password_login_result_json");
						if (!TextUtils.isEmpty(passwordJson)) {
							try {
								// A malformed JSON string throws JSONException here and shows an
								// error toast instead of applying the response.
								owner.handleConfigResponse(new JSONObject(passwordJson), "\u767b\u5f55\u6210\u529f", true);
							} catch (JSONException e) {
								Toast.makeText(host,
										"\u767b\u5f55\u54cd\u5e94\u65e0\u6548\uff0c\u8bf7\u91cd\u8bd5", 0).show();
							}
						} else {
							String emailJson = data.getStringExtra("email_login_result_json");
							String resultJson;
							if (TextUtils.isEmpty(emailJson)) {
								resultJson = data.getStringExtra("qr_login_result_json");
							} else {
								resultJson = emailJson;
							}
							if (TextUtils.isEmpty(resultJson)) {
								Toast.makeText(host, "\u4e8c\u7ef4\u7801\u767b\u5f55\u54cd\u5e94\u4e3a\u7a7a", 0)
										.show();
							} else {
								try {
									// The success message depends on whether the email extra was
									// empty, so a QR result gets the other message; the catch
									// below takes any Exception, including one thrown inside
									// handleConfigResponse.
									owner.handleConfigResponse(new JSONObject(resultJson),
											TextUtils.isEmpty(emailJson) ? "\u626b\u7801\u767b\u5f55\u6210\u529f"
											: "\u90ae\u7bb1\u767b\u5f55\u6210\u529f", true);
								} catch (Exception e) {
									Toast.makeText(host,
											"\u4e8c\u7ef4\u7801\u767b\u5f55\u54cd\u5e94\u65e0\u6548", 0).show();
								}
							}
						}
					}
				}
				return;
			}
			default: {
				NewUserProfileDialog dialog = (NewUserProfileDialog) target;
				List list = (List) o;
				// Only the first Uri is used; an empty list yields null and nothing happens.
				Uri uri = (Uri) CollectionsKt.firstOrNull(list);
				if (uri != null) {
					try {
						// Loads the image downscaled with the limits 512 and 262144; a null bitmap
						// or any thrown exception shows a toast and leaves the current avatar
						// untouched.
						Bitmap bitmap = BitmapLoader.loadScaled(dialog.requireContext(), uri, 512, 262144L);
						if (bitmap == null) {
							Toast.makeText(dialog.requireContext(),
									"\u65e0\u6cd5\u8bfb\u53d6\u8fd9\u5f20\u56fe\u7247", 0).show();
						} else {
							dialog.avatarBitmap = bitmap;
							AvatarView avatarView = dialog.avatarView;
							avatarView.getImageView().setImageBitmap(bitmap);
							// Set only after a successful load, so a failed pick does not mark the
							// avatar as changed.
							dialog.avatarChanged = true;
						}
					} catch (Exception e) {
						Toast.makeText(dialog.requireContext(), "\u5934\u50cf\u8bfb\u53d6\u5931\u8d25", 0).show();
					}
				}
				return;
			}
		}
	}

	/**
	 * Ignores kind. The key "storage" opens a sheet of storage filters; any other key, null
	 * included, opens the sheet with the three mode options.
	 */
	@Override
	public void onItemPicked(String key) {
		PhonePriceLadderActivity activity = (PhonePriceLadderActivity) this.target;
		if ("storage".equals(key)) {
			RoundedSheetDialog dialog = new RoundedSheetDialog(activity);
			dialog.setSheetBackgroundColor(activity.surfaceColor);
			dialog.cornerRadius = Dimens.dp(24);
			dialog.applyBackground();
			dialog.setHandleColor(activity.handleColor);
			LinearLayout layout = new LinearLayout(activity);
			layout.setOrientation(1);
			layout.setPadding(Dimens.dp(20), Dimens.dp(20), Dimens.dp(20), Dimens.dp(20));
			TextView title = new TextView(activity);
			title.setText("\u7b5b\u9009\u5b58\u50a8\u7248\u672c");
			title.setTextSize(18.0F);
			title.setTypeface(Typeface.DEFAULT_BOLD);
			title.setTextColor(activity.primaryTextColor);
			// -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
			params.bottomMargin = Dimens.dp(10);
			layout.addView(title, params);
			String[] options = PhonePriceLadderActivity.FILTER_OPTIONS;
			// The bound is fixed at 6, so FILTER_OPTIONS must hold at least six entries; an empty
			// option is shown with a fallback label.
			for (int i = 0; i < 6; i++) {
				String option = options[i];
				LinearLayout row = new LinearLayout(activity);
				// 16 is Gravity.CENTER_VERTICAL.
				row.setGravity(16);
				row.setPadding(Dimens.dp(4), 0, Dimens.dp(4), 0);
				TextView label = new TextView(activity);
				label.setText(option.isEmpty() ? "\u5168\u90e8" : option);
				label.setTextSize(15.0F);
				label.setTextColor(activity.primaryTextColor);
				row.addView(label, new LinearLayout.LayoutParams(0, -2, 1.0F));
				ImageView check = new ImageView(activity);
				check.setImageResource(R.drawable.ic_check);
				check.setColorFilter(AccentColors.getAccentColor());
				// A check shows only while regionCode is "starting" and the option equals planKey;
				// visibility 4 is INVISIBLE, so unselected rows keep the check's space.
				boolean selected = "starting".equals(activity.regionCode) && option.equals(activity.planKey);
				check.setVisibility(selected ? 0 : 4);
				check.setContentDescription(selected ? "\u5df2\u9009\u4e2d" : null);
				row.addView(check, new LinearLayout.LayoutParams(Dimens.dp(20), Dimens.dp(20)));
				row.setOnClickListener(new FilterOptionClickListener(activity, option, dialog, (byte) 0));
				layout.addView(row, new LinearLayout.LayoutParams(-1, Dimens.dp(50)));
			}
			dialog.setContentView(layout);
			dialog.show();
			return;
		}
		RoundedSheetDialog dialog = new RoundedSheetDialog(activity);
		dialog.setSheetBackgroundColor(activity.surfaceColor);
		dialog.cornerRadius = Dimens.dp(24);
		dialog.applyBackground();
		dialog.setHandleColor(activity.handleColor);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(1);
		layout.setPadding(Dimens.dp(20), Dimens.dp(20), Dimens.dp(20), Dimens.dp(20));
		TextView title = new TextView(activity);
		title.setText("\u53d1\u552e\u7248\u672c");
		title.setTextSize(18.0F);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setTextColor(activity.primaryTextColor);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		params.bottomMargin = Dimens.dp(10);
		layout.addView(title, params);
		// The mode keys "starting", "memory_top" and "top" are passed with their labels, so these
		// keys must match what regionCode is compared against.
		activity.addModeOption(layout, dialog, "\u8d77\u552e\u4ef7", "starting");
		activity.addModeOption(layout, dialog, "\u5185\u5b58\u9876\u914d", "memory_top");
		activity.addModeOption(layout, dialog, "\u9876\u914d", "top");
		dialog.setContentView(layout);
		dialog.show();
	}

	/**
	 * Not part of any interface; casts target to the subscriber and removes it from
	 * EventBus.listeners. Building a new list leaves any earlier reference to the old list
	 * unchanged, and since only the first equal entry is dropped, a subscriber added twice stays
	 * registered once.
	 */
	public void unsubscribe() {
		EventSubscriber subscriber = (EventSubscriber) this.target;
		synchronized (EventBus.lock) {
			// Replace the list with a copy that lacks the first entry equal to this subscriber.
			Iterable subscribers = EventBus.listeners;
			// The size hint is the source size when it is a collection, else 10.
			ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subscribers, 10));
			boolean removed = false;
			for (Object o : subscribers) {
				boolean keep = true;
				if (!removed && Objects.equals(o, subscriber)) {
					removed = true;
					keep = false;
				}
				if (keep) {
					list.add(o);
				}
			}
			EventBus.listeners = list;
		}
	}

	/**
	 * position is not used. Finds the first fallback item whose index equals categoryId, e.g.
	 * indexes 3, 7, 9 with categoryId 7 give page 1; with no match nothing happens. If the pager
	 * is elsewhere it scrolls there, otherwise it reloads page 1 unless that page is loading or
	 * came from cache.
	 */
	@Override
	public void onPositionChanged(int position, int categoryId) {
		DigitalLibraryCategoryActivity activity = (DigitalLibraryCategoryActivity) this.target;
		ArrayList categories = activity.fallbackItems;
		int index = 0;
		while (true) {
			if (index >= categories.size()) {
				index = -1;
				break;
			}
			if (((TitledIndexPair) categories.get(index)).index == categoryId) {
				break;
			}
			index++;
		}
		if (index >= 0) {
			if (activity.viewPager.getCurrentItem() != index) {
				PagerUtils.smoothScrollToPage(activity.viewPager, index);
				return;
			}
			// pageItems is read at the same position as fallbackItems, so the two lists must stay
			// aligned.
			LibraryCategoryPage page = (LibraryCategoryPage) activity.pageItems.get(index);
			if (!page.isLoading && !page.fromCache) {
				activity.loadPage(page, 1, false);
			}
		}
	}

	/**
	 * Ignores kind. Builds one entry per track in the group from rendererIndex, the track index,
	 * parameters and that track's support value; formatSupport must have at least
	 * trackGroup.length entries.
	 */
	@Override
	public ImmutableList a64(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
		DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.target;
		a10458.a62871_2.a22761(4, "initialCapacity");
		Object[] contents = new Object[4];
		int size = 0;
		for (int i = 0; i < trackGroup.length; i++) {
			a1812.a48561_2 info = new a1812.a48561_2(rendererIndex, trackGroup, i, parameters, formatSupport[i]);
			int required = size + 1;
			// Grows the array only when full, with the new capacity computed from the old length
			// and the required size.
			if (contents.length < required) {
				contents = Arrays.copyOf(contents, a10458.a12018_2.a248(contents.length, required));
			}
			contents[size] = info;
			size++;
		}
		// Only the first size slots are filled; an empty group gives size 0.
		return a10458.a52312_2.a46990(size, contents);
	}

	/**
	 * Each kind hands target to a different method of the listener o; kind 21 passes a nested
	 * field rather than target itself, and the default passes target as a List.
	 */
	@Override
	public void invoke(Object o) {
		byte kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 17: {
				a19528.a15346_2 value = (a19528.a15346_2) target;
				((a19528.a3852_2) o).a12018(value);
				return;
			}
			case 18: {
				a1486_2 value = (a1486_2) target;
				((a19528.a3852_2) o).a58632(value);
				return;
			}
			case 19: {
				a19528.a31674_2 value = (a19528.a31674_2) target;
				((a19528.a3852_2) o).a48561(value);
				return;
			}
			case 20: {
				a1214.a90_2 value = (a1214.a90_2) target;
				((a19528.a3852_2) o).a15346(value);
				return;
			}
			case 21: {
				a24234.a6002_2 value = (a24234.a6002_2) target;
				((a19528.a3852_2) o).a12018(value.a32559.a8131);
				return;
			}
			case 22: {
				a19528.a30648_2 value = (a19528.a30648_2) target;
				((a19528.a3852_2) o).a19717(value);
				return;
			}
			default: {
				List list = (List) target;
				((a19528.a3852_2) o).a38675(list);
				return;
			}
		}
	}

	/**
	 * Ignores kind and hands o to target.
	 */
	@Override
	public void accept(Object o) {
		((a10458.a15346_2) target).a42688((a28240.a42688_2) o);
	}
}
