/*
 * Click handler for the favorites screen, where type picks the action applied to folderId. Type 0
 * deletes the favorite folder through the ApiClient2 behind forumClient, and a
 * FolderUpdateCallback reports back. Any other type removes a favorite through favoritePost, with
 * 0 as the second id and a ResponseCallback of kind 5.
 */
package app.profile;

import android.view.View;

import app.adapter.ResponseCallback;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import com.talverex.sailboat.Activity.community.profile.favorites;

public final class FavoritesClickListener implements View.OnClickListener {
    public final byte type;
    public final favorites favorites;
    public final long folderId;

    public FavoritesClickListener(favorites favoritesVar, long j, byte type) {
        this.type = type;
        this.favorites = favoritesVar;
        this.folderId = j;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                int unused = favorites.ZERO;
                ForumClient forumClient = this.favorites.forumClient;
                long folderId = this.folderId;
                FolderUpdateCallback callback = new FolderUpdateCallback(this.favorites, folderId, (byte) 1);
                ((ApiClient2) forumClient.client).folderOperation("delete_favorite_folder", folderId, "", callback);
                return;
            }
            default: {
                int unused2 = favorites.ZERO;
                ForumClient forumClient = this.favorites.forumClient;
                ResponseCallback callback = new ResponseCallback(this.favorites, (byte) 5);
                forumClient.favoritePost(this.folderId, 0L, callback, "remove");
                return;
            }
        }
    }
}
