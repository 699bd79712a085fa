/*
 * Dispatches clicks by type, with target as the object acted on and index as the chosen item. Type
 * 0 posts an account-selection request through the forum client's OkHttp client and routes the
 * reply or a build error to a LoginResponseHandler. The other types pass index to a segmented
 * control, a star rating bar (and its publish screen), a rating picker, the email-login code
 * sender, a tab strip or a poster gallery's item listener.
 */
package app.login;



import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.community.feed.StarRatingBar;

import app.community.publish.TopicPublishCountProvider;

import app.upload.ForumClient;
import app.upload.ApiClient2;
import app.upload.ApiClient;

import app.appversions.AppPosterGallery;

import app.result.SegmentedControl;

import app.callback2.TabStripView;

import app.callback.OnItemClickListener;

import app.rating.RatingPicker;
import app.rating.RatingPickerHolder;

import android.text.TextUtils;
import android.view.View;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;

/**
 * 按 type 分派的点击回调：target 为作用对象，index 为传入的整型参数。
 */
public final class ViewClickListener implements View.OnClickListener {

    public final byte type;
    public final Object target;
    public final int index;

    public ViewClickListener(Object target, int index, byte type) {
        this.type = type;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                LoginView loginView = (LoginView) target;
                // agreementChecked is set before the request is sent, so later clicks on any
                // account do nothing. A click is also ignored when there is no selection ticket.
                if (!loginView.agreementChecked && !TextUtils.isEmpty(loginView.selectionTicket)) {
                    loginView.agreementChecked = true;
                    ForumClient forumClient = ForumClient.getInstance();
                    String ticket = loginView.selectionTicket;
                    LoginResponseHandler handler = new LoginResponseHandler(loginView, (byte) 1);
                    ApiClient apiClient = ((ApiClient2) forumClient.client).client;
                    try {
                        FormBody.Builder form = new FormBody.Builder();
                        form.add("action", "select_account");
                        form.add("selection_ticket", ticket);
                        // The clicked index is sent as the user_id of the chosen account.
                        form.add("user_id", String.valueOf(index));
                        FormBody body = form.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url("https://app.example/api/user/v2/register.php");
                        requestBuilder.method("POST", body);
                        Request request = requestBuilder.build();
                        OkHttpClient httpClient = apiClient.client;
                        // The response goes to the type 1 LoginResponseHandler; any exception
                        // while building or sending the request reaches that handler as an error
                        // message.
                        apiClient.requestData(httpClient.newCall(request), handler);
                    } catch (Exception e) {
                        apiClient.deliverError(handler, "选择登录账号失败: " + e.getMessage());
                    }
                }
                break;
            }
            case 1:
                ((SegmentedControl) target).selectIndex(index, true);
                break;
            case 2: {
                StarRatingBar ratingBar = (StarRatingBar) target;
                // The bar is updated first, then the publish screen records the same star count
                // and refreshes its publish state.
                ratingBar.setSelectedStars(index);
                TopicPublishCountProvider listener = ratingBar.selectionListener;
                if (listener != null) {
                    TopicPublish publish = listener.publish;
                    int flags = TopicPublish.DRAFT_FLAG;
                    publish.selectedRating = index;
                    publish.refreshPublishState();
                }
                break;
            }
            case 3: {
                RatingPickerHolder holder = (RatingPickerHolder) target;
                RatingPicker picker = (RatingPicker) holder.picker;
                // The value is applied only when a different entry is chosen, with index used into
                // holder.values as a float array; the popup closes in both cases.
                if (index != holder.selectedIndex) {
                    RatingPicker.applyValue(picker, ((float[]) holder.values)[index]);
                }
                picker.popup.dismiss();
                break;
            }
            case 4: {
                EmailLoginActivity activity = (EmailLoginActivity) target;
                int flag = EmailLoginActivity.ZERO_VALUE;
                activity.sendVerificationCode(index);
                break;
            }
            case 5:
                ((TabStripView) target).selectTab(index, true);
                break;
            // Types 6 and above treat the target as a poster gallery and report the index to its
            // item listener, if one is set.
            default: {
                AppPosterGallery g = (AppPosterGallery) target;
                OnItemClickListener listener = g.listener;
                if (listener != null) {
                    listener.onItemClick(index);
                }
                break;
            }
        }
    }
}
