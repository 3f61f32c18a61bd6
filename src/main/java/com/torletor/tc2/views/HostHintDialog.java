/*
 * Dialog whose hint text, close icon and confirm text fields Butter Knife assigns by view id,
 * which is why they are not private.
 */
package com.torletor.tc2.views;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.app.R;

import butterknife.BindView;

public class HostHintDialog extends Dialog {

    @BindView(R.id.hosthint_tv_hint)
    TextView hosthintTvHint;

    @BindView(R.id.hosthint_iv_close)
    ImageView hosthintIvClose;

    @BindView(R.id.hoshint_tv_confirm)
    TextView hoshintTvConfirm;

    protected HostHintDialog() {
        super(null);
    }
}
