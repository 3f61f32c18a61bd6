/*
 * Shows the logged-in user's server photos as a paged three-column grid, and lets the user upload
 * new photos or delete a selection. loadPhotos fetches pages of 20 by pageNumber, turns each
 * result into a LocalMedia in photos and binds photos to photoAdapter. Refresh, a successful
 * publish and a MsgRemovePhoto event reset pageNumber to 1 first. An upload runs picker callback →
 * uploadMedias → UploadUtils → publishPhotos → reload, and a delete runs the dialog's confirm
 * listener → deletePhotos → local removal. The mode field and updateModeUi decide whether the
 * bottom selection bar and the adapter's check mode are shown.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.ToastUtils;
import com.torletor.tc2.utils.UploadUtils;
import com.torletor.tc2.views.HotokRefreshLayout;
import com.yalantis.ucrop.util.ScreenUtils;
import com.yalantis.ucrop.util.Utils;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Screen listing the logged-in user's photos in a three-column grid. It loads pages of 20, uploads
 * picked images, and deletes a multi-selection. The onTakePhoto(), onChange(List) and
 * onPictureClick(LocalMedia, int) overrides below are this activity's side of
 * PictureImageGridAdapter.OnPhotoSelectChangedListener.
 */
public class UserPhotoActivity extends BaseActivity implements PictureImageGridAdapter.OnPhotoSelectChangedListener {

