/*
 * Applies the reply to saving one profile field from NewUserProfileDialog. Type 0 stores value as
 * bio, type 1 as nickname and any other type as defaultGender, in each case only when the save
 * succeeded. Every reply is then passed to NewUserProfileDialog.onSaveResult.
 */
package app.profile;

import kotlin.jvm.internal.Ref;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import java.util.ArrayList;

public final class StringSetterCallback implements ResultCallback {
    public final byte type;
    public final NewUserProfileDialog owner;
    public final String value;
    /**
     * The two Ref.IntRef holders and the list are handed to onSaveResult as given. Because they
     * are shared holders, changes made to them there are seen by whoever created them.
     */
    public final Ref.IntRef refreshLayout;
    public final ArrayList list;
    public final Ref.IntRef progressView;

    public StringSetterCallback(NewUserProfileDialog newUserProfileDialog, String str, Ref.IntRef refreshRef, ArrayList arrayList, Ref.IntRef progressRef, byte b) {
        this.type = b;
        this.owner = newUserProfileDialog;
        this.value = str;
        this.refreshLayout = refreshRef;
        this.list = arrayList;
        this.progressView = progressRef;
    }

    @Override
    public final void onResult(UploadResult uploadResult) {
        byte b = this.type;
        String str = this.value;
        switch (b) {
            case 0:
                // The field is written before onSaveResult runs, so on success that call already
                // sees the new value.
                if (uploadResult.isSuccess()) {
                    this.owner.bio = str;
                }
                // onSaveResult runs on both outcomes and receives the success flag and the raw
                // error, which may be null.
                NewUserProfileDialog.onSaveResult(this.refreshLayout, this.list, this.progressView, this.owner, uploadResult.isSuccess(), uploadResult.error);
                return;
            case 1:
                if (uploadResult.isSuccess()) {
                    this.owner.nickname = str;
                }
                NewUserProfileDialog.onSaveResult(this.refreshLayout, this.list, this.progressView, this.owner, uploadResult.isSuccess(), uploadResult.error);
                return;
            default:
                if (uploadResult.isSuccess()) {
                    this.owner.defaultGender = str;
                }
                NewUserProfileDialog.onSaveResult(this.refreshLayout, this.list, this.progressView, this.owner, uploadResult.isSuccess(), uploadResult.error);
                return;
        }
    }
}
