/*
 * Holds a full set of Toolbar arguments so Compose can run that composable again. invoke passes
 * every stored value, in constructor order, into ChatComposablesKt.Toolbar with the given
 * Composer. The object keeps no state beyond these final fields, so each call renders the same
 * inputs and only the Composer differs.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import app.upload.ConnectionState;
import kotlin.jvm.functions.Function0;

public final class ChatInputField implements Function2 {
    public final String title;
    public final String subtitle;
    public final int maxLines;
    public final String placeholder;
    public final int inputType;
    public final List options;
    public final ConnectionState shape;
    public final boolean enabled;
    public final boolean readOnly;
    public final String hint;
    public final int minLines;
    public final int maxLength;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final String label;
    public final String errorText;
    public final boolean checked;
    public final boolean selected;
    public final Function0 onToggle;
    public final Function2 onValueChange;
    public final Function1 onFocus;
    public final Function1 onBlur;
    public final Function2 validator;

    /**
     * Each field takes the parameter in the same position, whatever its name, and invoke passes
     * the fields back in that order. Adding or reordering a parameter means changing the
     * assignment, the field and the Toolbar call together, or values land in the wrong slot.
     */
    public ChatInputField(String value, String placeholder, int imeAction, String leadingLabel, int fontSizeSp, List suggestions, ConnectionState roundedCornerShape, boolean enabled, boolean singleLine, String visualTransformation, int width, int maxLines, Function0 onFinish, Function0 onValidateInput, String supportingText, String error, boolean isError, boolean outlined, Function0 onLabelChange, Function2 onIconChange, Function1 onHintChange, Function1 onMaxLinesChange, Function2 onMinLinesChange, int i) {
        this.title = value;
        this.subtitle = placeholder;
        this.maxLines = imeAction;
        this.placeholder = leadingLabel;
        this.inputType = fontSizeSp;
        this.options = suggestions;
        this.shape = roundedCornerShape;
        this.enabled = enabled;
        this.readOnly = singleLine;
        this.hint = visualTransformation;
        this.minLines = width;
        this.maxLength = maxLines;
        this.onClick = onFinish;
        this.onLongClick = onValidateInput;
        this.label = supportingText;
        this.errorText = error;
        this.checked = isError;
        this.selected = outlined;
        this.onToggle = onLabelChange;
        this.onValueChange = onIconChange;
        this.onFocus = onHintChange;
        this.onBlur = onMaxLinesChange;
        this.validator = onMinLinesChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The changed flag is always built from the constant 1 instead of the caller's value, so
        // Toolbar gets the same flag on every replay.
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        ChatComposablesKt.Toolbar(this.title, this.subtitle, this.maxLines, this.placeholder, this.inputType, this.options, this.shape, this.enabled, this.readOnly, this.hint, this.minLines, this.maxLength, this.onClick, this.onLongClick, this.label, this.errorText, this.checked, this.selected, this.onToggle, this.onValueChange, this.onFocus, this.onBlur, this.validator, composer, i);
        // Returns Unit because the Function2 contract needs an Object result; the real output is
        // what Toolbar emits into the composer.
        return Unit.INSTANCE;
    }
}
