package app.publish.ui;

import app.base.BaseActivity;
import app.chat.image.PopupActionRunnable;
import app.chat2.PostDraftStore;
import app.session.AppSettings;
import app.sheet.BottomSheetDialog;
import app.theme.ColorUtils;

import com.talverex.sailboat.R;

import java.util.ArrayList;

/**
 * Shows the publish panel (DraftBoxViews.createDraftPanel) in a bottom sheet: the options of the
 * home's publish button or of a topic board's 发帖, and the drafts entry while the signed-in user
 * has drafts. An option or the drafts entry closes the sheet before it runs.
 */
public final class PublishPanel {

    private PublishPanel() {
    }

    public static BottomSheetDialog show(BaseActivity activity, Runnable draftBoxAction, ArrayList<DraftOption> options) {
        boolean darkSheet = (activity.getResources().getConfiguration().uiMode & 48) == 32;
        int background = activity.getColor(R.color.Software_background);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setSheetBackgroundColor(background);
        dialog.cornerRadius = ColorUtils.dipToPx(24);
        dialog.applyBackground();
        dialog.setNavigationLightOverride(darkSheet);
        // The drafts screen lists the drafts kept under the user name.
        int draftCount = PostDraftStore.of(activity).listDrafts(AppSettings.getUsername()).size();
        dialog.setContentView(DraftBoxViews.createDraftPanel(activity, activity.getColor(R.color.Software_text),
                darkSheet, draftCount, draftBoxAction, new PopupActionRunnable(dialog, (byte) 0), options));
        dialog.show();
        return dialog;
    }
}
