/*
 * Handles the server reply to a moment delete by removing that moment from the adapter's list. The
 * constructor captures the moment at the given position, so that index must still be valid when
 * the callback is built. Success removes the moment at once. Failure shows an image dialog whose
 * confirm button runs RemoveConfirmCallback, which removes the same object with the same indexOf
 * lookup.
 */
package com.torletor.tc2.ui.adapter;

import com.torletor.app.R;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.CommonHelper;

class DeleteMomentCallback extends MyResponseCallback<OtherData> {
    final MomentAdapter adapter;
    final int position;
    final Object moment;

    DeleteMomentCallback(MomentAdapter momentAdapter, int i) {
        this.adapter = momentAdapter;
        this.position = i;
        this.moment = momentAdapter.moments.get(i);
    }

    @Override
    public void onFailure(MyException e) {
        super.onFailure(e);
        CommonHelper.showImageDialog(adapter.activity, adapter.activity.getResources().getString(R.string.support_points_api_msg_004), adapter.activity.getResources().getDrawable(R.drawable.failure_show), adapter.activity.getResources().getString(R.string.checkout_confirm), new RemoveConfirmCallback(this));
    }

    @Override
    public void onSuccess(OtherData data) {
        super.onSuccess(data);
        // Removal is by the moment's current index. The full refresh afterwards rebinds every row, so listeners pick up
        // the shifted positions.
        int index = adapter.moments.indexOf(moment);
        // An index of -1 means the moment is no longer in the list, for example after
        // clearMoments, so nothing is removed or notified.
        if (index < 0) {
            return;
        }
        adapter.moments.remove(index);
        adapter.notifyItemRemoved(index);
        adapter.notifyDataSetChanged();
    }
}
