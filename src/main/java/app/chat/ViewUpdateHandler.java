/*
 * A single Function1 that picks its behaviour from kind. Kind 0 replaces the current selection of
 * the first StickerEditText with the given string, but only when enabled. Kind 1 sets an
 * EmojiPanelView's visibility from a State and its accessibility importance from enabled. Any
 * other kind pushes enabled into a back handler's two back paths when the lifecycle effect starts.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.State;
import kotlin.ranges.RangesKt;
import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import app.ui3.a800;
import app.emoji2.EmojiPanelView;
import app.emoji2.StickerEditText;

import android.text.Editable;

public final class ViewUpdateHandler implements Function1 {
    public final byte kind;
    public final boolean enabled;
    public final Object target;

    public ViewUpdateHandler(byte b, Object obj, boolean z) {
        this.kind = b;
        this.enabled = z;
        this.target = obj;
    }

    /**
     * Fixes kind to 2, which selects the back-handler branch.
     */
    public ViewUpdateHandler(BackHandlerCompat holder, boolean z) {
        this.kind = (byte) 2;
        this.target = holder;
        this.enabled = z;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Object unit = Unit.INSTANCE;
        boolean z = this.enabled;
        Object obj2 = this.target;
        switch (b) {
            case 0:
                // Slot 0 of the array may be null; when it is, the input is ignored.
                StickerEditText[] stickerEditTextArr = (StickerEditText[]) obj2;
                String str = (String) obj;
                str.getClass();
                if (z) {
                    StickerEditText editText = stickerEditTextArr[0];
                    if (editText != null) {
                        Editable text = editText.getText();
                        String obj3 = text != null ? text.toString() : null;
                        if (obj3 == null) {
                            obj3 = "";
                        }
                        // Selection offsets can be −1 or past the end, so both are clamped into
                        // [0, length] and then ordered. Example: "hello" with start 5 and end 2
                        // gives min 2 and max 5.
                        int a64 = RangesKt.coerceIn(editText.getSelectionStart(), 0, obj3.length());
                        int a642 = RangesKt.coerceIn(editText.getSelectionEnd(), 0, obj3.length());
                        int min = Math.min(a64, a642);
                        int max = Math.max(a64, a642);
                        StringBuilder sb = null;
                        if (max >= min) {
                            // The replaced text is built only to measure it. Example: "hi" with
                            // the caret at 1 and input "x" gives "hxi", 3 code points. The edit
                            // text itself is changed by the call below.
                            sb = new StringBuilder();
                            sb.append(obj3, 0, min);
                            sb.append((CharSequence) str);
                            sb.append(obj3, max, obj3.length());
                        } else {
                            throw new IndexOutOfBoundsException("End index (" + max + ") is less than start index (" + min + ").");
                        }
                        String sb2 = sb.toString();
                        // insert only while the resulting text stays within 1000 code points
                        if (sb2.codePointCount(0, sb2.length()) <= 1000) {
                            a800.a42688(editText, str);
                        }
                    }
                }
                break;
            case 1:
                State visibleState = (State) obj2;
                EmojiPanelView emojiPanelView = (EmojiPanelView) obj;
                emojiPanelView.getClass();
                // 4 is INVISIBLE, not GONE, so a hidden panel keeps its layout space.
                emojiPanelView.setVisibility(((Boolean) visibleState.getValue()).booleanValue() ? 0 : 4);
                // When disabled, 4 (NO_HIDE_DESCENDANTS) hides the panel and its children from
                // accessibility services. When enabled, 0 leaves the choice to the system.
                emojiPanelView.setImportantForAccessibility(!z ? 4 : 0);
                break;
            default:
                BackHandlerCompat holder = (BackHandlerCompat) obj2;
                LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) obj;
                // Both the back callback and the navigation event handler receive the same flag,
                // so the two back paths stay in step.
                holder.getOnBackPressedCallback().setEnabled(z);
                holder.getNavigationEventHandler().setBackEnabled(z);
                // Only this branch returns a new object instead of the shared result value.
                // On stop or dispose the handler's back handling is turned off.
                unit = scope.onStopOrDispose(owner -> {
                    holder.setBackEnabled(false);
                    return Unit.INSTANCE;
                });
                break;
        }
        return unit;
    }
}
