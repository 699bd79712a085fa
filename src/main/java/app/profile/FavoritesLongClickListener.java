/*
 * Long-press listener whose type decides what target and data are. Type 0 opens the item menu for
 * a favorites folder. Type 1 hands an item to the favorites activity reached through an
 * ActivityHolder. Any other type shows a two-entry popup for an image file in an
 * ImagePickerAdapter. Every branch returns true, so the long press is always consumed, even when
 * nothing is shown.
 */
package app.profile;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import app.adapter.ActivityHolder;
import app.dispatch.MenuPopup;
import app.emoji2.ImagePickerAdapter;
import androidx.activity.ComponentActivity;
import app.video.fullscreen.VideoActionHandler;

import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.R;

import java.io.File;

import org.json.JSONObject;

public final class FavoritesLongClickListener implements View.OnLongClickListener {
    public final byte type;
    /**
     * By type, target is a favorites activity, an ActivityHolder or an ImagePickerAdapter, and
     * data is a folder JSONObject, an item JSONObject or a File.
     */
    public final Object target;
    public final Object data;

    public FavoritesLongClickListener(Object target, Object data, byte type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View view) {
        byte type = this.type;
        Object data = this.data;
        Object target = this.target;
        switch(type) {
            case 0: {
                favorites activity = (favorites) target;
                JSONObject folder = (JSONObject) data;
                // Default folders get no menu; other folders pass their id, name and public flag.
                if (!folder.optBoolean("is_default")) {
                    activity.showItemMenu(folder.optLong("id"), folder.optString("name"), folder.optBoolean("is_public"));
                }

                return true;
            }
            case 1: {
                ActivityHolder holder = (ActivityHolder) target;
                JSONObject item = (JSONObject) data;
                favorites activity = (favorites) holder.activity;
                activity.handleResponse(item);
                return true;
            }
            default: {
                ImagePickerAdapter adapter = (ImagePickerAdapter) target;
                File file = (File) data;
                Context context = view.getContext();
                ComponentActivity activity;
                // Unwrap the context chain until the hosting activity is found.
                while (true) {
                    // Stops when getBaseContext returns the same object, which would otherwise
                    // loop forever. A null base context ends at the instanceof check below with no
                    // activity.
                    if (context instanceof ContextWrapper) {
                        if (context instanceof ComponentActivity) {
                            activity = (ComponentActivity) context;
                            break;
                        }

                        Context baseContext = ((ContextWrapper) context).getBaseContext();
                        if (baseContext != context) {
                            context = baseContext;
                            continue;
                        }
                    }

                    if (context instanceof ComponentActivity) {
                        activity = (ComponentActivity) context;
                    } else {
                        activity = null;
                    }
                    break;
                }

                // Without an activity no popup is shown, yet the press is still consumed.
                if (activity != null) {
                    int background = activity.getColor(R.color.Software_CardBackground);
                    int textColor = activity.getColor(R.color.Software_text);
                    MenuPopup popup = new MenuPopup(activity);
                    popup.maxWidth = 128;
                    popup.singleLine = false;
                    popup.margin = 6;
                    // The text color fills both the second and third color slots.
                    popup.setColors(background, textColor, textColor);
                    popup.scrimAlpha = 0.16F;
                    // The items read "Move to front" and "Delete". Their keys "front" and "delete"
                    // go to the VideoActionHandler of mode 1, built with the adapter, view and
                    // file.
                    popup.addItem("移到最前", "front", false);
                    popup.addItem("删除", "delete", false);
                    popup.show(view, new VideoActionHandler(adapter, view, file, (byte) 1));
                }

                return true;
            }
        }
    }
}
