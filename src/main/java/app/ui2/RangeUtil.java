/*
 * Snaps the bound i onto the grid of values that differ from n by multiples of |s|, moving toward
 * n but never past it.
 */
package app.ui2;

import Logs.Logger2;

public abstract class RangeUtil {

    /**
     * s > 0 with n < i rounds i down, s < 0 with n > i rounds i up, other cases keep i, and s == 0
     * logs and gives 0. E.g. n=3, i=10, s=4: m=2, r=3, (2-3) mod 4 = 3, result 7.
     */
    public static int roundToStep(int n, int i, int s) {
        if (s > 0) {
            if (n < i) {
                int m = i % s;
                if (m < 0) {
                    m += s;
                }
                int r = n % s;
                if (r < 0) {
                    r += s;
                }
                r = (m - r) % s;
                if (r < 0) {
                    r += s;
                }
                return i - r;
            }
        } else if (s < 0) {
            if (n > i) {
                int a = -s;
                int r = n % a;
                if (r < 0) {
                    r += a;
                }
                int m = i % a;
                if (m < 0) {
                    m += a;
                }
                r = (r - m) % a;
                if (r < 0) {
                    r += a;
                }
                return i + r;
            }
        } else {
            Logger2.warn("Step is zero.");
            return 0;
        }
        return i;
    }

}
