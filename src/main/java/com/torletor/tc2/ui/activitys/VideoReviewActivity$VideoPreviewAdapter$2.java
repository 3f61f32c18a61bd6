/*
 * Response callback for one row's say-hi request, created in onBindViewHolder with that row's
 * holder. When the request returns a list, it greys the holder's say-hi icon and disables the
 * say-hi layout, so the same row can't send another greeting.
 */
package com.torletor.tc2.ui.activitys;

import com.torletor.app.R;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.SayHiBean;
import com.torletor.tc2.net.MyResponseCallback;

import java.util.List;

class VideoReviewActivity$VideoPreviewAdapter$2 extends MyResponseCallback<SayHiBean.DataBean> {
    final  VideoReviewActivity.VideoPreviewAdapter adapter;
    final  VideoReviewActivity.VideoPreviewAdapter.VideoPreviewHolder holder;

    VideoReviewActivity$VideoPreviewAdapter$2(VideoReviewActivity.VideoPreviewAdapter videoPreviewAdapter, VideoReviewActivity.VideoPreviewAdapter.VideoPreviewHolder videoPreviewHolder) {
        adapter = videoPreviewAdapter;
        holder = videoPreviewHolder;
    }

    @Override
    public void onSuccessList(List<SayHiBean.DataBean> dataBeans) {
        // This is the same state onBindViewHolder sets when the cache marks the target as already
        // greeted.
        holder.sayHiIcon.setImageResource(R.drawable.icon_call_back_gray);
        holder.sayHiLayout.setEnabled(false);
    }
}
