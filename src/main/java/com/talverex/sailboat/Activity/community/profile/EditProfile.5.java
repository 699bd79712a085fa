/*
 * Handles every tap on a profile-editing screen by testing the tapped view against a fixed
 * sequence of rows and acting on the first match. Depending on the row, it shows a dialog, toggles
 * a three-item menu, opens a city or birthday picker, or launches WebViewActivity for a result.
 * Views that match no row are sorted by an integer tag, and tag 3 sends a form request. Each row
 * is looked up only when every earlier row failed to match, and a missing row stops the handler.
 * The fields keep the most recently created picker and menu.
 */
package com.talverex.sailboat.Activity.community.profile;

import app.notifications.ScreenContentFunction;
import app.notifications.TaskRunnable;

import app.ui.settings.TruncatedTextRow;

import app.dispatch.MenuPopup;
import app.profile.EditProfileDismissListener;
import app.profile.EditProfileResultCallback;
import app.profile.ProfileActionFunction;
import app.profile.ProfileUploadHandler;
import okhttp3.OkHttpClient;
import app.picker.CityPickerDialog;
import app.picker.BirthdayPickerDialog;

import app.base.BaseActivity;

import app.upload.ApiClient;
import api.ClientSource;

import net.ApiRequest;
import okhttp3.Request;
import app.topic.presenter.ApiRequestTask;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.ui.web.view.browser.WebViewActivity;

