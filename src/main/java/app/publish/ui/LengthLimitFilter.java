/*
 * Limits input length by Unicode code points rather than chars, so a surrogate pair counts as one.
 * Mode 0 allows 20 code points and turns CR, LF and tab into spaces. Every other mode allows 30
 * and changes the text only by truncating it.
 */
package app.publish.ui;

import android.text.InputFilter;
import android.text.Spanned;

public final class LengthLimitFilter implements InputFilter {
    public final byte mode;

    public LengthLimitFilter(byte mode) {
        this.mode = mode;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        switch (mode) {
            case 0:
                // The limit subtracts the code points kept before dstart and after dend. For
                // example, 18 kept code points and a pasted 5 leave 2, so only the first 2 code
                // points of the paste are kept.
                int remaining = 20
                        - Character.codePointCount(dest, 0, dstart)
                        - Character.codePointCount(dest, dend, dest.length());
                if (remaining <= 0) {
                    return "";
                } else {
                    int count = Character.codePointCount(source, start, end);
                    int actualEnd = count <= remaining
                            ? end
                            : Character.offsetByCodePoints(source, start, remaining);
                    CharSequence result = source.subSequence(start, actualEnd);
                    String safe = result.toString()
                            .replace('\r', ' ')
                            .replace('\n', ' ')
                            .replace('\t', ' ');
                    // Returning null accepts the source unchanged. The cut result is returned only
                    // when it was truncated, and a plain String is returned when whitespace was
                    // replaced, which drops any spans the source carried.
                    if (!safe.contentEquals(result)) {
                        return safe;
                    } else return actualEnd == end ? null : result;
                }
            default:
                // This computes the same thing as mode 0, written as the total length minus the
                // replaced range.
                int allowed = 30 - (Character.codePointCount(dest, 0, dest.length())
                        - Character.codePointCount(dest, dstart, dend));
                if (allowed <= 0) {
                    return "";
                } else if (Character.codePointCount(source, start, end) > allowed) {
                    return source.subSequence(start, Character.offsetByCodePoints(source, start, allowed));
                }
                return null;
        }
    }
}
