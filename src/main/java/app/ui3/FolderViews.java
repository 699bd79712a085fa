/*
 * Builds two bottom sheets on ActionSheetDialog: a folder picker for saving an item and a name
 * prompt for creating or renaming a folder. Small helpers style buttons, text views and section
 * headers so both sheets share one look. Each dialog first checks that the activity is alive and
 * then builds its view tree. It routes the sheet's outside click, its secondary click and a cancel
 * button to one DismissRunnable. Buttons, the dialog and a shared one-element dismissed flag go to
 * listener objects from other packages. The picker shows its sheet and then runs its folder-load
 * task, while the name prompt only shows the sheet.
 */
package app.ui3;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.talverex.sailboat.R;

import java.util.function.Consumer;

import app.base.BaseActivity;
import app.widget.ActionButton;
import com.google.android.material.card.MaterialCardView;
import app.community.feed.DismissRunnable;
import app.community.feed.FolderLoadTask;
import app.community.feed.FolderSaveClickListener;
import app.community.feed.RunnableClickListener;
import app.community.feed.SaveConsumer;
import app.profile.DismissCallbackListener;
import app.publish.ui.EditorActionHandler;
import app.sheet.ActionSheetDialog;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui.settings.ExpandableLayout;
import app.ui2.ScrollViewHelper;
import app.ui2.SheetLayouts;

/**
 * Shared view-building utilities for the save-to-folder and folder-name dialogs.
 */
public abstract class FolderViews {

	/** Builds an action button (filled or outlined). */
	public static ActionButton createButton(Activity activity, String label, boolean filled) {
		// Built with no attribute set and a zero default style attribute, so the look comes only
		// from the setters below.
		ActionButton button = new ActionButton(activity, null, 0);
		button.setText(label);
		button.setTextSize(15);
		// Filled buttons pair the on-accent text color with an accent tint; outlined ones use
		// Software_text over Software_background.
		button.setTextColor(filled ? AccentColors.getOnAccentColor(activity) : activity.getColor(R.color.Software_text));
		button.setBackgroundTintList(ColorStateList.valueOf(filled ? AccentColors.getAccentColor() : activity.getColor(R.color.Software_background)));
		button.setElevation(0);
		// Zero elevation and a null state list animator keep the button flat, with no raised
		// shadow and no elevation change on press.
		button.setStateListAnimator(null);
		return button;
	}

	/** Enables or disables a view and adjusts its alpha to reflect the state. */
	public static void setEnabledWithAlpha(View view, boolean enabled) {
		view.setEnabled(enabled);
		// Disabled views are drawn at half opacity; enabling restores full opacity.
		view.setAlpha(enabled ? 1f : .5f);
	}

