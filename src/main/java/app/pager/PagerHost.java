package app.pager;

import android.view.View;

// Holds the pager that page actions move.
public class PagerHost {

    public View pager;
}
