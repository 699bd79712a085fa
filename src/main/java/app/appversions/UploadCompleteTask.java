/*
 * Applies the result of one background asset preparation to the draft, or discards it when a newer
 * request has superseded it. The constructor captures the request index, the prepared asset and
 * its type, and for packages the extracted metadata and icon. run() compares the index with the
 * draft's request sequence before touching any shared state. An accepted result replaces the
 * earlier asset of that type, registers its files in the draft's temp list and clears the
 * uploading flag. A poster result then goes on to the next file.
 */
package app.appversions;

import java.io.File;
import app.text.StringUtils;
import app.strings.Numbers;
import kotlin.jvm.internal.Ref;

public final class UploadCompleteTask implements Runnable {
	public final AppSubmitViewModel draft;
	public final int index;
	public final AssetRecord entry;
	public final File iconFile;
	public final String type;
	public final Ref.ObjectRef nameField;
	public final Ref.ObjectRef descField;
	public final app.equality.ApkInfo apkInfo;
	public final Ref.ObjectRef iconField;

	public UploadCompleteTask(AppSubmitViewModel draft, int index, AssetRecord entry, File iconFile, String type, Ref.ObjectRef nameField, Ref.ObjectRef descField, app.equality.ApkInfo apkInfo, Ref.ObjectRef iconField) {
		this.draft = draft;
		this.index = index;
		this.entry = entry;
		this.iconFile = iconFile;
		this.type = type;
		this.nameField = nameField;
		this.descField = descField;
		this.apkInfo = apkInfo;
		this.iconField = iconField;
	}

	@Override
	public final void run() {
		AppSubmitViewModel draft = this.draft;
		int index = this.index;
		AssetRecord entry = this.entry;
		File iconFile = this.iconFile;
		String type = this.type;
		Ref.ObjectRef nameField = this.nameField;
		Ref.ObjectRef descField = this.descField;
		app.equality.ApkInfo apkInfo = this.apkInfo;
		Ref.ObjectRef iconField = this.iconField;
		// Only apply the result if it belongs to the latest request; otherwise drop the temp files.
		if (draft.isActive() && index == draft.requestSeq) {
			// Removing the old entry first lets its file be deleted, so only one file per type
			// stays on disk.
			AssetRecord oldAsset = (AssetRecord) draft.uploads.remove(type);
			if (oldAsset != null) {
				oldAsset.file.delete();
			}
			draft.uploads.put(type, entry);
			draft.tempFiles.add(entry.file);
			if (type.equals("apk")) {
				draft.apkMessage = "";
				// The refs are read as stored: nameField gives the package name, descField the
				// version name and iconField the default app name.
				draft.packageName = (String) nameField.element;
				draft.versionName = (String) descField.element;
				draft.versionCode = apkInfo.versionCode;
				// The name is filled only when the user left it empty, and it is cut to 40
				// characters.
				if (StringUtils.isEmpty(draft.appName)) {
					draft.appName = StringUtils.truncate(40, (String) iconField.element);
				}
				if (iconFile != null) {
					// A zero-length extracted icon is skipped, which keeps any icon chosen
					// earlier.
					File extractedIcon = iconFile.length() > 0L ? iconFile : null;
					if (extractedIcon != null) {
						draft.uploads.put("icon", new AssetRecord(extractedIcon, "image/png"));
						draft.tempFiles.add(extractedIcon);
					}
				}
			}
			draft.uploading = false;
			draft.statusMessage = "";
			draft.notifyChanged();
			if (Numbers.matches(type, "poster", false)) {
				draft.uploadNextFile();
			}
		} else {
			// A stale result deletes its own files because the draft never took them into its temp
			// list.
			entry.file.delete();
			if (iconFile != null) {
				iconFile.delete();
			}
		}
	}
}
