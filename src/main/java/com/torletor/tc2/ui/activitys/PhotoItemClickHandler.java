/*
 * Decides what tapping a grid photo does, given the adapter's list and the tapped index.
 * LookUserPhotoClickListener calls it only after its login check passes.
 */
package com.torletor.tc2.ui.activitys;

import com.torletor.app.App;
import com.torletor.tc2.callbacks.PhotoSelectListener;
import com.torletor.tc2.models.Photo;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.views.OpenVipDialog;
import com.torletor.tc2.views.PayDialog;

import java.util.ArrayList;
import java.util.List;

class PhotoItemClickHandler implements PhotoSelectListener {
    final LookUserPhotoActivity activity;

    PhotoItemClickHandler(LookUserPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotosSelected(List<Photo> photos, int position) {
        // A nonzero lock flag previews every photo's URL starting at the tapped one. For example,
        // tapping index 2 of 5 opens a 5-image preview at image 2.
        if (photos.get(position).getIsLock() != 0) {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                urls.add(photos.get(i).getUrl());
            }
            CommonHelper.previewImageList(this.activity, urls, position);
        } else if ("1".equals(App.getLoginUser().getVipStatus("LookUserPhotoActivity")) || !"1".equals(App.getLoginUser().getSex())) {
            // Reached with flag 0 when VIP status is "1" or sex is not "1"; otherwise the else
            // branch shows an OpenVipDialog.
            final PayDialog payDialog = new PayDialog(this.activity);
            payDialog.setListener(new UnlockDialogCallback(this, photos, position, payDialog));
            payDialog.show();
        } else {
            new OpenVipDialog(this.activity.mContext, "VIP可无限查看MM私照", "9", null).show();
        }
    }
}
