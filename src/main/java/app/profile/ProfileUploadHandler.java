/*
 * Result callback for EditProfile image requests: type 0 is an avatar upload, type 1 a cover
 * upload, and any other type removes the cover. Each branch first hides its progress view. On
 * success it updates the profile's fields and profileJson, calls buildProfileJson, shows a toast
 * and calls init. On failure it toasts the server error or a fallback. Any throwable, including
 * checked JSON exceptions, is rethrown unchanged.
 */
package app.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.upload.ResultCallback;
import app.upload.UploadResult;
import app.text.StringUtils;

import com.talverex.sailboat.Activity.community.profile.EditProfile;

import org.json.JSONObject;

public final class ProfileUploadHandler implements ResultCallback {
    public final byte type;
    public final EditProfile profile;

    public ProfileUploadHandler(EditProfile profile, byte type) {
        this.type = type;
        this.profile = profile;
    }

    @Override
    public final void onResult(UploadResult result) {
        try {
            byte type = this.type;
            // Fallback toast text for failed uploads, meaning "Upload failed".
            String uploadFailed = "上传失败";
            String uploadedUrl = null;
            // url stays empty when data is null or lacks the key, because optString defaults to ""
            // and the null case skips the assignment.
            String url = "";
            switch (type) {
                case 0: {
                    View avatarProgress = this.profile.avatarProgress;
                    if (avatarProgress == null) {
                        StringUtils.throwUninitialized("avatarProgress");
                    }

                    // 8 is View.GONE; the spinner is hidden whatever the outcome.
                    avatarProgress.setVisibility(8);
                    boolean success = result.isSuccess();
                    String error = result.error;
                    if (success) {
                        JSONObject data = (JSONObject) result.data;
                        if (data != null) {
                            uploadedUrl = data.optString("avatar_url", "");
                        }

                        if (uploadedUrl != null) {
                            url = uploadedUrl;
                        }

                        // A non-empty URL is stored under avatar_url; an empty one calls
                        // openDatePicker instead. The success toast and init run in both cases.
                        if (url.length() > 0) {
                            JSONObject profileJson = this.profile.profileJson;
                            if (profileJson != null) {
                                profileJson.put("avatar_url", url);
                            }

                            this.profile.buildProfileJson();
                        } else {
                            this.profile.openDatePicker();
                        }

                        // Toast duration 0 is LENGTH_SHORT; the text reads "Avatar updated".
                        Toast.makeText(this.profile, "头像已更新", 0).show();
                        this.profile.init();
                    } else {
                        Toast.makeText(this.profile, !TextUtils.isEmpty(error) ? error : uploadFailed, 0).show();
                    }
                    return;
                }
                case 1: {
                    View coverProgress = this.profile.coverProgress;
                    if (coverProgress == null) {
                        StringUtils.throwUninitialized("coverProgress");
                    }

                    coverProgress.setVisibility(8);
                    boolean success = result.isSuccess();
                    String error = result.error;
                    if (success) {
                        JSONObject data = (JSONObject) result.data;
                        String coverUrl;
                        if (data != null) {
                            coverUrl = data.optString("cover_url", "");
                        } else {
                            coverUrl = null;
                        }

                        if (coverUrl != null) {
                            url = coverUrl;
                        }

                        // A non-empty cover URL is saved into avatarUrl and profileJson and passed
                        // to setAvatarUrl. An empty one makes removeCoverButton visible (0)
                        // instead.
                        if (!TextUtils.isEmpty(url)) {
                            this.profile.avatarUrl = url;
                            JSONObject profileJson = this.profile.profileJson;
                            if (profileJson != null) {
                                profileJson.put("cover_url", url);
                            }

                            this.profile.setAvatarUrl(this.profile.avatarUrl);
                        } else {
                            View removeCoverButton = this.profile.removeCoverButton;
                            if (removeCoverButton == null) {
                                StringUtils.throwUninitialized("removeCoverButton");
                            }

                            removeCoverButton.setVisibility(0);
                        }

                        // Runs for both URL cases; the toast reads "Cover updated".
                        this.profile.buildProfileJson();
                        Toast.makeText(this.profile, "封面已更新", 0).show();
                        this.profile.init();
                    } else {
                        // On failure, setAvatarUrl gets the unchanged avatarUrl value before the
                        // error toast.
                        this.profile.setAvatarUrl(this.profile.avatarUrl);
                        Toast.makeText(this.profile, !TextUtils.isEmpty(error) ? error : uploadFailed, 0).show();
                    }
                    return;
                }
                default: {
                    View coverProgress = this.profile.coverProgress;
                    if (coverProgress == null) {
                        StringUtils.throwUninitialized("coverProgress");
                    }

                    coverProgress.setVisibility(8);
                    boolean success = result.isSuccess();
                    String error = result.error;
                    if (success) {
                        // A successful removal blanks the field, the cover_url entry and the
                        // setAvatarUrl argument, then toasts "Cover removed". A failure falls back
                        // to "Removal failed".
                        this.profile.avatarUrl = "";
                        JSONObject profileJson = this.profile.profileJson;
                        if (profileJson != null) {
                            profileJson.put("cover_url", "");
                        }

                        this.profile.setAvatarUrl("");
                        this.profile.buildProfileJson();
                        Toast.makeText(this.profile, "封面已移除", 0).show();
                        this.profile.init();
                    } else {
                        Toast.makeText(this.profile, TextUtils.isEmpty(error) ? "移除失败" : error, 0).show();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only tells the compiler that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as a JSONException from put) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged whether
        // it is checked or not.
        throw (T) thrown;
    }
}
