package app.flow.channel;

import app.flow.SourceFlow;

/** A shared flow that tells how many collectors it has: subscriberCounts emits the count on each change. */
public interface SubscriberCounting {
    SourceFlow subscriberCounts();
}
