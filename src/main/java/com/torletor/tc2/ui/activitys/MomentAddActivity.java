/*
 * Composes and publishes a moment made of text and up to six picked media items. Text edits,
 * picker results and adapter deletes all call refreshSubmitButton, which enables the title bar's
 * right image when there is text or at least one item. Clicking that image runs publish through
 * RightClickListener. publish first uploads the media paths, if any, then puts the joined URLs
 * into the request map and calls submitMoment; with no media it needs non-empty text.
 * selectedMedia is the list shared by the adapter, the picker options and the preview.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.MediaGridAdapter;
import com.torletor.tc2.utils.FullyGridLayoutManager;
import com.torletor.tc2.utils.StringUtils;
import com.torletor.tc2.utils.UploadUtils;
import com.torletor.tc2.views.CommonWhiteTitle;
import com.yalantis.ucrop.entity.LocalMedia;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 朋友圈添加界面
 */
public class MomentAddActivity extends BaseActivity {

    @BindView(R.id.common_title)
    CommonWhiteTitle commonTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MediaGridAdapter photoAdapter;
    /**
     * Starts empty. The list-result picker callback replaces it with the picker's list, which can
     * be null, so readers check for null before using it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Only afterTextChanged affects state; the other two callbacks just log the current text.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            //判断内容是否为空
            refreshSubmitButton();
        }
    };

    /**
     * Action 0 comes from the add cell and opens the picker. Action 1 removes the item at index
     * from selectedMedia, notifies the adapter of that one removed position, and then re-checks
     * whether publishing is still allowed.
     */
    private MediaGridAdapter.OnAddActionListener adapterListener = new MediaGridAdapter.OnAddActionListener() {
        @Override
        public void onAction(int action, int index) {
            if (action == 0)// add
                openPicker();
            else if (action == 1) {// delete
                selectedMedia.remove(index);
                photoAdapter.notifyItemRemoved(index);
                refreshSubmitButton();
            }
        }
    };

