/*
 * Predicate over tag strings that checks them against the TopicPublish state. A string matches
 * when it equals the current tag, or when any selected board satisfies a MatchFilter built from
 * that string. The two kinds differ only in the mode byte passed to MatchFilter, 0 or 1.
 */
package app.community.publish;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.function.Predicate;

public final class TopicMatchPredicate implements Predicate {
    public final byte kind;
    public final TopicPublish publish;

    public TopicMatchPredicate(TopicPublish topicPublish, byte kind) {
        this.kind = kind;
        this.publish = topicPublish;
    }

    @Override
    public final boolean test(Object obj) {
        byte kind = this.kind;
        TopicPublish publish = this.publish;
        // The input must be a String; any other type fails the cast with ClassCastException.
        String str = (String) obj;
        switch (kind) {
            case 0:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    return str.equals(publish.currentTag)
                            || publish.selectedBoards.values().stream().anyMatch(new MatchFilter(str, (byte) 0));
                }
            default:
                {
                    int i = TopicPublish.DEFAULT_FLAG;
                    return str.equals(publish.currentTag)
                            || publish.selectedBoards.values().stream().anyMatch(new MatchFilter(str, (byte) 1));
                }
        }
    }
}
