/*
 * Shows a modal text-input dialog and hands the trimmed entry to the callback only when the
 * confirm button is pressed; cancel just dismisses it.
 */
package com.torletor.tc2.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import io.rong.imlib.R;

public class InputDialog {
    public interface InputCallback {
        void onInput(String input);
    }

    public static void showInputDialog(Context context, String title, InputCallback callback) {
        final EditText et_content = new EditText(context);
        et_content.setTextColor(Color.parseColor("#000000"));

        //使用Builder类来快速创建对话框
        AlertDialog.Builder  inputDialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);

        //在Builder中通过一系列的setXXX方法来设置对话框中的各个组件，创建Builder对象后就可以开始弹出对话框了
        inputDialog.setTitle(title).
                setIcon(android.R.drawable.ic_menu_edit). //设置图标
                setView(et_content);

        inputDialog.setCancelable(false); //触摸外面区域不会消失
        inputDialog.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());

        // 设置确定按钮消息
        inputDialog.setPositiveButton("确定", (dialog, which) -> {
            // Whitespace-only input reaches the callback as an empty string, so callers must
            // handle it.
            String content = et_content.getText().toString().trim();
            callback.onInput(content);
        });

        inputDialog.show();
    }
}
