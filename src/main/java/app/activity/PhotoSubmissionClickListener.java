/*
 * One click listener class serves several controls of the submission screen, selected by the mode
 * byte. Mode 0 builds and shows a sheet dialog with a title and a scrollable list container. Mode
 * 1 launches the activity selector. Mode 2 opens the draft's image in the image viewer. Mode 3
 * clears needsRefresh and bumps the refresh counter. Any other mode checks login and the draft,
 * then either submits or shows a toast saying what is missing. Modes 0, 2, 3 and the default read
 * the activity's draft view model and throw if it has not been assigned.
 */
package app.activity;

import kotlin.jvm.internal.Intrinsics;
import app.media.ImageViewerLauncher;
import app.sheet.SheetDialog;
import app.session.SessionUtils;
import app.theme.AccentColors;
import app.display.DisplayUnits;
import app.ui2.ScrollViewHelper;
import app.ui3.ListFactory;

import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.R;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class PhotoSubmissionClickListener implements View.OnClickListener {
    public final byte mode;
    public final PhotoSubmissionActivity activity;

    public PhotoSubmissionClickListener(PhotoSubmissionActivity photoSubmissionActivity, byte mode) {
        this.mode = mode;
        this.activity = photoSubmissionActivity;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        PhotoSubmissionActivity photoSubmissionActivity = this.activity;
        switch (mode) {
            case 0: {
                int defaultFlag = PhotoSubmissionActivity.defaultFlag;
                PhotoSubmissionViewModel photoSubmissionViewModel = photoSubmissionActivity.draft;
                if (photoSubmissionViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("draft");
                    throw null;
                }
                // No sheet is built while a submission runs, while the draft is locked, or while
                // an earlier sheet is still showing, so repeated taps cannot stack dialogs.
                if (photoSubmissionViewModel.isSubmitting || photoSubmissionViewModel.isLocked) return;
                SheetDialog currentSheet = photoSubmissionActivity.sheet;
                if (currentSheet != null && currentSheet.showing) return;
                int textColor = photoSubmissionActivity.getColor(R.color.Software_text);
                AccentColors.getAccentColor();
                SheetDialog sheetDialog = new SheetDialog(photoSubmissionActivity);
                // Stored on the activity before it is filled, so the showing check above sees this
                // sheet on the next tap.
                photoSubmissionActivity.sheet = sheetDialog;
                LinearLayout linearLayout = new LinearLayout(photoSubmissionActivity);
                // Orientation 1 is vertical, so the title sits above the scrollable list.
                linearLayout.setOrientation(1);
                linearLayout.setPadding(0, DisplayUnits.dp(8), 0, DisplayUnits.dp(16));
                TextView textView = new TextView(photoSubmissionActivity);
                textView.setText("\u9009\u62e9\u6d3b\u52a8");
                textView.setTextSize(20.0f);
                textView.setTextColor(textColor);
                // Style 1 is bold, applied on top of the view's current typeface.
                textView.setTypeface(textView.getTypeface(), 1);
                textView.setPadding(DisplayUnits.dp(24), DisplayUnits.dp(16), DisplayUnits.dp(24), DisplayUnits.dp(16));
                linearLayout.addView(textView);
                LinearLayout linearLayout2 = new LinearLayout(photoSubmissionActivity);
                linearLayout2.setOrientation(1);
                // Kept on the activity as listLayout. refreshUi is called before show, so whatever
                // the activity draws into it is in place when the sheet appears.
                photoSubmissionActivity.listLayout = linearLayout2;
                NestedScrollView nestedScrollView = ScrollViewHelper.createScrollView(photoSubmissionActivity, textColor);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the list fills the width and grows
                // with its content, and the NestedScrollView scrolls once the content exceeds the
                // space it has.
                nestedScrollView.addView(linearLayout2, new FrameLayout.LayoutParams(-1, -2));
                linearLayout.addView(nestedScrollView, new LinearLayout.LayoutParams(-1, -2));
                sheetDialog.setContentView(linearLayout);
                sheetDialog.dismissListener = new SubmissionDismissListener(photoSubmissionActivity, (byte) 0);
                photoSubmissionActivity.refreshUi();
                sheetDialog.show();
                return;
            }
            case 1: {
                // The only mode that does not need the draft view model.
                photoSubmissionActivity.activitySelector.launch(1);
                return;
            }
            case 2: {
                PhotoSubmissionViewModel photoSubmissionViewModel = photoSubmissionActivity.draft;
                if (photoSubmissionViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("draft");
                    throw null;
                }
                String string = photoSubmissionViewModel.imageUri;
                // Nothing opens until an image URI exists and the draft marks the image as ready.
                if (string == null) {
                    return;
                }
                if (!photoSubmissionViewModel.imageReady) return;
                PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                // The viewer gets a one-element list holding the draft's image URI and starts at
                // index 0.
                ImageViewerLauncher.openImageViewer(photoSubmissionActivity, ListFactory.singletonList(string), 0);
                return;
            }
            case 3: {
                PhotoSubmissionViewModel photoSubmissionViewModel = photoSubmissionActivity.draft;
                if (photoSubmissionViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("draft");
                    throw null;
                }
                // submitDraft sets needsRefresh when the viewer already participates and the call
                // is not confirmed. This mode clears it and bumps the counter so observers redraw;
                // it does nothing if the flag is already clear.
                if (photoSubmissionViewModel.needsRefresh) {
                    photoSubmissionViewModel.needsRefresh = false;
                    photoSubmissionViewModel.incrementCounter();
                }
                return;
            }
            default: {
                int defaultFlag = PhotoSubmissionActivity.defaultFlag;
                // Stops here whenever requireLogin returns false.
                if (!SessionUtils.requireLogin(photoSubmissionActivity)) return;
                PhotoSubmissionViewModel photoSubmissionViewModel = photoSubmissionActivity.draft;
                if (photoSubmissionViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("draft");
                    throw null;
                }
                if (photoSubmissionViewModel.isSubmitting || photoSubmissionViewModel.isLocked) return;
                String message;
                // The checks run in a fixed order, and the first failure picks the toast: no
                // activity chosen, eligibility still being verified, submission not allowed (using
                // the view model's own statusMessage), no image, or image not ready. Only when all
                // pass is submitDraft(false) called, and that call may still stop to ask for
                // confirmation.
                if (photoSubmissionViewModel.selectedActivityId == null) {
                    message = "\u8bf7\u5148\u9009\u62e9\u6d3b\u52a8";
                } else if (photoSubmissionViewModel.isVerifying) {
                    message = "\u6b63\u5728\u786e\u8ba4\u6295\u7a3f\u8d44\u683c\uff0c\u8bf7\u7a0d\u540e";
                } else if (!photoSubmissionViewModel.canSubmit) {
                    message = photoSubmissionViewModel.statusMessage;
                } else if (photoSubmissionViewModel.imageUri == null) {
                    message = "\u8bf7\u5148\u9009\u62e9\u56fe\u7247";
                } else if (photoSubmissionViewModel.imageReady) {
                    photoSubmissionViewModel.submitDraft(false);
                    return;
                } else {
                    message = "\u56fe\u7247\u5c1a\u672a\u8bfb\u53d6\u5b8c\u6210\uff0c\u8bf7\u7a0d\u540e\u6216\u91cd\u65b0\u9009\u62e9";
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(photoSubmissionActivity, message, 0).show();
                return;
            }
        }
    }
}
