/*
 * Container for a titled group of entries, with an enabled flag, a position index and an argument
 * bundle.
 */
package app.topic;

import android.os.Bundle;

import java.util.ArrayList;

public final class TagGroup {
    public final ArrayList entries;
    public Bundle args;
    public String title;
    public boolean enabled;
    public int index;

    public TagGroup() {
        this.entries = new ArrayList();
    }
}
