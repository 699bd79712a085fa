/*
 * Single click-listener class for the topic publishing screen, where the kind byte fixed at
 * construction selects one of sixteen branches acting on the TopicPublish activity. Most kinds
 * forward to one activity method; the others open the date-time bottom sheet, launch the image
 * picker for a cover, clear the cover, or close the screen. Several branches check
 * publish.publishing first, so nothing changes while a submission is in progress. The closing
 * branches differ in draft handling: 12 just finishes, 13 sets skipSaveDraft, 14 also deletes a
 * dirty stored draft, and the default saves first.
 */
package app.community.publish;

import app.ui3.IntentUtils;
import app.theme.ColorUtils;
import app.sheet.BottomSheetDialog;
import app.datepicker.DateTimeHolder;
import app.chat2.DraftStore;

import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.R;

public final class PublishClickListener2 implements View.OnClickListener {
    /**
     * Values 0 to 14 each have their own case; any other value takes the default branch, which
     * saves the draft and closes.
     */
    public final byte kind;
    public final TopicPublish publish;

    public PublishClickListener2(TopicPublish topicPublish, byte kind) {
        this.kind = kind;
        this.publish = topicPublish;
    }

    @Override
    public final void onClick(View v) {
        byte kind = this.kind;
        TopicPublish publish = this.publish;
        switch (kind) {
            case 0:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    publish.articleConfirmAndSubmit();
                    return;
                }
            case 1:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    publish.articleSelectCategory();
                    return;
                }
            case 2:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    // The date sheet opens only when nothing is being published and the cooldown
                    // has run out, meaning cooldownMillis is zero or below.
                    if (!publish.publishing && publish.cooldownMillis <= 0L) {
                        BottomSheetDialog sheetDialog = publish.sheetDialog;
                        // Skipping while a sheet is already showing keeps a repeated tap from
                        // opening a second dialog.
                        if (sheetDialog == null || !sheetDialog.showing) {
                            String dateText = publish.dateText;
                            // The date listener is built with kind 1 and bound to this activity.
                            DateSelectedListener listener = new DateSelectedListener(publish, (byte) 1);
                            // Night mode is active when the UI mode's night bits equal "yes".
                            boolean darkMode = (publish.getResources().getConfiguration().uiMode & 0x30) == 32;
                            BottomSheetDialog dialog = new BottomSheetDialog(publish);
                            dialog.setSheetBackgroundColor(publish.getColor(R.color.Software_CardBackground));
                            dialog.cornerRadius = ColorUtils.dipToPx(24);
                            dialog.applyBackground();
                            dialog.setNavigationLightOverride(darkMode);
                            // applyBackground runs again after the navigation override is set, so
                            // that change is followed by an apply just as the colour and radius
                            // were.
                            dialog.applyBackground();
                            // Constructed only for its effect, with the activity, current date
                            // text, listener and sheet; no reference to it is kept.
                            new DateTimeHolder(publish, dateText, listener, dialog);
                            dialog.show();
                            // Storing the dialog lets the showing check above block a second
                            // sheet.
                            publish.sheetDialog = dialog;
                        }
                    }
                    return;
                }
            case 3:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    publish.showCategoryPicker();
                    return;
                }
            case 4:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    if (!publish.publishing) {
                        // The pick result comes back under request code 1010, with the
                        // article-cover extra set on the picker intent; kind 9 below starts the
                        // same request.
                        publish.startActivityForResult(IntentUtils.imagePicker(publish, 1, true)
                                .putExtra("wui_image_picker_article_cover", true), 1010);
                    }
                    return;
                }
            case 5:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    publish.showTagPicker();
                    return;
                }
            case 6:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    publish.showMoreMenu();
                    return;
                }
            case 7:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    publish.showPublishSettings();
                    return;
                }
            case 8:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    publish.showLocationPicker();
                    return;
                }
            case 9:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    if (!publish.publishing) {
                        publish.startActivityForResult(IntentUtils.imagePicker(publish, 1, true)
                                .putExtra("wui_image_picker_article_cover", true), 1010);
                    }
                    return;
                }
            case 10:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    publish.articleSelectCategory();
                    return;
                }
            case 11:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    // Resets the cover image to null, the title text to empty and the hint to
                    // null, then refreshCover updates the display; this is skipped while
                    // publishing.
                    if (!publish.publishing) {
                        publish.coverImage = null;
                        publish.titleText = "";
                        publish.hintText = null;
                        publish.refreshCover();
                    }
                    return;
                }
            case 12:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    publish.finish();
                    return;
                }
            case 13:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    // Leaves without touching any stored draft, marked with skipSaveDraft.
                    publish.skipSaveDraft = true;
                    publish.finish();
                    return;
                }
            case 14:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    publish.skipSaveDraft = true;
                    // A stored draft is deleted only when draftDirty is set and a draft store
                    // exists, and draftDirty is then cleared; skipSaveDraft is set either way.
                    if (publish.draftDirty) {
                        DraftStore draftStore = publish.draftStore;
                        if (draftStore != null) {
                            draftStore.deleteDraft(publish.draftId, publish.draftTimestamp);
                            publish.draftDirty = false;
                        }
                    }
                    publish.finish();
                    return;
                }
            default:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    // The screen closes only if saving succeeds; on a false result it stays open
                    // and this branch shows nothing. skipSaveDraft is set after the successful
                    // save and before finish().
                    if (publish.saveDraft()) {
                        publish.skipSaveDraft = true;
                        Toast.makeText(publish, "已保存到草稿箱", 0).show();
                        publish.finish();
                    }
                    return;
                }
        }
    }
}
