/*
 * Click handler that opens a profile image by passing its stored avatar string, its image URL and
 * the clicked view to Profile.showImage. The kind byte picks the mode. Kind 0 shows the image as
 * an avatar, with 36 dp converted to pixels as its size. Any other kind shows it as an ordinary
 * image with size 0.
 */
package app.profile;

import android.view.View;

import app.media2.ImageCategory;
import app.theme.ColorUtils;

import com.talverex.sailboat.Activity.community.profile.Profile;

public final class AvatarClickListener2 implements View.OnClickListener {
    public final byte kind;
    public final String avatar;
    public final String imageUrl;
    public final Profile profile;

    public AvatarClickListener2(Profile profile, String str, String str2, byte b) {
        this.kind = b;
        this.profile = profile;
        this.avatar = str;
        this.imageUrl = str2;
    }

    @Override
    public final void onClick(View view) {
        // Only the value 0 is special; every other byte, negatives included, falls to the IMAGE
        // branch.
        switch (this.kind) {
            case 0: {
                String[] strArr = Profile.LABELS;
                Profile profile = this.profile;
                String str = this.avatar;
                String str2 = this.imageUrl;
                int iDipToPx = ColorUtils.dipToPx(36);
                ImageCategory imageCategory = ImageCategory.AVATAR;
                profile.showImage(str, view, str2, iDipToPx, imageCategory);
                break;
            }
            default: {
                String[] strArr2 = Profile.LABELS;
                Profile profile2 = this.profile;
                String str3 = this.avatar;
                String str4 = this.imageUrl;
                ImageCategory imageCategory2 = ImageCategory.IMAGE;
                profile2.showImage(str3, view, str4, 0, imageCategory2);
                break;
            }
        }
    }
}
