/*
 * Attaches a window-insets listener to a view and asks the view to dispatch insets at once.
 */
package app.ui3;

import android.view.View;

import java.util.WeakHashMap;
import java.util.function.Consumer;

import app.compat.ViewCompat;
import androidx.core.graphics.Insets;
import app.insets.InsetsState;

public abstract class InsetsHelper {
   public static void setInsetsListener(View view, Consumer listener) {
      // The one-element array is a mutable slot shared with InsetsState, starting empty.
      Insets[] lastState = new Insets[]{null};
      InsetsState insetsState = new InsetsState(lastState, listener, (byte) 0);
      WeakHashMap cache = ViewCompat.tags;
      androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, insetsState);
      view.requestApplyInsets();
   }
}
