/*
 * Holds no state; its constructor ignores the context and attributes.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.util.AttributeSet;

//描边的TextView
public class StrokedTextView{

    public StrokedTextView(Context cotnext, AttributeSet attributeSet){
    }


}
