/*
 * Restart body for showStatusHint. It calls showStatusHint again with the captured key, start, end
 * and modifier whenever Compose re-runs the scope.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressSyncAction implements Function2 {
    public final String key;
    public final long start;
    public final long end;
    public final Modifier listener;

    public ProgressSyncAction(String str, long j, long j2, Modifier modifier, int i) {
        this.key = str;
        this.start = j;
        this.end = j2;
        this.listener = modifier;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // 3079 has its low bit set, so this call is forced like the other restart bodies.
        int changed = RecomposeScopeImplKt.updateChangedFlags(3079);
        ChatComposablesKt.showStatusHint(this.key, this.start, this.end, this.listener, composer, changed);
        return Unit.INSTANCE;
    }
}
