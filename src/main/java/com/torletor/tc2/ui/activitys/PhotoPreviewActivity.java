/*
 * Shows the LocalMedia list from the launching intent as a pager of zoomable pages, plus a bottom
 * popup menu for the page in view. onCreate reads the list, the start index and the title flag,
 * then initView sets up PhotoPagerAdapter and keeps currentPosition matched to the selected page.
 * Each of the popup's four items has its own listener class in this package. Those classes read
 * medias and currentPosition directly and call back into saveToExternal, deleteCurrentPhoto or
 * deleteMedias. Deletes and photo updates are POSTs through MyRequest. Saving runs on a worker
 * thread and reports back on the UI thread.
 */
package com.torletor.tc2.ui.activitys;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.models.MsgRemovePhoto;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.FileCache;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPreviewActivity extends BaseActivity {
    @BindView(R.id.picture_left_back)
    ImageView pictureLeftBack;
    @BindView(R.id.picture_tv_title)
    TextView pictureTvTitle;
    @BindView(R.id.picture_tv_right)
    TextView pictureTvRight;
    @BindView(R.id.iv_more_ope)
    ImageView ivMoreOpe;
    @BindView(R.id.rl_picture_title)
    RelativeLayout rlPictureTitle;
    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Package-private so the popup listener classes can read it. onCreate replaces it with the
     * intent's list, and deleteMedias shrinks it after a confirmed delete.
     */
    List<LocalMedia> medias = new ArrayList<>();
    /**
     * Index of the page in view. It starts at the intent's index, follows onPageSelected and drops
     * to 0 after a delete. Every popup action reads it, so each one checks it against
     * medias.size() first.
     */
    int currentPosition;
    /**
     * When true, the title bar is hidden and no long-click listener is set on the pages.
     */
    private boolean noTitle;

    /**
     * 删除图片
     */
    final void deleteMedias(final List<LocalMedia> selected) {
        // Joins the ids of every selected item into one comma list and posts it to DELETE_MEDIA
        // with type 1 and the logged-in user's uId. For example, ids 12 and 15 build "12,15,", and
        // the trim below turns that into "12,15".
        loading(getResources().getString(R.string.com_deleting_data));
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selected.size(); i++) {
            stringBuilder.append(selected.get(i).getId());
            stringBuilder.append(",");
        }
        // selected must hold at least one item. With none, the builder is empty and
        // deleteCharAt(-1) throws StringIndexOutOfBoundsException; the delete listener always
        // passes a one-item list.
        stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        String id = stringBuilder.toString();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", "1");
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.DELETE_MEDIA, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // The loading dialog opened above is closed on both outcomes. On failure medias is
                // left as it was.
                dissLoad();
                Toast.makeText(mContext, getString(R.string.com_request_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(HttpResult result) {
                super.onSuccess(result);
                dissLoad();
                Toast.makeText(mContext, getString(R.string.com_request_success), Toast.LENGTH_SHORT).show();
                // Items leave medias only after the server confirms. Setting the same adapter
                // again makes the pager rebuild its pages from the shorter list.
                medias.removeAll(selected);
                vpPhoto.setAdapter(pagerAdapter);
                // currentPosition is reset before the message is built, so MsgRemovePhoto always
                // carries 0, not the index of the removed photo.
                currentPosition = 0;

                MsgRemovePhoto msgRemovePhoto=new MsgRemovePhoto();
                msgRemovePhoto.setPos(currentPosition);
                EventBus.getDefault().post(msgRemovePhoto);
            }
        }, HttpResult.class, false);
    }

    /**
     * Holds the most recent save thread so onDestroy can interrupt it; each save replaces it.
     */
    private Thread workerThread;

    /**
     * 保存图片到本地
     */
    final void saveToExternal() {
        // This check also covers an empty list: with size 0, every position returns here before
        // any thread starts.
        if (currentPosition >= medias.size()) {
            return;
        }
        // The medias read and the FileCache calls run off the UI thread. loading and dissLoad are
        // posted back with runOnUiThread because they touch views.
        workerThread = new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading(getString(R.string.saveing_photo));
                    }
                });
                LocalMedia media = medias.get(currentPosition);
                String path = media.getPath();
                String finalPath = "";
                // Cuts the path at the first occurrence of a size marker, testing "/200", "/800",
                // "/100" and "/400" in that order. The marker chosen follows this order, not where
                // each marker sits in the path. For example, "h/p/800/x/200" contains "/200", so
                // it becomes "h/p/800/x". If no marker occurs, finalPath keeps its initial value.
                if (path.indexOf("/200") != -1) {
                    finalPath = path.substring(0, path.indexOf("/200"));
                } else if (path.indexOf("/800") != -1) {
                    finalPath = path.substring(0, path.indexOf("/800"));
                } else if (path.indexOf("/100") != -1) {
                    finalPath = path.substring(0, path.indexOf("/100"));
                } else if (path.indexOf("/400") != -1) {
                    finalPath = path.substring(0, path.indexOf("/400"));
                }
                // Both results are computed on the worker thread and captured in finals for the UI
                // runnable, which picks the toast from saved.
                final boolean saved = FileCache.saveImage(finalPath);
                final String savedName = FileCache.getFileName(finalPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dissLoad();
                        if (saved) {
                            // The name shown is the file saveImage wrote: the cut path's name.
                            String fileName = Environment.getExternalStorageDirectory() + "/hotok_photo/" + savedName + ".png";
                            Toast.makeText(mContext, getString(R.string.photo_saved_to) + " " + fileName, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, getString(R.string.save_photo_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };
        workerThread.start();
    }

    /**
     * 以当前图片提交设置请求（defaultFlag 为 0）
     */
    final void deleteCurrentPhoto() {
        // Posts UPDATE_PHOTO for the current page's id with defaultFlag "0", type "1" and the
        // user's uId. Unlike deleteMedias, it leaves medias and the pager unchanged on success. It
        // returns early when the list is empty or the index is past its end.
        if (currentPosition >= medias.size()) {
            return;
        }
        loading(getResources().getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("defaultFlag", "0");
        params.put("id", medias.get(currentPosition).getId() + "");
        params.put("type", "1");
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.UPDATE_PHOTO, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                // A failure shows the exception's own message, not a fixed string.
                Toast.makeText(PhotoPreviewActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(HttpResult result) {
                super.onSuccess(result);
                dissLoad();
                Toast.makeText(PhotoPreviewActivity.this, getResources().getString(R.string.set_bg_success_pls_restart), Toast.LENGTH_SHORT).show();
            }
        }, HttpResult.class, false);
    }

    /**
     * 显示更多操作
     */
    private void showMoreMenu(View parent) {
        // Builds a full-width popup shown at the bottom of the window that holds parent. Each item
        // gets a listener holding the popup so it can dismiss it before acting: save leads to
        // saveToExternal, "set current" to deleteCurrentPhoto, "delete current" to deleteMedias,
        // and cancel only dismisses.
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_item8, null);
        // 设置按钮的点击事件
        View saveLocal = contentView.findViewById(R.id.tv_save_local);
        View setCurrentLabel = contentView.findViewById(R.id.tv_set_current_label);
        View deleteCurrentLabel = contentView.findViewById(R.id.tv_delete_current_label);
        View cancel = contentView.findViewById(R.id.tv_cancel);
        saveLocal.setOnClickListener(new PhotoPreviewSaveClickListener(this, popupWindow));
        setCurrentLabel.setOnClickListener(new PhotoPreviewSetCurrentClickListener(this, popupWindow));
        deleteCurrentLabel.setOnClickListener(new PhotoPreviewDeleteClickListener(this, popupWindow));
        cancel.setOnClickListener(new PhotoPreviewCancelClickListener(this, popupWindow));
        // 设置popupwindow的属性
        popupWindow.setContentView(contentView);
        // Translucent black background. Together with setOutsideTouchable, a touch outside the
        // content dismisses the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x34000000));
        popupWindow.setOutsideTouchable(true);
        // 设置popupwindow在哪个view的哪个位置显示
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        // Must run after ButterKnife.bind and after currentPosition is read, since it uses the
        // bound views and jumps to that index.
        rlPictureTitle.setVisibility(noTitle ? View.GONE : View.VISIBLE);
        pagerAdapter = new PhotoPagerAdapter();
        vpPhoto.setAdapter(pagerAdapter);
        vpPhoto.setCurrentItem(currentPosition);
        vpPhoto.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentPosition equal to the page in view; every popup action relies on
                // it.
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    protected boolean hasPermissions(String... permissions) {
        // Returns true only if every listed permission is granted. With no arguments the loop
        // never runs and the result is true.
        boolean hasAllPermissions = true;
        for (String permission : permissions) {
            //比较是否相等
            int perm = ContextCompat.checkSelfPermission(this, permission);
            if (perm != PackageManager.PERMISSION_GRANTED) {//未获取的权限
                hasAllPermissions = false;
            }
        }
        return hasAllPermissions;
    }

    //权限申请
    protected void requestStoragePermissions(int requestCode, String... permissions) {
        // The answer arrives in onRequestPermissionsResult under the same requestCode.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Builds one zoomable ImageView per medias entry as pages are needed. getCount reads medias
     * live, so the list must be non-null once the adapter is set.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(PhotoPreviewActivity.this);
            // PhotoViewAttacher adds pinch zoom to the plain ImageView. It has to be told to
            // update each time the drawable changes.
            final PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(R.mipmap.load_image);

            final LocalMedia media = medias.get(position);
            final String path = media.getPath();
            String finalPath = "";
            // Uses the same marker cut as saveToExternal, and "/800" is appended below. So a path
            // ".../p/200" is loaded as ".../p/800".
            if (path.indexOf("/200") != -1) {
                finalPath = path.substring(0, path.indexOf("/200"));
            } else if (path.indexOf("/800") != -1) {
                finalPath = path.substring(0, path.indexOf("/800"));
            } else if (path.indexOf("/100") != -1) {
                finalPath = path.substring(0, path.indexOf("/100"));
            } else if (path.indexOf("/400") != -1) {
                finalPath = path.substring(0, path.indexOf("/400"));
            }
            final String finalPath1 = finalPath;
            // Loads a bitmap sized 800 by 800 with disk caching off. The placeholder stays until
            // the load ends either way.
            Glide.with(PhotoPreviewActivity.this)
                    .asBitmap()
                    .load(finalPath1 + "/800")
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.load_image)
                    .into(new SimpleTarget<Bitmap>(800, 800) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(resource);
                            // update() makes the attacher recompute its scaling for the new bitmap
                            // instead of the placeholder's size.
                            photoViewAttacher.update();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            imageView.setImageResource(R.mipmap.load_image);
                            photoViewAttacher.update();
                        }
                    });
            // The tap listener is empty, so taps on a page do nothing.
            photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float v, float v1) {
                }
            });

            // Only when the title bar is shown is the long press consumed by returning true. With
            // noTitle, no long-click listener is set.
            if (!noTitle) {
                // 拦截长按事件
                photoViewAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            }
            container.addView(imageView);
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return medias.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The launching intent must carry "medias" as an ArrayList of LocalMedia; "index" defaults
        // to 0 and "no_title" to false. Binding comes before initView because initView uses the
        // bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_preview);
        ButterKnife.bind(this);
        medias = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("medias");
        currentPosition = getIntent().getIntExtra("index", 0);
        noTitle = getIntent().getBooleanExtra("no_title", false);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a thread that was started is interrupted. The run body never reads the interrupt
        // flag itself.
        if (workerThread != null && !workerThread.isInterrupted()) {
            workerThread.interrupt();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //是否有申请权限的回调
        if (requestCode == 1) {
            // Only request code 1, the one the save listener uses, is handled, and only the first
            // result is checked. A grant does not start the save, so the save item has to be
            // chosen again.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "读取内存卡权限已被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.picture_left_back, R.id.iv_more_ope})
    public void onViewClicked(View view) {
        // The back arrow closes the screen. The more icon opens the popup, anchored on itself.
        switch (view.getId()) {
            case R.id.picture_left_back:
                finish();
                break;
            case R.id.iv_more_ope:
                showMoreMenu(ivMoreOpe);
                break;
        }
    }

}
