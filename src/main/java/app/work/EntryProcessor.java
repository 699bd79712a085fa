package app.work;

import app.camera.session.SessionState;

import java.util.Map;

// Handles one entry of a session's state map.
public interface EntryProcessor {
   void process(SessionState state, Map.Entry entry);
}
