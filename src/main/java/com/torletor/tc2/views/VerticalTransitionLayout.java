/*
 * Shows two copies of the same item layout, a front and a back, in one container, and keeps typed
 * references to each copy's widgets. setupViews inflates both copies and adds front first, then
 * back. onAnimationEnd exchanges every front reference with its back counterpart, so after each
 * call the front and back names refer to the other copy.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.app.R;

public class VerticalTransitionLayout extends BaseTransitionLayout {


    private TextView frontTitle;
    private TextView frontSubtitle;
    private TextView frontNote;
    private TextView frontFooter;
    private ImageView frontIcon;
    private View frontView;
    private LinearLayout frontActionLayout;
    private LinearLayout frontInfoLayout;

    private TextView backTitle;
    private TextView backSubtitle;
    private TextView backNote;
    private TextView backFooter;
    private ImageView backIcon;
    private View backView;
    private LinearLayout backActionLayout;
    private LinearLayout backInfoLayout;

    protected int transitionMode = -1;

    public VerticalTransitionLayout(Context context) {
        // Chains to the three-argument constructor with null attributes and style 0.
        this(context, null);
    }

    public VerticalTransitionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTransitionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void setupViews() {

        // Inflated with no parent, so the layout root's own size params are dropped; the
        // MATCH_PARENT params below make the copy fill the container.
        frontView = LayoutInflater.from(getContext()).inflate(R.layout.layout_verical_transition_item, null);

        frontTitle = (TextView) frontView.findViewById(R.id.title);

        frontSubtitle = (TextView) frontView.findViewById(R.id.subtitle);

        frontNote = (TextView) frontView.findViewById(R.id.note);

        frontFooter = (TextView) frontView.findViewById(R.id.footer);

        frontIcon = (ImageView) frontView.findViewById(R.id.icon);

        frontInfoLayout = (LinearLayout) frontView.findViewById(R.id.info_layout);

        frontActionLayout = (LinearLayout) frontView.findViewById(R.id.action_layout);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        addView(frontView, layoutParams);

        backView = LayoutInflater.from(getContext()).inflate(R.layout.layout_verical_transition_item, null);

        backTitle = (TextView) backView.findViewById(R.id.title);

        backSubtitle = (TextView) backView.findViewById(R.id.subtitle);

        backNote = (TextView) backView.findViewById(R.id.note);

        backFooter = (TextView) backView.findViewById(R.id.footer);

        backIcon = (ImageView) backView.findViewById(R.id.icon);

        backInfoLayout = (LinearLayout) backView.findViewById(R.id.info_layout);

        backActionLayout = (LinearLayout) backView.findViewById(R.id.action_layout);

        FrameLayout.LayoutParams backLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Back is added second, so it follows front in child order.
        addView(backView, backLayoutParams);
    }

    /**
     * Swaps all eight field pairs, each through a temporary. Any field added for either copy must
     * be swapped here too, or after one call it would point into the copy that backView now names.
     */
    @Override
    public void onAnimationEnd() {

        // The root views swap too, so frontView and frontTitle always belong to the same inflated
        // copy.
        View view = frontView;

        frontView = backView;

        backView = view;

        TextView textView = frontTitle;

        frontTitle = backTitle;

        backTitle = textView;

        TextView textView1 = frontSubtitle;

        frontSubtitle = backSubtitle;

        backSubtitle = textView1;

        TextView textView2 = frontNote;

        frontNote = backNote;

        backNote = textView2;

        TextView textView3 = frontFooter;

        frontFooter = backFooter;

        backFooter = textView3;


        LinearLayout linearLayout = frontInfoLayout;

        frontInfoLayout = backInfoLayout;

        backInfoLayout = linearLayout;


        ImageView imageView = frontIcon;

        frontIcon = backIcon;

        backIcon = imageView;

        LinearLayout layout = frontActionLayout;

        frontActionLayout = backActionLayout;

        backActionLayout = layout;
    }


}
