package app.profile;

import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;

/**
 * Click handler for one frame in the avatar accessories list.
 */
public final class AvatarFrameClickListener implements View.OnClickListener {
    public final AvatarAccessoriesActivity activity;
    public final int frameIndex;
    public final boolean frameAvailable;

    public AvatarFrameClickListener(AvatarAccessoriesActivity avatarAccessoryActivity, int i, boolean z) {
        this.activity = avatarAccessoryActivity;
        this.frameIndex = i;
        this.frameAvailable = z;
    }

    @Override
    public final void onClick(View view) {
        AvatarAccessoriesActivity avatarAccessoryActivity = this.activity;
        boolean z = this.frameAvailable;
        int i = this.frameIndex;
        // An unavailable frame only shows a toast and never changes the current selection.
        if (!z) {
            Toast.makeText(avatarAccessoryActivity, "这个头像框已过期或不可用", 0).show();
            return;
        }
        // Only rebuild when a different frame gets selected
        if (avatarAccessoryActivity.selectedId != i) {
            avatarAccessoryActivity.selectedId = i;
            avatarAccessoryActivity.gridAdapter.notifyDataSetChanged();
            avatarAccessoryActivity.updateSubmitButton();
        }
    }
}
