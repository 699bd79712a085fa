package handlers;

// Handles the screen a dialog event points at.
public interface EventHandler {
   void handle(Object screen);
}
