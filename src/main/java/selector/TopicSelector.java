package selector;

/**
 * 选择话题页（TopicSelectActivity.topicSelector）持有的话题选择器。
 */
public class TopicSelector {
}
