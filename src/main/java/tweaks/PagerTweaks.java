package tweaks;

import androidx.viewpager2.widget.ViewPager2;

/** Settings of the viewer's pager. */
public final class PagerTweaks {

    private PagerTweaks() {
    }

    /**
     * The pager keeps no saved state, so a recreated viewer starts from the index of its intent
     * rather than a restored page.
     */
    public static void disableSaveState(ViewPager2 pager) {
        pager.setSaveEnabled(false);
    }
}
