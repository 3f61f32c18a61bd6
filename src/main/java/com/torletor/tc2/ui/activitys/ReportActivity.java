/*
 * Shows a report form where the user taps one reason from a list, may type a remark and may attach
 * one image, then posts the report. onCreate reads the intent extras, wires the list, the text
 * watcher and the delete control, and calls loadReasons. loadReasons fills the adapter from a
 * server request, or from local strings in pay mode. The submit button's enabled state is shared
 * through imagePath and reasonChosen by the text watcher, the reason tap handlers, the picker
 * callback and ClearImageListener. Submitting runs onViewClicked, then uploadAndSubmit, then an
 * optional upload, then submitReport, which closes the screen two seconds after success.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.models.ReportBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.ReportAdapter;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.PermissionRequester;
import com.torletor.tc2.utils.UploadUtils;
import com.torletor.tc2.views.CommonWhiteTitle;
import com.yalantis.ucrop.entity.LocalMedia;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.report_title)
    CommonWhiteTitle reportTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.report_et_reason)
    EditText reportEtReason;
    @BindView(R.id.report_iv_shot)
    ImageView reportIvShot;
    @BindView(R.id.report_tv_report)
    TextView reportTvReport;
    @BindView(R.id.report_ll_del)
    LinearLayout reportLlDel;
    /**
     * Null before any pick and "" after clearing; TextUtils.isEmpty treats both as no image. It is
     * package-private so ClearImageListener can reset it.
     */
    String imagePath;
    private String source;
    private String targetId;
    private PermissionRequester permissionHelper;
    /**
     * Set to true by either reason tap handler; nothing in this class sets it back to false.
     */
    boolean reasonChosen;
    private ReportAdapter reasonAdapter;
    /**
     * Id of the tapped reason as a string, sent as "reportId" outside pay mode. It stays null if
     * no reason was tapped.
     */
    private String reportId;
    /**
     * Set only by the pay-mode tap handler and sent as "reason" in pay mode.
     */
    private String reasonText;
    /**
     * Filled from getBooleanExtra with default false, so it is non-null after onCreate and the if
     * checks can unbox it.
     */
    private Boolean payMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        // Dismissed by dissLoad in each branch of loadReasons: request failure, request success,
        // or right after the local list is filled.
        loading(getString(R.string.loading));
        requestPermission();

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_arrow_btn);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.init();
        // In pay mode the "extra" value is read again by uploadAndSubmit and sent as "orderInfo"
        // instead of "source".
        source = getIntent().getStringExtra("extra");
        targetId = getIntent().getStringExtra("extra1");
        payMode = getIntent().getBooleanExtra("payextra", false);

        if (payMode) {
            reportTitle.setTitleText(getString(R.string.text_Report));
        } else {
            reportTitle.setTitleText(getString(R.string.Report_user));
        }
        reportTitle.setActivity(this);
        // Submit starts disabled and gray until there is text, a chosen reason or an image.
        reportTvReport.setEnabled(false);
        reportTvReport.setBackgroundResource(R.drawable.shape_gray_btn);
        reportTvReport.setTextColor(getResources().getColor(R.color.color_arrow_btn));
        // Starts with no data; loadReasons supplies the list later.
        reasonAdapter = new ReportAdapter(mContext, null);
        recyclerview.setAdapter(reasonAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The delete control is wired by hand rather than by the binding class, so its taps go
        // through the aspect click handler.
        reportLlDel.setOnClickListener(new ClearImageListener(this));

        reportEtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // The text field, a chosen reason and a picked image are all consulted here, so a
                // reason or image chosen earlier keeps the button enabled.
                if (!TextUtils.isEmpty(reportEtReason.getText()) || reasonChosen || !TextUtils.isEmpty(imagePath)) {
                    reportTvReport.setEnabled(true);
                    reportTvReport.setBackgroundResource(R.drawable.selector_btn);
                } else {
                    reportTvReport.setEnabled(false);
                    reportTvReport.setBackgroundResource(R.drawable.shape_gray_btn);
                }
            }
        });
        // Called last so the adapter already exists when setReports runs.
        loadReasons();
    }

    /**
     * Configures and opens the picker. A single picked file comes back through
     * mediaListener.onSelectSuccess(LocalMedia).
     */
    private void openPicker() {
        FunctionOptions.Builder builder = new FunctionOptions.Builder();
        builder.setType(1);
        builder.setCompress(true);
        builder.setEnablePixelCompress(true);
        builder.setEnableQualityCompress(true);
        // A limit of one means only one image is ever kept; a later pick replaces imagePath.
        builder.setMaxSelectNum(1);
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
        // The options are installed on the shared PictureConfig singleton just before openPhoto,
        // so each opening reconfigures it.
        PictureConfig.getInstance().init(options);
        PictureConfig.getInstance().openPhoto(this, mediaListener);
    }

    private PictureConfig.OnSelectResultCallback mediaListener = new PictureConfig.OnSelectResultCallback() {

        @Override
        public void onSelectSuccess(LocalMedia media) {
            // Shows the delete control so the pick can be undone through ClearImageListener.
            reportLlDel.setVisibility(View.VISIBLE);
            imagePath = media.getPath();
            GlideImageHelper.loadLocalFile(ReportActivity.this, imagePath, reportIvShot);
            // An image alone is enough to submit, so the button is enabled without checking text
            // or reason.
            reportTvReport.setEnabled(true);
            reportTvReport.setBackgroundResource(R.drawable.selector_btn);

        }

        @Override
        public void onSelectSuccess(List<LocalMedia> list) {

        }
    };

    private void submitReport(Map<String, String> map) {
        String url;
        // Pay reports and user reports go to different endpoints; the map's keys differ too (see
        // uploadAndSubmit).
        if (payMode) {
            url = ApiUrls.PAY_REPORT;
        } else {
            url = ApiUrls.USER_REPORT;
        }
        MyRequest.sendPostRequest(url, map, new MyResponseCallback<OtherData>() {

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // Both callbacks dismiss the loading that onViewClicked showed before the upload
                // or post began.
                dissLoad();
                Toasty.error(mContext, e.getMsg(), 200, false).show();
            }

            @Override
            public void onSuccess(OtherData bean) {
                super.onSuccess(bean);
                dissLoad();
                Toasty.info(ReportActivity.this, getResources().getString(R.string.thank_yours), 200, false).show();
                // The two-second delay leaves the thank-you toast on screen before the activity
                // closes.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        }, OtherData.class, false);
    }

    private void loadReasons() {
        if (!payMode) {
            // Reasons are fetched with an empty body; the list arrives through onSuccessList.
            MyRequest.sendPostRequest(ApiUrls.REPORT_REASONS, new HashMap<String, String>(), new MyResponseCallback<ReportBean>() {

                @Override
                public void onFailure(MyException e) {
                    super.onFailure(e);
                    dissLoad();
                    Toasty.error(mContext, e.getMsg(), 200, false).show();
                }

                @Override
                public void onSuccessList(List<ReportBean> list) {
                    super.onSuccessList(list);
                    dissLoad();
                    reasonAdapter.setReports(list);
                    reasonAdapter.notifyDataSetChanged();
                    // The listener is installed after the list arrives and captures that same
                    // list, so a tap position indexes the rows shown.
                    reasonAdapter.setListener(new ReportAdapter.ReportItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            reasonChosen= true;
                            // Single selection: every row is unchecked, then the tapped one is
                            // checked. For example, tapping row 2 after row 0 leaves only row 2
                            // checked.
                            for (ReportBean reportBean : list) {
                                reportBean.isChecked = false;
                            }
                            list.get(position).isChecked = true;
                            reasonAdapter.notifyDataSetChanged();
                            // Appending "" turns the id into the string form the request map
                            // needs.
                            reportId = list.get(position).id + "";
                            reportTvReport.setEnabled(true);
                            reportTvReport.setBackgroundResource(R.drawable.selector_btn);
                        }
                    });
                }
            }, ReportBean.class, true);
        } else {
            // Pay mode builds seven local rows from string resources; only content and isChecked
            // are set on each.
            List<ReportBean> reasons = new ArrayList<>();
            String[] reasonTexts = new String[]{ getString(R.string.text_Wrong_parameters),
                    getString(R.string.text_Payment_methods_not_working_properly),
                    getString(R.string.text_server_is_busy),
                    getString(R.string.Haven_t_received_this_item),
                    getString(R.string.text_transaction_fails),
                    getString(R.string.payment_error),
                    getString(R.string.Haven_t_paid)
            };
            for (String reason : reasonTexts) {
                ReportBean data = new ReportBean();
                data.content = reason;
                data.isChecked = false;
                reasons.add(data);
            }
            reasonAdapter.setReports(reasons);
            reasonAdapter.notifyDataSetChanged();
            reasonAdapter.setListener(new ReportAdapter.ReportItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    reasonChosen= true;
                    for (ReportBean reportBean : reasons) {
                        reportBean.isChecked = false;
                    }
                    reasons.get(position).isChecked = true;
                    reasonAdapter.notifyDataSetChanged();
                    // In pay mode this id is not sent, because uploadAndSubmit adds "reportId"
                    // only outside pay mode.
                    reportId = reasons.get(position).id + "";
                    // The reason's display text is what pay mode submits.
                    reasonText = reasons.get(position).content;
                    reportTvReport.setEnabled(true);
                    reportTvReport.setBackgroundResource(R.drawable.selector_btn);
                }
            });
            // No request is made in this branch, so the loading shown in onCreate is dismissed
            // here.
            dissLoad();


        }
    }


    private void requestPermission() {
        // Both callbacks are empty, so granting or denying the permission changes nothing on this
        // screen.
        permissionHelper = new PermissionRequester(this) {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void finishActivity() {

            }
        };
        // Runtime permission requests exist only from API 23 (M) on; older devices skip the
        // request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            permissionHelper.requestPermission(101);
        }
    }

    @OnClick({R.id.report_iv_shot, R.id.report_tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_iv_shot:
                openPicker();
                break;
            case R.id.report_tv_report:
                // Submission is refused only when the text, the reason and the image are all
                // missing. A remark alone is enough.
                if (TextUtils.isEmpty(reportEtReason.getText()) && !reasonChosen && TextUtils.isEmpty(imagePath)) {
                    Toasty.error(mContext, getString(R.string.reason_for_report), 200, false).show();
                } else {
                    // Shown before the upload starts; dismissed by submitReport's callbacks or by
                    // the upload failure handler.
                    loading(getString(R.string.auth_loading));
                    uploadAndSubmit();
                }
                break;
        }
    }

    private void uploadAndSubmit() {
        Map<String, String> map = new HashMap<>();
        // The remark is always sent, even when empty.
        map.put("remark", reportEtReason.getText().toString());
        if (!payMode) {
            map.put("reportId", reportId);
        }
        // Outside pay mode the caller's "extra" value is sent as source; pay mode sends the fixed
        // source "2" plus the reason text and the order info.
        if (!payMode) {
            map.put("source", source);
        } else {
            map.put("source", "2");
            map.put("reason", reasonText);
            map.put("orderInfo", getIntent().getStringExtra("extra"));
        }
        if (!payMode) {
            map.put("targetId", targetId);
        }

        // Without an image the report is posted at once with an empty "image" value.
        if (TextUtils.isEmpty(imagePath)) {
            map.put("image", "");
            submitReport(map);
        } else {
            // The current time in milliseconds, as a string, is passed to the upload as its name.
            // The value the upload returns becomes the "image" entry.
            UploadUtils.uploadFile(this, imagePath, System.currentTimeMillis() + "", new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    map.put("image", data);
                    submitReport(map);
                }

                @Override
                public void onFailure(final String msg) {
                    // runOnUiThread makes the toast and the loading dismissal run on the main
                    // thread, whatever thread delivers the failure.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toasty.error(ReportActivity.this, msg, 0, false).show();
                            dissLoad();
                        }
                    });

                }
            });
        }
    }
}
