package app.galaxy.ui;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The tag row of the publish screen: container holds the chosen tags' chips and items the tags.
 * When the tag popup closes, the publish screen shows container only while items is not empty.
 */
public final class TagPanel {
    public final ViewGroup container;
    public final ArrayList<String> items = new ArrayList<>();

    public TagPanel(ViewGroup container) {
        this.container = container;
    }
}
