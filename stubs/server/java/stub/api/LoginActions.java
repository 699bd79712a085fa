/*
 * Stand-in (stubs/) for the app's own web API: the QR login of job 4 (qr_login.php). A device
 * that is not signed in holds a login request (request_id, poll_token, verification_code, its
 * qr_content sailboat://qr-login?request_id=...; openRequest makes one). A signed-in account
 * scans it (scan: the request becomes "scanned"), then authorizes it (authorize: "consumed",
 * a session of that account is opened for the request, its token in "sgin") or refuses it
 * (deny: "denied"). The waiting device's page makes its request itself (create) and polls its
 * status (poll, by request_id and poll_token), without a session. Answers in the envelope of
 * Actions.
 */
package stub.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginActions {
    /** One login request of a device that waits to be signed in. */
    public static final class QrRequest {
        public String requestId;
        public String pollToken;
        public String verificationCode;
        /** pending, scanned, consumed or denied */
        public String status = "pending";
        /** the account that scanned it, then signed it in */
        public Store.User user;
        /** the session opened for the waiting device once authorized */
        public String token = "";

        public String qrContent() {
            return "sailboat://qr-login?request_id=" + requestId;
        }
    }

    private final Store store;
    public final Map<String, QrRequest> requests = new LinkedHashMap<>();

    LoginActions(Store store) {
        this.store = store;
    }

    /** A new login request, as a waiting device holds it. */
    public synchronized QrRequest openRequest() {
        QrRequest request = new QrRequest();
        request.requestId = (Store.newKey() + Store.newKey()).replace("-", "").substring(0, 48);
        request.pollToken = Store.newKey();
        request.verificationCode = store.randomCode(6, true);
        requests.put(request.requestId, request);
        return request;
    }

    /**
     * The waiting page's calls: create opens a request and hands out its code; poll tells its
     * status and, once consumed, the session opened for it ("sgin") with the account's username.
     */
    synchronized JSONObject page(String action, Map<String, String> p) throws JSONException {
        if ("create".equals(action)) {
            QrRequest request = openRequest();
            return Actions.ok(new JSONObject()
                    .put("request_id", request.requestId)
                    .put("poll_token", request.pollToken)
                    .put("verification_code", request.verificationCode)
                    .put("qr_content", request.qrContent()));
        }
        QrRequest request = requests.get(p.get("request_id") == null ? "" : p.get("request_id").toLowerCase());
        if (request == null || !request.pollToken.equals(p.get("poll_token"))) {
            return Actions.error(404, "二维码不存在");
        }
        JSONObject data = "consumed".equals(request.status)
                ? Actions.user(request.user).put("sgin", request.token) : new JSONObject();
        return Actions.ok(data.put("request_id", request.requestId).put("status", request.status));
    }

    synchronized JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return Actions.error(401, "请先登录");
        }
        QrRequest request = requests.get(p.get("request_id") == null ? "" : p.get("request_id").toLowerCase());
        if (request == null) {
            return Actions.error(404, "二维码不存在");
        }
        boolean open = "pending".equals(request.status) || "scanned".equals(request.status);
        if (!open || (request.user != null && request.user != user)) {
            return Actions.error(400, "该二维码已失效");
        }
        switch (action) {
            case "scan":
                request.status = "scanned";
                request.user = user;
                break;
            case "authorize":
                request.user = user;
                request.token = store.openSession(user);
                request.status = "consumed";
                break;
            default:
                request.status = "denied";
                break;
        }
        return Actions.ok(new JSONObject()
                .put("request_id", request.requestId)
                .put("status", request.status)
                .put("verification_code", request.verificationCode));
    }
}
