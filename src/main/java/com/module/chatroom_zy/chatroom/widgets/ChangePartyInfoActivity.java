/*
 * Screen for editing a name and an introduction that arrive in the launching Intent's "name" and
 * "content" extras. The extras fill two EditTexts. Three click listeners each hold this activity
 * and reach its etName and etIntroduce fields directly: one empties the name box, one closes the
 * screen without setting a result, and one sends both edited texts back as the result. onCreate
 * sets the layout before any view is looked up, because every later step depends on those views.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.module.chatroom.R;
import com.torletor.tc2.base.BaseActivity;

public final class ChangePartyInfoActivity extends BaseActivity {

    private String name;
    private String content;

    /**
     * Package-visible so the click listeners can read and clear them; null until initView runs.
     */
    EditText etName;
    EditText etIntroduce;

    View.OnClickListener tvUpdatePartyInfoClick = new UpdatePartyInfoClickListener(this);
    View.OnClickListener iftCloseChangePartyInfoClick = new ClosePartyInfoClickListener(this);
    View.OnClickListener iftCleanNameClick = new CleanNameClickListener(this);

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zy_change_party_info);
        ButterKnife.bind(this);

        // Extras are read before the views are filled, so initViewData sees them; a missing extra
        // leaves its field null.
        initExtraData();
        initView();
        initViewData();
        initListener();
    }

    private void initExtraData() {
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
    }

    private void initListener() {
        findViewById(R.id.tv_update_party_info).setOnClickListener(tvUpdatePartyInfoClick);
        findViewById(R.id.iv_close_change_party_info).setOnClickListener(iftCloseChangePartyInfoClick);
        findViewById(R.id.tv_clean_name).setOnClickListener(iftCleanNameClick);
    }

    private void initView() {
        etName = findViewById(R.id.et_name);
        etIntroduce = findViewById(R.id.et_introduce);
    }

    private void initViewData() {
        etName.setText(name);
        etIntroduce.setText(content);
    }
}
