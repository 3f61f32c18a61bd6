package com.torletor.tc2.utils;

import com.common.globals.Globals;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.torletor.tc2.models.ChooseItem;
import com.torletor.tc2.views.ChooseTagsWindow;
import com.torletor.tc2.views.GiftNumChooseWindow;

import java.util.List;

/**
 * PopupWindow工具类
 * 用于创建和管理各种弹出窗口
 */
public class PopupWindowUtils {
	/**
	 * 显示标签选择窗口
	 * @param context 上下文
	 * @param contentView 弹窗依附的父视图
	 * @param tags 标签列表
	 * @param popItems 已选择的标签项
	 * @param confirmListener 确认监听器
	 * @return ChooseTagsWindow 选择标签窗口
	 */
	public static ChooseTagsWindow showChooseTagsWindow(Context context,
													 View contentView,
													 List<ChooseItem> tags,
													 List<ChooseItem> popItems,
													 ChooseTagsWindow.TagsConfirmListener confirmListener) {
		int popItemLayoutWidth = Globals.services.viewUtils.dpToPx(310f);
		int popItemLayoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		ChooseTagsWindow window = new ChooseTagsWindow(context, tags, popItems, popItemLayoutWidth, popItemLayoutHeight, confirmListener);
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
		return window;
	}
	
	/**
	 * 显示礼物数量选择窗口
	 * @param context 上下文
	 * @param anchor 锚点视图
	 * @param listener 数字选择监听器
	 * @return GiftNumChooseWindow 礼物数量选择窗口
	 */
	public static GiftNumChooseWindow showGiftNumWindow(Context context, View anchor, GiftNumChooseWindow.OnNumberChosenListener listener) {
		GiftNumChooseWindow window = new GiftNumChooseWindow(context, anchor, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, listener);
		window.show();
		return window;
	}
}
