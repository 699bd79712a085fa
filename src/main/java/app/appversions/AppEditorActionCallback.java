/*
 * Runs one of four editor actions, chosen by the byte given at construction, from a single call()
 * that always returns Unit. Two branches start activities through the editor's registered
 * launchers: a web view for phone binding, and the system document picker for package files. The
 * submit branch checks the editor's draft in a fixed order and writes the first failing reason
 * into its status message. Only when every check passes does it mark the draft uploading and
 * request the agreement through the signed API client. The role branch opens a two-item popup
 * anchored on the publisher role card.
 */
package app.appversions;

import app.dispatch.MenuPopup;
import app.galaxy.ui.TaskRunner;
import app.ui.ThemeStyler;
import app.ui.settings.ExpandableLayout;
import app.ui3.ListFactory;
import app.upload.ForumClient;
import app.upload.SignedRequests;

import android.content.Intent;

import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.ui.web.view.browser.WebViewActivity;

import java.util.Collections;
import java.util.Map;
import app.text.StringUtils;
import kotlin.Unit;

public final class AppEditorActionCallback implements java.util.concurrent.Callable {
	public final byte actionType;
	public final AppEditorActivity activity;

	public AppEditorActionCallback(AppEditorActivity activity, byte actionType) {
		this.actionType = actionType;
		this.activity = activity;
	}

	// actionType: 0 = bind phone, 1 = submit, 2 = choose publisher role, other = pick a package file
	@Override
	public final Object call() {
		switch (actionType) {
			case 0: {
				Intent phoneBindIntent = new Intent(activity, WebViewActivity.class)
					.putExtra("url", "https://web.example/web/phone_binding/index.php")
					.putExtra("phone_binding_flow", true)
					.putExtra("tablet_rotation", true)
					.putExtra("cache_enabled", false);
				// The intent goes through the activity's launcher so that the result comes back to
				// the editor. Its extras turn on the phone binding flow and turn off page caching.
				activity.launcher.launch(phoneBindIntent);
				break;
			}
			case 1: {
				AppSubmitViewModel draft = activity.draft;
				if (draft == null) {
					// The draft must be set before any branch reads it; a null draft throws
					// through the null-check helper instead of continuing.
					StringUtils.throwNull("draft");
					throw null;
				}
				Map<String, AssetRecord> uploads = draft.uploads;
				// Presses while the draft is inactive or an upload is already running are ignored,
				// with no status message.
				if (draft.isActive() && !draft.uploading) {
					// The guards stop at the first failure, so only one message shows at a time. A
					// missing agreement also clears the consent flag and refetches the agreement,
					// so the user must tick consent again.
					if (draft.agreement == null) {
						draft.enabled = false;
						draft.statusMessage = "协议尚未加载，请稍后重新勾选同意";
						draft.notifyChanged();
						draft.fetchAgreement();
					} else if (!draft.reloadPending) {
						draft.statusMessage = "正在检查手机号绑定，请稍后重试";
						draft.notifyChanged();
						draft.loadUserInfo();
					} else if (!draft.finished) {
						draft.statusMessage = "请先绑定手机号后再创建或上传应用";
						draft.notifyChanged();
					} else if (!draft.enabled) {
						draft.statusMessage = "请先阅读并同意云舟应用开放平台用户协议";
						draft.notifyChanged();
					} else if (!ListFactory.asList(new String[]{"developer", "distributor"}).contains(draft.publisherRole)) {
						draft.statusMessage = "请选择发布身份：开发者或分发者";
						draft.notifyChanged();
					} else if (draft.appId > 0L && !StringUtils.isEqual(draft.publisherRole, draft.accountRole) && !(draft.busy && draft.roleConfirmed)) {
						draft.statusMessage = "请先确认发布身份修改";
						draft.notifyChanged();
					} else if (StringUtils.trim(draft.appName).toString().length() == 0) {
						draft.statusMessage = "请输入应用名称";
						draft.notifyChanged();
					} else if (StringUtils.trim(draft.appDescription).toString().length() == 0) {
						draft.statusMessage = "请输入应用介绍";
						draft.notifyChanged();
					} else if (!uploads.containsKey("apk")) {
						draft.statusMessage = "请选择安装包";
						draft.notifyChanged();
					} else if (!uploads.containsKey("icon") && draft.defaultIconId == 0L) {
						draft.statusMessage = "请选择应用图标";
						draft.notifyChanged();
					} else {
						// Setting uploading before the request sends later presses into the
						// ignored case above. The pending call is kept on the draft.
						draft.uploading = true;
						draft.statusMessage = "正在核对协议…";
						draft.notifyChanged();
						SignedRequests api = (SignedRequests) ForumClient.getInstance().shutdown;
						String token = draft.token;
						AgreementCallback callback = new AgreementCallback(draft, (byte) 3);
						draft.pendingCall = api.getAction("app_agreement", Collections.EMPTY_MAP, token, callback);
					}
				}
				break;
			}
			case 2: {
				AppSubmitViewModel draft = activity.draft;
				if (draft == null) {
					StringUtils.throwNull("draft");
					throw null;
				}
				// The role menu appears only while no upload is running, and only for a new app or
				// while busy is set.
				if (!draft.uploading && draft.isActive()) {
					AppSubmitViewModel editorHeader = activity.draft;
					if (editorHeader == null) {
						StringUtils.throwNull("draft");
						throw null;
					}
					if (editorHeader.appId <= 0L || editorHeader.busy) {
						// Any earlier popup is dismissed before the new one replaces it in
						// activity.popup, so at most one is tracked.
						if (activity.popup != null) {
							activity.popup.dismiss(null);
						}
						MenuPopup popup = new MenuPopup(activity);
						popup.maxWidth = 240;
						popup.singleLine = false;
						popup.margin = 8;
						ThemeStyler ui = activity.ui;
						if (ui == null) {
							StringUtils.throwNull("ui");
							throw null;
						}
						popup.setColors(ui.cardColor, ui.textColor, ui.dpScale);
						AppSubmitViewModel draft2 = activity.draft;
						if (draft2 == null) {
							StringUtils.throwNull("draft");
							throw null;
						}
						// An item shows as checked when its role key equals the draft's current
						// role.
						popup.addItem("开发者（自有应用）", "developer", StringUtils.isEqual(draft2.publisherRole, "developer"));
						AppSubmitViewModel draft3 = activity.draft;
						if (draft3 == null) {
							StringUtils.throwNull("draft");
							throw null;
						}
						popup.addItem("分发者（转载应用）", "distributor", StringUtils.isEqual(draft3.publisherRole, "distributor"));
						popup.onDismissed = new TaskRunner(activity, (byte) 19);
						activity.popup = popup;
						ExpandableLayout expander = activity.publisherRoleCard;
						if (expander == null) {
							StringUtils.throwNull("publisherRoleCard");
							throw null;
						}
						// The popup is anchored on the publisher role card, which must already be
						// set.
						popup.show(expander, new AppEditorCallback(activity, (byte) 1));
					}
				}
				break;
			}
			default: {
				Intent picker = new Intent("android.intent.action.OPEN_DOCUMENT");
				picker.addCategory("android.intent.category.OPENABLE");
				picker.setType("*/*");
				picker.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/vnd.android.package-archive", "application/octet-stream", "application/zip"});
				picker.addFlags(1);
				activity.filePicker.launch(picker);
				break;
			}
		}
		return Unit.INSTANCE;
	}
}
