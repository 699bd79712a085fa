package app.slots;

import java.util.List;

// A paged source of slots: fetch(start) returns the slots from start (null: from the beginning).
public interface SlotSource {
   List fetch(Integer start);

   Object state();
}
