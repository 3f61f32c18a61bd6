/*
 * Collects a feedback message, a required phone number and up to four picked images, then posts
 * them to the feedback endpoint. The picker callback and the per-item photo actions both keep
 * selectedMedia, the count label and the grid adapter in step, and each change re-runs
 * updateSubmitButton. Submitting takes one of three routes by image count: straight to
 * submitFeedback for none, a single upload for one, or a batch upload for two to four. Each upload
 * route fills the four image slots before calling submitFeedback. A successful post closes the
 * screen, and a failure hides the loading dialog and shows the message.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.FeedbackAddAdapter;
import com.torletor.tc2.utils.FullyGridLayoutManager;
import com.torletor.tc2.utils.ToastUtils;
import com.torletor.tc2.utils.UploadUtils;
import com.torletor.tc2.views.CommonWhiteTitle;
import com.yalantis.ucrop.entity.LocalMedia;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.fb_title)
    CommonWhiteTitle fbTitle;
    @BindView(R.id.fb_tv_fb)
    TextView fbTvFb;

    @BindView(R.id.fb_et_feedback)
    EditText fbEtFeedback;
    @BindView(R.id.fb_tv_inputlength)
    TextView fbTvInputlength;
    @BindView(R.id.fb_tv_photocount)
    TextView fbTvPhotocount;
    @BindView(R.id.fb_rv)
    RecyclerView fbRv;
    @BindView(R.id.fb_tv_submit)
    TextView fbTvsubmit;
    @BindView(R.id.fb_et_phone)
    EditText fbEtPhone;

    /**
     * Grid adapter shown in fbRv; its add and delete actions come back through
     * photoActionListener.
     */
    private FeedbackAddAdapter photoAdapter;
    /**
     * Current image selection, read by the count label, previews and uploads. The list-overload
     * picker callback replaces this reference wholesale, so a reference read before a new pick may
     * no longer be the live list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    private FeedbackAddAdapter.OnFeedbackActionListener photoActionListener = new FeedbackAddAdapter.OnFeedbackActionListener() {
        @Override
        public void onPhotoAction(int action, int position) {
            if (action == 0) {
                openImagePicker();
            } else if (action == 1) {
                selectedMedia.remove(position);
                fbTvPhotocount.setText("" + selectedMedia.size());
                photoAdapter.notifyItemRemoved(position);
                // Recomputed even though the button depends only on the feedback text, so every
                // change path ends the same way.
                updateSubmitButton();
            }
        }
    };

    /**
     * Submit is enabled only while the feedback text holds at least one character, and the
     * background drawable swaps with the enabled state so the two always match. This is the only
     * gate on an empty message, since onViewClicked checks just the phone.
     */
    private void updateSubmitButton() {
        if (fbEtFeedback.getText().length() < 1) {
            fbTvsubmit.setEnabled(false);
            fbTvsubmit.setBackgroundResource(R.drawable.ic_feedback_submit_disable);
        } else {
            fbTvsubmit.setEnabled(true);
            fbTvsubmit.setBackgroundResource(R.drawable.ic_feedback_submit);
        }
    }

    /**
     * onSelectSuccess(List) receives a whole selection and replaces the list.
     * onSelectSuccess(LocalMedia) adds one item to the current list.
     */
    private PictureConfig.OnSelectResultCallback pickerCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> allSelected) {
            // Takes over the picker's list instead of copying it, so later removals and additions
            // act on that list.
            selectedMedia = allSelected;
            Log.i("http",""+allSelected.size());
            if (selectedMedia != null) {
                photoAdapter.setMedias(selectedMedia);
                photoAdapter.notifyDataSetChanged();
                fbTvPhotocount.setText("" + selectedMedia.size());
            }
            updateSubmitButton();
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            // Appends to the current list, so a single result adds to earlier picks rather than
            // replacing them.
            selectedMedia.add(media);
            if (selectedMedia != null) {
                photoAdapter.setMedias(selectedMedia);
                photoAdapter.notifyDataSetChanged();
                fbTvPhotocount.setText("" + selectedMedia.size());
            }
            updateSubmitButton();
        }
    };

    /**
     * Options are applied to the shared PictureConfig instance, and init must precede openPhoto.
     * Passing selectedMedia pre-selects the current images. setMaxSelectNum(4) matches the
     * adapter's setMaxCount(4) and the four image slots sent on submit.
     */
    private void openImagePicker() {

        FunctionOptions.Builder facade = new FunctionOptions.Builder();
        facade.setType(1);
        facade.setCompress(true);
        facade.setEnablePixelCompress(true);
        facade.setEnableQualityCompress(true);
        facade.setMaxSelectNum(4);
        facade.setSelectMode(1);
        facade.setShowCamera(true);
        facade.setEnablePreview(true);
        facade.setEnableCrop(false);
        facade.setCheckNumMode(false);
        facade.setCompressQuality(100);
        facade.setGrade(3);
        facade.setSelectMedia(selectedMedia);
        facade.setCompressFlag(1);
        facade.setCompressW(0);
        facade.setCompressH(0);
        FunctionOptions options = facade.create();
        PictureConfig.getInstance().init(options);
        PictureConfig.getInstance().openPhoto(this, pickerCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb);

        // White status bar with dark icons, plus a light navigation bar colour.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.white_F0F0F0_30);
        immersionBar.init();

        // Must follow setContentView, because the binding looks the annotated views up in the
        // inflated layout. initView runs after it because it uses those bound fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Starts disabled to match the empty feedback field, since the TextWatcher only fires on
        // the first edit.
        fbTvsubmit.setEnabled(false);
        fbTvsubmit.setBackgroundResource(R.drawable.ic_feedback_submit_disable);

        fbTitle.setTitleText(getString(R.string.live_setting_5));
        fbTitle.setActivity(this);
        fbTitle.setRightImage(getResources().getDrawable(R.drawable.share_icon), 0);
        // The title's right image gets a TitleClickListener, which routes its click through the
        // shared click handler.
        fbTitle.getRightImg().setOnClickListener(new TitleClickListener(this));

        // Four columns, matching the four-image limit set on the adapter just below.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        fbRv.setLayoutManager(layoutManager);
        photoAdapter = new FeedbackAddAdapter(this, photoActionListener);
        photoAdapter.setMaxCount(4);
        fbRv.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new FeedbackAddAdapter.OnFeedbackItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews from the tapped position within the whole current selection.
                PictureConfig.getInstance().externalPicturePreview(FeedBackActivity.this, position, selectedMedia);
            }
        });

        fbEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the running length against 200; for example, 15 characters gives "15/200".
                fbTvInputlength.setText(charSequence.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-checked after each edit, so clearing the text disables submit again.
                updateSubmitButton();
            }
        });

    }


    @OnClick(R.id.fb_tv_submit)
    public void onViewClicked() {
        // The phone field must be non-blank after trimming. The message is not checked here
        // because the button stays disabled while it is empty.
        if (TextUtils.isEmpty(fbEtPhone.getText().toString().trim())) {
            Toasty.normal(mContext, "手机号不能空").show();
            return;
        }

        // The loading dialog shown here is hidden by whichever success or failure callback ends
        // the chain.
        loading("");
        Map<String, String> params = new HashMap<String, String>();
        params.put("message", fbEtFeedback.getText().toString());
        params.put("phone", fbEtPhone.getText().toString());
        // Image count picks the route: 0 sends four empty slots at once, 1 uploads a single file,
        // and 2 to 4 go through the batch upload. A size above 4 matches no case and sends no
        // request.
        if (selectedMedia != null) {
            switch (selectedMedia.size()) {
                case 0:
                    params.put("firstImg", "");
                    params.put("secondImg", "");
                    params.put("thirdImg", "");
                    params.put("fourthImg", "");
                    submitFeedback(params);
                    break;
                case 1:
                    uploadSingleImageAndSubmit(params);
                    break;
                case 2:
                    uploadImagesAndSubmit(params);
                    break;
                case 3:
                    uploadImagesAndSubmit(params);
                    break;
                case 4:
                    uploadImagesAndSubmit(params);
                    break;
                default:
                    break;
            }
        }

    }

    private void uploadSingleImageAndSubmit(final Map<String, String> params) {

        // The current time in milliseconds is passed as the upload's name argument. On success the
        // returned URL fills firstImg, and the other three slots are sent empty.
        UploadUtils.uploadFile(this, selectedMedia.get(0).getPath(), System.currentTimeMillis() + "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                params.put("firstImg", url);
                params.put("secondImg", "");
                params.put("thirdImg", "");
                params.put("fourthImg", "");
                submitFeedback(params);
            }

            @Override
            public void onFailure(final String msg) {
                // Toast and dismissal are posted with runOnUiThread, so they run on the main
                // thread whatever thread reports the failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(FeedBackActivity.this, msg, 0, false).show();
                        FeedBackActivity.this.dissLoad();
                    }
                });

            }
        });

    }

    private void uploadImagesAndSubmit(final Map<String, String> params) {

        // Paths are copied in selection order, and the returned URL list is mapped to the slots by
        // index.
        String[] paths = new String[selectedMedia.size()];
        for (int i = 0; i < selectedMedia.size(); i++) {
            paths[i] = selectedMedia.get(i).getPath();
        }

        UploadUtils.uploadFiles(this, paths, new ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> urls) {
                // Missing URLs become empty strings. With three images, urls holds three entries,
                // so firstImg to thirdImg get URLs and fourthImg gets "".
                params.put("firstImg", urls.size() > 0 ? urls.get(0) : "");
                params.put("secondImg", urls.size() > 1 ? urls.get(1) : "");
                params.put("thirdImg", urls.size() > 2 ? urls.get(2) : "");
                params.put("fourthImg", urls.size() > 3 ? urls.get(3) : "");
                submitFeedback(params);
            }

            @Override
            public void onFailure(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(FeedBackActivity.this, msg, 0, false).show();
                        FeedBackActivity.this.dissLoad();
                    }
                });
            }
        });

    }

    private void submitFeedback(Map<String, String> params) {

        // On success the dialog is hidden, a confirmation toast shows and the activity finishes.
        // On failure the screen stays open with the server's message, so the user can submit
        // again.
        MyRequest.sendPostRequest(ApiUrls.feedbackUrl, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                super.onSuccess(result);
                FeedBackActivity.this.dissLoad();
                ToastUtils.showShort(mContext, getString(R.string.feedback_hint_2));
                FeedBackActivity.this.finish();
            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                FeedBackActivity.this.dissLoad();
                ToastUtils.showShort(mContext, e.getMsg());
            }
        }, HttpResult.class, false);
    }


}
