/*
 * Connects ActivityFateSpeedMatch's annotated fields and click methods to the inflated layout. The
 * constructor looks up each required view by id and casts it to the field's type where the field
 * needs one, then stores it on the target. For clickable views it also installs a
 * DebouncingOnClickListener that calls the matching method, and it keeps its own reference to each
 * of those views. unbind reverses this by clearing the target's view fields, detaching every
 * listener and dropping the stored views. After unbind the binding cannot be used again.
 */
package com.torletor.tc2.ui.activitys.ActivityFateSpeedMatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widgets.circle_text_progressbar.CircleTextProgressbar;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.widget.PLVideoView;
import com.torletor.app.R;

public class ActivityFateSpeedMatch_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private ActivityFateSpeedMatch target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener, including views
   * the activity has no field for.
   */
  private View touxiangView;

  private View cajianerguoView;

  private View closeView;

  private View huanyigeView;

  private View suiyuanjingxuanyuehuiView;

  private View shipinyuehuiView;

  private View jiamianwuhuiView;

  private View guanzhuView;

  private View shipinzhaopianView;

  @UiThread
  public ActivityFateSpeedMatch_ViewBinding(final ActivityFateSpeedMatch target, View source) {
    this.target = target;

    View view;
    // touxiang is both a field and a click target, so it is found once, cast for the field and
    // given a listener for 头像_按钮.
    view = Utils.findRequiredView(source, R.id.touxiang, "field 'touxiang' and method '头像_按钮'");
    target.touxiang = Utils.castView(view, R.id.touxiang, "field 'touxiang'", SimpleDraweeView.class);
    touxiangView = view;
    // The debouncing listener drops rapid repeat taps and forwards a click straight to the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.头像_按钮();
      }
    });
    target.zhishu = Utils.findRequiredViewAsType(source, R.id.zhishu, "field 'zhishu'", TextView.class);
    target.nicheng = Utils.findRequiredViewAsType(source, R.id.nicheng, "field 'nicheng'", TextView.class);
    target.userid = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userid'", TextView.class);
    target.biaoqianrongqi = Utils.findRequiredViewAsType(source, R.id.biaoqianrongqi, "field 'biaoqianrongqi'", ViewGroup.class);
    target.shuxingrongqi = Utils.findRequiredViewAsType(source, R.id.shuxingrongqi, "field 'shuxingrongqi'", ViewGroup.class);
    target.jianjie = Utils.findRequiredViewAsType(source, R.id.jianjie, "field 'jianjie'", TextView.class);
    target.zhaopian = Utils.findRequiredViewAsType(source, R.id.zhaopian, "field 'zhaopian'", SimpleDraweeView.class);
    target.shipin = Utils.findRequiredViewAsType(source, R.id.shipin, "field 'shipin'", PLVideoView.class);
    target.count_down = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'count_down'", CircleTextProgressbar.class);
    target.loading_line = Utils.findRequiredViewAsType(source, R.id.loading_line, "field 'loading_line'", DraweeView.class);
    target.shipinyuehui_dongxiao = Utils.findRequiredViewAsType(source, R.id.shipinyuehui_dongxiao, "field 'shipinyuehui_dongxiao'", DraweeView.class);
    target.mubu = Utils.findRequiredViewAsType(source, R.id.mubu, "field 'mubu'", ImageView.class);
    // cajianerguo is declared as a plain View on the activity, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.cajianerguo, "field 'cajianerguo' and method '擦肩而过_按钮'");
    target.cajianerguo = view;
    cajianerguoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.擦肩而过_按钮(p0);
      }
    });
    target.chat_item_header = Utils.findRequiredViewAsType(source, R.id.chat_item_header, "field 'chat_item_header'", SimpleDraweeView.class);
    // close and the ids that follow have click methods but no field on the activity; only this
    // binding holds them.
    view = Utils.findRequiredView(source, R.id.close, "method '关闭_按钮'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.关闭_按钮();
      }
    });
    view = Utils.findRequiredView(source, R.id.huanyige, "method '换一个_按钮'");
    huanyigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here 换一个_按钮 receives the tapped view, whereas the activity's automatic calls to it pass
        // null.
        target.换一个_按钮(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suiyuanjingxuanyuehui, "method '随缘精选约会_按钮'");
    suiyuanjingxuanyuehuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.随缘精选约会_按钮(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipinyuehui, "method '视频约会_按钮'");
    shipinyuehuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.视频约会_按钮(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiamianwuhui, "method '假面舞会_按钮'");
    jiamianwuhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.假面舞会_按钮(p0);
      }
    });
    // setInfo also looks this view up by id to show it again for each new profile.
    view = Utils.findRequiredView(source, R.id.guanzhu, "method '关注_按钮'");
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.关注_按钮(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipinzhaopian, "method '容器面板视频照片_按钮'");
    shipinzhaopianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.容器面板视频照片_按钮(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFateSpeedMatch target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.touxiang = null;
    target.zhishu = null;
    target.nicheng = null;
    target.userid = null;
    target.biaoqianrongqi = null;
    target.shuxingrongqi = null;
    target.jianjie = null;
    target.zhaopian = null;
    target.shipin = null;
    target.count_down = null;
    target.loading_line = null;
    target.shipinyuehui_dongxiao = null;
    target.mubu = null;
    target.cajianerguo = null;
    target.chat_item_header = null;

    touxiangView.setOnClickListener(null);
    touxiangView = null;
    cajianerguoView.setOnClickListener(null);
    cajianerguoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    huanyigeView.setOnClickListener(null);
    huanyigeView = null;
    suiyuanjingxuanyuehuiView.setOnClickListener(null);
    suiyuanjingxuanyuehuiView = null;
    shipinyuehuiView.setOnClickListener(null);
    shipinyuehuiView = null;
    jiamianwuhuiView.setOnClickListener(null);
    jiamianwuhuiView = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
    shipinzhaopianView.setOnClickListener(null);
    shipinzhaopianView = null;
  }
}
