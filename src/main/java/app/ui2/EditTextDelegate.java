/*
 * Declares, without implementing, the hooks a subclass supplies for a text field: rewriting its
 * input filter array, reading and setting all-caps, single-line mode, and swapping the
 * transformation method.
 */
package app.ui2;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

public abstract class EditTextDelegate {
    public abstract InputFilter[] applyFilters(InputFilter[] filters);

    public abstract boolean isAllCaps();

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setSingleLine(boolean singleLine);

    public abstract TransformationMethod setTransformationMethod(TransformationMethod transformationMethod);
}
