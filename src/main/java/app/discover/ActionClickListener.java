/*
 * Handles clicks on a profile card, with the action fixed by the byte given at construction.
 * Action 0 opens ShortcutOrderActivity from the card's activity. Any other value opens EditProfile
 * for the card's current user, or sends the user to login when that id is empty.
 */
package app.discover;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.session.SessionUtils;

import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity;

public final class ActionClickListener implements View.OnClickListener {
  public final ProfileCardView owner;
  public final byte action;

  public ActionClickListener(ProfileCardView parent, byte act) {
    action = act;
    owner = parent;
  }

  @Override
  public final void onClick(View v) {
    byte action = this.action;
    ProfileCardView card = owner;
    // Only 0 is special; every other byte, not just 1, takes the default branch.
    switch (action) {
      case 0:
        {
          Context context = card.activity;
          int BASE_FLAG2 = ShortcutOrderActivity.MODE_DEFAULT;
          context.startActivity(new Intent(context, ShortcutOrderActivity.class));
        }
        break;
      default:
        {
          // TextUtils.isEmpty covers both null and "", so username below is never null.
          if (TextUtils.isEmpty(card.currentUserId)) {
            SessionUtils.redirectToLogin(card.activity);
          } else {
            String username = card.currentUserId;
            Context context = card.activity;
            int BASE_FLAG = EditProfile.BASE_FLAG;
            context.getClass();
            username.getClass();
            Intent intent = new Intent(context, EditProfile.class);
            intent.putExtra("extra_username", username);
            context.startActivity(intent);
          }
        }
        break;
    }
  }
}
