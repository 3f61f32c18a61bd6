package com.module.chatroom_zy.chatroom.beans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.module.chatroom_zy.chatroom.adapters.BaseLzViewHolder;

/**
 * Owns a BaseLzViewHolder built from a layout and forwards its setData to this model. The helper
 * methods mirror BaseViewHolder and return mViewHolder for chaining.
 */
public abstract class BaseItemModel<T> {
    public final int mViewType;
    public BaseLzViewHolder<T> mViewHolder;

    Object associatedObject;


    public Object getAssociatedObject() {
        return associatedObject;
    }

    public void setAssociatedObject(Object associatedObject) {
        this.associatedObject = associatedObject;
    }

    /**
     * setItemLayoutRes() is called from this constructor, before any subclass constructor body or
     * field initializer has run. It must therefore return a value that does not depend on subclass
     * fields.
     */
    public BaseItemModel(ViewGroup parent, int viewType) {
        mViewType = viewType;
        // If the layout id is 0, no holder is created and mViewHolder stays null. In that case
        // onCreateViewHolder(View) must be called before any helper, or the helpers throw
        // NullPointerException.
        onCreateViewHolder(setItemLayoutRes(), parent);
    }

    private View onCreateItemView(int layoutId, ViewGroup parent) {
        // The parent supplies the context and layout params only; the view is not attached to it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return itemView;
    }


    public abstract int setItemLayoutRes();

    public abstract void setData(T data);

    private void onCreateViewHolder(int layoutId, ViewGroup parent) {
        if (layoutId != 0) {
            // The holder's setData calls back into this model, so binding through the holder runs
            // the subclass's setData.
            mViewHolder = new BaseLzViewHolder<T>(onCreateItemView(layoutId, parent)) {
                @Override
                public void setData(T data) {
                    BaseItemModel.this.setData(data);
                }
            };
        }
    }

    /**
     * Wraps an existing view instead of inflating one. It replaces any holder created earlier.
     */
    public void onCreateViewHolder(View itemView) {
        mViewHolder = new BaseLzViewHolder<T>(itemView) {
            @Override
            public void setData(T data) {
                BaseItemModel.this.setData(data);
            }
        };
    }

    public Context getContext() {
        return mViewHolder.itemView.getContext();
    }

    /**
     * This method's T shadows the class's T. The result is cast to whatever the caller assigns it
     * to, so a mismatched type throws ClassCastException at the call site.
     */
    public <T extends View> T getView(int viewId) {
        return mViewHolder.itemView.findViewById(viewId);
    }


    /**
     * Registers the view for both child click and child long-click, and also records it as a nest
     * view.
     */
    public BaseViewHolder setNestView(@IdRes int viewId) {

        addOnClickListener(viewId);
        addOnLongClickListener(viewId);
        mViewHolder.getNestViews().add(viewId);
        return mViewHolder;
    }

    /**
     * add a view which will trigger childClickListener
     *
     * @param viewId
     */

