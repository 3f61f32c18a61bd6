/*
 * Stand-in for ViewPagerBottomSheet (laenger, not served by any registry): the behaviour of the
 * sheet in a ViewPagerBottomSheetDialog. The dialog is material's BottomSheetDialog, so this hands
 * on to the sheet's material BottomSheetBehavior (setState; hiding the sheet closes the dialog).
 */
package biz.laenger.android.vpbs;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ViewPagerBottomSheetBehavior<V extends View> {
    public static final int STATE_HIDDEN = BottomSheetBehavior.STATE_HIDDEN;

    private final BottomSheetBehavior<V> sheetBehavior;

    private ViewPagerBottomSheetBehavior(BottomSheetBehavior<V> sheetBehavior) {
        this.sheetBehavior = sheetBehavior;
    }

    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        return new ViewPagerBottomSheetBehavior<>(BottomSheetBehavior.from(view));
    }

    public void setState(int state) {
        sheetBehavior.setState(state);
    }
}
