/*
 * Confirm popup built on BasePopup from the pop_delete layout. The background container, the
 * cancel view and the confirm button all send their clicks to this object, and onClick passes each
 * one to AspectClickGapHandler wrapped in a ConfirmClickClosure. handleClick then dismisses for
 * the container and for cancel, and for the confirm button calls the listener's onConfirm before
 * dismissing.
 */
package com.torletor.tc2.views.popup;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.legacy.v4.R;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 弹窗 删除 是 ，否
 */
public class ConfirmDialogCallbacks extends BasePopup<java.lang.Void> implements View.OnClickListener {
    private View rootView;
    private TextView confirmView;
    private TextView cancelView;

    /**
     * Optional; with no listener set, the confirm button only dismisses.
     */
    ConfirmAction listener;

    /**
     * Must stay above the static block so the value set by initJoinPoints is not reset to null.
     */
    private static JoinPoint.StaticPart staticPart = null;


    public ConfirmDialogCallbacks(Activity activity) {
        super(activity, activity, null);
    }


    private static void initJoinPoints()
    {
        Factory factory = new Factory("DeleteWindow.java", ConfirmDialogCallbacks.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.pop.DeleteWindow", "android.view.View", "v", "", "void"), 53);
    }

    /**
     * Ids other than the three wired views fall through and leave the popup open.
     */
    final static void handleClick(ConfirmDialogCallbacks ret, View v, JoinPoint pointCut) {
        switch (v.getId()) {
            case R.id.container:
                ret.dismiss();
                break;
            case R.id.delete_cancle:
                ret.dismiss();
                break;
            case R.id.delete_btn:
                if (ret.listener != null) {
                    ret.listener.onConfirm();
                }
                ret.dismiss();
                break;
            default:
                break;
        }
    }



    @Override
    protected View createContentView(Void data)
    {

        // Runs inside the BasePopup constructor, before this class's constructor body; these
        // fields stay assigned only because they have no initializers.
        rootView = RelativeLayout.inflate(context, R.layout.pop_delete, null);
        ScrollView bottom = rootView.findViewById(R.id.bottom);
        rootView.findViewById(R.id.container).setOnClickListener(this);
        confirmView = rootView.findViewById(R.id.delete_btn);
        cancelView = rootView.findViewById(R.id.delete_cancle);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return rootView;
    }



    public void setListener(ConfirmAction l) {
        this.listener = l;
    }

    @Override
    public void onClick(View v) {
        // handleClick runs only when AspectClickGapHandler invokes the closure, never directly
        // from here.
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        AspectClickGapHandler clickGapHandler = AspectClickGapHandler.getInstance();
        Object[] ajcArgs = new Object[]{this, v, joinPoint};
        clickGapHandler.handleClick(new ConfirmClickClosure(ajcArgs).linkClosureAndJoinPoint(69648));
    }
    /**
     * A class with a no-op onConfirm; callers subclass it and override onConfirm.
     */
    public static class ConfirmAction {
        public void onConfirm() {
        }
    }

    static {
        initJoinPoints();
    }
}
