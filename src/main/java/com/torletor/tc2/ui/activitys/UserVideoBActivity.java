/*
 * Shows the logged-in user's uploaded videos in a three-column grid, fetched page by page from the
 * server, and lets the user add videos through the picker library and delete a multi-selection.
 * loadPhotos converts each page into LocalMedia items, adds them to medias and rebinds the
 * adapter, with page tracking which page to request next. An upload runs picker, mediaCallback,
 * uploadMedia, publishPhoto and then a reload from page 1; a single pick goes through
 * UploadManager instead. The mode field switches the grid between browsing (0) and selecting (2)
 * through updateModeView, and deleteMedia removes the adapter's selection first on the server,
 * then in medias.
 */
package com.torletor.tc2.ui.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.models.MsgRemovePhoto;
import com.torletor.tc2.models.UserPhoto;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.upload.UploadManager;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.IpFetcher;
import com.torletor.tc2.utils.ToastUtils;
import com.torletor.tc2.utils.UploadUtils;
import com.torletor.tc2.utils.VideoThumbUtils;
import com.torletor.tc2.views.HotokRefreshLayout;
import com.yalantis.ucrop.util.ScreenUtils;
import com.yalantis.ucrop.util.Utils;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import es.dmoral.toasty.Toasty;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Screen listing the logged-in user's videos, with upload and multi-select delete. The onChange(...)
 * override receives a media list and the onPictureClick(...) override receives a tapped item with
 * its position.
 */
public class UserVideoBActivity extends BaseActivity implements PictureImageGridAdapter.OnPhotoSelectChangedListener {

