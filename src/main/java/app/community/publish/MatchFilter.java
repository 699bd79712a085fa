/*
 * Predicate that matches either a board by name (modes 0 and 1, which behave the same) or an
 * account by username (any other mode) against a fixed text.
 */
package app.community.publish;

import android.text.TextUtils;

import app.chat2.AccountInfo;
import app.content.Board;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.function.Predicate;

public final class MatchFilter implements Predicate {

    public final String text;
    public final byte mode;

    public MatchFilter(String text, byte mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final boolean test(Object object) {
        byte mode = this.mode;
        String text = this.text;
        if (mode == 0) {
            Board entry = (Board) object;
            int value = TopicPublish.DEFAULT_FLAG;
            // Board names are compared with String.equals, exact and case-sensitive.
            return entry.boardName.equals(text);
        } else if (mode == 1) {
            Board entry = (Board) object;
            int value = TopicPublish.DEFAULT_FLAG;
            return entry.boardName.equals(text);
        } else {
            // TextUtils.equals treats two nulls as equal, so a null username matches a null text.
            return TextUtils.equals(((AccountInfo) object).username, text);
        }
    }

}
