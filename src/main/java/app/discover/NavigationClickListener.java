/*
 * Click listener for DiscoverHomeView where the byte tag picks the action. Tag 0 loads the next
 * page, tag 1 opens Follow in digital_boards mode after a login check, tag 2 opens the phone price
 * ladder, and any other tag opens Follow in new_systems mode.
 */
package app.discover;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.session.SessionUtils;

import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.profile.Follow;

public final class NavigationClickListener implements View.OnClickListener {
    public final DiscoverHomeView adapter;
    public final byte cursor;

    public NavigationClickListener(final DiscoverHomeView adapter, final byte b) {
        this.cursor = b;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        final byte cursor = this.cursor;
        final DiscoverHomeView adapter = this.adapter;
        switch (cursor) {
            case 0: {
                adapter.loadNextPage();
                break;
            }
            case 1: {
                final Context context = adapter.context;
                // Only this case checks login; when requireLogin returns false, nothing is
                // started.
                if (SessionUtils.requireLogin(context)) {
                    final Intent intent = new Intent(context, Follow.class);
                    intent.putExtra("mode", "digital_boards");
                    context.startActivity(intent);
                }
                break;
            }
            case 2: {
                final Context context = adapter.context;
                context.startActivity(new Intent(context, PhonePriceLadderActivity.class));
                break;
            }
            // Unlike case 1, the new_systems list opens without a login check.
            default: {
                final Context context = adapter.context;
                final Intent intent = new Intent(context, Follow.class);
                intent.putExtra("mode", "new_systems");
                context.startActivity(intent);
                break;
            }
        }
    }
}
