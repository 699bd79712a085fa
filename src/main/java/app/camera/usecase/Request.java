/*
 * Keeps the template code, target list and parameter map exactly as passed, without copying them.
 */
package app.camera.usecase;

import java.util.Collections;
import java.util.List;
import java.util.Map;

// One capture request: its template, target surfaces and parameters.
public class Request {
   public final int template;
   public final List<Object> targets;
   public final Map<Object, Object> parameters;

   public Request(int template, List<Object> targets, Map<Object, Object> parameters) {
      this.template = template;
      this.targets = targets;
      this.parameters = parameters;
   }

   /**
    * Collections.emptyList and emptyMap are immutable, so adding to this request's targets or
    * parameters throws UnsupportedOperationException.
    */
   public Request(int template) {
      this(template, Collections.emptyList(), Collections.emptyMap());
   }
}
