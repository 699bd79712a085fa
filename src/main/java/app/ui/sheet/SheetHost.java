package app.ui.sheet;

import androidx.compose.runtime.Composer;

// Composes a bottom sheet's content for one argument.
public interface SheetHost {
   void render(int flags, Object argument, Composer composer, int changed);
}
