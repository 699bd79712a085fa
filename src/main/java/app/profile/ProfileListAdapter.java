/*
 * Renders one of a Profile screen's two lists as rows built by the Profile itself: boards when
 * type is 0, users for any other type. Each row is an item layout holding a 46dp image and a name
 * view sized from the same value. Binding reads fields from the row's JSON entry with fallbacks
 * and attaches a fresh click listener carrying that row's identifiers. The same type value drives
 * creation, counting and binding, so a holder is always cast to the class it was created as.
 */
package app.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.avatar.AvatarView;
import app.adapter.ClickHandler;
import androidx.recyclerview.widget.RecyclerView;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.notifications.ActionClickListener;
import app.theme.ColorUtils;
import app.ui2.TopicCardHelper;

import com.talverex.sailboat.Activity.community.profile.Profile;

import org.json.JSONObject;

public final class ProfileListAdapter extends RecyclerView.Adapter {
    /**
     * 0 selects the boards list and AvatarViewHolder; every other value selects users and
     * ProfileItemHolder.
     */
    public final byte type;
    public final Profile profile;

    public ProfileListAdapter(Profile profile, byte b) {
        super();
        this.type = b;
        this.profile = profile;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        byte b = this.type;
        Profile profile = this.profile;
        switch (b) {
            case 0 -> {
                LinearLayout createItemLayout = profile.createItemLayout();
                // 46dp in pixels, used as the image's width and height and passed to
                // createNameView.
                int dipToPx = ColorUtils.dipToPx(46);
                ImageView imageView = new ImageView(profile);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(dipToPx, dipToPx));
                // Called with a null cover at creation; onBindViewHolder repeats the call with the
                // entry's cover URL.
                TopicCardHelper.loadCover(profile, imageView, null);
                createItemLayout.addView(imageView);
                TextView createNameView = profile.createNameView(dipToPx);
                // Adds the name view with the layout params createNameView already set, so its
                // sizing is kept.
                createItemLayout.addView(createNameView, createNameView.getLayoutParams());
                return new AvatarViewHolder(createItemLayout, imageView, createNameView);
            }
            default -> {
                LinearLayout createItemLayout2 = profile.createItemLayout();
                int dipToPx2 = ColorUtils.dipToPx(46);
                AvatarView avatarView = new AvatarView(profile);
                avatarView.setLayoutParams(new LinearLayout.LayoutParams(dipToPx2, dipToPx2));
                createItemLayout2.addView(avatarView);
                TextView createNameView2 = profile.createNameView(dipToPx2);
                createItemLayout2.addView(createNameView2, createNameView2.getLayoutParams());
                return new ProfileItemHolder(createItemLayout2, avatarView, createNameView2);
            }
        }
    }

    @Override
    public final int getItemCount() {
        byte b = this.type;
        Profile profile = this.profile;
        switch (b) {
            case 0 -> {
                // Must match the list that onBindViewHolder indexes for this type, or binding goes
                // out of range.
                return profile.boards.size();
            }
            default -> {
                return profile.users.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int i) {
        byte b = this.type;
        Profile profile = this.profile;
        switch (b) {
            case 0 -> {
                AvatarViewHolder viewHolder = (AvatarViewHolder) baseHolder;
                JSONObject jSONObject = (JSONObject) profile.boards.get(i);
                // Prefers board_id, then id, then 0; for example {"id":12} gives 12.
                final int optInt = jSONObject.optInt("board_id", jSONObject.optInt("id", 0));
                // Prefers name, then board_name, then an empty string; cover below falls back from
                // cover to cover_image in the same way.
                final String str = jSONObject.optString("name", jSONObject.optString("board_name", ""));
                final String str2 = jSONObject.optString("cover", jSONObject.optString("cover_image", ""));
                viewHolder.nameView.setText(str);
                View view = viewHolder.itemView;
                // The name also serves as the content description read by accessibility services.
                view.setContentDescription(str);
                TopicCardHelper.loadCover(profile, viewHolder.avatarView, str2);
                // A new listener is set on every bind, replacing the one from the holder's
                // previous row, so a recycled view never acts on an old board.
                view.setOnClickListener(new ClickHandler(this, optInt, str, str2, (byte) 4));
            }
            default -> {
                ProfileItemHolder itemHolder = (ProfileItemHolder) baseHolder;
                JSONObject jSONObject2 = (JSONObject) profile.users.get(i);
                // Empty when the entry has no user_id; passed to the ActionClickListener below
                // with mode 16.
                final String optString3 = jSONObject2.optString("user_id", "");
                // Prefers display_name, then username, then an empty string.
                String optString4 = jSONObject2.optString("display_name", jSONObject2.optString("username", ""));
                itemHolder.label.setText(optString4);
                View view2 = itemHolder.itemView;
                view2.setContentDescription(optString4);
                ImageLoader instance = ImageLoader.getInstance(profile);
                String optString5 = jSONObject2.optString("avatar_url", "");
                AvatarView avatarView = itemHolder.listener;
                instance.load(optString5, avatarView.getImageView(), ImageCategory.AVATAR);
                // Verification and frame are set on every bind, with 0 and an empty URL as
                // defaults, so a recycled AvatarView keeps nothing from its previous user.
                avatarView.setVerification(jSONObject2.optInt("verification_level", 0));
                avatarView.setAvatarFrame(jSONObject2.optString("avatar_frame_url", ""));
                view2.setOnClickListener(new ActionClickListener(this, optString3, (byte) 16));
            }
        }
    }
}
