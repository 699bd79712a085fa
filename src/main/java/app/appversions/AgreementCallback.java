/*
 * Handles the results of the publish flow's requests, with step choosing the branch: submission
 * for review, phone binding status, agreement loading, the agreement refetch before confirmation,
 * and confirmation itself. Branches write their outcome into the shared AppSubmitViewModel and
 * refresh it through notifyChanged or showError. Step 3 sends the acceptance request with a new
 * step-4 callback. A successful step 4 calls submit, so confirming the agreement leads back into
 * submission.
 */
package app.appversions;

import app.ui3.ListFactory;
import app.lang.Equality;
import kotlin.Pair;
import app.text.Strings;
import app.upload.ForumClient;
import app.upload.ResultCallback;
import app.upload.SignedRequests;
import app.upload.UploadResult;

import org.json.JSONObject;

// 发布应用流程中提交审核、手机号状态、协议获取与确认请求的结果处理
public final class AgreementCallback
        implements ResultCallback {
    /**
     * Any value above 3 takes the default branch, so 4 and any other value are handled as
     * agreement confirmation.
     */
    public final byte step; // 0 提交审核 1 手机号状态 2 协议获取 3 确认前重新获取协议 4 协议确认
    public final AppSubmitViewModel state;
    public AgreementCallback(AppSubmitViewModel state, byte step) {
        this.step = step;
        this.state = state;
    }
    @Override
    public final void onResult(UploadResult result) {
        byte step = this.step;
        AppSubmitViewModel state = this.state;
        switch (step) {
            case 0:
                // Each branch first checks isActive, so a result that arrives after the view model
                // stopped being active changes nothing.
                if (state.isActive()) {
                    if (!result.isSuccess()) {
                        state.showError(result.error);
                        break;
                    } else {
                        state.uploading = false;
                        state.agreementChecked = true;
                        state.statusMessage = "已提交审核";
                        state.notifyChanged();
                        break;
                    }
                }
                break;
            case 1:
                if (state.isActive()) {
                    boolean reload = true;
                    // reloadPending is set on every active result, whether it succeeded or failed.
                    state.reloadPending = true;
                    JSONObject data = (JSONObject) result.data;
                    String phone = data != null ? data.optString("phone") : null;
                    if (phone == null) {
                        phone = "";
                    }
                    // A phone counts as bound only on success with a non-blank value that is not
                    // the text "null". For example, data {"phone":"null"} leaves finished false
                    // and shows the bind-phone prompt.
                    if (!result.isSuccess() || Strings.isBlank(phone) || phone.equals("null")) {
                        reload = false;
                    }
                    state.finished = reload;
                    String str;
                    // The message is picked in this order: the server error (or a fallback text
                    // when it is null), then the bind prompt, then an empty message once a phone
                    // is bound.
                    if (!result.isSuccess()) {
                        str = result.error;
                        if (str == null) {
                            str = "手机号状态获取失败，请重试";
                        }
                    } else if (!state.finished) {
                        str = "创建和上传应用前，请先绑定手机号";
                    } else {
                        str = "";
                    }
                    state.statusMessage = str;
                    state.notifyChanged();
                }
                break;
            case 2:
                if (state.isActive()) {
                    Object data1 = result.data;

                    // A successful result without data is treated like a failure: it only sets the
                    // retry message and keeps the previous agreement.
                    if (result.isSuccess() && data1 != null) {
                        state.agreement = (JSONObject) data1;
                        state.notifyChanged();
                        break;
                    } else {
                        state.statusMessage = "协议加载失败，请点击提交审核重试";
                        state.notifyChanged();
                    }
                }
                break;
            case 3:
                if (state.isActive()) {
                    if (result.isSuccess()) {
                        Object data5 = result.data;

                        if (data5 != null) {
                            JSONObject obj = (JSONObject) data5;
                            JSONObject agreementVal = state.agreement;

                            // Acceptance goes ahead only if no agreement was shown yet or the
                            // fetched sha256 matches the one the user read. Otherwise the new copy
                            // replaces it, enabled is cleared, and the user must read it and agree
                            // again.
                            if (agreementVal == null || Equality.equal(agreementVal.optString("sha256"), obj.optString("sha256"))) {
                                state.agreement = obj;
                                state.statusMessage = "正在确认协议…";
                                state.notifyChanged();
                                // The step-4 callback carries the same state, so a successful
                                // confirmation reaches the default branch. The returned call is
                                // kept in pendingCall.
                                SignedRequests client = (SignedRequests) ForumClient.getInstance().shutdown;
                                String str2 = state.token;
                                AgreementCallback obj2 = new AgreementCallback(state, (byte) 4);
                                // The version and sha256 sent come from the freshly fetched copy,
                                // which at this point matches what the user read.
                                state.pendingCall = client.postAction("app_accept_agreement", kotlin.collections.MapsKt.mapOf(new Pair[]{
                                        new Pair("accepted", "1"),
                                        new Pair("version", obj.optString("version")),
                                        new Pair("sha256", obj.optString("sha256"))
                                }), str2, obj2);
                                break;
                            } else {
                                state.agreement = obj;
                                state.enabled = false;
                                state.showError("协议已更新，请重新阅读并勾选同意");
                                break;
                            }
                        }
                    }
                    // Reached when the refetch failed or succeeded with no data.
                    state.showError(result.error);
                }
                break;
            // Step 4 and any other step end here: a confirmed agreement restarts submission
            // through submit.
            default:
                if (state.isActive()) {
                    if (!result.isSuccess()) {
                        state.showError(result.error);
                    } else {
                        state.submit();
                    }
                }
                break;
        }
    }
}