// Profile editing screen. Click handling checks which view was tapped and opens the matching
// menu, picker, web page or request.
public final class EditProfile extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the birthday picker created by the latest matching tap, so it can be reached after it
     * is shown. It is replaced on each new creation and is null until the first one.
     */
    public BirthdayPickerDialog dataLoader;
    /**
     * Holds the city picker created by the latest matching tap. It is only assigned when no picker
     * found by findChatScreen is already showing.
     */
    public CityPickerDialog adapter;
    /**
     * Holds the menu popup built by the latest primary-row tap. It is assigned after the menu's
     * items and dismiss runnable are set up.
     */
    public MenuPopup cardView;

    /**
     * Rows are tried in a fixed order: textRow, altRow, primaryRow, activityRow, cardRow, linkRow,
     * secondLinkRow, backupRow, and then the view tag. A row that cannot be found only fails the
     * click when the tap reached that row's check.
     */
    @Override
    public void onClick(View view) {
        // Reports the click before any matching, so every tap is reported, including taps that end
        // up doing nothing.
        PushCallHelper.reportClick(view);
        TruncatedTextRow textRow = LiveViewAccessors.findTextRow(this);
        if (textRow == null) {
            // Throwing null raises a NullPointerException after reportError, so no later row is
            // tested when this row is missing.
            reportError(PushCallHelper.decodeHint(decodeSeed(), 1060, PushCallHelper.xorKeyA ^ 135, 2727));
            throw null;
        } else if (PhotographyAccessors.hitTest(view, textRow)) {
            // Both decoded strings and the page title are prepared before showDialog. The first
            // argument 1 here differs from the value i passed in the altRow branch.
            String dialogText = PhotographyAccessors.decodeText(decodeSeed(), 581, LiveViewAccessors.xorKeyB ^ 0xfffffe26, 683);
            String pageTitle = PhotographyAccessors.getPageTitle(this);
            PhotographyAccessors.showDialog(this, 1, PhotographyAccessors.decodeText(decodeSeed(), 588, LiveViewAccessors.xorKeyB ^ 0xfffffe25, 3076), dialogText, pageTitle);
        } else {
            TruncatedTextRow altRow = ActivityFieldAccessor.findAltRow(this);
            if (altRow == null) {
                reportError(StringDecoder.decodeLabel(decodeSeed(), 1051, StringDecoder.xorKeyC ^ 667, 859));
                throw null;
            }
            boolean altRowHit = PhotographyAccessors.hitTest(view, altRow);
            // The value i is derived once and reused three times: as the altRow dialog's first
            // argument, as a tag value compared at the mode selection, and as the byte given to
            // ProfileUploadHandler.
            int i = PushCallHelper.xorKeyA ^ 129;
            if (altRowHit) {
                String dialogText = LiveViewAccessors.decodeCaption(decodeSeed(), 592, StringDecoder.xorKeyC ^ 661, 3237);
                String screenName = LiveViewAccessors.getScreenName(this);
                PhotographyAccessors.showDialog(this, i, LiveViewAccessors.decodeCaption(decodeSeed(), 599, StringDecoder.xorKeyC ^ 660, 2205), dialogText, screenName);
                // The print happens only when getLoginState returns zero or more. It does not
                // change which dialog was shown.
                if (PhotographyAccessors.getLoginState() >= 0) {
                    String decodedKey = ActivityFieldAccessor.decodeKey("gCt");
                    System.out.println(decodedKey);
                }
            } else {
                TruncatedTextRow primaryRow = PhotographyAccessors.findPrimaryRow(this);
                // Decoded before the null check because the same text is reported again if the
                // anchor lookup fails while the menu is being built.
                String labelText = StringDecoder.decodeLabel(decodeSeed(), 605, ActivityFieldAccessor.xorKeyD ^ 0xffffff7b, 812);
                if (primaryRow == null) {
                    reportError(labelText);
                    throw null;
                } else if (PhotographyAccessors.hitTest(view, primaryRow)) {
                    // With an empty user name, the default page opens and no menu is shown.
                    if (PhotographyAccessors.isEmpty(PhotographyAccessors.getUserName(this))) {
                        showDefaultPage(this);
                    } else {
                        MenuPopup menuPopup = LiveViewAccessors.findMenu(this);
                        // Acts as a toggle. If a menu exists and is showing, this tap only
                        // dismisses it, so a second tap on the row closes what the first tap
                        // opened.
                        if (menuPopup != null && isMenuShowing(menuPopup)) {
                            dismissMenu(menuPopup, null);
                        } else {
                            // The new popup gets its width limit, multi-line flag and margin
                            // before showPopup, so the sizes given there apply to the configured
                            // popup.
                            MenuPopup newMenu = new MenuPopup(this);
                            newMenu.maxWidth = 136;
                            newMenu.singleLine = false;
                            newMenu.margin = 6;
                            showPopup(newMenu, LiveViewAccessors.getMenuMargin(this), PhotographyAccessors.getMenuWidth(this), PhotographyAccessors.getMenuHeight(this));
                            // Each of the three items is marked selected when the current page URL
                            // matches its value. For example, if getPageUrl returns the second
                            // value, only the second item is selected. The URL is read again
                            // before each item.
                            String pageUrl = ActivityFieldAccessor.getPageUrl(this);
                            String firstValue = PushCallHelper.decodeHint(decodeSeed(), 615, LiveViewAccessors.xorKeyB ^ 0xfffffe25, 2739);
                            boolean firstSelected = textsMatch(pageUrl, firstValue);
                            addMenuItem(newMenu, PhotographyAccessors.decodeText(decodeSeed(), 619, 1, 2395), firstValue, firstSelected);
                            String pageUrl2 = ActivityFieldAccessor.getPageUrl(this);
                            String secondValue = LiveViewAccessors.decodeCaption(decodeSeed(), 620, LiveViewAccessors.xorKeyB ^ 0xfffffe27, 2190);
                            boolean secondSelected = textsMatch(pageUrl2, secondValue);
                            addMenuItem(newMenu, LiveViewAccessors.decodeCaption(decodeSeed(), 626, 1, 683), secondValue, secondSelected);
                            String pageUrl3 = ActivityFieldAccessor.getPageUrl(this);
                            String thirdValue = LiveViewAccessors.decodeCaption(decodeSeed(), 627, StringDecoder.xorKeyC ^ 660, 2740);
                            boolean thirdSelected = textsMatch(pageUrl3, thirdValue);
                            addMenuItem(newMenu, PhotographyAccessors.decodeText(decodeSeed(), 633, LiveViewAccessors.xorKeyB ^ 0xfffffe23, 1909), thirdValue, thirdSelected);
                            // The dismiss runnable is attached before the menu is stored and
                            // bound, so a dismissal at any later point runs it.
                            newMenu.onDismissed = new TaskRunnable(this, (byte) 27);
                            this.cardView = newMenu;
                            // The primary row is looked up again as the anchor. If it has become
                            // null since the hit test, the same label text is reported and the
                            // click fails.
                            TruncatedTextRow anchorRow = PhotographyAccessors.findPrimaryRow(this);
                            if (anchorRow == null) {
                                reportError(labelText);
                                throw null;
                            } else {
                                // EditProfileResultCallback receives the choice made in the bound
                                // menu; its byte 0 is passed through as given.
                                bindMenu(newMenu, anchorRow, new EditProfileResultCallback(this, (byte) 0));
                            }
                        }
                    }
                } else {
                    TruncatedTextRow activityRow = ActivityFieldAccessor.findActivityRow(this);
                    if (activityRow == null) {
                        reportError(StringDecoder.decodeLabel(decodeSeed(), 1043, ActivityFieldAccessor.xorKeyD ^ 0xffffff79, 1947));
                        throw null;
                    } else if (PhotographyAccessors.hitTest(view, activityRow)) {
                        CityPickerDialog chatScreen = ActivityFieldAccessor.findChatScreen(this);
                        // A new city picker is built only if none is found or the one found is not
                        // showing, which keeps repeated taps from stacking pickers.
                        if (chatScreen == null || !isShowingPanel(chatScreen)) {
                            try {
                                this.adapter = new CityPickerDialog(this, ActivityFieldAccessor.getChatArgA(this), LiveViewAccessors.getChatArgB(this), new ScreenContentFunction(this, (byte) 7));
                                this.adapter.dismissListener = new EditProfileDismissListener(this, (byte) 1);
                                showPanel(this.adapter);
                            } catch (Exception e) {
                                LiveViewAccessors.showToast(ActivityFieldAccessor.formatMessage(this, PhotographyAccessors.decodeText(decodeSeed(), 635, PushCallHelper.xorKeyA ^ 141, 1269), 0));
                            }
                        }
                    } else {
                        TruncatedTextRow cardRow = ActivityFieldAccessor.findCardRow(this);
                        if (cardRow == null) {
                            reportError(StringDecoder.decodeLabel(decodeSeed(), 1031, ActivityFieldAccessor.xorKeyD ^ 0xffffff7d, 1535));
                            throw null;
                        } else if (PhotographyAccessors.hitTest(view, cardRow)) {
                            BirthdayPickerDialog cardPanel = PushCallHelper.findCardPanel(this);
                            // Same guard as the city picker, but no exception is caught here, so a
                            // failure while building the birthday picker reaches the caller.
                            if (cardPanel == null || !isShowingPanel(cardPanel)) {
                                this.dataLoader = new BirthdayPickerDialog(this, PushCallHelper.getCardTitleId(this), ActivityFieldAccessor.getCardSubtitleId(this), ActivityFieldAccessor.getCardIconId(this), new ProfileActionFunction(this, (byte) 0));
                                this.dataLoader.dismissListener = new EditProfileDismissListener(this, (byte) 0);
                                showPanel(this.dataLoader);
                            }
                        } else {
                            TruncatedTextRow linkRow = LiveViewAccessors.findLinkRow(this);
                            if (linkRow == null) {
                                reportError(PushCallHelper.decodeHint(decodeSeed(), 1022, LiveViewAccessors.xorKeyB ^ 0xfffffe28, 3011));
                                throw null;
                            } else {
                                boolean hitTest = PhotographyAccessors.hitTest(view, linkRow);
                                // These four strings are decoded before the hit check, so the
                                // linkRow, secondLinkRow and backupRow branches all share the same
                                // extra keys and message.
                                String noSessionText = PhotographyAccessors.decodeText(decodeSeed(), 649, LiveViewAccessors.xorKeyB ^ 0xfffffe25, 2740);
                                String falseExtraKey = StringDecoder.decodeLabel(decodeSeed(), 653, ActivityFieldAccessor.xorKeyD ^ 0xffffff7c, 1587);
                                String textExtraKey = PushCallHelper.decodeHint(decodeSeed(), 666, LiveViewAccessors.xorKeyB ^ 0xfffffe22, 1746);
                                String trueExtraKey = PushCallHelper.decodeHint(decodeSeed(), 669, PushCallHelper.xorKeyA ^ 140, 502);
                                if (hitTest) {
                                    String session = null;
                                    try {
                                        // A failure while reading the cached session is swallowed
                                        // and treated the same as having no session.
                                        session = getCachedSession();
                                    } catch (Exception e) {
                                    }
                                    // Without a usable session, the user gets a toast and the
                                    // default page instead of the web page, and the click ends.
                                    if (session == null || isBlank(session)) {
                                        LiveViewAccessors.showToast(ActivityFieldAccessor.formatMessage(this, noSessionText, 0));
                                        showDefaultPage(this);
                                        return;
                                    }
                                    // The intent sets the shared true key to true and the shared
                                    // false key to false, adds a page-specific text extra and one
                                    // more true flag. It is then started with this row's own
                                    // request code, so the result can be told apart from the other
                                    // two web rows.
                                    Intent intent = new Intent(this, WebViewActivity.class);
                                    PushCallHelper.putBoolExtra(intent, trueExtraKey, true);
                                    ActivityFieldAccessor.putTextExtra(intent, textExtraKey, StringDecoder.decodeLabel(decodeSeed(), 684, LiveViewAccessors.xorKeyB ^ 0xfffffe11, 2229));
                                    PushCallHelper.putBoolExtra(intent, StringDecoder.decodeLabel(decodeSeed(), 732, PhotographyAccessors.xorKeyE ^ 0xfffffebb, 1826), true);
                                    PushCallHelper.putBoolExtra(intent, falseExtraKey, false);
                                    launchForResult(ActivityFieldAccessor.getRequestCode(this), intent);
                                } else {
                                    // Reached only when the tap missed linkRow. A missing second
                                    // link row then fails the click even though linkRow was
                                    // present.
                                    TruncatedTextRow secondLinkRow = LiveViewAccessors.findSecondLinkRow(this);
                                    if (secondLinkRow == null) {
                                        reportError(PushCallHelper.decodeHint(decodeSeed(), 1013, ActivityFieldAccessor.xorKeyD ^ 0xffffff78, 2261));
                                        throw null;
                                    } else if (PhotographyAccessors.hitTest(view, secondLinkRow)) {
                                        String session = null;
                                        try {
                                            session = getCachedSession();
                                        } catch (Exception e) {
                                        }
                                        // Same no-session handling as the first link row: a toast,
                                        // then the default page.
                                        if (session == null || isBlank(session)) {
                                            LiveViewAccessors.showToast(ActivityFieldAccessor.formatMessage(this, noSessionText, 0));
                                            showDefaultPage(this);
                                            return;
                                        }
                                        Intent intent2 = new Intent(this, WebViewActivity.class);
                                        PushCallHelper.putBoolExtra(intent2, trueExtraKey, true);
                                        ActivityFieldAccessor.putTextExtra(intent2, textExtraKey, PushCallHelper.decodeHint(decodeSeed(), 750, StringDecoder.xorKeyC ^ 674, 1223));
                                        PushCallHelper.putBoolExtra(intent2, LiveViewAccessors.decodeCaption(decodeSeed(), 798, StringDecoder.xorKeyC ^ 640, 1244), true);
                                        PushCallHelper.putBoolExtra(intent2, falseExtraKey, false);
                                        // Uses a request code distinct from the first link row's,
                                        // while reusing the same extra keys.
                                        launchForResult(PushCallHelper.getRequestCodeB(this), intent2);
                                    } else {
                                        TruncatedTextRow backupRow = PushCallHelper.findBackupRow(this);
                                        if (backupRow == null) {
                                            reportError(StringDecoder.decodeLabel(decodeSeed(), 1001, StringDecoder.xorKeyC ^ 670, 1826));
                                            throw null;
                                        } else if (PhotographyAccessors.hitTest(view, backupRow)) {
                                            // Unlike the two link rows, this row does not catch
                                            // exceptions from getCachedSession, so a failure
                                            // reaches the caller. A missing session also opens the
                                            // default page without a toast.
                                            String session = getCachedSession();
                                            if (session == null || isBlank(session)) {
                                                showDefaultPage(this);
                                                return;
                                            }
                                            Intent intent3 = new Intent(this, WebViewActivity.class);
                                            // Same shared keys as the other web rows with a
                                            // different text value and flag key. The extras are
                                            // written in a different order, which does not affect
                                            // the resulting intent.
                                            ActivityFieldAccessor.putTextExtra(intent3, textExtraKey, PhotographyAccessors.decodeText(decodeSeed(), 816, PhotographyAccessors.xorKeyE ^ 0xfffffe82, 1138));
                                            PushCallHelper.putBoolExtra(intent3, PushCallHelper.decodeHint(decodeSeed(), 859, PhotographyAccessors.xorKeyE ^ 0xfffffea4, 2671), true);
                                            PushCallHelper.putBoolExtra(intent3, falseExtraKey, false);
                                            PushCallHelper.putBoolExtra(intent3, trueExtraKey, true);
                                            launchForResult(PhotographyAccessors.getRequestCodeC(this), intent3);
                                        } else {
                                            // Other views are told apart by an integer tag: 1 and 2 select a mode, 3 sends a request.
                                            Object viewTag = PushCallHelper.getViewTag(view);
                                            // A tag that is not an Integer becomes null, and then
                                            // no branch below runs. For example, a String tag "3"
                                            // does nothing, and neither does an Integer tag 5.
                                            Integer num = viewTag instanceof Integer ? (Integer) viewTag : null;
                                            if (num != null && PushCallHelper.getIntValue(num) == 1) {
                                                LiveViewAccessors.setSelectedMode(this, 1);
                                            } else if (num != null && PushCallHelper.getIntValue(num) == i) {
                                                LiveViewAccessors.setSelectedMode(this, i);
                                            } else if (num != null && PushCallHelper.getIntValue(num) == 3) {
                                                // The upload needs a user name. Without one, the
                                                // default page opens before the progress bar is
                                                // touched.
                                                if (PhotographyAccessors.isEmpty(PhotographyAccessors.getUserName(this))) {
                                                    showDefaultPage(this);
                                                    return;
                                                }
                                                ProgressBar progressBar = LiveViewAccessors.findProgressBar(this);
                                                // A missing progress bar fails the click before any
                                                // request is built, so the progress value is never
                                                // reset.
                                                if (progressBar == null) {
                                                    reportError(PhotographyAccessors.decodeText(decodeSeed(), 988, LiveViewAccessors.xorKeyB ^ 0xfffffe2c, 535));
                                                    throw null;
                                                }
                                                // The progress is reset to 0 before the request
                                                // starts, so the progress bar does not keep a value
                                                // from an earlier upload.
                                                PhotographyAccessors.setProgressValue(progressBar, 0);
                                                String userName = PhotographyAccessors.getUserName(this);
                                                // The same handler receives both a completed request
                                                // and any failure reported below. It is built with
                                                // the byte value i.
                                                ProfileUploadHandler uploadHandler = new ProfileUploadHandler(this, (byte) i);
                                                // The client source is passed through requireValue
                                                // before resolveClient, so the client that both
                                                // reportFailure and executeRequest use comes from
                                                // that checked value.
                                                ApiClient apiClient = resolveClient((ClientSource) requireValue(ActivityFieldAccessor.getClientSource(this)));
                                                try {
                                                    // The user name is read again here. If it is empty,
                                                    // the failure is reported through the handler with a
                                                    // fixed message and nothing is sent.
                                                    if (PhotographyAccessors.isEmpty(userName)) {
                                                        reportFailure(apiClient, uploadHandler, PhotographyAccessors.decodeText(decodeSeed(), 872, LiveViewAccessors.xorKeyB ^ 0xfffffe26, 807));
                                                    } else {
                                                        // The form holds three fields: a fixed name/value
                                                        // pair, the cached session and the device ID. They
                                                        // are added in that order before buildFormBody.
                                                        FormBody.Builder formBuilder = new FormBody.Builder();
                                                        addFormField(formBuilder, PushCallHelper.decodeHint(decodeSeed(), 879, LiveViewAccessors.xorKeyB ^ 0xfffffe27, 1174), PhotographyAccessors.decodeText(decodeSeed(), 885, ActivityFieldAccessor.xorKeyD ^ 0xffffff7d, 2129));
                                                        addFormField(formBuilder, PhotographyAccessors.decodeText(decodeSeed(), 897, ActivityFieldAccessor.xorKeyD ^ 0xffffff75, 1306), getCachedSession());
                                                        addFormField(formBuilder, StringDecoder.decodeLabel(decodeSeed(), 901, PhotographyAccessors.xorKeyE ^ 0xfffffea0, 1514), getDeviceId());
                                                        FormBody formBody = buildFormBody(formBuilder);
                                                        Request.Builder requestBuilder = new Request.Builder();
                                                        // The request gets a fixed URL, and the form body is
                                                        // attached under a decoded field name. The
                                                        // ApiRequest is then built from this builder.
                                                        setUrl(requestBuilder, PushCallHelper.decodeHint(decodeSeed(), 910, ActivityFieldAccessor.xorKeyD ^ 0xffffff55, 815));
                                                        addField(requestBuilder, LiveViewAccessors.decodeCaption(decodeSeed(), 946, ActivityFieldAccessor.xorKeyD ^ 0xffffff75, 2534), formBody);
                                                        ApiRequest apiRequest = new ApiRequest(requestBuilder);
                                                        OkHttpClient httpCall = getHttpCall(apiClient);
                                                        // The call from the same client is wrapped with the
                                                        // request. The flag false is passed as given, and
                                                        // the result goes to uploadHandler.
                                                        executeRequest(apiClient, new ApiRequestTask(httpCall, apiRequest, false), uploadHandler);
                                                    }
                                                } catch (Exception e) {
                                                    // Any exception while building or sending is
                                                    // reported through the same handler. The message is
                                                    // a fixed prefix with the exception's description
                                                    // appended.
                                                    StringBuilder sb = new StringBuilder(PhotographyAccessors.decodeText(decodeSeed(), 950, PushCallHelper.xorKeyA ^ 165, 1299));
                                                    PhotographyAccessors.appendText(sb, PhotographyAccessors.describe(e));
                                                    reportFailure(apiClient, uploadHandler, PhotographyAccessors.toText(sb));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
