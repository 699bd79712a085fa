package app.runtime;

import listsection.Pass;

// A section's measuring state: measures one pass within packed constraints.
public interface State {
   Object measure(Pass pass, long constraints);
}
