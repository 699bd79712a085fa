/*
 * Tests the video-choosing screen. A ContentProvider registered under MediaStore's authority
 * answers every query with a single video row. A cover frame is registered for that video's Uri on
 * the metadata retriever shadow. The screen is opened with board extras after the video read
 * permission is granted. The test waits for the grid to show the video, taps it, then taps the
 * hint text to move on. It checks that the intent to TopicPublish carries the Uri, the duration,
 * the board id and a non-empty cover file.
 */
package com.talverex.sailboat.Activity.community.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * The video screen, opened from a topic board as TopicBoard opens it: the system's video is
 * listed, chosen, and handed to the publish screen with its cover frame (job 11's video path).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishActivityTest {

    /** The system's video table: one 12 s video in the bucket "Camera". */
    public static final class Videos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds one row for whatever columns are asked for: id 7, duration 12000 ms, bucket
            // "Camera", and "sail.mp4" for any other column. The Uri, selection and sort order are
            // ignored, so every query returns this same row.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Video.Media._ID -> row[i] = 7L;
                    case MediaStore.Video.Media.DURATION -> row[i] = 12000L;
                    case MediaStore.Video.Media.BUCKET_DISPLAY_NAME -> row[i] = "Camera";
                    default -> row[i] = "sail.mp4";
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports the type video/mp4.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and update and delete report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 rounds of an idle plus a 10 ms sleep, about 15 s, then a last idle and an
        // assertion.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void chosenVideoGoesToThePublishScreenWithItsCover() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The video read permission is granted so the screen can query the video table.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        // Id 7 matches the provider's _ID, so the Uri the screen builds for that row equals this
        // one, which the frame and the later asserts depend on.
        Uri video = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 7);
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(20, 90, 160));
        // The 320×180 frame is registered at time 0 for this video, which gives the screen a frame
        // to write as the cover.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(app, video), 0L, frame);

        Intent intent = new Intent(app, VideoPublishActivity.class)
                .putExtra("extra_user", "水手丙")
                .putExtra("extra_board_id", 501)
                .putExtra("extra_board_name", "帆船");
        VideoPublishActivity screen = Robolectric.buildActivity(VideoPublishActivity.class, intent).setup().get();
        // The grid fills in asynchronously; waiting for exactly one cell matches the provider's
        // single row.
        await(() -> screen.videoGrid.getChildCount() == 1);

        screen.videoGrid.getChildAt(0).performClick();
        assertEquals(video, screen.videoUri);
        // Tapping the hint text moves on to the publish screen and finishes this one.
        screen.hintText.performClick();
        await(screen::isFinishing);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicPublish.class.getName(), next.getComponent().getClassName());
        assertEquals(video.toString(), next.getStringExtra("extra_video_uri"));
        assertEquals(12000L, next.getLongExtra("extra_video_duration_ms", 0L));
        assertEquals(501, next.getIntExtra("extra_board_id", 0));
        // The cover path must name a file the screen has written with content, not just a path.
        assertTrue(new File(next.getStringExtra("extra_video_cover_path")).length() > 0);
    }
}
