/*
 * Opens one of two dialogs for a favorites folder, chosen by kind: 0 shows the rename dialog with
 * a FavoriteCallback, and any other value shows a delete confirmation whose positive button runs a
 * FavoritesClickListener. Both use the folder id and name captured at construction.
 */
package app.profile;

import app.errors.ErrorFactory;
import app.sheet.ConfirmDialog;
import app.ui3.FolderViews;

import com.talverex.sailboat.Activity.community.profile.favorites;

public final class FolderActionRunnable implements Runnable {

    public final byte kind;
    public final favorites activity;
    public final long folderId;
    public final String name;

    public FolderActionRunnable(favorites activity, long folderId, String name, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.folderId = folderId;
        this.name = name;
    }

    /**
     * 按 kind 显示收藏夹名称编辑框或删除确认框。
     */
    @Override
    public void run() {
        favorites host = activity;
        switch (kind) {
            case 0: {
                String oldName = this.name;
                long folderId = this.folderId;
                FolderViews.showFolderNameDialog(host, folderId, oldName, new FavoriteCallback(host, folderId, (byte) 0));
                return;
            }
            default: {
                String folderName = this.name;
                long folderId = this.folderId;
                ConfirmDialog dialog = new ConfirmDialog(host);
                dialog.title = "删除收藏夹";
                // The message puts the folder name between quote marks, and the cancel button is
                // given a null listener.
                dialog.message = ErrorFactory.format("删除「", folderName, "」后，其中的帖子会移回默认收藏夹。");
                FavoritesClickListener deleteListener = new FavoritesClickListener(host, folderId, (byte) 0);
                dialog.positiveText = "删除";
                dialog.positiveListener = deleteListener;
                dialog.negativeText = "取消";
                dialog.negativeListener = null;
                dialog.show();
            }
        }
    }
}