	/** Adds a styled header with a title to the sheet layout. */
	public static void addSectionTitle(Activity activity, LinearLayout layout, String title) {
		// Besides adding the title, this overwrites the layout's orientation and padding (20dp on
		// top and sides, 16dp at the bottom). Call it before adding other children so the title
		// comes first, and don't rely on padding set earlier.
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(
				ColorUtils.dipToPx(20),
				ColorUtils.dipToPx(20),
				ColorUtils.dipToPx(20),
				ColorUtils.dipToPx(16)
		);
		TextView heading = createTextView(activity, title, 20, true);
		// Long titles wrap to at most two lines.
		heading.setMaxLines(2);
		layout.addView(heading, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** Returns {@code true} if the activity is not finishing or destroyed. */
	public static boolean isAlive(Activity activity) {
		return !activity.isFinishing() && !activity.isDestroyed();
	}

	/** Creates a TextView with the given text, size, and style (primary or secondary). */
	public static TextView createTextView(Activity activity, String text, int textSize, boolean primary) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setTextSize(textSize);
		// Secondary text reuses Software_text with alpha 160, so it follows the theme color but
		// reads dimmer; only primary text is bold.
		textView.setTextColor(primary ? activity.getColor(R.color.Software_text) : app.color.ColorUtils.withAlpha(activity.getColor(R.color.Software_text), 160));
		if(primary) {
			textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		}
		return textView;
	}

	// ── Save-to-folder dialog ────────────────────────────────────────────

	/**
	 * Shows a bottom sheet listing the favorites folders, with create-new,
	 * unfavorite and cancel actions.
	 *
	 * @param activity   the hosting activity
	 * @param onDismiss  callback when the sheet is dismissed, or run directly if the activity is gone
	 */
	public static void showSaveToFolderDialog(BaseActivity activity, long favId, Consumer onFavSet, Runnable onDismiss) {
		// When the activity is finishing or destroyed no sheet is built, but onDismiss still runs
		// so the caller's dismiss handling is not skipped.
		if(!isAlive(activity)) {
			onDismiss.run();
			return;
		}

		ExpandableLayout sheetLayout = new ExpandableLayout(activity, (byte)1);
		addSectionTitle(activity, sheetLayout, "保存到收藏夹");

		ActionButton createButton = createButton(activity, "新建收藏夹", false);
		sheetLayout.addView(createButton, SheetLayouts.createTopMarginParams(16));

		NestedScrollView scrollView = ScrollViewHelper.createScrollView(activity, activity.getColor(R.color.Software_text));
		scrollView.setFillViewport(false);
		scrollView.setClipToPadding(false);

		LinearLayout folderList = new LinearLayout(activity);
		folderList.setOrientation(LinearLayout.VERTICAL);
		folderList.setPadding(0, 0, 0, ColorUtils.dipToPx(2));
		scrollView.addView(folderList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The scroll view is also stored in the layout's data field, besides being added as a
		// child below.
		sheetLayout.data = scrollView;
		// The folder list gets a fixed 320dp viewport with a 14dp gap above it; longer lists
		// scroll inside it.
		LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorUtils.dipToPx(320));
		scrollParams.topMargin = ColorUtils.dipToPx(14);
		sheetLayout.addView(scrollView, scrollParams);

		ActionButton removeButton = createButton(activity, "取消收藏", false);
		// The remove button starts hidden; the same reference is handed to FolderLoadTask and
		// SaveConsumer below.
		removeButton.setVisibility(View.GONE);
		sheetLayout.addView(removeButton, SheetLayouts.createTopMarginParams(12));

		ActionSheetDialog sheetDialog = new ActionSheetDialog(activity);
		sheetDialog.setSheetBackgroundColor(activity.getColor(R.color.Software_CardBackground));
		sheetDialog.setNavigationLightOverride(isNightMode(activity));
		sheetDialog.setContentView(sheetLayout);
		// Here onDismiss is attached through the sheet's dismiss listener instead of being run
		// directly as in the early return above.
		sheetDialog.dismissListener = new DismissCallbackListener(onDismiss, (byte)1);

		// One-element array used as a mutable flag shared by reference between DismissRunnable and
		// SaveConsumer, so both read and write the same value.
		boolean[] dismissed = new boolean[1];
		DismissRunnable dismissAction = new DismissRunnable(dismissed, sheetDialog, (byte)1);
		ActionButton cancelButton = SheetLayouts.createCancelButton(activity, activity.getColor(R.color.Software_text), dismissAction);
		sheetLayout.addView(cancelButton, SheetLayouts.createTopMarginParams(8));

		// Outside clicks and the secondary click both reuse the cancel button's dismissAction,
		// wrapped with variant bytes 0 and 1.
		sheetDialog.setOnOutsideClickListener(new RunnableClickListener(dismissAction, (byte)0));
		sheetDialog.secondaryClickListener = new RunnableClickListener(dismissAction, (byte)1);

		SaveConsumer saveAction = new SaveConsumer(dismissed, sheetDialog, createButton, removeButton, cancelButton, folderList, favId, activity, onFavSet);
		// The task receives loadRef before loadRef[0] is assigned; once assignment completes, the
		// task and the create button's listener both reach the same task through the array.
		Runnable[] loadRef = new Runnable[1];
		loadRef[0] = new FolderLoadTask(folderList, removeButton, activity, favId, sheetDialog, loadRef, saveAction);

		createButton.setOnClickListener(new app.notifications.ActionClickListener(activity, loadRef, (byte)29));
		removeButton.setOnClickListener(new RemoveClickListener(saveAction, (byte)22));

		sheetDialog.show();
		// The sheet is shown first, then the first folder load starts by calling run() directly.
		loadRef[0].run();
	}

	// ── Folder-name dialog ───────────────────────────────────────────────

	/**
	 * Shows an inline text-input bottom sheet for creating or renaming a folder.
	 *
	 * @param activity      the hosting activity
	 * @param favId         the folder id; a positive id renames, otherwise a new folder is created
	 * @param initialTitle  pre-filled name
	 * @param onFavSet      consumer handed to the confirm action
	 */
	public static void showFolderNameDialog(Activity activity, long favId, String initialTitle, Consumer onFavSet) {
		// Unlike the save dialog, a dead activity returns here without calling any callback.
		if(!isAlive(activity)) {
			return;
		}

		LinearLayout sheetLayout = new LinearLayout(activity);
		// A favId above zero selects the rename title and the save label; 0 or a negative id
		// selects the create wording.
		addSectionTitle(activity, sheetLayout, favId > 0 ? "重命名收藏夹" : "新建收藏夹");

		LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		inputParams.topMargin = ColorUtils.dipToPx(6);

		MaterialCardView inputContainer = new MaterialCardView(activity, null, R.attr.cardViewStyle);
		inputContainer.setRadius(ColorUtils.dipToPx(18));
		inputContainer.setCardElevation(0);
		// The input card's fill is derived from the card background with level 2 and the current
		// night mode.
		inputContainer.setCardBackgroundColor(ColorUtils.surfaceColor(activity.getColor(R.color.Software_CardBackground), 2, isNightMode(activity)));

		EditText nameInput = new EditText(activity);
		nameInput.setSingleLine(true);
		nameInput.setTextSize(16);
		nameInput.setHint("收藏夹名称");
		nameInput.setTextColor(activity.getColor(R.color.Software_text));
		nameInput.setHintTextColor(app.color.ColorUtils.withAlpha(activity.getColor(R.color.Software_text), 108));
		// A transparent color replaces the EditText's default background, so only the card's shape
		// shows behind the text.
		nameInput.setBackgroundColor(0);
		nameInput.setPadding(ColorUtils.dipToPx(16), 0, ColorUtils.dipToPx(16), 0);
		// The filter is set before setText, so an initialTitle longer than 40 characters is cut to
		// 40, as is typed or pasted input.
		nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
		nameInput.setText(initialTitle);
		// Selecting all on focus lets typing replace the pre-filled name in one step.
		nameInput.setSelectAllOnFocus(true);
		nameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		inputContainer.addView(nameInput, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorUtils.dipToPx(56)));
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		containerParams.topMargin = ColorUtils.dipToPx(18);
		sheetLayout.addView(inputContainer, containerParams);

		ActionButton confirmButton = createButton(activity, (favId > 0 ? "保存" : "创建"), true);

		// Mutable flag shared by reference among DismissRunnable, FolderSaveClickListener and
		// EditorActionHandler so all three see one state.
		boolean[] dismissed = new boolean[1];
		ActionSheetDialog sheetDialog = new ActionSheetDialog(activity);
		sheetDialog.setSheetBackgroundColor(activity.getColor(R.color.Software_CardBackground));
		sheetDialog.setNavigationLightOverride(isNightMode(activity));
		sheetDialog.setContentView(sheetLayout);
		sheetDialog.enableImeHandling();

		DismissRunnable dismissAction = new DismissRunnable(dismissed, sheetDialog, (byte)0);
		ActionButton cancelButton = SheetLayouts.createCancelButton(activity, activity.getColor(R.color.Software_text), dismissAction);
		LinearLayout buttonRow = new LinearLayout(activity);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		// Weight sum 2 with zero widths and weight 1 per button gives cancel and confirm equal
		// halves of the row.
		buttonRow.setWeightSum(2f);

		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
		cancelParams.setMargins(ColorUtils.dipToPx(4), 0, ColorUtils.dipToPx(4), 0);
		buttonRow.addView(cancelButton, cancelParams);

		LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
		confirmParams.setMargins(ColorUtils.dipToPx(4), 0, ColorUtils.dipToPx(4), 0);
		buttonRow.addView(confirmButton, confirmParams);
		LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonRowParams.topMargin = ColorUtils.dipToPx(20);
		sheetLayout.addView(buttonRow, buttonRowParams);

		sheetDialog.setOnOutsideClickListener(new RunnableClickListener(dismissAction, (byte)0));
		sheetDialog.secondaryClickListener = new RunnableClickListener(dismissAction, (byte)1);
		// The confirm listener gets favId, the input, both buttons, the dialog, onFavSet and the
		// dismissed flag.
		confirmButton.setOnClickListener(new FolderSaveClickListener(favId, confirmButton, cancelButton, sheetDialog, activity, nameInput, onFavSet, dismissed));
		// The IME Done action is handed to EditorActionHandler, which gets the confirm button and
		// the dismissed flag.
		nameInput.setOnEditorActionListener(new EditorActionHandler(dismissed, confirmButton, (byte)1));
		sheetDialog.show();
	}

	/** Returns {@code true} if the activity is currently in dark mode. */
	public static boolean isNightMode(Activity activity) {
		// 48 is the night-mode mask (UI_MODE_NIGHT_MASK) and 32 is UI_MODE_NIGHT_YES; e.g. uiMode
		// 0x21 masks to 0x20, so this returns true.
		return (activity.getResources().getConfiguration().uiMode & 48) == 32;
	}
}
