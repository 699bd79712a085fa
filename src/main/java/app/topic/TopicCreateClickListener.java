/*
 * Handles the two buttons of the topic-creation screen, with the type byte picking which one. Type
 * 0 opens an image picker. Any other type validates the tag name and description from the two edit
 * texts, reads the optional logo image fully into memory, locks the form, and posts a multipart
 * create_board request. The outcome goes to a ResponseCallback of type 15 on the activity. A
 * validation failure shows a toast and returns, leaving the form editable.
 */
package app.topic;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.adapter.ResponseCallback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import app.ui3.IntentUtils;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class TopicCreateClickListener implements View.OnClickListener {
    public final byte type;
    public final TopicCreateActivity activity;

    public TopicCreateClickListener(TopicCreateActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                TopicCreateActivity topicCreateActivity = this.activity;
                int i = TopicCreateActivity.EMPTY_FLAG;
                // The picker result is delivered back to the activity under request code 3001.
                topicCreateActivity.startActivityForResult(IntentUtils.buildPickIntent(topicCreateActivity, 1, true), 3001);
                return;
            default:
                TopicCreateActivity topicCreateActivity2 = this.activity;
                int i2 = TopicCreateActivity.EMPTY_FLAG;
                // finished is set just before the request is sent, so any later tap returns here
                // and cannot post a second create request.
                if (topicCreateActivity2.finished) {
                    return;
                }
                Editable text = topicCreateActivity2.titleEditText.getText();
                // A null Editable becomes an empty name, which then fails the emptiness check
                // below.
                String editable = text == null ? "" : topicCreateActivity2.titleEditText.getText().toString();
                String tagNameFromDraft;
                if (editable == null) {
                    tagNameFromDraft = "";
                } else {
                    // drop any leading '#' characters from the tag name
                    tagNameFromDraft = editable.trim();
                    // Each pass removes one '#' and trims again. For example, "# #travel " becomes
                    // "travel", and a name made only of '#' and spaces ends up empty.
                    while (tagNameFromDraft.startsWith("#")) {
                        tagNameFromDraft = tagNameFromDraft.substring(1).trim();
                    }
                }
                if (TextUtils.isEmpty(tagNameFromDraft)) {
                    Toast.makeText(topicCreateActivity2, "请输入话题标签", 0).show();
                    return;
                }
                Editable text2 = topicCreateActivity2.bodyEditText.getText();
                String description = text2 == null ? "" : topicCreateActivity2.bodyEditText.getText().toString().trim();
                // The limit counts code points, so an emoji counts as one character. A count of
                // 200 passes, while 201 shows a toast and moves focus to the description.
                int codePointCount = description.codePointCount(0, description.length());
                if (codePointCount > 200) {
                    Toast.makeText(topicCreateActivity2, "话题简介最多 200 字", 0).show();
                    topicCreateActivity2.bodyEditText.requestFocus();
                    return;
                }
                String str = null;
                String fileName = null;
                byte[] readImageBytes = null;
                Uri imageUri = topicCreateActivity2.imageUri;
                if (imageUri != null) {
                    // Both streams are closed by try-with-resources. A read failure, or a null
                    // stream from the resolver, leaves readImageBytes null and leads to the
                    // unreadable-logo toast.
                    try (InputStream inputStream = topicCreateActivity2.getContentResolver().openInputStream(imageUri);
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                        if (inputStream != null) {
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                outputStream.write(buffer, 0, read);
                            }
                            readImageBytes = outputStream.toByteArray();
                        }
                    } catch (Exception e) {
                        readImageBytes = null;
                    }
                    if (readImageBytes == null || readImageBytes.length == 0) {
                        Toast.makeText(topicCreateActivity2, "无法读取话题 logo", 0).show();
                        return;
                    }
                    // A logo larger than 7340032 bytes is refused before any upload starts; one of
                    // exactly that size passes.
                    if (readImageBytes.length > 7340032) {
                        Toast.makeText(topicCreateActivity2, "\u8bdd\u9898 logo \u4e0d\u80fd\u8d85\u8fc7 7MB", 0).show();
                        return;
                    }
                    // The file name extension follows the resolver's MIME type. A null or
                    // unrecognised type makes every equalsIgnoreCase false, so the name falls back
                    // to .jpg.
                    str = topicCreateActivity2.getContentResolver().getType(topicCreateActivity2.imageUri);
                    if ("image/png".equalsIgnoreCase(str)) {
                        fileName = "board_logo.png";
                    } else if ("image/gif".equalsIgnoreCase(str)) {
                        fileName = "board_logo.gif";
                    } else if ("image/webp".equalsIgnoreCase(str)) {
                        fileName = "board_logo.webp";
                    } else {
                        fileName = "board_logo.jpg";
                    }
                }
                // From here on the form is locked: finished blocks further submits, the bottom
                // card is disabled, and the counter shows a status text.
                topicCreateActivity2.finished = true;
                topicCreateActivity2.bottomCard.setEnabled(false);
                topicCreateActivity2.counterText.setText("提交中");
                ForumClient forumClient = topicCreateActivity2.presenter;
                ResponseCallback responseCallback = new ResponseCallback(topicCreateActivity2, (byte) 15);
                // The ApiClient used for the request is reached through the presenter's
                // imageSource, which is cast to ApiClient2.
                ApiClient apiClient = ((ApiClient2) forumClient.imageSource).client;
                try {
                    if (TextUtils.isEmpty(tagNameFromDraft)) {
                        apiClient.deliverError(responseCallback, "话题标签不能为空");
                        return;
                    }
                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                    multipartBuilder.setType(MultipartBody.FORM);
                    multipartBuilder.addFormDataPart("action", "create_board");
                    multipartBuilder.addFormDataPart("name", tagNameFromDraft.trim());
                    multipartBuilder.addFormDataPart("description", description);
                    // Every request carries an encoded timestamp from ApiClient alongside the
                    // action, name and description fields.
                    multipartBuilder.addFormDataPart("timestamp", ApiClient.encodedTimestamp());
                    if (readImageBytes != null && readImageBytes.length > 0) {
                        // A missing MIME type defaults to image/jpeg. If the type cannot be
                        // parsed, MediaType.get throws and the part body falls back to
                        // ApiClient.jpegMediaType.
                        if (TextUtils.isEmpty(str)) {
                            str = "image/jpeg";
                        }
                        String partName = "board_logo.jpg";
                        if (!TextUtils.isEmpty(fileName)) {
                            partName = fileName;
                        }
                        MediaType contentType = null;
                        try {
                            contentType = MediaType.get(str);
                        } catch (IllegalArgumentException e) {
                            // unparsable type falls back to the default image type below
                        }
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("board_image", partName, RequestBody.create(readImageBytes, contentType == null ? ApiClient.jpegMediaType : contentType));
                        multipartBuilder.addPart(filePart);
                    }
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(ApiClient.baseUrl);
                    requestBuilder.method("POST", multipartBuilder.build());
                    Request authRequest = requestBuilder.build();
                    // Requests with an image go through the separate uploadClient, and text-only
                    // requests through the regular client; both report through queryInfo to the
                    // same callback.
                    apiClient.queryInfo(readImageBytes != null && readImageBytes.length > 0 ? apiClient.uploadClient.newCall(authRequest) : apiClient.client.newCall(authRequest), responseCallback);
                    return;
                } catch (Exception e) {
                    // Any exception while building or sending the request becomes an error message
                    // delivered to the callback, so the activity still receives a result.
                    apiClient.deliverError(responseCallback, "请求失败: " + e.getMessage());
                    return;
                }
        }
    }
}
