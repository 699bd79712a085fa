/*
 * Supplier used when HotPageView saves state. Tag 0 returns a new HashMap copy of expandedState,
 * so later puts or removals on that map do not change the saved one; other tags return
 * saveBehaviorState of the content layout.
 */
package app.discover;

import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.HashMap;
import java.util.function.Supplier;

public final class PageStateSupplier implements Supplier {
   public final HotPageView adapter;
   public final byte cursor;

   public PageStateSupplier(final HotPageView adapter, final byte b) {
      this.cursor = b;
      this.adapter = adapter;
   }

   @Override
   public final Object get() {
      final int cursor = this.cursor;
      final HotPageView adapter = this.adapter;
      switch (cursor) {
         case 0: {
            return new HashMap(adapter.expandedState);
         }
         default: {
            return WuiPageState.saveBehaviorState(adapter.contentLayout);
         }
      }
   }
}