    /**
     * onSelectSuccess(List) replaces the whole selection, and onSelectSuccess(LocalMedia) appends
     * one item. Both reload the adapter from
     * selectedMedia.
     */
    private PictureConfig.OnSelectResultCallback pickerListener = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> medias) {
            // Replaces the whole selection. The null check below covers a null list from the
            // picker; refreshSubmitButton also checks for null.
            selectedMedia = medias;
            refreshSubmitButton();
            if (selectedMedia != null) {
                photoAdapter.setMediaList(selectedMedia);
                photoAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            // Appends to the current selection. For example, two picked items plus one more gives
            // three, and the adapter is reloaded from the same list.
            selectedMedia.add(media);
            refreshSubmitButton();
            if (selectedMedia != null) {
                photoAdapter.setMediaList(selectedMedia);
                photoAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Fills the shared PictureConfig singleton with these options right before opening it, so they
     * apply to this open. Selection is capped at 6, the same limit as the adapter's
     * setMaxCount(6). The current selectedMedia is passed in as the preset selection, and results
     * arrive at pickerListener.
     */
    private void openPicker() {
        FunctionOptions.Builder builder = new FunctionOptions.Builder();
        builder.setType(1);
        builder.setCompress(true);
        builder.setEnablePixelCompress(true);
        builder.setEnableQualityCompress(true);
        builder.setMaxSelectNum(6);
        builder.setSelectMode(1);
        builder.setShowCamera(true);
        builder.setEnablePreview(true);
        builder.setEnableCrop(false);
        builder.setCheckNumMode(false);
        builder.setCompressQuality(100);
        builder.setGrade(3);
        builder.setSelectMedia(selectedMedia);
        builder.setCompressFlag(1);
        builder.setCompressW(0);
        builder.setCompressH(0);
        FunctionOptions options = builder.create();
        PictureConfig.getInstance().init(options);
        PictureConfig.getInstance().openPhoto(this, pickerListener);
    }

    /**
     * Posts the prepared map to the add-moment URL under its own loading indicator. On failure the
     * server message is toasted and the screen stays open. On success it sets
     * App.spaceVideoGuideShown to true and then finishes.
     */
    private void submitMoment(Map<String, String> map) {
        //执行网络操作 成功后 finish
        loading(getResources().getString(R.string.loading));
        MyRequest.sendPostRequest(ApiUrls.addMomentUrl, map, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException me) {
                super.onFailure(me);
                Toast.makeText(MomentAddActivity.this, me.getMsg(), Toast.LENGTH_SHORT).show();
                dissLoad();
            }

            @Override
            public void onSuccess(OtherData object) {
                super.onSuccess(object);
                dissLoad();
                Toasty.success(mContext, getResources().getString(R.string.added_successfully), 200,
                        false).show();
                App.spaceVideoGuideShown = true;
                finish();
            }
        }, OtherData.class, false);
    }

    /**
     * Called from RightClickListener. With media, the upload must finish before submitMoment runs,
     * because the URLs go into the same map. Without media, only the text is sent.
     */
    final void publish() {
        Map<String, String> map = new HashMap<>();
        // The text is sent untrimmed. It is put in the map before the media check, so both paths
        // submit it.
        map.put("dynamicContent", etContent.getText().toString());
        if (selectedMedia != null && selectedMedia.size() > 0) {
            String[] strings = new String[selectedMedia.size()];
            for (int i = 0; i < selectedMedia.size(); i++) {
                strings[i] = selectedMedia.get(i).getPath();
            }
            loading(getResources().getString(R.string.uploading));
            // Uploads the local paths and receives a list of URLs. Every URL gets a comma after
            // it, so two URLs a and b become "a,b," with a trailing comma.
            UploadUtils.uploadFiles(this, strings, new ResultCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> urls) {
                    StringBuffer urlsBuffer = new StringBuffer("");
                    for (String url : urls) {
                        urlsBuffer.append(url + ",");
                    }
                    map.put("dynamicPhoto", urlsBuffer.toString());
                    // The uploading indicator is dismissed first, because submitMoment shows its
                    // own loading indicator.
                    dissLoad();
                    submitMoment(map);
                }

                @Override
                public void onFailure(final String me) {
                    dissLoad();
                    // The failure toast is posted through runOnUiThread, so showing it does not
                    // depend on which thread delivers this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MomentAddActivity.this, me,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } else {
            // With no media, empty text only shows an error toast and nothing is sent.
            if (StringUtils.isEmpty(etContent.getText().toString())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(MomentAddActivity.this, getResources().getString(R.string.please_input),
                                800, false).show();
                    }
                });

                return;
            }
            submitMoment(map);
        }
    }

    /**
     * Text is checked first, then media. With neither, the right image gets the disabled icon and
     * stops being clickable.
     */
    private void refreshSubmitButton() {
        if (StringUtils.isNotEmpty(etContent.getText().toString())) {
            commonTitle.getRightImg().setImageDrawable(getResources().getDrawable(
                    R.mipmap.icon_moment_add_publish_enabled));
            commonTitle.getRightImg().setClickable(true);
        } else if (selectedMedia != null && selectedMedia.size() > 0) {
            commonTitle.getRightImg().setImageDrawable(
                    getResources().getDrawable(R.mipmap.icon_moment_add_publish_enabled));
            commonTitle.getRightImg().setClickable(true);
        } else {
            commonTitle.getRightImg().setImageDrawable(
                    getResources().getDrawable(R.mipmap.icon_moment_add_publish_not_enabled));
            commonTitle.getRightImg().setClickable(false);
        }
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound fields. The right image starts
     * with the disabled icon. The grid has 3 columns and the adapter is capped at 6 items. Tapping
     * an item previews selectedMedia starting at that position.
     */
    private void initView() {
        commonTitle.setTitleText(getResources().getString(R.string.dynamic));
        commonTitle.setActivity(this);
        commonTitle.setRightImage(getResources().getDrawable(R.mipmap
                .icon_moment_add_publish_not_enabled),0);
        commonTitle.getRightImg().setOnClickListener(new RightClickListener(this));
        etContent.addTextChangedListener(textWatcher);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        photoAdapter = new MediaGridAdapter(this, adapterListener);
        photoAdapter.setMaxCount(6);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new MediaGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureConfig.getInstance().externalPicturePreview(MomentAddActivity.this, position, selectedMedia);
            }
        });
    }

    /**
     * Order matters: the layout must be inflated before binding, and initView needs the bound
     * fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_add);
        ButterKnife.bind(this);
        initView();
    }
}
