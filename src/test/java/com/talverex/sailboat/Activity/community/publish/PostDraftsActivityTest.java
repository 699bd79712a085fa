/*
 * Tests the draft box through the real screens. saveDraft fills in the publish screen and saves
 * the draft from its "更多" menu. openDrafts starts the draft list and lays out its RecyclerView by
 * hand so that rows exist. The tests then tap, long-press or inspect those rows. Each test first
 * saves a session under its own username, because drafts are saved and listed for the current
 * username. The third test edits the stored draft file through Jni's read and write pair, checks
 * that saving a new draft leaves the file as it was, and restores the original file in finally.
 */
package com.talverex.sailboat.Activity.community.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.chat2.PostDraftStore;
import app.session.AppSettings;
import com.talverex.sailboat.Jni;

/**
 * Job 12: the draft box. A draft saved on the publish screen ("更多", "保存草稿") is listed; a tap
 * opens it in the publish screen with its text, and a long press deletes it after confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDraftsActivityTest {

    /** Writes a post on the publish screen and saves it to the draft box through its menu. */
    private static void saveDraft(String title, String text) {
        // Board id 0 and a null board name open the publish screen without a board, for the
        // username taken from the session the test has just saved.
        Intent intent = TopicPublish.createIntent(RuntimeEnvironment.getApplication(), AppSettings.getUsername(), 0, null, "post");
        TopicPublish publish = Robolectric.buildActivity(TopicPublish.class, intent).setup().get();
        publish.titleInput.setText(title);
        publish.contentInput.setText(text);
        // The menu opens as an AlertDialog and is fetched as the most recent dialog. Clicking the
        // item at position 0 chooses save-draft.
        find(publish.getWindow().getDecorView(), "更多").performClick();
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView items = menu.getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        // Idling runs the toast and the finish that the save posted, so both can be asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存到草稿箱", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
    }

    /**
     * A RecyclerView creates row views only when it is laid out. Measuring and laying it out at
     * exactly 1080×1920 is what makes getChildAt(0) return a row in the tests.
     */
    private static PostDraftsActivity openDrafts() {
        PostDraftsActivity drafts = Robolectric.buildActivity(PostDraftsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = find(drafts.getWindow().getDecorView(), RecyclerView.class);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return drafts;
    }

    @Test
    public void savedDraftIsListedAndOpensInTheEditor() {
        AppSettings.saveSession("token-drafts-1", "水手甲", "20001");
        saveDraft("出海清单", "救生衣、绳子、水");

        PostDraftsActivity drafts = openDrafts();
        // One saved draft gives exactly one entry in the activity's loaded list.
        assertEquals(1, drafts.items.size());
        RecyclerView rv = find(drafts.getWindow().getDecorView(), RecyclerView.class);
        LinearLayout row = (LinearLayout) rv.getChildAt(0);
        assertEquals("出海清单", ((TextView) row.getChildAt(0)).getText().toString());
        // The draft's title and the date it was saved read on the page.
        int page = ((ColorDrawable) ((ViewGroup) drafts.findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(((TextView) row.getChildAt(0)).getCurrentTextColor(), page) >= 3);
        assertTrue(ColorUtils.calculateContrast(((TextView) row.getChildAt(1)).getCurrentTextColor(), page) >= 3);

        row.performClick();
        // The tap only records the started intent. The test builds the editor from that intent
        // itself to check that the title and text are filled back in.
        Intent opened = shadowOf(drafts).getNextStartedActivity();
        assertEquals(TopicPublish.class.getName(), opened.getComponent().getClassName());
        TopicPublish editor = Robolectric.buildActivity(TopicPublish.class, opened).setup().get();
        assertEquals("出海清单", editor.titleInput.getText().toString());
        assertEquals("救生衣、绳子、水", editor.contentInput.getText().toString());
    }

    @Test
    public void longPressDeletesTheDraft() {
        AppSettings.saveSession("token-drafts-2", "水手乙", "20002");
        // An empty title checks that a draft holding only body text is still listed and can be
        // deleted.
        saveDraft("", "下周的计划");

        PostDraftsActivity drafts = openDrafts();
        assertEquals(1, drafts.items.size());
        RecyclerView rv = find(drafts.getWindow().getDecorView(), RecyclerView.class);
        rv.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The "删除" button is looked up in the activity's own view tree after the long press and an
        // idle.
        View delete = find(drafts.getWindow().getDecorView(), "删除");
        assertNotNull(delete);
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, drafts.items.size());
        // Deletion is checked twice: in the activity's list and in the store's drafts for this
        // username.
        assertTrue(PostDraftStore.of(drafts).listDrafts("水手乙").isEmpty());
    }

    @Test
    public void savingADraftKeepsOneThatNoLongerReads() {
        AppSettings.saveSession("token-drafts-3", "水手丙", "20003");
        saveDraft("旧的清单", "上个月写的");
        // dbPath is cast to String here. The path points at the file that Jni reads and writes as
        // an array of strings.
        String path = (String) PostDraftStore.of(RuntimeEnvironment.getApplication()).dbPath;
        String[] stored = Jni.readPostDraftsDb(path);
        // The clone keeps the original array intact so finally can write it back.
        String[] unreadable = stored.clone();
        // The saved time of the first stored draft no longer reads as a number.
        unreadable[11] = "";
        Jni.writePostDraftsDb(path, unreadable);
        try {
            Intent intent = TopicPublish.createIntent(RuntimeEnvironment.getApplication(), AppSettings.getUsername(), 0, null, "post");
            TopicPublish publish = Robolectric.buildActivity(TopicPublish.class, intent).setup().get();
            publish.contentInput.setText("新的草稿");
            find(publish.getWindow().getDecorView(), "更多").performClick();
            ListView items = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
            // Item 0 of the "更多" menu, as in saveDraft.
            items.performItemClick(items.getChildAt(0), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();

            // The store is not written back without the draft that no longer reads.
            assertArrayEquals(unreadable, Jni.readPostDraftsDb(path));
        } finally {
            // Writing the original contents back leaves a readable draft file for the tests that
            // follow.
            Jni.writePostDraftsDb(path, stored);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first view of the requested type in depth-first order, so a page with several
     * RecyclerViews yields the first one found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
