/*
 * Binds the moment list to RecyclerView rows and runs the network actions those rows trigger.
 * onBindViewHolder fills a row from one Moment and attaches new click listeners that call back
 * into the package-private members here. The list arrives through addMoments, is null until then,
 * and is changed in place by delete, follow and clear. parentLayout stays null until
 * setParentLayout runs, and item clicks do nothing while listener is null.
 */
package com.torletor.tc2.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.models.Moment;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.LoginGuard;
import com.torletor.tc2.utils.ScaledBitmapTarget;
import com.torletor.tc2.utils.StringUtils;
import com.torletor.tc2.views.LoadingDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MomentAdapter extends RecyclerView.Adapter<MomentAdapter.MomentViewHolder> {
    /**
     * The first list passed to addMoments is kept by reference, so later addAll, remove and clear
     * calls change the caller's list too; getItemCount reports 0 while this is null.
     */
    protected List<Moment> moments;
    protected Activity activity;
    protected LayoutInflater inflater;
    RelativeLayout parentLayout;
    MomentActionListener listener;
    /**
     * Latest delete-confirmation dialog. DeleteClickListener writes it; the confirm and cancel
     * listeners and onDetachedFromRecyclerView dismiss it.
     */
    AlertDialog deleteDialog;
    private LoadingDialog loadingDialog;

    public MomentAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

    }

    /**
     * Looks up a view_moment row's views once per holder, so binds reuse them instead of calling
     * findViewById again.
     */
    public static class MomentViewHolder extends RecyclerView.ViewHolder {
        TextView cityText;
        View cityContainer;
        RoundCornerImageView photoView;
        TextView lookNumText;
        LinearLayout chatLayout;
        ImageView thumbnailView;
        ImageView likeIcon;
        ImageView shareIcon;
        ImageView sexIcon;
        TextView nickNameText;
        TextView ageText;
        TextView followText;
        TextView commentNumText;
        TextView likeNumText;
        LinearLayout detailLayout;
        TextView contentText;
        LinearLayout commentLayout;
        TextView deleteText;

        public MomentViewHolder(View itemView) {
            super(itemView);
            cityText = itemView.findViewById(R.id.momentCityText);
            ViewGroup photoLayout = itemView.findViewById(R.id.photoLayout);
            cityContainer = itemView.findViewById(R.id.momentCitySymbol);
            photoView = itemView.findViewById(R.id.iv_photo);
            lookNumText = itemView.findViewById(R.id.momentLookNumText);
            chatLayout = itemView.findViewById(R.id.liveLayout);
            thumbnailView = itemView.findViewById(R.id.momentThumbnailView);
            LinearLayout momentTopLayout = itemView.findViewById(R.id.momentTopLayout);
            likeIcon = itemView.findViewById(R.id.momentLikeIcon);
            shareIcon = itemView.findViewById(R.id.momentShareIcon);
            sexIcon = itemView.findViewById(R.id.momentSexIcon);
            nickNameText = itemView.findViewById(R.id.momentNickNameText);
            ageText = itemView.findViewById(R.id.momentAgeText);

            followText = itemView.findViewById(R.id.momentFollowText);
            commentNumText = itemView.findViewById(R.id.momentCommentNumText);

            likeNumText = itemView.findViewById(R.id.momentLikeNumText);

            detailLayout = itemView.findViewById(R.id.momentDetailLayout);
            contentText = itemView.findViewById(R.id.momentContentText);
            commentLayout = itemView.findViewById(R.id.momentCommentLayout);
            deleteText = itemView.findViewById(R.id.momentDeleteText);
        }
    }

    /**
     * Adopts the first list as the backing list and appends later pages to it, then rebinds all
     * rows; when toTop is set it scrolls smoothly to row 0 after the refresh.
     */
    public void addMoments(List<Moment> moments, RecyclerView recyclerView, boolean toTop) {
        if (this.moments == null) {
            this.moments = moments;
        } else {
            this.moments.addAll(moments);
        }
        notifyDataSetChanged();
        if (toTop) {
            recyclerView.smoothScrollToPosition(0);
        }

    }

    public boolean hasNetwork() {
        return LoginGuard.checkLogin(activity);
    }

    //清空数据
    public void clearMoments() {
        // Clears in place, so a list adopted from a caller is emptied as well; an adapter that was
        // never filled stays null and is not refreshed.
        if (moments != null) {
            moments.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list; changes made through it are not followed by any notify call from the
     * adapter.
     */
    public List<Moment> getMoments() {
        return moments;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        return moments != null ? moments.size() : 0;
    }

    /**
     * The row stays visible while the request runs; only DeleteMomentCallback changes the list. A
     * null id is sent as the text "null" because of the string concatenation.
     */
    final void deleteMoment(String dynamicId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId + "");
        MyRequest.sendPostRequest(ApiUrls.DELETE_MOMENT, params, new DeleteMomentCallback(this, position), OtherData.class, false);
    }

    /**
     * The reply flips the like status locally from the moment's current value rather than reading
     * a new status from the response.
     */
    final void toggleLike(final int likeStatus, final Moment moment, final MomentViewHolder holder) {
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", moment.getDynamicId());
        params.put("like", likeStatus + "");
        //被喜欢用户id
        params.put("uId", moment.getuId());
        MyRequest.sendPostRequest(ApiUrls.LIKE_MOMENT, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                Toast.makeText(App.getAppContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(HttpResult data) {
                super.onSuccess(data);
                // stillBound is true only when the holder has a valid position inside the list and
                // that position holds this same Moment object. The model is updated either way,
                // but the views change only while they still show it.
                int pos = holder.getAdapterPosition();
                boolean stillBound = pos != RecyclerView.NO_POSITION && pos < getItemCount()
                        && moments.get(pos) == moment;
                // Example: status 0 with likeNum "12" becomes status 1 and "13"; status 1 with
                // "13" returns to 0 and "12". likeNum must be a decimal integer string, or
                // parseInt throws.
                if (moment.getZanStatus() == 0) {
                    moment.setZanStatus(1);

                    moment.setLikeNum(Integer.parseInt(moment.getLikeNum()) + 1 + "");
                    if (stillBound) {
                        holder.likeNumText.setText(moment.getLikeNum() + "");
                        holder.likeIcon.setImageResource(R.drawable.icon_like_solid);
                    }
                } else {
                    moment.setZanStatus(0);
                    moment.setLikeNum(Integer.parseInt(moment.getLikeNum()) - 1 + "");
                    if (stillBound) {
                        holder.likeNumText.setText(moment.getLikeNum() + "");
                        holder.likeIcon.setImageResource(R.drawable.icon_like);
                    }
                }
            }
        }, HttpResult.class, false);
    }

    /**
     * Status 1 gives the solid heart; 0 and every other value give the outline heart.
     */
    private Drawable getZanDrawable(int status) {
        Drawable drawable = null;
        switch (status) {
            case 0:
                drawable = activity.getResources().getDrawable(R.drawable.icon_like);
                break;
            case 1:
                drawable = activity.getResources().getDrawable(R.drawable.icon_like_solid);
                break;
            default:
                drawable = activity.getResources().getDrawable(R.drawable.icon_like);
                break;
        }
        return drawable;
    }

    /**
     * Flag 1 is sent only for status 0, so any non-zero status is treated as already following.
     */
    final void toggleFollow(final Moment moment, final String uid, final int status) {
        Map<String, String> params = new HashMap<>();
        params.put("followId", uid + "");
        if (status == 0) {
            params.put("flag", "1");
        } else {
            params.put("flag", "0");
        }
        MyRequest.sendPostRequest(ApiUrls.FOLLOW_USER, params, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                Toasty.error(activity, e.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(OtherData data) {
                super.onSuccess(data);
                // Each loaded moment by the same author takes the server's isFollow value, so
                // after the full refresh all of that author's rows show the same follow text.
                for (int i = 0; i < getItemCount(); i++) {
                    if (moments.get(i).getuId().equals(moment.getuId())) {
                        moments.get(i).setIsFocus(data.getIsFollow());
                    }
                }
                notifyDataSetChanged();
            }
        }, OtherData.class, false);
    }


    /**
     * Builds the dialog once, not cancelable by an outside tap, and reuses it; it is shown only
     * while the activity is not finishing, but is returned either way.
     */
    public LoadingDialog showLoading(String message) {

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!activity.isFinishing()) {
            loadingDialog.setTitle(message);
            loadingDialog.show();
        }
        return loadingDialog;
    }

    @Override
    public void onBindViewHolder(MomentViewHolder holder, int position) {
        Moment moment = moments.get(position);
        // The URL is stored as a tag keyed by the view id, so rebinding the same URL skips the
        // reload while a recycled holder with a different URL reloads. getPhoto() must not be
        // null.
        if (!moment.getPhoto().equals(holder.thumbnailView.getTag(R.id.momentThumbnailView))) {
            holder.thumbnailView.setTag(R.id.momentThumbnailView, moment.getPhoto());
            GlideImageHelper.loadImage(activity, moment.getPhoto(), holder.thumbnailView);
        }
        if (moment.getSex() == 0) {
            holder.sexIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.moment_women));
        } else {
            holder.sexIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.moment_man));
        }
        if (TextUtils.isEmpty(moment.getCity())) {
            holder.cityContainer.setVisibility(View.GONE);
        } else {
            holder.cityContainer.setVisibility(View.VISIBLE);
        }
        holder.cityText.setText(moment.getCity() + "");
        holder.nickNameText.setText(moment.getNickName());
        holder.ageText.setText(moment.getAge());
        holder.commentNumText.setText(moment.getCommentNum());
        holder.likeNumText.setText(moment.getLikeNum());
        holder.likeIcon.setImageDrawable(getZanDrawable(moment.getZanStatus()));
        holder.contentText.setText(moment.getDynamicContent() + "");
        holder.lookNumText.setText(moment.getLookNum() + "");
        //是否关注
        if (moment.getIsFocus() == 1) {
            holder.followText.setText("已关注");
        } else {
            holder.followText.setText("关注");
        }

        if (StringUtils.isNotEmpty(moment.getDynamicContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        // New listeners are created on each bind, each capturing this row's moment (and holder or
        // position where used), so taps act on the moment last bound to the view.
        holder.chatLayout.setOnClickListener(new ChatClickListener(this, moment));

        holder.followText.setOnClickListener(new FollowClickListener(this, moment));

        holder.likeIcon.setOnClickListener(new LikeClickListener(this, moment, holder));

        //替换里面的转义字符和符号拼成完整的图片地址集合，方便调用。
        String replaceAll = moment.getDynamicPhoto().replaceAll("\"", "");
        String replace = replaceAll.replace("[", "");
        String replace1 = replace.replace("]", "");
        // Example: ["a.jpg","b.jpg"] gives a.jpg and b.jpg. A string with no commas gives one
        // entry, and an empty string gives one empty entry, so get(0) below always exists;
        // getDynamicPhoto() must not be null.
        String[] photoUrls = replace1.split(",");
        List<String> photoList = new ArrayList<>(Arrays.asList(photoUrls));

        RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap();
        // Only the first path is loaded, prefixed with the image base URL and drawn through
        // ScaledBitmapTarget.
        request.load(getImageBaseUrl() + photoList.get(0));
        request.placeholder(R.drawable.ad)
                .into(new ScaledBitmapTarget(holder.photoView));
        holder.photoView.setOnClickListener(new PhotoClickListener(this, moment, position));

        holder.thumbnailView.setOnClickListener(new SpaceClickListener(this, moment));
        holder.detailLayout.setOnClickListener(new MomentClickListener(this, moment));
        holder.commentLayout.setOnClickListener(new MomentCommentClickListener(this, moment));
        holder.shareIcon.setOnClickListener(new ShareClickListener(this, moment));
        // Delete shows only on the logged-in user's own moments and is hidden when nobody is
        // logged in; a hidden view takes no taps even if it kept a listener from an earlier bind.
        if (App.getLoginUser() != null && moment.getuId().equals(App.getLoginUser().getuId())) {
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.deleteText.setOnClickListener(new DeleteClickListener(this, moment, position));
        } else {
            holder.deleteText.setVisibility(View.GONE);
        }

    }

    @Override
    public com.torletor.tc2.ui.adapter.MomentAdapter.MomentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MomentViewHolder(inflater.inflate(R.layout.view_moment, viewGroup, false));
    }

    public void setParentLayout(RelativeLayout parentLayout) {
        this.parentLayout = parentLayout;
    }


    public void setListener(MomentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Prefix for the relative photo paths taken from getDynamicPhoto: the image host of the setting.
     */
    public static String getImageBaseUrl() {
        return WebUrlModel.imgPrefix;
    }

    /**
     * Receives taps on a row's detail area; MomentClickListener skips the call while none is set.
     */
    public interface MomentActionListener {
        void onItemClick(Moment moment);
    }
}
