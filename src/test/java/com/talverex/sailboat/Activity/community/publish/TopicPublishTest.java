/*
 * Drives the publish screen against a local API server that each test starts; its store holds
 * users, boards, uploads and published posts. Each test signs in, or in the last test saves a
 * token the server does not know. It then opens TopicPublish with intent extras, fills in the form
 * and taps publish. Next it polls with await until the screen finishes or stops publishing, and
 * finally reads back what the server stored. Photos come from JPEG bytes registered behind a
 * content Uri on the shadow content resolver, and videos from raw bytes with a cover file written
 * to the cache directory. Each test finds its post as the entry at index "before", the count taken
 * before publishing.
 */
package com.talverex.sailboat.Activity.community.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.session.AppSettings;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import stub.api.ApiServer;
import stub.api.PostActions;
import stub.api.PublishActions;
import stub.api.Store;

/**
 * Job 11: a post with a photo is written on the publish screen, opened from a topic board as
 * TopicBoard opens it, and published to the web API stand-in: the photo goes up first, then the post.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPublishTest {

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 rounds of an idle plus a 10 ms sleep, about 15 s. A last idle and an
        // assertion fail the test if the condition never holds.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly, or null when there is
     * none.
     */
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
     * Builds the intent through createIntent with the board's id and name and the post type
     * "post". Passing a blank Board gives the case with no board.
     */
    private static TopicPublish open(Store.User user, Store.Board board) {
        Intent intent = TopicPublish.createIntent(RuntimeEnvironment.getApplication(), user.username, board.id, board.name, "post");
        return Robolectric.buildActivity(TopicPublish.class, intent).setup().get();
    }

    /** A small JPEG behind a content address, as the system picker hands one back. */
    private static Uri photo() {
        // A 64×48 bitmap filled with one colour and compressed to JPEG at quality 90, so the
        // screen gets bytes it can decode as a real image.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 110, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] jpeg = out.toByteArray();
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADCIM%2Fsea.jpg");
        // The supplier returns a new stream over the same bytes on every open, so the screen can
        // read the photo more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg));
        return uri;
    }

    @Test
    public void publishedPostIsStoredAndScreenCloses() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000111", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        Store.Board board = api.store.createBoard(user, "帆船", "", null);
        TopicPublish publish = open(user, board);
        // The count is taken before publishing. Index "before" in the published key set is then
        // this test's post, which relies on the map keeping insertion order.
        int before = api.publishes().published.size();
        // An empty form can't be published yet.
        assertFalse(publish.publishButton.isEnabled());

        publish.titleInput.setText("周末出海");
        publish.contentInput.setText("风很好，一起去");
        // "添加图片" asks the system picker; it answers with one photo.
        find(publish.getWindow().getDecorView(), "添加图片").performClick();
        // The picker is never started. receiveResult passes a RESULT_OK carrying the photo Uri to
        // the screen's result handling.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
        // One photo gives one cell in the image grid, and with a title and text filled in, publish
        // becomes enabled.
        assertEquals(1, publish.imageGrid.getChildCount());
        assertTrue(publish.publishButton.isEnabled());
        publish.publishButton.performClick();

        await(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, api.publishes().published.size());
        // The keys are boxed, so the element at index "before" is cast to Long to look up the
        // post.
        long postId = (Long) api.publishes().published.keySet().toArray()[before];
        PostActions.Post post = api.posts().find(postId);
        assertEquals("周末出海", post.title);
        assertEquals("风很好，一起去", post.content);
        assertEquals(user.id, post.userId);
        assertEquals(Arrays.asList(board.id), api.publishes().published.get(postId).boardIds);
        // The photo went to the storage host and the post carries its address.
        List<String> images = api.publishes().published.get(postId).images;
        assertEquals(1, images.size());
        boolean uploaded = false;
        for (PublishActions.Upload upload : api.publishes().uploads.values()) {
            // Any upload by this user that has data and whose image address equals the post's
            // single image counts as a match; "|=" keeps a match once it is found.
            uploaded |= upload.userId == user.id && upload.data != null && upload.imageUrl().equals(images.get(0));
        }
        assertTrue(uploaded);
    }

    /**
     * The video screen hands its video over as VideoCoverTask does (video, cover frame, duration):
     * the video and its cover go up while the post is written, and the post carries them.
     */
    @Test
    public void videoPostCarriesTheUploadedVideo() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000113", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        Store.Board board = api.store.createBoard(user, "航拍", "", null);
        // Each byte is i*7 cut down to a byte, giving 4096 bytes that are not all the same. The
        // uploaded length is compared with this length later.
        byte[] clip = new byte[4096];
        for (int i = 0; i < clip.length; i++) {
            clip[i] = (byte) (i * 7);
        }
        Uri video = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADCIM%2Fsail.mp4");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(video, () -> new ByteArrayInputStream(clip));
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(200, 120, 40));
        // The cover frame is written as a JPEG file in the cache directory, and its absolute path
        // goes into the intent.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Sets the extras by hand under the key names TopicPublish reads, with a duration of 12000
        // ms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPublish.class)
                .putExtra("extra_user", user.username)
                .putExtra("extra_post_type", "post")
                .putExtra("extra_video_uri", video.toString())
                .putExtra("extra_video_cover_path", cover.getAbsolutePath())
                .putExtra("extra_video_duration_ms", 12000L)
                .putExtra("extra_board_id", board.id)
                .putExtra("extra_board_name", board.name);
        TopicPublish publish = Robolectric.buildActivity(TopicPublish.class, intent).setup().get();
        int before = api.publishes().published.size();

        // Waits for the status line that reports the video and cover uploads as done, then fills
        // in the text and publishes.
        await(() -> "视频和封面上传完成".contentEquals(publish.statusText.getText()));
        publish.contentInput.setText("今天的航拍");
        publish.publishButton.performClick();

        await(publish::isFinishing);
        long postId = (Long) api.publishes().published.keySet().toArray()[before];
        PublishActions.Published form = api.publishes().published.get(postId);
        // Keeps the last video upload by this user. The post's video address must equal that
        // upload's address.
        PublishActions.Upload uploaded = null;
        for (PublishActions.Upload upload : api.publishes().uploads.values()) {
            if (upload.userId == user.id && upload.video) {
                uploaded = upload;
            }
        }
        assertEquals(clip.length, uploaded.data.length);
        assertEquals(uploaded.videoUrl(), form.videoUrl);
        assertEquals("今天的航拍", api.posts().find(postId).content);
    }

    /** Publish tapped while the video is still going up: the photos go up once it is done. */
    @Test
    public void photosGoWithAVideoPostPublishedDuringItsUpload() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000115", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        Store.Board board = api.store.createBoard(user, "航海", "", null);
        Uri video = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADCIM%2Fbay.mp4");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(video, () -> new ByteArrayInputStream(new byte[4096]));
        // This intent has no cover path and no post type, and publish is tapped straight away,
        // while the video is still uploading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPublish.class)
                .putExtra("extra_user", user.username)
                .putExtra("extra_video_uri", video.toString())
                .putExtra("extra_video_duration_ms", 12000L)
                .putExtra("extra_board_id", board.id)
                .putExtra("extra_board_name", board.name);
        TopicPublish publish = Robolectric.buildActivity(TopicPublish.class, intent).setup().get();
        int before = api.publishes().published.size();

        publish.contentInput.setText("港湾");
        // addMedia adds the photo directly, without going through the picker.
        publish.addMedia(photo(), null);
        publish.publishButton.performClick();
        // uploading is still true right after the tap, so the photo has to wait for the video
        // upload to finish.
        assertTrue(publish.uploading);

        await(publish::isFinishing);
        long postId = (Long) api.publishes().published.keySet().toArray()[before];
        // Exactly one image on the stored post shows the photo was uploaded after the video
        // finished.
        assertEquals(1, api.publishes().published.get(postId).images.size());
    }

    /**
     * Opened from the home (no board): a #name# in the text is looked up among the approved boards
     * and "#话题" picks a further topic in TopicSelectActivity; the post goes to both boards.
     */
    @Test
    public void namedAndPickedTopicsGoWithThePost() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000114", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        Store.Board named = api.store.createBoard(user, "帆板", "", null);
        named.approved = true;
        Store.Board picked = api.store.createBoard(user, "码头", "", null);
        picked.approved = true;
        // A new Board with default fields stands for opening the screen from home, without a
        // board.
        TopicPublish publish = open(user, new Store.Board());
        int before = api.publishes().published.size();

        // The text names the approved board "帆板" between # marks so that it is looked up by name.
        publish.contentInput.setText("#帆板# 今天风大");
        find(publish.getWindow().getDecorView(), "#话题").performClick();
        Intent select = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(TopicSelectActivity.class.getName(), select.getComponent().getClassName());
        // The topic screen's result uses the same board id and name keys as the publish intent.
        shadowOf(publish).receiveResult(select, Activity.RESULT_OK, new Intent()
                .putExtra("extra_board_id", picked.id).putExtra("extra_board_name", picked.name));
        publish.publishButton.performClick();

        await(publish::isFinishing);
        long postId = (Long) api.publishes().published.keySet().toArray()[before];
        // The order is expected too: the picked board comes first, then the one named in the text.
        assertEquals(Arrays.asList(picked.id, named.id), api.publishes().published.get(postId).boardIds);
    }

    @Test
    public void refusedPostKeepsTheForm() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000112", null);
        Store.Board board = api.store.createBoard(user, "航线", "", null);
        // A session the server does not know: the post is refused.
        AppSettings.saveSession("expired-token", user.username, String.valueOf(user.id));
        TopicPublish publish = open(user, board);
        int before = api.publishes().published.size();

        publish.contentInput.setText("今天的航线");
        publish.publishButton.performClick();

        // Waits for the publishing flag to drop instead of for the screen to finish, because a
        // refused post keeps the screen open.
        await(() -> !publish.publishing);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        assertEquals("今天的航线", publish.contentInput.getText().toString());
        assertEquals(before, api.publishes().published.size());
    }
}
