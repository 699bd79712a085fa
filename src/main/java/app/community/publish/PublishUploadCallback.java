/*
 * Handles the result of four kinds of upload-related request, fixed by whichever constructor ran.
 * Each constructor stores owner, payload and file as plain Objects that onResult casts back
 * according to kind. Kinds 0 to 2 act on a TopicPublish screen, and a result whose id fails the
 * screen's request check changes nothing. Kind 0 stores an uploaded image URL, kind 1 finishes a
 * cover upload, and kind 2 finishes a video upload and then starts any cover queued behind it.
 * Kind 3 fills an AnimatedTextView in a bottom sheet and animates its characters in.
 */
package app.community.publish;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.icu.text.BreakIterator;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import app.community.feed.AnimatedTextView;
import app.community.feed.SpanFadeListener;
import app.sheet.BottomSheetDialog;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public final class PublishUploadCallback implements ResultCallback {
    public final Object owner;
    /**
     * For kind 3 this is not a request id but the text color applied to the view.
     */
    public final int requestId;
    public final Object payload;

    /**
     * Holds a String path for kinds 0 and 1, a File deleted on result for kind 2, and the
     * AnimatedTextView for kind 3.
     */
    public final Object file;

    public final byte kind;

    public PublishUploadCallback(TopicPublish owner, int requestId, Uri payload, String file) {
        kind = 0;
        this.owner = owner;
        this.requestId = requestId;
        this.payload = payload;
        this.file = file;
    }

    public PublishUploadCallback(TopicPublish owner, Bitmap payload, int requestId, String file) {
        kind = 1;
        this.owner = owner;
        this.payload = payload;
        this.requestId = requestId;
        this.file = file;
    }

    public PublishUploadCallback(TopicPublish owner, File file, Uri payload, int requestId) {
        kind = 2;
        this.owner = owner;
        this.file = file;
        this.payload = payload;
        this.requestId = requestId;
    }

    public PublishUploadCallback(BottomSheetDialog owner, TopicPostDetail payload, AnimatedTextView file, int requestId) {
        kind = 3;
        this.owner = owner;
        this.payload = payload;
        this.file = file;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(UploadResult result) {
        switch (kind) {
            case 0 -> {
                TopicPublish owner = (TopicPublish) this.owner;
                Uri uri = (Uri) payload;
                String path = (String) file;
                int marker = TopicPublish.classMarker;
                if (owner.isCurrentRequest(requestId)) {
                    // An empty or missing URL counts as failure, so upload state is reset and a
                    // toast is shown. Otherwise the URL and URI are stored together before
                    // onCoverUploaded runs with the same id and path.
                    String url = owner.extractUrl(result);
                    if (TextUtils.isEmpty(url)) {
                        owner.resetUploadState();
                        Toast.makeText(owner, "头图上传失败，请重试", Toast.LENGTH_SHORT).show();
                    } else {
                        owner.avatarUrl = url;
                        owner.avatarUri = uri;
                        owner.onCoverUploaded(requestId, path);
                    }
                }
            }
            case 1 -> {
                TopicPublish owner = (TopicPublish) this.owner;
                Bitmap bitmap = (Bitmap) payload;
                String path = (String) file;
                int marker = TopicPublish.classMarker;
                ArrayList uploadedUrls = owner.uploadedUrls;
                // The bitmap is recycled before the request check, so it is released even when the
                // result does not match.
                bitmap.recycle();
                if (owner.isCurrentRequest(requestId)) {
                    if (result.isSuccess() && result.data != null) {
                        JSONObject object = (JSONObject) result.data;
                        // optString returns an empty string for a missing key, so image_url is
                        // tried first and url only when image_url is absent or empty; both empty
                        // means failure.
                        String url = object.optString("image_url");
                        if (url.isEmpty()) {
                            url = object.optString("url");
                        }
                        if (TextUtils.isEmpty(url)) {
                            owner.resetUploadState();
                            Toast.makeText(owner, "封面上传成功但未返回地址", Toast.LENGTH_SHORT).show();
                            owner.statusText.setText("封面上传失败，请重试");
                        } else {
                            owner.coverImageUrl = url;
                            // The list is cleared before the add, so after a successful cover
                            // upload it holds exactly this one URL.
                            uploadedUrls.clear();
                            uploadedUrls.add(url);
                            owner.statusText.setText("视频和封面上传完成");
                            owner.submitCover(path);
                        }
                    } else {
                        owner.resetUploadState();
                        Toast.makeText(owner, result.error, Toast.LENGTH_SHORT).show();
                        owner.statusText.setText("封面上传失败，请重试");
                    }
                }
            }
            case 2 -> {
                TopicPublish owner = (TopicPublish) this.owner;
                File coverFile = (File) file;
                Uri uri = (Uri) payload;
                int marker = TopicPublish.classMarker;
                // The temporary file is deleted first, whatever the outcome of the result or its
                // request check.
                coverFile.delete();
                if (owner.isVideoRequest(requestId, uri)) {
                    // Any matching result, success or failure, clears the uploading flag.
                    owner.uploading = false;
                    if (result.isSuccess() && result.data != null) {
                        JSONObject object = (JSONObject) result.data;
                        String url = object.optString("url");
                        if (url.isEmpty()) {
                            url = object.optString("video_url");
                        }
                        if (TextUtils.isEmpty(url)) {
                            owner.resetUploadState();
                            // A failed video upload also drops any cover queued behind it, because
                            // that cover is uploaded only on the success path.
                            owner.pendingCoverPath = null;
                            Toast.makeText(owner, "上传成功但未返回视频地址", Toast.LENGTH_SHORT).show();
                            owner.progressView.setVisibility(View.VISIBLE);
                            owner.statusText.setText("上传失败，点击发布可重试");
                            owner.scheduleRetry(owner.retryKind, owner.retryId);
                        } else {
                            // Duration comes from video_duration_ms when present; otherwise the
                            // previous durationMs is kept.
                            owner.durationMs = object.optLong("video_duration_ms", owner.durationMs);
                            owner.videoUrl = url;
                            owner.statusText.setText("视频上传完成");
                            owner.onVideoUploaded(owner.videoUrl, owner.retryId);
                            // The queued cover path is read and cleared before its upload, so it
                            // is used only once.
                            String coverPath = owner.pendingCoverPath;
                            owner.pendingCoverPath = null;
                            if (coverPath != null) {
                                owner.uploadPendingCover(coverPath);
                            }
                        }
                    } else {
                        owner.resetUploadState();
                        owner.pendingCoverPath = null;
                        Toast.makeText(owner, result.error, Toast.LENGTH_SHORT).show();
                        owner.progressView.setVisibility(View.VISIBLE);
                        owner.statusText.setText("上传失败，点击发布可重试");
                        owner.scheduleRetry(owner.retryKind, owner.retryId);
                    }
                }
            }
            default -> {
                BottomSheetDialog dialog = (BottomSheetDialog) owner;
                Activity activity = (TopicPostDetail) this.payload;
                AnimatedTextView textView = (AnimatedTextView) file;
                // If the sheet is closed or the TopicPostDetail is finishing or destroyed, the
                // view is not touched at all.
                if (!dialog.showing || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (!result.isSuccess() || result.data == null) {
                    String error = result.error;
                    // A failure with no error message falls back to a fixed generic text.
                    textView.setText(error == null ? "服务异常，请稍后再试。" : error);
                    return;
                }
                // The color is set before the content is checked, so it stays even when the method
                // returns early for empty text.
                textView.setTextColor(requestId);
                String content = (String) result.data;
                ArrayList<Integer> breaks = new ArrayList<>();
                BreakIterator iterator = BreakIterator.getCharacterInstance();
                iterator.setText(content);
                // Character boundaries include both 0 and the text length, so n characters give n
                // + 1 entries; for "abc", breaks holds 0, 1, 2 and 3.
                for (int position = iterator.first(); position != -1; position = iterator.next()) {
                    breaks.add(position);
                }
                int glyphCount = breaks.size();
                int last = glyphCount - 1;
                // Empty content yields only the boundary 0, so last is 0 and nothing is animated.
                if (last <= 0) {
                    return;
                }
                // Start fully transparent; the animator reveals characters one by one
                SpannableString spannable = new SpannableString(content);
                spannable.setSpan(
                        new ForegroundColorSpan(Color.TRANSPARENT),
                        0,
                        content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                textView.setText(spannable, TextView.BufferType.SPANNABLE);
                Spannable revealedSpans = (Spannable) textView.getText();
                // Example: for "abc", glyphCount is 4, so step is 1850 / 2 = 925. A single
                // character gives 1850 / max(1, 0) = 1850, and the max keeps the divisor from
                // reaching zero.
                float step = 1850.0f / Math.max(1, glyphCount - 2);
                // This is read after setTextColor above, so it is the color that was just applied.
                int textColor = textView.getCurrentTextColor();
                // The animator is stored on the view and runs linearly from 0 to 2000 over 2000
                // ms, so its value tracks elapsed milliseconds.
                textView.animator = ValueAnimator.ofFloat(0.0f, 2000.0f);
                textView.animator.setInterpolator(new LinearInterpolator());
                textView.animator.setDuration(2000L);
                textView.animator.addUpdateListener(
                        new SpanFadeListener(revealedSpans, last, step, breaks, textColor)
                );
                textView.animator.start();
            }
        }
    }

    /** The result under the name that the main-thread task (TaskRunnable4 kind 12) hands it by. */
    public final void deliver(UploadResult result) {
        onResult(result);
    }
}
