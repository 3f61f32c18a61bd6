/*
 * Shows a screen that lists six fixed language names in a vertical RecyclerView. onCreate inflates
 * the layout and binds the views. It then turns each name into a LanguageBean whose code is that
 * name's array position, and initView hands that list to a LangageSetAdapter. The back arrow in
 * the title bar closes the screen.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.LanguageBean;
import com.torletor.tc2.ui.adapter.LangageSetAdapter;

import java.util.ArrayList;
import java.util.List;

public class LanaguageSetActivity extends BaseActivity {

    @BindView(R.id.picture_left_back)
    ImageView pictureLeftBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.picture_tv_title)
    TextView pictureTvTitle;
    @BindView(R.id.picture_tv_right)
    TextView pictureTvRight;
    @BindView(R.id.iv_more_ope)
    ImageView ivMoreOpe;
    @BindView(R.id.rl_picture_title)
    RelativeLayout rlPictureTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    LangageSetAdapter adapter;
    /**
     * This is filled in onCreate before initView runs, and the adapter is given this same list
     * instance.
     */
    private List<LanguageBean> languages=new ArrayList<>();

    /**
     * The order matters, because each name's code is its index in this array.
     */
    private String[] languageNames={
            "English","မြန်မာ","indonesia","Melayu","Filipino","हिन्दी"
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lanaguageset);
        // Binding has to happen before initView, which writes to the bound title, icon and
        // RecyclerView fields.
        ButterKnife.bind(this);
        for (int i = 0; i <languageNames.length ; i++) {
            LanguageBean languageBean=new LanguageBean();
            languageBean.setLanguage(languageNames[i]);
            // The code is the index as a string, so "Melayu" at index 3 gets code "3". Reordering
            // or inserting names changes the codes of the names after it.
            languageBean.setCode(""+i);
            languages.add(languageBean);
        }
        // This runs after the loop so the adapter is built with all six entries already in the
        // list.
        initView();
    }

    private void initView() {
        String extra = getIntent().getStringExtra("extra");
        TextUtils.isEmpty(extra);
        ViewGroup slidingHost = (ViewGroup) findViewById(R.id.sliding_host);
        pictureTvTitle.setText(getResources().getString(R.string.languageSetting));
        // The more-options icon in the shared title bar is not used on this screen.
        ivMoreOpe.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter=new LangageSetAdapter(this,languages);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * ButterKnife wires this to the back arrow, and the click simply closes the activity.
     */
    @OnClick({R.id.picture_left_back})
    public void onViewClicked() {
       finish();
    }
}
