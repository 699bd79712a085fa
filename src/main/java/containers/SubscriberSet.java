package containers;

import java.util.LinkedHashSet;

/** The subscribers registered under one key, in the order they joined. */
public final class SubscriberSet extends LinkedHashSet<Object> {
}
