// Stand-in for ViewPagerBottomSheet (laenger, not served by any registry): a bottom sheet dialog, material's BottomSheetDialog.
package biz.laenger.android.vpbs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ViewPagerBottomSheetDialog extends BottomSheetDialog {

    public ViewPagerBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
