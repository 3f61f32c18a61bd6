// Stand-in for an option picker's listener (library not identified, not served by any registry): told the index of the picked option.
package picker.listener.option;

public interface OptionSelectListener {
    void onOptionSelected(int position);
}
