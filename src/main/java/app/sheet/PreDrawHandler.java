/*
 * Defers entrance and layout work to a pre-draw pass, when views already have their measured
 * sizes, and dispatches on kind to one of four target types. Each case casts target to its own
 * type, so kind and target must match. Cases 0 and 1 unregister themselves on their first run.
 * Case 2 returns false, cancelling the frame, until the root has a size and the expected
 * orientation, and only then unregisters. The default case never unregisters, so it calls the
 * target's onChildViewsChanged reflectively on every pass.
 */
package app.sheet;

import app.reflect.Internals;
import app.galaxy.ui.EditableCardPanel;
import app.theme.ColorUtils;
import app.video.fullscreen.VideoLayoutState;
import app.video.fullscreen.VideoStateRunnable;

import android.os.Build;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.talverex.ui.community.view.video.VideoFullscreenActivity;

// 0. BottomSheetDialog: once laid out, slide the sheet content in from below
// 1. EditableCardPanel: once laid out, slide the panel in from above
// 2. VideoFullscreenActivity: show the snapshot once the layout is measured
// default: ActionBarHolder: reset its state
public final class PreDrawHandler implements ViewTreeObserver.OnPreDrawListener {
    public final byte kind;

    /** BottomSheetDialog / EditableCardPanel / VideoFullscreenActivity / ActionBarHolder, depending on kind */
    public final KeyEvent.Callback target;

    public PreDrawHandler(KeyEvent.Callback target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 0: {
                BottomSheetDialog sheet = (BottomSheetDialog) target;
                // With no sheet view the listener stays registered and the draw goes ahead
                // unchanged.
                if (sheet.sheetView != null) {
                    ViewTreeObserver observer = sheet.sheetView.getViewTreeObserver();
                    // Removing a listener from a dead observer throws IllegalStateException, hence
                    // the isAlive check.
                    if (observer.isAlive()) observer.removeOnPreDrawListener(this);
                    if (sheet.showing && !sheet.dismissing) {
                        if (sheet.imeHandlingEnabled) {
                            // On API 30 and up the insets are read from the root view; older
                            // versions fall back to updateBottomInset.
                            if (Build.VERSION.SDK_INT >= 30) {
                                sheet.applyInsets(sheet.rootView.getRootWindowInsets(), true);
                            }
                            else sheet.updateBottomInset(true);
                            int inset = sheet.getKeyboardInset();
                            // A positive keyboard inset is stored and a relayout flagged, so the
                            // sheet can move above the keyboard.
                            if (inset > 0) {
                                sheet.shadowHeight = inset;
                                sheet.hasPendingRelayout = true;
                            }
                        }
                        // Starts the sheet a full height plus 40dp below its resting place, so it
                        // is hidden at first: 600 px at density 2 gives 680 px.
                        float offset = sheet.sheetView.getHeight() + ColorUtils.dipToPx(40);
                        sheet.sheetView.setTranslationY(offset);
                        sheet.sheetView.setAlpha(1.0F);
                        sheet.sheetView.setVisibility(View.VISIBLE);
                        sheet.settleSheet(2200.0F);
                    }
                }
                return true;
            }

            case 1: {
                EditableCardPanel card = (EditableCardPanel) target;
                ViewTreeObserver observer = card.panel.getViewTreeObserver();
                if (observer.isAlive()) observer.removeOnPreDrawListener(this);
                if (!card.dismissing && card.getParent() != null) {
                    // Puts the panel its own height plus 8dp above its resting place, then
                    // animates it toward 0. For example, 300 px at density 3 gives -324 px.
                    card.panel.setTranslationY(-card.panel.getHeight() - ColorUtils.dipToPx(8));
                    card.panel.setVisibility(View.VISIBLE);
                    card.animatePanel(0.0F, 2200.0F, 350.0F, false);
                }
                return true;
            }

            case 2: {
                VideoFullscreenActivity activity = (VideoFullscreenActivity) target;
                boolean invalid = activity.rootLayout.getWidth() <= 0 || activity.rootLayout.getHeight() <= 0;
                // still portrait while landscape is expected: wait until the deadline passes
                if (!invalid && activity.landscape && activity.rootLayout.getWidth() < activity.rootLayout.getHeight()) {
                    // The layout is laid out but still portrait while landscape is expected. Until
                    // openedAtMillis passes, another frame is requested and this one is cancelled,
                    // so onPreDraw runs again.
                    if (SystemClock.uptimeMillis() < activity.openedAtMillis) {
                        activity.rootLayout.postInvalidateOnAnimation();
                        return false;
                    }
                }

                if (!invalid) {
                    activity.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    activity.surfaceView.setImageBitmap(VideoLayoutState.snapshot);
                    // With no snapshot the image view is hidden instead of showing an empty
                    // bitmap.
                    activity.surfaceView.setVisibility(VideoLayoutState.snapshot == null ? View.GONE : View.VISIBLE);
                    activity.applyTransition(0.0F);
                    // Posting defers the kind 8 state step until after this draw pass has
                    // finished.
                    activity.rootLayout.post(new VideoStateRunnable(activity, (byte) 8));
                    return true;
                }
                // A zero width or height keeps the listener and cancels the draw, so the check
                // repeats on the next pass.
                return false;
            }

            default: {
                Internals.call(target, "onChildViewsChanged", 0);
                return true;
            }
        }
    }
}
