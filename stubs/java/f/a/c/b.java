/*
 * Stand-in for the same option picker's listener under its obfuscated name (library not
 * identified, not served by any registry): a(int) = onOptionSelected(int). Callers implement a(int)
 * and hand it where an OptionSelectListener is taken, so it is one.
 */
package f.a.c;

import picker.listener.option.OptionSelectListener;

public interface b extends OptionSelectListener {
    void a(int position);

    @Override
    default void onOptionSelected(int position) {
        a(position);
    }
}
