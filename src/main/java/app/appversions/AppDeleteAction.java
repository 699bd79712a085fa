/*
 * Acts as a no-argument callback bound to an AppManagementActivity, returning UnitValue.INSTANCE
 * on every path. Mode 0 opens the activity's editor on its current appJson. Any other mode builds
 * and shows a delete confirmation dialog, but only after checks on the activity state and the
 * app's can_delete flag pass. The dialog replaces the activity's currentTask, and its confirm
 * button gets an ActionClickListener that carries the activity and whether the user is the app's
 * distributor.
 */
package app.appversions;

import app.adapter.ActionClickListener;
import kotlin.jvm.functions.Function0;
import app.lang.Equality;
import app.session.AppSettings;
import app.sheet.ConfirmDialog;
import app.result.UnitValue;

import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;

import org.json.JSONObject;

public final class AppDeleteAction implements Function0 {

    public final AppManagementActivity activity;
    public final byte mode;


    public AppDeleteAction(AppManagementActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final Object invoke() {
        AppManagementActivity appManagementActivity = this.activity;
        switch (this.mode) {
            case 0: {
                appManagementActivity.openEditor(appManagementActivity.appJson);
                break;
            }
            default: {

                //先检查状态:
                if (appManagementActivity.refreshing || appManagementActivity.loadingMore || !Equality.equal(appManagementActivity.pageTitle, AppSettings.getToken())) {
                return UnitValue.INSTANCE;
                }

                JSONObject app = appManagementActivity.appJson;
                // A missing appJson, or a can_delete key that is absent or false (optBoolean then
                // gives false), ends the action without showing a dialog.
                if (app == null || !app.optBoolean("can_delete")) return UnitValue.INSTANCE;

                JSONObject appJson = appManagementActivity.appJson;
                // The distributor role changes both the warning text and the flag passed to the
                // confirm listener. A distributor deletes only their own versions, and management
                // passes to the next contributor; other users take down the whole app.
                boolean isDistributor = Equality.equal(appJson != null ? appJson.optString("publisher_role") : null, "distributor");

                ConfirmDialog currentTask = appManagementActivity.currentTask;
                // The previous dialog is dismissed before currentTask is overwritten, so at most
                // one confirmation stays open and the stored reference always points at the
                // visible one.
                if (currentTask != null) {
                    currentTask.dismiss();
                }
                ConfirmDialog dialog = new ConfirmDialog(appManagementActivity);
                dialog.title = "删除应用？";
                dialog.message = isDistributor
                        ? "将删除你上传的全部版本及安装包。其他贡献者的版本保留，管理权按贡献顺序交给下一位；没有其他贡献者时移除应用，保留话题及讨论。删除后无法恢复，是否继续？"
                        : "将下架并删除此应用的全部版本。删除后无法恢复，是否继续？";
                int enabledFlag = AppManagementActivity.ENABLED_FLAG;
                dialog.negativeText = "取消";
                dialog.negativeListener = new AppMenuClickListener((byte) 2);
                dialog.positiveText = "确认删除";
                dialog.positiveListener = new ActionClickListener((byte) 1, appManagementActivity, isDistributor);
                appManagementActivity.currentTask = dialog;
                dialog.show();
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

}