    @BindView(R.id.id_preview)
    TextView idPreview;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;
    @BindView(R.id.id_ll_ok)
    LinearLayout idLlOk;
    @BindView(R.id.iv_sel_all)
    ImageView ivSelAll;
    @BindView(R.id.tv_sel_all)
    TextView tvSelAll;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.picture_tv_title)
    TextView pictureTvTitle;
    @BindView(R.id.picture_left_back)
    ImageView pictureLeftBack;
    @BindView(R.id.picture_tv_right)
    TextView pictureTvRight;
    @BindView(R.id.rl_picture_title)
    RelativeLayout rlPictureTitle;
    @BindView(R.id.iv_more)
    ImageView ivMoreOpe;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pullToRefreshLayout)
    HotokRefreshLayout pullToRefreshLayout;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    @BindView(R.id.view_dimen)
    View viewDimen;
    @BindView(R.id.btn_upload)
    Button btnUpload;

    /**
     * Package-visible so the confirm listener can read its selection.
     */
    PictureImageGridAdapter photoAdapter;
    private List<LocalMedia> photos = new ArrayList<>();
    /**
     * updateModeUi only acts on 0 and 2. The popup listeners set 1 or 2, and deletePhotos resets
     * mode to 0 once no photos remain.
     */
    int mode = 0;// 0 简洁模式  1 上传模式 2 选择模式
    /**
     * The next page to request. loadPhotos increments it after each successful page, so a caller
     * that wants a fresh list must set it to 1 first.
     */
    private int pageNumber = 1;
    private List<LocalMedia> pickedMedias = new ArrayList<>();
    @OnClick({R.id.tv_ok, R.id.iv_more, R.id.iv_sel_all, R.id.picture_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // Tapping the more icon while the popup is open closes it instead. The dismiss
                // listener then sets morePopup to null, so the next tap opens a new popup.
                if (morePopup != null) {
                    morePopup.dismiss();
                    return;
                }
                showMorePopup(ivMoreOpe);
                break;
            case R.id.tv_ok:
                // A new dialog with new listeners is built on every tap and replaces deleteDialog.
                // The listeners reach it through that package-visible field.
                View layout1 = LayoutInflater.from(this).inflate(R.layout.dialog_allen, null);
                deleteDialog = new AlertDialog.Builder(this).setView(layout1).create();
                View txt_cancel = layout1.findViewById(R.id.txt_left);
                View txt_confirm = layout1.findViewById(R.id.txt_right);
                txt_confirm.setOnClickListener(new ConfirmDeleteClickListener(UserPhotoActivity.this));
                txt_cancel.setOnClickListener(new CancelDeleteClickListener(UserPhotoActivity.this));
                deleteDialog.show();
                break;
            case R.id.iv_sel_all:
                // Matching sizes, including two empty lists, mean everything is selected, so the
                // toggle unselects all; otherwise it selects all. The count shown after select-all
                // comes from photos, the list last passed to bindImagesData.
                if (photoAdapter.getSelectedImages().size() == photoAdapter.getImages().size()) {
                    photoAdapter.unselectAll();
                    tvImgNum.setText("(0)");
                    ivSelAll.setImageResource(R.drawable.allen_def);
                } else {
                    photoAdapter.selectAll();
                    tvImgNum.setText("(" + photos.size() + ")");
                    ivSelAll.setImageResource(R.drawable.allen_sel);
                }
                break;
            case R.id.picture_left_back:
                finish();
                break;
        }
    }

    @OnClick(R.id.btn_upload)
    public void onViewClicked() {
        openPhotoPicker();
    }

    /**
     * Null whenever no popup is open; the popup's entry listeners dismiss it through this field.
     */
    PopupWindow morePopup;
    /**
     * Shared by every popup instance. Clearing morePopup here is what lets the more-icon toggle in
     * onViewClicked tell that the popup is gone.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            viewDimen.setVisibility(View.GONE);
            morePopup = null;
        }
    };


    /**
     * Builds a new 99dp-wide popup on each call with the photo and select entries, shows it at the
     * top right 70dp down, and makes viewDimen visible behind it. The dismiss listener hides
     * viewDimen again.
     */
    private void showMorePopup(View anchor) {
        morePopup = new PopupWindow(ScreenUtils.dip2px(this, 99.0F), WindowManager.LayoutParams.WRAP_CONTENT);
        View container = LayoutInflater.from(this).inflate(R.layout.up_photodemand_popup, null);
        View et1 = container.findViewById(R.id.up_txt_photo);
        View et2 = container.findViewById(R.id.up_txt_select);
        et1.setOnClickListener(new PickPhotosClickListener(UserPhotoActivity.this));
        et2.setOnClickListener(new EnterSelectModeClickListener(UserPhotoActivity.this));
        morePopup.setOnDismissListener(dismissListener);
        morePopup.setContentView(container);
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        morePopup.setOutsideTouchable(true);
        morePopup.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 20, ScreenUtils.dip2px(this, 70.0F));
        viewDimen.setVisibility(View.VISIBLE);
    }


    /**
     * Re-initializes the shared PictureConfig singleton with these options (up to 9 items, camera
     * tile, compression, no crop) before opening the picker. Results arrive in pickerCallback.
     */
    final void openPhotoPicker() {
        FunctionOptions.Builder config = new FunctionOptions.Builder();
        config.setType(1);
        config.setCompress(true);
        config.setEnablePixelCompress(true);
        config.setPreviewVideo(true);
        config.setEnableQualityCompress(true);
        config.setMaxSelectNum(9);
        config.setSelectMode(1);
        config.setShowCamera(true);
        config.setEnablePreview(true);
        config.setEnableCrop(false);
        config.setCheckNumMode(false);
        config.setCompressQuality(100);
        config.setGrade(3);
        config.setCompressFlag(1);
        config.setCompressW(0);
        config.setCompressH(0);

        FunctionOptions func = config.create();
        PictureConfig.getInstance().init(func);

        PictureConfig.getInstance().openPhoto(this, pickerCallback);
    }

    /**
     * onSelectSuccess(List) delivers a list of picked items and onSelectSuccess(LocalMedia) a single
     * one. Both go through uploadMedias.
     */
    private PictureConfig.OnSelectResultCallback pickerCallback = new PictureConfig.OnSelectResultCallback() {

        @Override
        public void onSelectSuccess(List<LocalMedia> result) {
            pickedMedias = result;
            Log.i("UserPhotoActivity", "" + result.size());
            uploadMedias(result);
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            pickedMedias.add(media);
            Log.i("UserPhotoActivity", "" + "id" + media.getId());
            // The single item is wrapped in a one-item list so both callbacks share uploadMedias.
            List<LocalMedia> medias = new ArrayList<>();
            medias.add(media);
            uploadMedias(medias);
        }
    };

    /**
     * Shows the uploading spinner and sends the local file paths to UploadUtils. On success it
     * joins the returned URLs with commas for publishPhotos; for example, URLs a and b become
     * "a,b". The spinner is closed by onFailure or by publishPhotos.
     */
    private void uploadMedias(List<LocalMedia> medias) {
        loading(getString(R.string.uploading));
        String[] files = new String[medias.size()];
        for (int i = 0; i < medias.size(); i++) {
            files[i] = medias.get(i).getPath();
        }
        UploadUtils.uploadFiles(this, files, new ResultCallback<List<String>>() {

            @Override
            public void onFailure(String msg) {
                dissLoad();
                // Any exception from showing the toast is swallowed.
                try {
                    ToastUtils.showShort(mContext, msg);
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuccess(List<String> response) {

                StringBuilder sb = new StringBuilder();

                if (response != null) {
                    for (String avatar : response) {
                        sb.append(avatar).append(",");
                    }
                }

                // Removes the trailing comma, so "a,b," becomes "a,b". This needs at least one
                // URL: with none, sb is empty and deleteCharAt(-1) throws
                // StringIndexOutOfBoundsException.
                sb.deleteCharAt(sb.length() - 1);


                publishPhotos(sb.toString());
            }
        });

    }

    /**
     * Registers the uploaded URLs on the server as type 1 photos of the logged-in user. On success
     * it restarts paging at 1, so the reload replaces the grid with a list that includes the new
     * photos. Both outcomes close the spinner from uploadMedias.
     */
    private void publishPhotos(String urls) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        params.put("uId", App.getLoginUser().getuId());
        params.put("url", urls);

        Log.d("UserPhotoActivity", "publishPhoto: urls " + urls);
        MyRequest.sendPostRequest(ApiUrls.PUBLISH_USER_PHOTO, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException me) {
                super.onFailure(me);
                dissLoad();
                Log.d("UserPhotoActivity", "publishPhoto onFailure: ");
            }

            @Override
            public void onSuccess(HttpResult response) {
                super.onSuccess(response);
                dissLoad();
                Log.d("UserPhotoActivity", "publishPhoto onSuccess: ");
                pageNumber = 1;
                loadPhotos();
            }
        }, HttpResult.class, false);
    }
    /**
     * Recreated each time the delete button is tapped; the confirm and cancel listeners dismiss
     * it.
     */
    AlertDialog deleteDialog;

    /**
     * Joins the ids with commas, so ids 5 and 9 give "5,9", and posts them for the logged-in user.
     * On success it updates the grid locally instead of reloading.
     */
    final void deletePhotos(List<LocalMedia> medias) {
        loading(getResources().getString(R.string.delete_loading_dialog_text));
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < medias.size(); i++) {
            ids.append(medias.get(i).getId()).append(",");
        }
        // medias must not be empty, because deleteCharAt(-1) on an empty builder throws; the
        // confirm listener checks size > 0 before calling.
        String ids0 = ids.deleteCharAt(ids.length() - 1).toString();
        Map<String, String> params = new HashMap<>();
        params.put("id", ids0);
        params.put("type", "1");
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.DELETE_USER_PHOTO, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException me) {
                super.onFailure(me);
                dissLoad();
                Toast.makeText(mContext, getString(R.string.delete_photo_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(HttpResult response) {
                super.onSuccess(response);
                dissLoad();
                Toast.makeText(mContext, getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
                // This must stay before getSelectedImages().clear(). The confirm listener passes
                // photoAdapter.getSelectedImages() as medias, so clearing first could leave nothing
                // to remove.
                photos.removeAll(medias);
                photoAdapter.getSelectedImages().clear();
                tvImgNum.setText("(0)");
                // Rebinding the trimmed photos list refreshes the grid without a server round
                // trip.
                photoAdapter.bindImagesData(photos);
                // Once the last photo is gone, the screen shows the empty view and returns to mode
                // 0. Mode 0 hides the bottom bar and turns off check mode.
                if (photos.size() == 0) {
                    layoutContent.setVisibility(View.GONE);
                    layoutEmpty.setVisibility(View.VISIBLE);
                    ivMoreOpe.setVisibility(View.GONE);

                    mode = 0;
                    updateModeUi();
                }
            }
        }, HttpResult.class, false);
    }

    @Override
    public void onTakePhoto() {

    }

    @Override
    public void onChange(List<LocalMedia> medias) {
        updateSelectionUi(medias);
    }

    /**
     * Receives the adapter's current selection through onChange. A non-empty selection enables the
     * delete and preview views and shows the count, so three selected shows "(3)". An empty one
     * disables them and hides the count.
     */
    public void updateSelectionUi(List<LocalMedia> medias) {
        boolean enable = medias.size() != 0;
        if (enable) {
            tvOk.setEnabled(true);
            idPreview.setEnabled(true);
            tvImgNum.setVisibility(View.VISIBLE);
            tvImgNum.setText("(" + medias.size() + ")");
            tvOk.setText(getString(R.string.delete));
        } else {
            tvOk.setEnabled(false);
            idPreview.setEnabled(false);
            tvImgNum.setVisibility(View.INVISIBLE);
            tvOk.setText(getString(R.string.delete));
        }
    }

    /**
     * Mode 0 shows the plain grid with the more icon. Mode 2 shows the bottom bar with select-all,
     * turns check mode on and hides preview. Any other value, such as 1, leaves the UI as it was.
     */
    public void updateModeUi() {
        if (mode == 0) {
            pictureTvTitle.setText(R.string.myphoto);
            rlBottom.setVisibility(View.GONE);
            ivMoreOpe.setVisibility(View.VISIBLE);

            photoAdapter.setCheckMode(false);
            photoAdapter.setShowCamera(false);
        } else if (mode == 2) {
            pictureTvTitle.setText(R.string.myphoto);
            rlBottom.setVisibility(View.VISIBLE);
            ivSelAll.setVisibility(View.VISIBLE);
            tvSelAll.setVisibility(View.VISIBLE);
            idPreview.setVisibility(View.GONE);
            ivMoreOpe.setVisibility(View.GONE);
            tvOk.setText(R.string.done);

            // Caps the selection at the current photo count so select-all can check every item.
            // Photos loaded later are not counted until updateModeUi runs again.
            photoAdapter.setMaxSelectNum(photos.size());
            photoAdapter.setCheckMode(true);
            photoAdapter.setShowCamera(false);
        }
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {
        if (!Utils.isFastDoubleClick()) {
            // getImages() must return an ArrayList, or this cast throws ClassCastException. The preview
            // receives the whole adapter list, not just the selection.
            openPreview((ArrayList) photoAdapter.getImages(), position);
        }
    }


    /**
     * The list goes in as a Serializable extra under "medias", with the tapped position under
     * "index", so every LocalMedia in it must be serializable.
     */
    public void openPreview(ArrayList<LocalMedia> mSelectList, int position) {
        Intent it = new Intent(this, PhotoPreviewActivity.class);
        it.putExtra("medias", mSelectList);
        it.putExtra("index", position);
        startActivity(it);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_photo);
        ButterKnife.bind(this);

        // Only when this BaseActivity check is true does the screen receive the MsgRemovePhoto and
        // String events handled below.
        if (isContinueRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        // initView must run before loadPhotos, because the load callbacks use photoAdapter and
        // pullToRefreshLayout.
        initView();
        loading(getString(R.string.loading_data));
        loadPhotos();

    }


    private void initView() {
        pullToRefreshLayout = findViewById(R.id.pullToRefreshLayout);
        // Built here so that updateModeUi, which runs at the end of initView, can set its check
        // mode and camera tile.
        photoAdapter = new PictureImageGridAdapter(this, false, false, 9, 1, true, true,
                R.drawable.b1441_logo2, false, 1, false, null, -1);




        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to fill
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(photoAdapter);

        // Taps on the empty view or error view, and pull-to-refresh, restart at page 1. loadMore
        // keeps pageNumber, which already points at the next page.
        pullToRefreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void onEmptyViewClick() {
                pageNumber = 1;
                loadPhotos();
            }

            @Override
            public void onErrorViewClick() {
                pageNumber = 1;
                loadPhotos();
            }

            @Override
            public void refresh() {
                pageNumber = 1;
                loadPhotos();
            }

            @Override
            public void loadMore() {
                loadPhotos();
            }
        });
        pullToRefreshLayout.setEnableLoadMore(true);


        photoAdapter.setPreviewEnabled(true);
        updateModeUi();
    }


    /**
     * Requests page pageNumber, size 20, for the logged-in user. A first page replaces photos and
     * later pages append to it, and pageNumber is incremented after each success: once page 1
     * succeeds it is 2, so loadMore asks for page 2. Every outcome closes the spinner and both
     * refresh indicators.
     */
    private void loadPhotos() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", pageNumber + "");
        params.put("pageSize", "20");
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.USER_PHOTO_LIST, params, new MyResponseCallback<UserPhoto>() {
            @Override
            public void onFailure(MyException me) {
                super.onFailure(me);
                dissLoad();
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();

                // On page 1 this code switches to the empty view; on a later page the grid already
                // loaded stays. Any other code keeps the content and more icon visible. Every
                // failure toasts the server message.
                if (me.getCode() == 20013) {//empty
                    if (pageNumber == 1) {
                        layoutContent.setVisibility(View.GONE);
                        layoutEmpty.setVisibility(View.VISIBLE);
                        ivMoreOpe.setVisibility(View.GONE);
                    }
                } else {
                    layoutContent.setVisibility(View.VISIBLE);
                    layoutEmpty.setVisibility(View.GONE);
                    ivMoreOpe.setVisibility(View.VISIBLE);
                }
                Toast.makeText(UserPhotoActivity.this, me.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccessList(List<UserPhoto> response) {
                super.onSuccessList(response);
                dissLoad();
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();

                layoutContent.setVisibility(View.VISIBLE);
                ivMoreOpe.setVisibility(View.VISIBLE);

                if (pageNumber == 1) {
                    if (response == null || response.size() < 1) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                    } else {
                        layoutEmpty.setVisibility(View.GONE);
                    }
                    photos.clear();
                }
                pageNumber++;
                for (UserPhoto photo : response) {
                    LocalMedia media = new LocalMedia();
                    // replace removes every occurrence of the base URL, and the base is then
                    // prepended once, with "/100" appended. For example, base "B" and url
                    // "B/x.jpg" give "B/x.jpg/100".
                    String path = photo.getUrl().replace(GlideImageHelper.getBaseUrl(), "");
                    media.setPath(GlideImageHelper.getBaseUrl() + path + "/100");
                    media.setId(photo.getId());
                    media.setType(1);
                    photos.add(media);
                }

                photoAdapter.bindImagesData(photos);
            }
        }, UserPhoto.class, true);

    }

    /**
     * Any MsgRemovePhoto reloads from page 1; the position it carries is only logged.
     */
    @Subscriber
    public void onEventMainThread(MsgRemovePhoto photo) {

        Log.d("UserPhotoActivity", "onEventMainThread: pos " + photo.getPos());
        pageNumber = 1;
        loadPhotos();
    }

    @Subscriber
    public void onEventMainThread(String msg) {
        // Only the "selectpicture" string opens the picker; other strings are ignored.
        if (msg.equals("selectpicture")) {
            openPhotoPicker();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A delete dialog still showing is dismissed so its window is not left attached to a
        // destroyed activity.
        if(deleteDialog!=null&&deleteDialog.isShowing()){
            deleteDialog.dismiss();
        }
    }
}
