/*
 * Holds plain mutable dialog fields with no logic; callers read and write them directly.
 */
package app.adapter;

import android.os.Bundle;

import java.util.ArrayList;

public final class DialogState {
    public String title;
    public ArrayList items;
    public boolean enabled;
    public Bundle extras;
    public int selectedIndex;
    public boolean visible;
}
