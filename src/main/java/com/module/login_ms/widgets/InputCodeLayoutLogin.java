/*
 * Shows a row of single-character cells for entering a numeric code, with a transparent EditText
 * laid over them that actually receives the keyboard input. Each change to the EditText reaches
 * setCode through afterTextChanged; setCode writes the text into the first empty cell and then
 * empties the EditText. The delete key is caught in onKey and clears the last filled cell instead.
 * The cells are created by buildCodeViews, which onFinishInflate and the size and count setters
 * post to the container so that it runs after measurement. The cell that takes the next digit
 * shows defaultBackground, and every other cell shows filledBackground.
 */
package com.module.login_ms.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.common.AppContext;
import com.torletor.app.R;

/**
 * 验证码输入控件
 */

public class InputCodeLayoutLogin extends RelativeLayout implements TextWatcher, View.OnKeyListener {
    /**
     * Row of code cells; it is added before the EditText, so the EditText is drawn on top of it.
     */
    public LinearLayout container;
    /**
     * Numeric input covering the row; it never keeps text, because setCode clears it after each
     * change.
     */
    public EditText editText;

    private final Context context;
    private int codeLength;
    /**
     * One TextView per digit; null until the first buildCodeViews run, and every method that loops
     * over it needs that run to have happened.
     */
    private TextView[] codeViews;
    /**
     * Marks the cell that receives the next digit, while filledBackground goes on every other
     * cell; both stay -1 when the attributes are absent.
     */
    private int defaultBackground;
    private int dividerWidth;
    private int filledBackground;
    /**
     * 0 shows digits as typed; any other value masks them as password dots.
     */
    private int showMode;
    private int textColor;
    private int textSize;
    /**
     * -1 means unset; the fixed-size cell layout is used only when both itemWidth and itemHeight
     * are set.
     */
    private int itemWidth;
    private int itemHeight;

    public InputCodeLayoutLogin(Context context) {
        this(context, null);
    }