    public BaseViewHolder addOnClickListener(@IdRes final int viewId) {
        // The id is recorded even when the view is not found. In that case no listener is
        // attached.
        mViewHolder.getChildClickViewIds().add(viewId);
        View view = mViewHolder.getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's listener is looked up at click time, so one set after this
                    // call still fires. Nothing happens if none is set.
                    if (mViewHolder.getAdapter().getOnItemChildClickListener() != null) {
                        mViewHolder.getAdapter().getOnItemChildClickListener().onItemChildClick(mViewHolder.getAdapter(), v, getClickPosition());
                    }
                }
            });
        }
        return mViewHolder;
    }

    /**
     * add a view which will trigger childLongClickListener
     *
     * @param viewId
     */

    public BaseViewHolder addOnLongClickListener(@IdRes int viewId) {
        mViewHolder.getItemChildLongClickViewIds().add(viewId);
        View view = mViewHolder.getView(viewId);
        if (view != null) {
            if (!view.isLongClickable()) {
                view.setLongClickable(true);
            }
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false when no listener is set, so the long press is not consumed and
                    // can reach other handlers.
                    return mViewHolder.getAdapter().getOnItemChildLongClickListener() != null && mViewHolder.getAdapter()
                            .getOnItemChildLongClickListener().onItemChildLongClick(mViewHolder.getAdapter(), v, getClickPosition());
                }
            });
        }
        return mViewHolder;
    }


    /**
     * @param viewId The view id.
     * @param text   The new text to be set
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView textView = mViewHolder.getView(viewId);
        textView.setText(text);
        return mViewHolder;
    }

    /**
     * set the text from string id
     *
     * @param viewId The view id.
     * @param strId  the string resource id
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        TextView textView = mViewHolder.getView(viewId);
        textView.setText(strId);
        return mViewHolder;
    }

    /**
     * set the text from string id
     *
     * @param viewId           The view id.
     * @param strId            the string resource id
     * @param formatterStrings the format arguments
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId, Object... formatterStrings) {
        TextView textView = mViewHolder.getView(viewId);
        textView.setText(textView.getContext().getString(strId, formatterStrings));
        return mViewHolder;
    }


    /**
     * @param viewId The view id.
     * @param color  A color, not a resource id.
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView view = mViewHolder.getView(viewId);
        view.setTextColor(color);
        return mViewHolder;
    }

    /**
     * @param viewId The view id.
     * @param idRes  The image resource id.
     * @return The BaseViewHolder for chaining.
     */


    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int idRes) {
        ImageView view = mViewHolder.getView(viewId);
        view.setImageResource(idRes);
        return mViewHolder;
    }

    /**
     * use a drawable instead of a resource id
     *
     * @param viewId   The view id.
     * @param drawable the drawable which will be set
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setImageDrawable(@IdRes int viewId, Drawable drawable) {
        ImageView view = mViewHolder.getView(viewId);
        view.setImageDrawable(drawable);
        return mViewHolder;
    }

    /**
     * @param viewId The view id.
     * @param color  A color, not a resource id.
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        View view = mViewHolder.getView(viewId);
        view.setBackgroundColor(color);
        return mViewHolder;
    }

    /**
     * Will set background of a view to a drawable
     *
     * @param viewId     The view id.
     * @param drawableId the drawable from resource id
     * @return the BaseViewHolder for chaining
     */

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int drawableId) {
        View view = mViewHolder.getView(viewId);
        view.setBackgroundResource(drawableId);
        return mViewHolder;
    }

    /**
     * add link to textview for viewId
     *
     * @param viewId the view id for textview
     * @return the BaseViewHolder for chaining
     */
    public BaseViewHolder linkify(@IdRes int viewId) {
        TextView view = mViewHolder.getView(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return mViewHolder;
    }

    /**
     * set Text holder text to typeface
     *
     * @param typeface  the typeface
     * @param viewIds   the textviews will be set
     * @return the BaseViewHolder for chaining
     */
    public BaseViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = mViewHolder.getView(viewId);
            view.setTypeface(typeface);
            // The subpixel flag is OR'd in, so paint flags already set are kept.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return mViewHolder;
    }

    public BaseViewHolder setTypeface(@IdRes int viewId, Typeface typeface) {
        TextView view = mViewHolder.getView(viewId);
        view.setTypeface(typeface);
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return mViewHolder;
    }

    /**
     * @param viewId        The view id.
     * @param progress      The progress.
     * @param max           The max value of a progress.
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setProgress(@IdRes int viewId, int progress, int max) {
        ProgressBar view = mViewHolder.getView(viewId);
        // Max is set before progress because ProgressBar clamps progress to the current max.
        // Setting progress 150 with max 200 against an old max of 100 would otherwise clamp it to
        // 100.
        view.setMax(max);
        view.setProgress(progress);
        return mViewHolder;
    }

    /**
     * @param viewId   The view id.
     * @param progress The progress.
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setProgress(@IdRes int viewId, int progress) {
        ProgressBar view = mViewHolder.getView(viewId);
        view.setProgress(progress);
        return mViewHolder;
    }

    /**
     * @param viewId The view id.
     * @param max    The max value of a progress bar.
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setMax(@IdRes int viewId, int max) {
        ProgressBar view = mViewHolder.getView(viewId);
        view.setMax(max);
        return mViewHolder;
    }

    /**
     * @param viewId The view id.
     * @param rating The rating.
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setRating(@IdRes int viewId, float rating) {
        RatingBar view = mViewHolder.getView(viewId);
        view.setRating(rating);
        return mViewHolder;
    }

    /**
     * @param viewId The view id.
     * @param rating The rating.
     * @param max    The range of the rating.
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setRating(@IdRes int viewId, float rating, int max) {
        RatingBar view = mViewHolder.getView(viewId);
        // Max is set before the rating for the same reason, so a rating above the old max is not
        // clamped.
        view.setMax(max);
        view.setRating(rating);
        return mViewHolder;
    }

    /**
     * @param viewId The view id.
     * @param tag    The tag;
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setTag(@IdRes int viewId, Object tag) {
        View view = mViewHolder.getView(viewId);
        view.setTag(tag);
        return mViewHolder;
    }

    /**
     * @param viewId The view id.
     * @param key    The key of tag;
     * @param tag    The tag;
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setTag(@IdRes int viewId, int key, Object tag) {
        View view = mViewHolder.getView(viewId);
        view.setTag(key, tag);
        return mViewHolder;
    }

    /**
     * @param viewId The view id.
     * @param checked
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
        View view = mViewHolder.getView(viewId);
        // View unable cast to Checkable
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return mViewHolder;
    }

    /**
     * @param viewId  The view id.
     * @param visible True for VISIBLE, false for Gone.
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        View view = mViewHolder.getView(viewId);
        // False gives GONE, which frees the view's space. setVisible uses INVISIBLE, which keeps
        // the space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return mViewHolder;
    }

    /**
     * @param viewId  The view id.
     * @param visible True for VISIBLE, false for INVISIBLE.
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = mViewHolder.getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return mViewHolder;
    }

    /**
     * @param viewId                  The view id.
     * @param adapterOnClickListener -- the adapter onItemClick listener
     * @return The BaseViewHolder for chaining.
     */
    @Deprecated

    public BaseViewHolder setOnItemClickListener(@IdRes int viewId, AdapterView.OnItemClickListener adapterOnClickListener) {
        AdapterView adapterView = mViewHolder.getView(viewId);
        adapterView.setOnItemClickListener(adapterOnClickListener);
        return mViewHolder;
    }

    /**
     * @param viewId                      The view id
     * @param adapterItemLongClickListener the adapter onItemLongClick listener
     * @return                            The BaseViewHolder for chaining
     */

    public BaseViewHolder setOnItemLongClickListener(@IdRes int viewId, AdapterView.OnItemLongClickListener adapterItemLongClickListener) {
        AdapterView adapterView = mViewHolder.getView(viewId);
        adapterView.setOnItemLongClickListener(adapterItemLongClickListener);
        return mViewHolder;
    }

    /**
     * @param viewId                        The view id
     * @param adapterItemSelectedListener   the adapter onItemSeletedListener
     * @return                              The BaseViewHolder for chaining
     */

    public BaseViewHolder setOnItemSelectedClickListener(@IdRes int viewId, AdapterView.OnItemSelectedListener adapterItemSelectedListener) {

        AdapterView adapterView = mViewHolder.getView(viewId);
        adapterView.setOnItemSelectedListener(adapterItemSelectedListener);
        return mViewHolder;
    }

    /**
     * @param viewId     The view id.
     * @param onTouchListener
     * @return The BaseViewHolder for chaining.
     */
    @Deprecated

    public BaseViewHolder setOnTouchListener(@IdRes int viewId, View.OnTouchListener onTouchListener) {
        View view = mViewHolder.getView(viewId);
        view.setOnTouchListener(onTouchListener);
        return mViewHolder;
    }

    /**
     * @param viewId                     The view id.
     * @param onLongClickListener
     * @return The BaseViewHolder for chaining.
     */
    @Deprecated

    public BaseViewHolder setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener onLongClickListener) {
        View view = mViewHolder.getView(viewId);
        view.setOnLongClickListener(onLongClickListener);
        return mViewHolder;
    }

    public BaseViewHolder setOnCheckedChangeListener(@IdRes int viewId, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        CompoundButton view = mViewHolder.getView(viewId);
        view.setOnCheckedChangeListener(onCheckedChangeListener);
        return mViewHolder;
    }

    /**
     * @param viewId     The view id.
     * @param onClickListener
     * @return The BaseViewHolder for chaining.
     */
    @Deprecated

    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener onClickListener) {
        View view = mViewHolder.getView(viewId);
        view.setOnClickListener(onClickListener);
        return mViewHolder;
    }

    public BaseViewHolder setAlpha(@IdRes int viewId, float value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mViewHolder.getView(viewId).setAlpha(value);
        } else {
            // Pre-honeycomb hack to set Alpha value
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            // A zero duration combined with fill-after holds the alpha once the animation ends.
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            mViewHolder.getView(viewId).startAnimation(alpha);
        }
        return mViewHolder;
    }

    /**
     * @param viewId      The view id.
     * @param imgBitmap   The bitmap to be set.
     * @return The BaseViewHolder for chaining.
     */

    public BaseViewHolder setImageBitmap(@IdRes int viewId, Bitmap imgBitmap) {
        ImageView view = mViewHolder.getView(viewId);
        view.setImageBitmap(imgBitmap);
        return mViewHolder;
    }

    public BaseLzViewHolder<T> getViewHolder() {
        return mViewHolder;
    }

    /**
     * @return the click position without the adapter's header count; 0 if the layout position
     * lies within the headers
     */
    public int getClickPosition() {
        int pos = 0;
        // With one header, layout position 3 gives 2. Any position inside the headers gives 0,
        // which cannot be told apart from the first data item.
        if (mViewHolder.getLayoutPosition() >= mViewHolder.getAdapter().getHeaderLayoutCount()) {
            pos = mViewHolder.getLayoutPosition() - mViewHolder.getAdapter().getHeaderLayoutCount();
        }
        return pos;
    }
}
