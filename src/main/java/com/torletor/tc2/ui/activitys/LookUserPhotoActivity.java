/*
 * Shows one user's photos, chosen by the "extra" intent value, in a three-column grid that a
 * pull-to-refresh layout pages through, and lets the viewer unlock photos. loadPhotos posts the
 * page counter and fills PhotoAdapter. A tap goes through LookUserPhotoClickListener to the
 * activity's itemClickListener, a PhotoItemClickHandler, which may open a PayDialog. After the
 * balance check, unlockPhoto posts the unlock, and on success setPhotoUnlocked swaps in the
 * returned URL. The helper classes reach back through the package-private adapter,
 * itemClickListener and rcPhotos fields.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.PhotoSelectListener;
import com.torletor.tc2.models.Photo;
import com.torletor.tc2.models.UnLockResult;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.common.globals.Globals;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.views.CommonWhiteTitle;
import com.torletor.tc2.views.HotokRefreshLayout;
import com.torletor.tc2.views.PayDialog;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookUserPhotoActivity extends BaseActivity {
    @BindView(R.id.myTitle)
    CommonWhiteTitle commonTitle;
    @BindView(R.id.pullToRefreshLayout)
    HotokRefreshLayout pullToRefreshLayout;
    @BindView(R.id.rcPhotos)
    RecyclerView rcPhotos;
    /**
     * The 1-based page sent to the server. The refresh listener resets it to 1 or increments it,
     * and onSuccessList reads it to choose between replacing the list and appending to it.
     */
    private int page = 1;
    private String goddessId = "";

    /**
     * Builds the request from page, goddessId and pageSize and routes the list response into the
     * adapter. Both refresh indicators are stopped on success and on failure, because either a
     * refresh or a load-more may have started the call.
     */
    private void loadPhotos() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + this.page);
        map.put("goddessId", this.goddessId);
        map.put("pageSize", MatchConstants.minAge);
        String url;
        // With no login user, the guest endpoint is used and the login state is sent as "sex".
        if (App.getLoginUser() == null) {
            url = ApiUrls.GUEST_PHOTO_LIST;
            map.put("sex", "" + App.getLoginState());
        } else {
            url = ApiUrls.PHOTO_LIST;
        }
        MyRequest.sendPostRequest(url, map, new MyResponseCallback<Photo>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccessList(List<Photo> datas) {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // Page 1 replaces the contents: old items are cleared before new ones are added.
                // The layout gets state 1 for an empty result and 2 otherwise; later pages leave
                // the view state alone.
                if (page == 1) {
                    adapter.clearPhotos();
                    if (datas == null || datas.size() == 0) {
                        pullToRefreshLayout.setViewState(1);
                    } else {
                        pullToRefreshLayout.setViewState(2);
                    }
                }
                if (datas != null && datas.size() > 0 && adapter != null) {
                    adapter.addPhotos(datas);
                    // After a later page is appended, jumps to index (page - 1) * startAge + 1
                    // once the item count reaches that value. If startAge parsed to 10, page 3
                    // would target index 21 once at least 21 items exist.
                    if (page > 1 && adapter.getItemCount() >= (page - 1) * Integer.valueOf(MatchConstants.startAge).intValue() + 1) {
                        rcPhotos.scrollToPosition((page - 1) * Integer.valueOf(MatchConstants.startAge).intValue() + 1);
                    }
                }
            }
        }, Photo.class, true);
    }

    /**
     * Called by BalanceCheckCallback once the balance is enough, with the photo id and type "1".
     * The position must still index the same photo, since the result is written back there.
     */
    final void unlockPhoto(Photo photo, int position, PayDialog dialog) {
        Map<String, String> map = new HashMap<>();
        map.put("id", photo.getId());
        map.put("type", "1");
        MyRequest.sendPostRequest(ApiUrls.UNLOCK_PHOTO, map, new MyResponseCallback<UnLockResult>() {
            @Override
            public void onSuccess(UnLockResult data) {
                super.onSuccess(data);
                // Only a result of "1" updates the item and closes the dialog; any other result
                // leaves both unchanged.
                if ("1".equals(data.result)) {
                    adapter.setPhotoUnlocked(data.picUrl, position);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

            // Failure closes the dialog, if there is one, and shows the exception's message as an
            // error toast.
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toasty.error(LookUserPhotoActivity.this, e.getMsg(), 200, false).show();
            }
        }, UnLockResult.class, false);
    }

    private void initView() {
        commonTitle.setTitleText(getResources().getString(R.string.look_photos));
        commonTitle.setActivity(this);
        // The adapter has to exist before the refresh listener and autoRefresh are set up, because
        // loading writes into it.
        adapter = new PhotoAdapter(this);
        rcPhotos.setHasFixedSize(true);
        // Uses 3 spans, orientation 1 (vertical) and gap strategy 0 (no gap handling), so photos
        // fill three columns.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, 1);
        manager.setGapStrategy(0);
        rcPhotos.setLayoutManager(manager);
        rcPhotos.setAdapter(adapter);
        // Load-more asks for the next page; every other callback starts again from page 1.
        pullToRefreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void loadMore() {
                page++;
                loadPhotos();
            }

            @Override
            public void onErrorViewClick() {
                page = 1;
                loadPhotos();
            }

            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadPhotos();
            }

            @Override
            public void refresh() {
                page = 1;
                loadPhotos();
            }
        });
        pullToRefreshLayout.autoRefresh();
        adapter.setItemClickListener(new PhotoItemClickHandler(this));
        adapter.computeItemSize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_user_photos);
        ImmersionBar barHelper = ImmersionBar.with(this);
        barHelper.statusBarColor(R.color.white);
        barHelper.statusBarDarkFont(true, 0.2f);
        barHelper.navigationBarColor(R.color.text_9b);
        barHelper.init();
        // Binding must come after setContentView and before initView, which uses the bound title,
        // refresh layout and list.
        ButterKnife.bind(this);
        this.goddessId = getIntent().getStringExtra("extra");
        initView();
    }

    /**
     * Holds the loaded photos and binds each one to a square image whose size computeItemSize
     * fixes. photos stays null until the first non-empty page arrives.
     */
    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        private int itemHeight;
        private int itemWidth;
        LayoutInflater inflater;
        List<Photo> photos;

        public PhotoAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * The first list is adopted as the backing list itself, so clearPhotos and later addAll
         * calls change that same list object.
         */
        public void addPhotos(List<Photo> list) {
            if (this.photos == null) {
                this.photos = list;
            } else {
                this.photos.addAll(list);
            }
            notifyDataSetChanged();
        }

        public void clearPhotos() {
            if (this.photos != null) {
                this.photos.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return this.photos == null ? 0 : this.photos.size();
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = this.inflater.inflate(R.layout.item_look_photos, null);
            return new PhotoViewHolder(view);
        }

        /**
         * The image URL is kept in the view's tag, so a rebind with the same URL skips reloading.
         * Lock flag 0 loads through displayImage and any other value through displayImage400. Each
         * bind attaches a new click listener carrying this position.
         */
        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            Photo photo = this.photos.get(position);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
            layoutParams.width = this.itemWidth;
            layoutParams.height = this.itemHeight;
            holder.imageView.setLayoutParams(layoutParams);
            holder.imageView.setOnClickListener(new LookUserPhotoClickListener(this, position));
            if (photo.getIsLock() == 0) {
                if (!photo.getUrl().equals(holder.imageView.getTag())) {
                    holder.imageView.setTag(photo.getUrl());
                    ImageLoader2.displayImage(photo.getUrl(), holder.imageView);
                }
            } else if (!photo.getUrl().equals(holder.imageView.getTag())) {
                holder.imageView.setTag(photo.getUrl());
                ImageLoader2.displayImage400(holder.imageView, photo.getUrl());
            }
        }

        /**
         * Sets the flag to 1, which the click handler treats as viewable. The new URL no longer
         * matches the tag, so the image reloads through displayImage400.
         */
        public void setPhotoUnlocked(String url, int position) {
            this.photos.get(position).setUrl(url);
            this.photos.get(position).setIsLock(1);
            notifyDataSetChanged();
        }

        /**
         * Both sides are a third of the screen width minus 16 dp, so items are square. A 1080 px
         * screen with 16 dp = 48 px gives (1080 - 48) / 3 = 344 px.
         */
        public void computeItemSize() {
            this.itemWidth = (App.screenWidth - Globals.services.viewUtils.dpToPx(16.0f)) / 3;
            this.itemHeight = (App.screenWidth - Globals.services.viewUtils.dpToPx(16.0f)) / 3;
        }

        /**
         * Stores the listener on the activity, where LookUserPhotoClickListener reads it.
         */
        public void setItemClickListener(PhotoSelectListener listener) {
            LookUserPhotoActivity.this.itemClickListener = listener;
        }

        LookUserPhotoActivity getActivity() {
            return LookUserPhotoActivity.this;
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                this.imageView = (ImageView) itemView.findViewById(R.id.imageView_look);
            }
        }
    }

    PhotoAdapter adapter;
    PhotoSelectListener itemClickListener;
}
