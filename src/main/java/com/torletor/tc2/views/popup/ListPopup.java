/*
 * Share-choice popup built on BasePopup from the pop_share layout. Five option rows, a cancel row
 * and the background container all send their clicks to this object. onClick wraps each click in a
 * ListPopupClickClosure for AspectClickGapHandler, and handleClick maps the view id to a type
 * string, passes it to the listener and then dismisses the popup.
 */
package com.torletor.tc2.views.popup;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.legacy.v4.R;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 分享方式选择弹窗
 */
public class ListPopup extends BasePopup<Void> implements View.OnClickListener {
    private View rootView;
    private LinearLayout item0View;
    private LinearLayout item1View;
    private LinearLayout item2View;
    private LinearLayout item3View;
    private LinearLayout cancelView;
    private LinearLayout item4View;

    /**
     * Optional; when it is null, option taps only dismiss.
     */
    ListPopupListener listener;

    /**
     * Must stay above the static block so the value set by initJoinPoints is not reset to null.
     */
    private static JoinPoint.StaticPart staticPart = null;


    public ListPopup(Activity activity) {
        super(activity, activity, null);
    }



    private static void initJoinPoints()
    {
        Factory factory = new Factory("ShareWindow.java", ListPopup.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.pop.ShareWindow", "android.view.View", "v", "", "void"), 65);
    }

    /**
     * Mapping: photo_in_room gives "0", photo_out_room "1", postPhotoTextView "2", send_gift "3"
     * and recharge "4", while container and cancel just dismiss. Example: a tap on recharge calls
     * onSelect("4") and then dismiss. Any other id does nothing and leaves the popup open.
     * Listeners act on these strings, so changing one changes what callers receive.
     */
    final static void handleClick(ListPopup ret, View v, JoinPoint pointCut) {
        switch (v.getId()) {
            case R.id.container:
                ret.dismiss();
                break;
            case R.id.photo_in_room:
                if (ret.listener != null) {
                    ret.listener.onSelect("0");
                }
                ret.dismiss();
                break;
            case R.id.photo_out_room:
                if (ret.listener != null) {
                    ret.listener.onSelect("1");
                }
                ret.dismiss();
                break;
            case R.id.postPhotoTextView:
                if (ret.listener != null) {
                    ret.listener.onSelect("2");
                }
                ret.dismiss();
                break;
            case R.id.send_gift:
                if (ret.listener != null) {
                    ret.listener.onSelect("3");
                }
                ret.dismiss();
                break;
            case R.id.cancel:
                ret.dismiss();
                break;
            case R.id.recharge:
                if (ret.listener != null) {
                    ret.listener.onSelect("4");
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

        // Runs inside the BasePopup constructor, before this class's constructor body; the fields
        // assigned here stay set only because they have no initializers.
        rootView = RelativeLayout.inflate(context, R.layout.pop_share, null);
        ScrollView bottom = (ScrollView) rootView.findViewById(R.id.bottom);
        rootView.findViewById(R.id.container).setOnClickListener(this);
        // Each cast assumes the id is a LinearLayout in pop_share; any other view type throws
        // ClassCastException while the popup is being constructed.
        item0View = (LinearLayout) rootView.findViewById(R.id.photo_in_room);
        item1View = (LinearLayout) rootView.findViewById(R.id.photo_out_room);
        item2View = (LinearLayout) rootView.findViewById(R.id.postPhotoTextView);
        item3View = (LinearLayout) rootView.findViewById(R.id.send_gift);
        cancelView = (LinearLayout) rootView.findViewById(R.id.cancel);
        item4View = (LinearLayout) rootView.findViewById(R.id.recharge);
        item0View.setOnClickListener(this);
        item1View.setOnClickListener(this);
        item2View.setOnClickListener(this);
        item3View.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        item4View.setOnClickListener(this);
        return rootView;
    }



    public void setListener(ListPopupListener l) {
        this.listener = l;
    }

    @Override
    public void onClick(View v) {
        // handleClick runs only when AspectClickGapHandler invokes the closure, never directly
        // from here.
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        AspectClickGapHandler clickGapHandler = AspectClickGapHandler.getInstance();
        Object[] ajcArgs = new Object[]{this, v, joinPoint};
        clickGapHandler.handleClick(new ListPopupClickClosure(ajcArgs).linkClosureAndJoinPoint(69648));
    }
    /**
     * A no-op base class; callers override onSelect to receive the type string.
     */
    public static class ListPopupListener {
        public void onSelect(String type) {
        }
    }

    static {
        initJoinPoints();
    }
}
