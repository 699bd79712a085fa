package app.appversions;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.session.AppSettings;
import app.sheet.ActionSheetDialog;
import app.text.StringUtils;
import app.upload.ForumClient;
import app.upload.ResultCallback;
import app.upload.SignedRequests;
import app.upload.UploadResult;
import kotlin.jvm.internal.Ref;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Submit button of the app report sheet: sends the picked reason and the details for the app with
 * the token read when the sheet opened, and closes the sheet once the server accepts the report.
 */
public final class ReportSubmitListener implements View.OnClickListener, ResultCallback {
    /**
     * The API action that files an app report. The first commit names it nowhere, so it stays
     * unset: the request then fails and the sheet shows the error.
     */
    static final String REPORT_ACTION = null;

    public final AppDetailView host;
    public final String token;
    public final ActionSheetDialog dialog;
    public final Ref.ObjectRef reason;
    public final EditText details;
    public final AppCompatButton submit;
    public final JSONObject app;

    public ReportSubmitListener(AppDetailView host, String token, ActionSheetDialog dialog, Ref.ObjectRef reason,
            EditText details, AppCompatButton submit, JSONObject app) {
        this.host = host;
        this.token = token;
        this.dialog = dialog;
        this.reason = reason;
        this.details = details;
        this.submit = submit;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        String picked = (String) reason.element;
        // No report is sent until a reason has been picked.
        if (picked == null || picked.isEmpty()) {
            Toast.makeText(host.activity, "请选择举报类型", 0).show();
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("app_id", String.valueOf(app.optLong("id")));
        params.put("reason", picked);
        params.put("details", details.getText().toString().trim());
        // Disabled while the request runs, so one click sends one report.
        submit.setEnabled(false);
        ((SignedRequests) ForumClient.getInstance().shutdown).postAction(REPORT_ACTION, params, token, this);
    }

    @Override
    public void onResult(UploadResult result) {
        submit.setEnabled(true);
        // A response for a session that has changed since the sheet opened is dropped.
        if (host.detached || !StringUtils.equal(token, AppSettings.getToken())) {
            return;
        }
        if (!result.isSuccess()) {
            Toast.makeText(host.activity, result.error != null ? result.error : "举报失败，请重试", 0).show();
            return;
        }
        Toast.makeText(host.activity, "举报已提交", 0).show();
        dialog.dismiss();
    }
}
