/*
 * Shows a reward dialog with three parts chosen at creation. Its background image follows the
 * logged-in user's sex, its title follows the reward type, and its message line shows the text
 * passed in. The close button dismisses it through InviteRewardClickListener. All views are built
 * in onCreate, so they are set up on the first show.
 */
package com.torletor.tc2.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torletor.app.App;
import com.torletor.app.R;

/***************************************************************
 *                  Description : 邀请激励弹窗
 * ************************************************************/

public class InviteRewardDialog extends Dialog {

    private Context context;

    private int rewardType; //激励类型

    private String message; //自定义信息

    public InviteRewardDialog(@NonNull Context context, int rewardType, String message) {
        super(context, R.style.Base_DialogTransparentTheme);
        this.context = context;
        this.rewardType = rewardType;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_invite_reward, null, false);
        setContentView(contentView);

        ImageView bgView = contentView.findViewById(R.id.bgView);
        // Only the string "1" picks the male image; any other value, including null, picks the
        // female one, because equals is called on the literal.
        if ("1".equals(App.getLoginUser().getSex())) {
            bgView.setImageResource(R.mipmap.img_invite_reward_male);
        } else {
            bgView.setImageResource(R.mipmap.img_invite_reward_female);
        }

        TextView title = contentView.findViewById(R.id.title);
        // A reward type of 1 selects the first hint; every other type selects the second.
        if (rewardType == 1) {
            title.setText(context.getString(R.string.invite_reward_hint1));
        } else {
            title.setText(context.getString(R.string.invite_reward_hint2));
        }
        TextView messageView = contentView.findViewById(R.id.rewardMessageView);
        // The message is shown exactly as passed, with no fallback text for null.
        messageView.setText(message);

        Button closeButton = contentView.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new InviteRewardClickListener(this));

        setContentView(contentView);
    }
}
