/*
 * Provides a custom title bar that inflates a white title layout into itself and offers setters
 * for the title text, bar colour, and left and right images. The back button gets a
 * BackClickListener holding this view. That listener reads the activity field, so the back button
 * does nothing until setActivity has been called.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;

public class CommonWhiteTitle extends RelativeLayout {

    TextView titleView;
    RelativeLayout titleBar;
    ImageView leftBackButton;
    ImageView rightImage;
    Activity activity;

    public CommonWhiteTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(com.torletor.app.R.layout.title_view_white, this);
        // The title id is resolved through the imported butterknife.R, while the other ids use
        // com.torletor.app.R.
        titleView = (TextView) findViewById(R.id.title);
        titleBar = (RelativeLayout) findViewById(com.torletor.app.R.id.titlebar);
        leftBackButton = (ImageView) findViewById(com.torletor.app.R.id.go_back);
        rightImage = (ImageView)findViewById(com.torletor.app.R.id.rightImg);

        leftBackButton.setOnClickListener(new BackClickListener(this));
    }


    public void ellipsizeTitle(){
        // Keeps the title to a single line about 10 ems wide and cuts off overflow at the end with
        // an ellipsis.
        titleView.setMaxEms(10);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setRightImage(Drawable image, int visibility){
        // visibility takes a View constant such as VISIBLE, INVISIBLE or GONE, applied after the
        // drawable is set.
        rightImage.setImageDrawable(image);
        rightImage.setVisibility(visibility);
    }

    public ImageView getRightImg(){
        return rightImage;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets the image of the left back button.
     */
    public void setLeftImg(int id) {

        leftBackButton.setImageResource(id);
    }

    public void setTitleBg(int id) {
        // The argument goes to setBackgroundColor, so it must be a resolved colour int, not a
        // colour resource id.
        titleBar.setBackgroundColor(id);
    }
    public void setTitleText(String title) {
        titleView.setText(title);
    }

}
