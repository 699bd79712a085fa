/*
 * Turns a JSON HTTP response into a result or an error for the BaseHttpClient parent. The body is
 * read as text, or as "" when there is none, and handleNonJsonResponse may claim the response
 * first. Otherwise a "code" of 200 counts as success and a mode-dependent value goes to
 * dispatchResult. Any other code goes to notifyError with the server's "msg". Parse and read
 * failures also become notifyError calls, with code 0 in every mode.
 */
package app.upload;

import okhttp3.Response;
import okhttp3.ResponseBody;
import app.network.BaseHttpClient;
import okhttp3.Call;

import java.io.IOException;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseCallback extends BaseHttpClient {

    /**
     * 0 delivers the "data" array, 1 the "data" object, 2 the whole JSON object, and any other
     * value the "unread_count" integer.
     */
    public final byte mode;

    public JsonResponseCallback(ResultCallback target, Executor executor, byte mode) {
        super(target, executor);
        this.mode = mode;
    }

    // mode selects how the response's "data" is parsed and delivered; the response is always closed
    @Override
    public final void onResponse(Call task, Response response) {
        switch (mode) {
            case 0: {
                // try-with-resources closes the response on every path, including exceptions and
                // the early return in mode 1.
                try (Response closingResponse = response) {
                    ResponseBody body = response.body();
                    // A missing body becomes "", which the JSONObject constructor rejects, so it
                    // ends as a "JSON parsing error" unless handleNonJsonResponse claims it.
                    String responseText = body != null ? body.string() : "";

                    // A true result means the response was handled there, and this method reports
                    // nothing further for it.
                    if (!handleNonJsonResponse(response, responseText)) {
                        JSONObject json = new JSONObject(responseText);
                        // optInt yields 0 when "code" is missing or not numeric, so such a
                        // response is treated as an error.
                        if (json.optInt("code") == 200) {
                            // optJSONArray yields null when "data" is missing or not an array, and
                            // that null is dispatched as the result.
                            dispatchResult(json.optJSONArray("data"));
                        } else {
                            notifyError(0, json.optString("msg", "Unknown error"));
                        }
                    }
                } catch (JSONException e) {
                    notifyError(0,
                            "JSON parsing error: " + e.getMessage());
                } catch (IOException e) {
                    notifyError(0, getNetworkErrorMessage(e));
                }
                break;
            }
            case 1: {
                try (Response closingResponse = response) {
                    ResponseBody body = response.body();
                    String responseText = body != null ? body.string() : "";

                    // A blank body such as "  \n" gets the confirmation-missing message instead of
                    // a JSON parse error.
                    if (responseText.trim().isEmpty()) {
                        notifyError(0, "服务器未返回确认结果，请稍后重试");
                        return;
                    }

                    if (!handleNonJsonResponse(response, responseText)) {
                        JSONObject json = new JSONObject(responseText);
                        if (json.optInt("code") == 200) {
                            // May be null if "data" is absent or not an object; it is dispatched
                            // as is.
                            JSONObject data = json.optJSONObject("data");
                            dispatchResult(data);
                        } else {
                            String msg = json.optString("msg", "Unknown error");
                            // Only this mode passes the server's code on, e.g.
                            // {"code":403,"msg":"x"} calls notifyError(403, "x").
                            int errCode = json.optInt("code", 0);
                            notifyError(errCode, msg);
                        }
                    }
                } catch (JSONException e) {
                    notifyError(0,
                            "JSON parsing error: " + e.getMessage());
                } catch (IOException e) {
                    notifyError(0, getNetworkErrorMessage(e));
                }
                break;
            }
            case 2: {
                try (Response closingResponse = response) {
                    ResponseBody body = response.body();
                    String responseBody = body != null ? body.string() : "";

                    if (!handleNonJsonResponse(response, responseBody)) {
                        JSONObject json = new JSONObject(responseBody);
                        if (json.optInt("code") == 200) {
                            // Success delivers the whole object, including "code" and "msg", so
                            // the caller reads every field itself.
                            dispatchResult(json);
                        } else {
                            notifyError(0,
                                    json.optString("msg", "Unknown error"));
                        }
                    }

                } catch (JSONException e) {
                    notifyError(0,
                            "JSON解析失败: " + e.getMessage());
                } catch (IOException e) {
                    notifyError(0,
                            getNetworkErrorMessage(e));
                }
                break;
            }
            default: {
                try (Response closingResponse = response) {
                    ResponseBody body = response.body();
                    String responseText = body != null ? body.string() : "";

                    if (!handleNonJsonResponse(response, responseText)) {
                        JSONObject json = new JSONObject(responseText);
                        if (json.optInt("code") == 200) {
                            JSONObject dataObj = json.optJSONObject("data");
                            if (dataObj != null) {
                                // Defaults to 0, so {"code":200,"data":{}} dispatches 0 instead of
                                // an error.
                                int unreadCount = dataObj.optInt("unread_count", 0);
                                dispatchResult(unreadCount);
                            } else {
                                // Reached when "data" is missing or not an object even though the
                                // code was 200.
                                notifyError(0,
                                        "Response data format error");
                            }
                        } else {
                            notifyError(0,
                                    json.optString("msg", "Unknown error"));
                        }
                    }
                } catch (JSONException e) {
                    notifyError(0,
                            "JSON parsing error: " + e.getMessage());
                } catch (IOException e) {
                    notifyError(0, getNetworkErrorMessage(e));
                }
                break;
            }
        }
    }
}
