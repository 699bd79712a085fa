package app.ui2;

import app.forms.FormBuilder;

/**
 * Single-method interface, so a lambda taking the FormBuilder can implement it.
 */
public interface ResultCallback {
    void onResult(FormBuilder formBuilder);
}
