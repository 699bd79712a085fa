/*
 * Routes picker and dialog results from the app editor screen into the activity's draft, an
 * AppSubmitViewModel, with one class serving several callbacks chosen by the variant byte.
 * onResult handles a picked install package (variant 0), an icon (2) and posters (3). Any other
 * variant is an activity result that only reloads user info. onItemPicked applies a publisher role
 * choice, or first asks for confirmation when a saved app would become a distributor. Every path
 * reads activity.draft at call time, so the draft must be set before these callbacks fire; when it
 * is missing, paths either return quietly or end in requireState.
 */
package app.appversions;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import app.collections.ListUtils;
import app.dispatch.ItemPickListener;
import app.text.StringUtils;
import app.sheet.ConfirmDialog;
import app.strings.Numbers;
import androidx.activity.result.ActivityResult;
import app.picker.FileChooserCallback;

import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AppEditorCallback implements FileChooserCallback, ItemPickListener {

    /**
     * Selects which branch of onResult runs; onItemPicked does not read it.
     */
    public final byte variant;
    /**
     * Owner of the draft and of the dialog slot; the draft is read from it fresh on every call
     * rather than cached here.
     */
    public final AppEditorActivity activity;

    public AppEditorCallback(AppEditorActivity activity, byte variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        byte b = this.variant;
        // Holds the number of poster uploads already in flight for variant 3; it stays 0 on every
        // other path.
        int i = 0;
        AppEditorActivity appEditorActivity = this.activity;
        switch (b) {
            case 0:
                // Expects an ActivityResult from the package picker; the getClass call fails fast
                // with a NullPointerException on a null result.
                ActivityResult activityResult = (ActivityResult) obj;
                activityResult.getClass();
                // resultCode -1 is Activity.RESULT_OK, so a cancelled pick does nothing. Without
                // a draft there is nothing to hand the file to.
                if (activityResult.getResultCode() != -1 || appEditorActivity.draft == null) {
                    return;
                }
                Intent intent = activityResult.getData();
                // The single Uri from getData is preferred; clip data is consulted only when that
                // is null.
                Uri data = intent != null ? intent.getData() : null;
                if (data == null) {
                    // Some file managers only return the picked file through the clip data
                    if (intent != null) {
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            // An empty clip is treated like no clip, so getItemAt(0) is never
                            // called on zero items.
                            if (clipData.getItemCount() <= 0) {
                                clipData = null;
                            }
                            if (clipData != null) {
                                ClipData.Item itemAt = clipData.getItemAt(0);
                                if (itemAt != null) {
                                    data = itemAt.getUri();
                                } else {
                                    data = null;
                                }
                            }
                        }
                    }
                }
                AppSubmitViewModel appSubmitViewModel = appEditorActivity.draft;
                if (data == null) {
                    if (appSubmitViewModel != null) {
                        // The missing-file message is set only while the draft is active and not
                        // uploading; during an upload a failed pick is dropped without any
                        // message.
                        if (appSubmitViewModel.isActive() && !appSubmitViewModel.uploading) {
                            appSubmitViewModel.apkMessage = "文件管理器未返回安装包，请重新选择";
                            appSubmitViewModel.statusMessage = "文件管理器未返回安装包，请重新选择";
                            appSubmitViewModel.notifyChanged();
                            return;
                        }
                        return;
                    }
                    // A null draft here ends in requireState("draft") instead of reading the
                    // file.
                    StringUtils.requireState("draft");
                    throw null;
                } else if (appSubmitViewModel != null) {
                    // Hands the Uri to the draft tagged "apk"; reading and checking the file
                    // happens inside readFile.
                    appSubmitViewModel.readFile(data, "apk");
                    return;
                } else {
                    StringUtils.requireState("draft");
                    throw null;
                }
            case 2:
                List list = (List) obj;
                list.getClass();
                // Only the first picked Uri becomes the icon. An empty list does nothing, and a
                // missing draft is ignored here rather than failing.
                Uri uri = (Uri) ListUtils.firstOrNull(list);
                if (uri == null) {
                    return;
                }
                AppSubmitViewModel appSubmitViewModel3 = appEditorActivity.draft;
                if (appSubmitViewModel3 != null) {
                    appSubmitViewModel3.readFile(uri, "icon");
                    return;
                }
                return;
            case 3:
                List posters = (List) obj;
                AppSubmitViewModel appSubmitViewModel4 = appEditorActivity.draft;
                if (appSubmitViewModel4 == null) {
                    return;
                }
                posters.getClass();
                // Posters are accepted only while the draft is active and not uploading; otherwise
                // the pick is dropped.
                if (appSubmitViewModel4.isActive() && !appSubmitViewModel4.uploading) {
                    // Free poster slots are 5 minus the posters already on the server minus poster
                    // uploads in progress. For example, 2 remote names and 1 poster key in uploads
                    // leave 5 - 2 - 1 = 2 slots.
                    int size = 5 - appSubmitViewModel4.remoteNames.size();
                    Iterable iterable = (Iterable) appSubmitViewModel4.uploads.keySet();
                    if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
                        i = 0;
                    } else {
                        // Count the poster uploads that are already in progress
                        Iterator iterator = iterable.iterator();
                        int count = 0;
                        while (iterator.hasNext()) {
                            String str = (String) iterator.next();
                            // Only keys that isKindMatch accepts for "poster" are counted; other
                            // keys in uploads take no poster slot. The check throws
                            // ArithmeticException if the count wraps past Integer.MAX_VALUE.
                            if (Numbers.isKindMatch(str, "poster", false) && (count = count + 1) < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                        i = count;
                    }
                    // A pick that does not fit is rejected as a whole, not cut down: with 2 free
                    // slots, picking 3 posters queues none and only sets the status message.
                    if (posters.size() > size - i) {
                        appSubmitViewModel4.statusMessage = "应用海报最多 5 张";
                        appSubmitViewModel4.notifyChanged();
                        return;
                    }
                    // Posters are appended to pendingUris in pick order before uploadNextFile is
                    // asked to start uploading.
                    appSubmitViewModel4.pendingUris.addAll(posters);
                    appSubmitViewModel4.uploadNextFile();
                    return;
                } else {
                    return;
                }
            default:
                // Any variant other than 0, 2 and 3 lands here and reloads user info whatever the
                // result code was; a missing draft is ignored.
                ActivityResult activityResult2 = (ActivityResult) obj;
                activityResult2.getClass();
                AppSubmitViewModel appSubmitViewModel2 = appEditorActivity.draft;
                if (appSubmitViewModel2 != null) {
                    appSubmitViewModel2.loadUserInfo();
                    return;
                }
                return;
        }
    }

    @Override
    public void onItemPicked(String str) {
        // Role choices are ignored while the draft is uploading or inactive, and picking the role
        // already set does nothing.
        AppEditorActivity appEditorActivity = this.activity;
        AppSubmitViewModel appSubmitViewModel = appEditorActivity.draft;
        if (appSubmitViewModel == null) {
            StringUtils.requireState("draft");
            throw null;
        } else if (!appSubmitViewModel.uploading && appSubmitViewModel.isActive()) {
            AppSubmitViewModel appSubmitViewModel2 = appEditorActivity.draft;
            if (appSubmitViewModel2 == null) {
                StringUtils.requireState("draft");
                throw null;
            } else if (!StringUtils.areEqual(str, appSubmitViewModel2.publisherRole)) {
                AppSubmitViewModel appSubmitViewModel3 = appEditorActivity.draft;
                if (appSubmitViewModel3 == null) {
                    StringUtils.requireState("draft");
                    throw null;
                } else if (appSubmitViewModel3.appId > 0 && StringUtils.areEqual(str, "distributor")) {
                    // Switching an existing app to distributor needs confirmation
                    ConfirmDialog confirmDialog = appEditorActivity.contentLayout;
                    // Any dialog still held in contentLayout is dismissed first, and the new
                    // dialog replaces it there, so only one is tracked at a time.
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                    ConfirmDialog confirmDialog2 = new ConfirmDialog(appEditorActivity);
                    confirmDialog2.title = "改为分发者？";
                    confirmDialog2.message = "提交成功后，此应用将改为转载应用，其他符合条件的用户也可以贡献新版本。你将只能下架自己上传的版本，且不能再改回开发者。是否继续？";
                    AppMenuClickListener appMenuClickListener = new AppMenuClickListener((byte) 0);
                    confirmDialog2.negativeText = "取消";
                    confirmDialog2.negativeListener = appMenuClickListener;
                    // The role is not changed in this branch; only the dialog's positive listener
                    // is left to act on the choice.
                    AppEditorClickListener appEditorClickListener = new AppEditorClickListener(appEditorActivity, (byte) 0);
                    confirmDialog2.positiveText = "确认修改";
                    confirmDialog2.positiveListener = appEditorClickListener;
                    appEditorActivity.contentLayout = confirmDialog2;
                    confirmDialog2.show();
                } else {
                    AppSubmitViewModel appSubmitViewModel4 = appEditorActivity.draft;
                    if (appSubmitViewModel4 == null) {
                        StringUtils.requireState("draft");
                        throw null;
                    }
                    // Applying a new role also clears roleConfirmed before the role label is
                    // redrawn.
                    appSubmitViewModel4.publisherRole = str;
                    AppSubmitViewModel appSubmitViewModel5 = appEditorActivity.draft;
                    if (appSubmitViewModel5 != null) {
                        appSubmitViewModel5.roleConfirmed = false;
                        appEditorActivity.updateRoleLabel();
                    } else {
                        StringUtils.requireState("draft");
                        throw null;
                    }
                }
            }
        }
    }
}
