/*
 * On construction, picks the window metrics source by API level and calls ListFactory.of on the
 * powers of two from 1 to 128.
 */
package window;

import app.ui3.ListFactory;

import layout.MetricsSource;
import layout.MetricsSourceApi34;
import layout.MetricsSourceLegacy;

import android.os.Build;

public final class WindowComponent implements WindowComponentSource {

    public final MetricsSource source;

    public WindowComponent() {
        MetricsSource selected;
        // API 34 and above get MetricsSourceApi34; earlier levels get MetricsSourceLegacy.
        if (Build.VERSION.SDK_INT >= 34) {
            selected = MetricsSourceApi34.instance;
        } else {
            selected = MetricsSourceLegacy.instance;
        }
        this.source = selected;
        Integer[] elements = {1, 2, 4, 8, 16, 32, 64, 128};
        ListFactory.of(elements);
    }
}
