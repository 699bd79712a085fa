package app.login;

import app.topic.presenter.a62871_2;

import a37325.a45711_2;
import a37325.a6002_2;

import app.community.feed.StarRatingBar;

import app.community.publish.RatingSelectListener;

import app.upload.ForumClient;
import app.upload.ForumApi;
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
                // Sends only one request per view and only when a selection ticket exists. The
                // flag is set before sending, which blocks repeat taps.
                if (!loginView.agreementChecked && !TextUtils.isEmpty(loginView.selectionTicket)) {
                    loginView.agreementChecked = true;
                    ForumClient forumClient = ForumClient.getInstance();
                    String ticket = loginView.selectionTicket;
                    LoginResponseHandler handler = new LoginResponseHandler(loginView, (byte) 1);
                    ApiClient apiClient = ((ForumApi) forumClient.api).apiClient;
                    try {
                        a64.a29616 form = new a64.a29616((byte) 13);
                        form.a11688("action", "select_account");
                        form.a11688("selection_ticket", ticket);
                        // index is the chosen account's user id.
                        form.a11688("user_id", String.valueOf(index));
                        a45711_2 body = form.a43628();
                        a18041.a42688_2 requestBuilder = new a18041.a42688_2((byte) 11);
                        requestBuilder.a23785("https://app.example/api/user/v2/register.php");
                        requestBuilder.a30033("POST", body);
                        a11412.a45711_2 request = new a11412.a45711_2(requestBuilder);
                        a6002_2 httpClient = apiClient.httpClient;
                        apiClient.enqueue(new a62871_2(httpClient, request, false), handler);
                    } catch (Exception e) {
                        apiClient.postFailure(handler, "选择登录账号失败: " + e.getMessage());
                    }
                }
                break;
            }
            case 1:
                ((SegmentedControl) target).selectIndex(index, true);
                break;
            case 2: {
                StarRatingBar ratingBar = (StarRatingBar) target;
                // The stars update even without a listener. The draft's rating and publish state
                // change only when one is attached.
                ratingBar.setSelectedStars(index);
                RatingSelectListener listener = ratingBar.ratingListener;
                if (listener != null) {
                    TopicPublish publish = listener.topicPublish;
                    int flags = TopicPublish.DRAFT_FLAG;
                    publish.selectedRating = index;
                    publish.refreshPublishState();
                }
                break;
            }
            case 3: {
                RatingPickerHolder holder = (RatingPickerHolder) target;
                RatingPicker picker = (RatingPicker) holder.picker;
                // index must be within values. Re-selecting the current entry skips applying the
                // value, but the popup still closes.
                if (index != holder.selectedIndex) {
                    RatingPicker.applyValue(picker, ((float[]) holder.values)[index]);
                }
                picker.popup.dismiss();
                break;
            }
            case 4: {
                EmailLoginActivity activity = (EmailLoginActivity) target;
                int flag = EmailLoginActivity.DEFAULT_FLAG;
                activity.handleOptionClick(index);
                break;
            }
            case 5:
                ((TabStripView) target).selectTab(index, true);
                break;
            // Any type outside 0 to 5 is treated as a poster-gallery item click.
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
