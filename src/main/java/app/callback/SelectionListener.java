/*
 * Callback that receives the chosen index with its value and display text.
 */
package app.callback;

public interface SelectionListener {
        void onSelected(int index, String selectedValue, String selectedText);
    }
