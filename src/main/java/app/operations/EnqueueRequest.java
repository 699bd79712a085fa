package app.operations;

import java.util.Set;

// A work request to enqueue: its spec and tags.
public final class EnqueueRequest {
   public final Object workSpec;
   public final Set<String> tags;

   public EnqueueRequest(Object workSpec, Set<String> tags) {
      this.workSpec = workSpec;
      this.tags = tags;
   }
}
