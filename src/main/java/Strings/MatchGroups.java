/*
 * A read-only List view over one MatchResult. Each get reads the result afresh, and size is
 * groupCount plus one, so valid indexes run from 0 to groupCount.
 */
package Strings;

import java.util.AbstractList;
import java.util.regex.MatchResult;

/**
 * 一次匹配的分组值：下标 0 是整个匹配，未参与匹配的分组为空字符串。
 */
public final class MatchGroups extends AbstractList<String> {

    public final MatchResult result;

    public MatchGroups(MatchResult result) {
        this.result = result;
    }

    @Override
    public int size() {
        return result.groupCount() + 1;
    }

    @Override
    public String get(int index) {
        String value = result.group(index);
        return value != null ? value : "";
    }
}