    @BindView(R.id.id_ll_ok)
    LinearLayout idLlOk;
    @BindView(R.id.picture_tv_title)
    TextView pictureTvTitle;
    @BindView(R.id.iv_more_ope)
    ImageView ivMoreOpe;
    @BindView(R.id.rl_picture_title)
    RelativeLayout rlPictureTitle;
    @BindView(R.id.pullToRefreshLayout)
    HotokRefreshLayout pullToRefreshLayout;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.id_preview)
    TextView idPreview;
    @BindView(R.id.iv_sel_all)
    ImageView ivSelAll;
    @BindView(R.id.tv_sel_all)
    TextView tvSelAll;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.view_dimen)
    View viewDimen;
    /**
     * Backing list for the grid: loadPhotos clears it on page 1 and adds each page's items,
     * deleteMedia removes deleted items, and each change is pushed with
     * adapter.bindImagesData(medias).
     */
    private List<LocalMedia> medias = new ArrayList<>();
    /**
     * Kept as a field so the nested button listeners can dismiss it and onDestroy can close it if
     * it is still showing.
     */
    AlertDialog dialog;
    /**
     * Read by updateModeView: 0 browses and 2 shows the selection bar. SelectVideoClickListener
     * sets 1, which updateModeView has no branch for, so the views stay as they were.
     */
    int mode = 0;
    /**
     * Next page to request. loadPhotos increments it after each successful page; refresh, retry,
     * publish and the MsgRemovePhoto event reset it to 1 so the list is rebuilt from the start.
     */
    private int page = 1;
    /**
     * Non-null only while the menu is up: showPopupMenu assigns it and its dismiss listener sets
     * it back to null, which is what the iv_more_ope toggle tests.
     */
    PopupWindow popupWindow;
    PictureImageGridAdapter adapter;
    @BindView(R.id.picture_tv_right)
    TextView pictureTvRight;
    @BindView(R.id.picture_left_back)
    ImageView pictureLeftBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Written by mediaCallback: a multi-pick replaces it with the picker's list and a single pick
     * appends to it.
     */
    private List<LocalMedia> selectedMedias = new ArrayList<>();

    @OnClick({R.id.id_ll_ok, R.id.iv_more_ope, R.id.iv_sel_all, R.id.picture_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_ok:
                // The button listeners reach the dialog through the dialog field, so it is
                // assigned before either button can be pressed.
                View mView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_delete, null);

                dialog = new AlertDialog.Builder(this).setView(mView).create();
                View view_cancel = mView.findViewById(R.id.btn_dialog_cancel);
                View btn_ensure = mView.findViewById(R.id.btn_dialog_ok);
                btn_ensure.setOnClickListener(new ConfirmDeleteClickListener(UserVideoBActivity.this));
                view_cancel.setOnClickListener(new CancelDialogClickListener(UserVideoBActivity.this));

                dialog.show();
                break;
            case R.id.iv_more_ope:
                // Works as a toggle: while the menu is showing, tapping again dismisses it, and
                // the dismiss listener clears the field so the next tap opens a new menu.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else {
                    showPopupMenu(ivMoreOpe);
                }
                break;
            case R.id.iv_sel_all:
                // Compares the sizes of the lists from getSelectedImages() and getImages() to choose
                // between unselectAll() and selectAll().
                // The counter text is set here directly rather than through updateBottomBar.
                if (adapter.getSelectedImages().size() == adapter.getImages().size()) {
                    adapter.unselectAll();
                    tvImgNum.setText("(0)");
                    ivSelAll.setImageResource(R.drawable.icon_sel_false_new);
                } else {
                    adapter.selectAll();
                    // After selectAll every bound item is selected, and the adapter is bound to
                    // medias, so medias.size() equals the selected count.
                    tvImgNum.setText("(" + medias.size() + ")");
                    ivSelAll.setImageResource(R.drawable.selected2_new);
                }
                break;
            case R.id.picture_left_back:
                finish();
                break;
        }
    }

    @OnClick(R.id.btn_upload)
    public void onViewClicked() {
        openPicker();
    }

    /**
     * Configures and launches the picker, whose results come back through mediaCallback. It is
     * reached from the upload button, the video entry of the menu and the "selectvideo" event.
     */
    final void openPicker() {
        FunctionOptions.Builder builder = (new FunctionOptions.Builder());
        builder.setType(2);
        builder.setCompress(true);
        builder.setEnablePixelCompress(true);
        builder.setPreviewVideo(true);
        builder.setEnableQualityCompress(true);
        builder.setMaxSelectNum(9);
        builder.setSelectMode(2);
        builder.setShowCamera(true);
        builder.setEnablePreview(true);
        builder.setEnableCrop(false);
        builder.setCheckNumMode(false);
        builder.setCompressQuality(100);
        builder.setGrade(3);
        builder.setCompressFlag(1);
        builder.setCompressW(0);
        builder.setCompressH(0);

        FunctionOptions options = builder.create();
        // The options are handed to PictureConfig.getInstance() before openPhoto(...) is called with
        // this activity and mediaCallback.
        PictureConfig.getInstance().init(options);
        PictureConfig.getInstance().openPhoto(this, this.mediaCallback);
    }

    /**
     * Precondition: deleteMedias is non-empty, because the trailing-comma removal needs at least
     * one appended character; ConfirmDeleteClickListener calls this only when the selection size
     * is above zero. The list passed in is the adapter's own selection list.
     */
    final void deleteMedia(final List<LocalMedia> deleteMedias) {
        loading(getResources().getString(R.string.please_wait));
        StringBuilder builder = new StringBuilder();

        // Joins the ids with commas: ids 5 and 9 give "5,9,", and deleteCharAt trims that to
        // "5,9".
        for (int i = 0; i < deleteMedias.size(); i++) {
            builder.append(deleteMedias.get(i).getId());
            builder.append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        String ids = builder.toString();
        Map<String, String> params = new HashMap<>();
        params.put("id", ids);
        params.put("type", "2");
        params.put("uId", App.getLoginUser().getuId());

        MyRequest.sendPostRequest(ApiUrls.DELETE_PHOTO, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toast.makeText(mContext, getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(HttpResult result) {
                super.onSuccess(result);

                dissLoad();
                Toast.makeText(mContext, getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                // Must run before the selection is cleared: deleteMedias is the adapter's
                // selection list itself, so clearing it first would leave removeAll nothing to
                // remove.
                medias.removeAll(deleteMedias);
                adapter.getSelectedImages().clear();
                tvImgNum.setText("(0)");
                adapter.bindImagesData(medias);

                // With no items left, the empty view replaces the grid and the screen returns to
                // browse mode, which hides the bottom bar.
                if (medias.size() == 0) {
                    layoutContent.setVisibility(View.GONE);
                    layoutEmpty.setVisibility(View.VISIBLE);
                    ivMoreOpe.setVisibility(View.GONE);
                    mode = 0;
                    updateModeView();
                }
            }
        }, HttpResult.class, false);
    }

    /**
     * Requests 20 items for the current page number and merges them into medias. Both callbacks
     * close the loading indicator and stop the refresh and load-more animations, whichever of them
     * started the call.
     */
    private void loadPhotos() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", "20");
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.GET_USER_PHOTOS, params, new MyResponseCallback<UserPhoto>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // Error code 20013 on page 1 shows the empty view, and on later pages it keeps the
                // grid already loaded; any other code shows the grid. The server's message is
                // toasted in every case.
                if (e.getCode() != 20013) {
                    layoutContent.setVisibility(View.VISIBLE);
                    layoutEmpty.setVisibility(View.GONE);
                    ivMoreOpe.setVisibility(View.VISIBLE);
                } else {
                    if (page == 1) {
                        layoutContent.setVisibility(View.GONE);
                        layoutEmpty.setVisibility(View.VISIBLE);
                        ivMoreOpe.setVisibility(View.GONE);
                    }
                }
                Toast.makeText(UserVideoBActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccessList(List<UserPhoto> list) {
                super.onSuccessList(list);
                dissLoad();
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();

                layoutContent.setVisibility(View.VISIBLE);
                ivMoreOpe.setVisibility(View.VISIBLE);

                // A first page replaces the list rather than adding to it, so a refresh does not
                // duplicate items; the empty view shows when that page has no items.
                if (page == 1) {
                    if (list != null && list.size() >= 1) {
                        layoutEmpty.setVisibility(View.GONE);
                    } else {
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }
                    medias.clear();
                }
                // Incremented as soon as a page arrives, so the next loadMore asks for the page
                // after this one.
                page++;
                for (UserPhoto userPhoto : list) {
                    LocalMedia localMedia = new LocalMedia();
                    // Stripping the video base URL and then prepending it gives the prefix exactly
                    // once: base + "a.mp4" becomes "a.mp4" and then base + "a.mp4", and a plain
                    // "a.mp4" ends up the same.
                    String url = userPhoto.getUrl().replace(GlideImageHelper.getVideoBaseUrl(), "");
                    localMedia.setCompressPath(GlideImageHelper.getBaseUrl() + userPhoto.getCover());
                    localMedia.setPath(GlideImageHelper.getVideoBaseUrl() + url);
                    localMedia.setId(userPhoto.getId());
                    localMedia.setType(3);
                    medias.add(localMedia);
                }
                // The whole list is rebound, not only the new page.
                adapter.bindImagesData(medias);
            }
        }, UserPhoto.class, true);
    }

    /**
     * Sends the comma-joined uploaded URLs to the server for this user. On success it reloads from
     * page 1 so the new videos appear; on failure it only closes the loading indicator and leaves
     * the list as it was.
     */
    private void publishPhoto(String urls) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("uId", App.getLoginUser().getuId());
        params.put("url", urls);
        Log.d("UserPhotoActivity", "publishPhoto: urls " + urls);
        MyRequest.sendPostRequest(ApiUrls.PUBLISH_PHOTO, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Log.d("UserPhotoActivity", "publishPhoto onFailure: ");
            }

            @Override
            public void onSuccess(HttpResult result) {
                super.onSuccess(result);
                dissLoad();
                Log.d("UserPhotoActivity", "publishPhoto onSuccess: ");
                page = 1;
                loadPhotos();
            }
        }, HttpResult.class, false);
    }

    /**
     * Builds the more-operations menu, 99dp wide, from menu_send with its first row relabelled and
     * given the video icon. The first row opens the picker and the rl_menu_locate row switches to
     * select mode.
     */
    private void showPopupMenu(View view) {
        popupWindow = new PopupWindow(ScreenUtils.dip2px(this, 99.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        View mMenuView = LayoutInflater.from(this).inflate(R.layout.menu_send, null);
        TextView title = mMenuView.findViewById(R.id.menu_title);
        View rl_video = mMenuView.findViewById(R.id.rl_menu_mv);
        ImageView iv_icon = mMenuView.findViewById(R.id.iv_menu_icon);
        View rl_locate = mMenuView.findViewById(R.id.rl_menu_locate);

        iv_icon.setImageResource(R.mipmap.ic_vedio);
        title.setText("视频");

        rl_video.setOnClickListener(new SelectVideoClickListener(UserVideoBActivity.this));
        rl_locate.setOnClickListener(new SelectModeClickListener(UserVideoBActivity.this));

        // Every way of closing the menu passes through here, so the dim overlay is hidden and the
        // toggle field reset however the menu was closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewDimen.setVisibility(View.GONE);
                popupWindow = null;
            }
        });

        popupWindow.setContentView(mMenuView);
        // A background drawable is set together with outside-touchable so a touch outside the menu
        // dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Anchored to the top-right corner, 20px from the right edge and 70dp down from the top.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 20, ScreenUtils.dip2px(this, 70.0F));
        // Shown under the menu while it is open; the dismiss listener hides it again.
        viewDimen.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the picker's result. A list result goes through uploadMedia and then publishPhoto;
     * a single result is uploaded as a video with a generated thumbnail through UploadManager.
     */
    private PictureConfig.OnSelectResultCallback mediaCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> medias) {
            selectedMedias = medias;
            Log.i("UserPhotoActivity", "" + medias.size());
            uploadMedia(medias);
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            // The loading indicator is opened here but this callback never closes it; dissLoad is
            // called from the MsgRemovePhoto subscriber, among other places.
            loading(getString(R.string.uploading));
            selectedMedias.add(media);
            Log.i("UserPhotoActivity", "id" + media.getId());
            ArrayList<LocalMedia> medias = new ArrayList<>();
            medias.add(media);
            // Saves a thumbnail from the video's path, then uploads the video and the thumbnail,
            // each named with IpFetcher.getLastPathSegment of its path.
            String cover = VideoThumbUtils.saveVideoThumbnail(medias.get(0).getPath());
            UploadManager.getInstance().uploadVideo(medias.get(0).getPath(), IpFetcher.getLastPathSegment(medias.get(0).getPath()), cover, IpFetcher.getLastPathSegment(cover), "");
        }
    };

    /**
     * Collects the local paths into an array for UploadUtils.uploadFiles. On success the returned
     * URLs are handed to publishPhoto; on failure the indicator closes and the message is toasted.
     */
    private void uploadMedia(List<LocalMedia> medias) {
        loading(getString(R.string.uploading));
        String[] pathList = new String[medias.size()];
        for (int i = 0; i < medias.size(); i++) {
            pathList[i] = medias.get(i).getPath();

        }
        UploadUtils.uploadFiles(this, pathList, new ResultCallback<List<String>>() {
            @Override
            public void onFailure(String msg) {
                dissLoad();
                try {
                    ToastUtils.showShort(mContext, msg);
                } catch (Exception e) {
                    // a failing toast is ignored
                }
            }

            @Override
            public void onSuccess(List<String> urlList) {
                StringBuilder builder = new StringBuilder();
                if (urlList != null) {
                    for (String url : urlList) {
                        builder.append(url);
                        builder.append(",");
                    }
                }
                // Trims the trailing comma, so two URLs become "u1,u2". The loading indicator
                // stays open until publishPhoto's callback closes it.
                builder.deleteCharAt(builder.length() - 1);
                publishPhoto(builder.toString());
            }
        });
    }

    /**
     * Creates the adapter and grid and wires pull-to-refresh. onCreate calls it after
     * ButterKnife.bind and before the first load, since both the load callbacks and updateModeView
     * use the adapter.
     */
    private void initView() {
        pullToRefreshLayout = findViewById(R.id.pullToRefreshLayout);
        adapter = new PictureImageGridAdapter(this, false, false, 9, 1
                , true, true, R.drawable.checkbox_selector, false, 2, false, null, -1);

        recyclerView.setHasFixedSize(true);
        // Three columns, laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between spans to fill
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        pullToRefreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void loadMore() {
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
        pullToRefreshLayout.setEnableLoadMore(true);
        adapter.setPreviewEnabled(true);
        // Starts in mode 0, so the grid opens without checkboxes.
        updateModeView();
    }

    /**
     * Called through onChange with the adapter's current selection. An empty selection disables
     * the delete and preview buttons and makes the counter invisible, which keeps its space in the
     * layout.
     */
    public void updateBottomBar(List<LocalMedia> medias) {
        boolean enable = medias.size() != 0;
        if (enable) {
            tvOk.setEnabled(true);
            idPreview.setEnabled(true);
            tvImgNum.setVisibility(View.VISIBLE);
            tvImgNum.setText("(" + medias.size() + ")");
            tvOk.setText((getString(R.string.delete)));
        } else {
            tvOk.setEnabled(false);
            idPreview.setEnabled(false);
            tvImgNum.setVisibility(View.INVISIBLE);
            tvOk.setText((getString(R.string.delete)));
        }
    }

    /**
     * Applies the current mode to the title, bottom bar, menu icon and adapter; mode 0 hides the
     * bottom bar and turns check mode off, and mode 2 shows the select-all controls and turns it
     * on.
     */
    public void updateModeView() {
        if (mode == 0) {
            pictureTvTitle.setText("视频");
            rlBottom.setVisibility(View.GONE);
            ivMoreOpe.setVisibility(View.VISIBLE);
            adapter.setCheckMode(false);
            adapter.setShowCamera(false);
        } else if (mode == 2) {
            pictureTvTitle.setText("视频");
            rlBottom.setVisibility(View.VISIBLE);
            ivSelAll.setVisibility(View.VISIBLE);
            tvSelAll.setVisibility(View.VISIBLE);
            idPreview.setVisibility(View.GONE);
            ivMoreOpe.setVisibility(View.GONE);
            tvOk.setText(R.string.btn_delete);
            // The selection cap is set to the number of items loaded at this moment, so select-all
            // can cover every loaded item.
            adapter.setMaxSelectNum(medias.size());
            adapter.setCheckMode(true);
            adapter.setShowCamera(false);
        }
    }

    @Override
    public void onChange(List<LocalMedia> selectedMedias) {
        updateBottomBar(selectedMedias);
    }

    @Override
    public void onPictureClick(LocalMedia localMedia, int viewHolderPosition) {
        if (!Utils.isFastDoubleClick()) {
            // The cast requires getImages() to return an ArrayList. The preview gets the whole list, with
            // the tapped position as the start index.
            openPreview((ArrayList<LocalMedia>) adapter.getImages(), viewHolderPosition);
        }
    }

    /**
     * Passes the list under "medias" and the start position under "index". An ArrayList goes
     * through putExtra's Serializable overload, so its items must be serializable too.
     */
    public void openPreview(ArrayList<LocalMedia> selectedMedias, int index) {
        Intent intent = new Intent(this, PhotoPreviewActivity.class);
        intent.putExtra("medias", selectedMedias);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    /**
     * ButterKnife.bind has to come before initView, which uses the bound views; the loading
     * indicator opened here is closed by loadPhotos' callbacks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a layout of its own: the album's (activity_user_photo) carries the album screen's ids, not these
        setContentView(R.layout.activity_user_video);
        ButterKnife.bind(this);
        // Registers only when the base class asks for it; the two @Subscriber methods below
        // receive events only after registering.
        if (isContinueRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        loading(getString(R.string.loading));
        loadPhotos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Closes a delete dialog that is still open, so its window does not outlive the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onTakePhoto() {

    }

    /**
     * A "selectvideo" string posted on the bus opens the picker, the same as the upload button
     * does.
     */
    @Subscriber
    public void onEventMainThread(String msg) {
        if (msg.equals("selectvideo")) {
            openPicker();
        }
    }

    @Subscriber
    public void onEventMainThread(MsgRemovePhoto removePhoto) {
        Log.d("UserPhotoActivity", "onEventMainThread: pos " + removePhoto.getPos());
        dissLoad();
        page = 1;
        loadPhotos();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * <p>选择视频
     */
    static class SelectVideoClickListener implements View.OnClickListener {
        /**
         * A static nested class that holds the activity explicitly and uses its package-private
         * mode, popupWindow and openPicker.
         */
        final UserVideoBActivity activity;

        SelectVideoClickListener(UserVideoBActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Mode 1 has no branch in updateModeView, so the grid keeps its current look while the
            // picker is open.
            activity.mode = 1;
            // Dismissing runs the menu's dismiss listener, which hides the dim overlay and clears
            // popupWindow.
            activity.popupWindow.dismiss();
            activity.openPicker();
        }
    }

    /**
     * <p>选择模式
     */
    static class SelectModeClickListener implements View.OnClickListener {
        final UserVideoBActivity activity;

        SelectModeClickListener(UserVideoBActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // 选择模式
            activity.mode = 2;
            // The view is switched before the menu closes; in mode 2 updateModeView hides the
            // more-operations icon and shows the select-all bar.
            activity.updateModeView();
            activity.popupWindow.dismiss();
        }
    }

    /**
     * <p>确定删除
     */
    static class ConfirmDeleteClickListener implements View.OnClickListener {
        final UserVideoBActivity activity;

        ConfirmDeleteClickListener(UserVideoBActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The dialog closes either way; an empty selection shows an error toast instead of
            // calling deleteMedia, whose id join needs at least one item.
            activity.dialog.dismiss();
            if (activity.adapter.getSelectedImages().size() > 0) {
                activity.deleteMedia(activity.adapter.getSelectedImages());
            } else {
                Toasty.error(activity.mContext, activity.getString(R.string.no_select), 200).show();
            }
        }
    }

    /**
     * <p>取消删除
     */
    static class CancelDialogClickListener implements View.OnClickListener {
        final UserVideoBActivity activity;

        CancelDialogClickListener(UserVideoBActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Cancelling only closes the dialog, keeping the current selection and mode.
            activity.dialog.dismiss();
        }
    }
}
