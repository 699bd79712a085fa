package app.ui.settings;

import android.view.View;

/**
 * One settings row. The type decides which fields are read: DEFAULT reads label, secondary and
 * listener; TOGGLE reads label, checked and listener; CUSTOM reads customView and listener.
 */
public final class CacheGeneration {

    static final int TYPE_DEFAULT     = 1; // title + secondary text
    static final int TYPE_TOGGLE     = 2; // left label, right ToggleSwitch
    static final int TYPE_CUSTOM = 3; // arbitrary view

    /**
     * False rows are skipped by buildCard and get no divider.
     */
    public boolean  visible;
    public int            type;
    public String         label;
    public String         secondary;
    public boolean        checked;
    public View.OnClickListener listener;
    // Carrier for custom-built views; null for label-driven types.
    public View      customView;

    /** Default type: row with a title and an optional secondary text. */
    public CacheGeneration(String label, String secondary, View.OnClickListener listener) {
        this.visible   = true;
        this.type      = TYPE_DEFAULT;
        this.label      = label;
        this.secondary   = secondary;
        this.listener    = listener;
    }

    /** Custom type: wrap an arbitrary view. */
    public CacheGeneration(View viewInput) {
        this.visible = true;
        this.type = TYPE_CUSTOM;
        this.customView = viewInput;
    }

    /**
     * This leaves visible false and type 0.
     */
    public CacheGeneration() { }// fields are set by the caller
}