    public InputCodeLayoutLogin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputCodeLayoutLogin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Child views must exist before readAttributes runs, because setDivideWidth and setGravity
        // act on the container.
        createChildViews();
        readAttributes(attrs);
        addListeners();
    }

    /**
     * Invisible spacer of the given width and zero height, used as the row's divider.
     */
    private Drawable createDividerDrawable(int width) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(width, 0);
        return drawable;
    }

    /**
     * Scans from the end for the last filled cell and clears only that one. With four cells
     * holding 1, 2, empty, empty, cell 1 is cleared and gets defaultBackground, and cell 2 goes
     * back to filledBackground, so the next digit lands in cell 1.
     */
    private void removeLastCode() {
        for (int i = codeViews.length - 1; i >= 0; i--) {
            TextView item = codeViews[i];
            String s = item.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                item.setText("");
                item.setBackgroundResource(defaultBackground);
                if (i < codeViews.length-1){
                    codeViews[i + 1].setBackgroundResource(filledBackground);
                }
                break;
            }
        }
    }

    private void setShowMode(TextView tv) {
        if (showMode == 0) {
            tv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            tv.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void readAttributes(AttributeSet attrs) {
        // Attributes are read by raw position, so these indices must follow the attribute order of
        // the InputCodeLayoutLogin styleable. Unset values fall back to -1, except the text size,
        // which defaults to 14 pixels, and the show mode, which defaults to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputCodeLayoutLogin);
        codeLength = typedArray.getInt(4, -1);
        itemWidth = typedArray.getDimensionPixelSize(9, -1);
        itemHeight = typedArray.getDimensionPixelSize(3, -1);

        int divideWidth = typedArray.getDimensionPixelSize(1, -1);
        // An absent attribute gives -1, and dividerWidth then stays 0.
        if (divideWidth != -1) {
            setDivideWidth(divideWidth);
        }

        textColor = typedArray.getColor(6, -1);
        textSize = typedArray.getDimensionPixelSize(7, 14);
        defaultBackground = typedArray.getResourceId(2, -1);
        filledBackground = typedArray.getResourceId(8, -1);

        showMode = typedArray.getInt(5, 0);

        int gravity = typedArray.getInt(0, -1);
        if (gravity != -1) {
            setGravity(gravity);
        }

        typedArray.recycle();
    }

    @Override
    public void setGravity(int gravity) {
        // Gravity is sent to the cell row, not to this layout. Because container is null until
        // createChildViews runs, any earlier call is ignored.
        if (container != null) {
            container.setGravity(gravity);
        }
    }

    private void addListeners() {
        editText.addTextChangedListener(this);
        editText.setOnKeyListener(this);
    }

    private void createChildViews() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container = new LinearLayout(context);
        container.setLayoutParams(lp);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
        editText = new EditText(context);
        editText.setLayoutParams(lp);
        // The EditText only collects keystrokes while the cells display the digits, so its cursor
        // and background are hidden.
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        addView(editText);
    }

    /**
     * Records the gap used in the cell-width arithmetic and installs a matching divider drawable;
     * an unchanged value does nothing.
     */
    public void setDivideWidth(int d) {
        if (d != dividerWidth) {
            dividerWidth = d;
            Drawable divider = createDividerDrawable(d);
            container.setDividerDrawable(divider);
        }
    }

    /**
     * Reapplies the mode to the existing cells, so the cells must already be built.
     */
    public void setShowMode(int m) {
        if (showMode != m) {
            showMode = m;
            for (TextView codeView : codeViews) {
                setShowMode(codeView);
            }
        }
    }

    /**
     * Changing the size or the count reruns onFinishInflate, which posts a rebuild; the new cells
     * start empty, so any entered digits are lost.
     */
    public void setHeight(int h) {
        if (itemHeight != h) {
            itemHeight = h;
            onFinishInflate();
        }
    }

    public void setWidth(int w) {
        if (itemWidth != w) {
            itemWidth = w;
            onFinishInflate();
        }
    }

    public void setNumber(int number) {
        if (codeLength != number) {
            codeLength = number;
            // Only setNumber installs this filter, which limits how many characters a single
            // change can put into the EditText; a count read from attributes sets no filter.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
            onFinishInflate();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit comes through here, including the clearing that setCode itself does.
        setCode(s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.clearFocus();
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Returns without building when the count is unset or not positive. Otherwise it replaces the
     * whole row, so earlier cells and their text are discarded.
     */
    public void buildCodeViews() {
        if (codeLength <= 0) {
            return;
        }
        // Splits the row width left after the gaps evenly: a 600 px row with four cells and 20 px
        // gaps gives (600 - 60) / 4 = 135 px per cell.
        final int availableWidth = container.getMeasuredWidth() - dividerWidth * (codeLength - 1);
        int defaultWidth = availableWidth / codeLength;
        codeViews = new TextView[codeLength];
        container.removeAllViews();
        for (int i = 0; i < codeLength; i++) {
            TextView tv = new TextView(context);
            // Fixed size: itemWidth acts here only as a flag, and the width is this view's own
            // width less the gaps, divided by the count. The gap becomes an end margin on every
            // cell except the last.
            if (itemWidth != -1 && itemHeight != -1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((this.getWidth() - dividerWidth * (codeLength - 1)) / codeLength, itemHeight);
                if(i!=codeLength-1) {
                    lp.setMarginEnd(dividerWidth);
                }
                tv.setLayoutParams(lp);
            } else {
                // Default size: the height takes the per-cell share, so with the example above
                // each cell is 135 px tall, and weight 1 spreads the row's remaining width evenly
                // across the cells.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dividerWidth - 2, defaultWidth, 1);
                tv.setLayoutParams(lp);
            }
            if (textSize != -1) {
                tv.getPaint().setTextSize(textSize);
            }
            if (textColor != -1) {
                tv.setTextColor(textColor);
            }
            // Initial backgrounds mark the first cell as the next to fill; they are set only when
            // both resources are given.
            if (defaultBackground != -1 && filledBackground != -1) {
                tv.setBackgroundResource(i == 0 ? defaultBackground : filledBackground);
            }
            tv.setTypeface(null, Typeface.BOLD);
            tv.setGravity(Gravity.CENTER);
            tv.setFocusable(false);
            setShowMode(tv);
            codeViews[i] = tv;
            // Centering is applied on every build and replaces any gravity set from attributes.
            container.setGravity(Gravity.CENTER_HORIZONTAL);
            container.addView(tv);
        }
        // Runs after the new cells are laid out, so the EditText matches the row's height and a
        // tap on any cell reaches it.
        container.post(new Runnable() {
            @Override
            public void run() {
                editText.setHeight(container.getMeasuredHeight());
            }
        });
    }

    /**
     * Restores the freshly built state: every cell is empty and the first one is marked as next to
     * fill.
     */
    public void clearCode() {
        for (int i = 0; i < codeViews.length; i++) {
            TextView item = codeViews[i];
            item.setText("");
            item.setBackgroundResource(i != 0 ? filledBackground : defaultBackground);
        }
    }

    /**
     * Concatenates the cell text in order, so a partly filled row yields a shorter string, for
     * example two digits when two cells are filled.
     */
    public String getCode() {
        StringBuilder code = new StringBuilder();
        for (TextView codeView : codeViews) {
            code.append(codeView.getText().toString());
        }
        return code.toString();
    }

    public void showKeyboardDelayed() {
        try {
            // new Handler() binds to the calling thread's looper, so this must be called from a
            // thread that has one; the focus and show request runs 100 ms later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    showSoftKeyboard(editText);
                    Log.d("TAG", Thread.currentThread().getName());
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSoftKeyboard(EditText et) {
        try {
            if (et != null) {
                et.requestFocus();
                // The input service comes from the application-wide AppContext rather than from
                // this view's context.
                InputMethodManager imm = (InputMethodManager) AppContext.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
                }
            }
        } catch (Exception e) {
            Log.i("InputCodeLayout_Login", e.toString());
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Building is posted so that it runs after the container has been measured; before that,
        // getMeasuredWidth returns 0 and the width arithmetic has nothing to split.
        container.post(new Runnable() {
            @Override
            public void run() {
                InputCodeLayoutLogin.this.buildCodeViews();
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of delete is consumed, so each press clears exactly one cell and the
        // EditText never handles it; all other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            removeLastCode();
            return true;
        }
        return false;
    }

    public void setCode(String s) {
        // The empty check makes the setText("") below harmless when it fires afterTextChanged
        // again.
        if (!TextUtils.isEmpty(s)) {
            // Only the first empty slot receives the input
            for (int i = 0; i < codeViews.length; i++) {
                TextView tv = codeViews[i];
                String oldText = tv.getText().toString();
                if (TextUtils.isEmpty(oldText)) {
                    // The whole string goes into one cell, so pasting 1234 puts all four digits
                    // into the first empty cell.
                    tv.setText(s);
                    tv.setBackgroundResource(filledBackground);
                    if (i < codeViews.length - 1) {
                        codeViews[i + 1].setBackgroundResource(defaultBackground);
                    }
                    break;
                }
            }
            // The EditText is cleared even when every cell is full, so digits typed past the last
            // cell are dropped.
            editText.setText("");
        }
    }


}
